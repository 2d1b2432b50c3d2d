/*
 * Holds the presenter for authenticator app screens and declares the listener contract that
 * receives the result of removing an authenticator app.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

public final class AuthenticatorAppModel extends BaseModel {

    /**
     * Read by RemoveAuthenticatorAppCallback, which forwards both outcomes of the removal to this
     * presenter.
     */
    public final AuthenticatorAppPresenter authenticatorAppPresenter;


    public AuthenticatorAppModel(AuthenticatorAppPresenter authenticatorAppPresenter) {
        this.authenticatorAppPresenter = authenticatorAppPresenter;
    }

    public interface AuthenticatorAppListener {
        void onRemoveAuthenticatorAppSuccess(Response<ResponseGeneric> response);

        void onRemoveAuthenticatorAppFailed(String message, ErrorObj errorObj);
    }
}
