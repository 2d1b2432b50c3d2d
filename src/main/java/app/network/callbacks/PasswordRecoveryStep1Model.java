package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryStep1Presenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Response;

/**
 * Interactor for handling requests regarding the first step of the password recovery
 */
public final class PasswordRecoveryStep1Model extends BaseModel {

    public final PasswordRecoveryStep1Presenter presenter;
    public final PasswordRecoveryStep1Presenter secondaryPresenter;

    public PasswordRecoveryStep1Model(PasswordRecoveryStep1Presenter presenter, PasswordRecoveryStep1Presenter secondaryPresenter) {
        this.presenter = presenter;
        this.secondaryPresenter = secondaryPresenter;
    }

    /**
     * The constructor does not set these listeners, so they stay null until they are assigned from
     * outside this class.
     */
    public app.network.callbacks.IdentityKeysCallback identityKeysCallback;
    public app.network.callbacks.ValidateRecoverUserCallback validateUserCallback;


    /**
     * Callback that manages the response returned when the service call is executed for validating the user to recover
     */
    public interface ValidateRecoverUserCallback {
        /**
         * Receives the whole Retrofit Response, so the HTTP status and headers are available along
         * with the body.
         */
        void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> content);

        /**
         * Both failure methods take the same label and ErrorObj pair that
         * BaseModelInterface.onTaskFailed receives.
         */
        void onValidateRecoverUserFailed(String label, ErrorObj error);
    }

    /**
     * Callback that manages the response returned when the service call is executed for retrieving the user's
     * identity keys
     */
    public interface IdentityKeysCallback {
        void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> content);

        void onGetIdentityKeysFailed(String label, ErrorObj error);
    }

}
