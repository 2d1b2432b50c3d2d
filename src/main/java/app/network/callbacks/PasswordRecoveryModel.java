/*
 * Holds the presenters for four password-recovery steps: identity keys, recover-user validation,
 * question validation and token sending. It also declares a success and failure callback pair for
 * each step. Each pair receives that step's typed Retrofit response on success, and a code with an
 * error object on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Response;

public final class PasswordRecoveryModel extends BaseModel {

    /**
     * All four presenter fields share one type, so passing the constructor arguments in the wrong
     * order is not caught at compile time.
     */
    public final PasswordRecoveryPresenter validateUserPresenter;
    public final PasswordRecoveryPresenter validateQuestionsPresenter;
    public final PasswordRecoveryPresenter sendTokenPresenter;
    public final PasswordRecoveryPresenter identityKeysPresenter;

    /**
     * The argument order is identity keys first, then validate user, validate questions and send
     * token, which differs from the order the fields are declared in.
     */
    public PasswordRecoveryModel(PasswordRecoveryPresenter identityKeysPresenter, PasswordRecoveryPresenter validateUserPresenter, PasswordRecoveryPresenter validateQuestionsPresenter, PasswordRecoveryPresenter sendTokenPresenter) {
        this.identityKeysPresenter = identityKeysPresenter;
        this.validateUserPresenter = validateUserPresenter;
        this.validateQuestionsPresenter = validateQuestionsPresenter;
        this.sendTokenPresenter = sendTokenPresenter;
    }

    // Identity Keys
    public interface IdentityKeysCallback {
        void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> response);

        void onGetIdentityKeysFailed(String code, ErrorObj errorObj);
    }

    // Validate Recover User
    public interface ValidateRecoverUserCallback {
        void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> response);

        void onValidateRecoverUserFailed(String code, ErrorObj errorObj);
    }

    // Validate Recover Questions
    public interface ValidateRecoverQuestionsCallback {
        /**
         * Question validation uses the generic response type rather than a step-specific one.
         */
        void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response);

        void onValidateRecoverQuestionsFailed(String code, ErrorObj errorObj);
    }

    // Send Recover Token
    public interface SendRecoverTokenCallback {
        void onGetSendRecoverTokenSuccess(Response<ResponseOtpTokenPasswordRecovery> response);

        void onGetSendRecoverTokenFailed(String code, ErrorObj errorObj);
    }
}
