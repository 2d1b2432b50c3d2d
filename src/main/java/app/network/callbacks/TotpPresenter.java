/*
 * Model for authenticator-app (TOTP) features. It holds up to three
 * AuthenticatorAppRegisterPresenter references and declares result interfaces for registration,
 * code validation and code generation. It also starts the registration request:
 * registerAuthenticatorApp builds the request and listener, merges headers and hands a dispatcher
 * to the network service. The network service later calls that dispatcher, which executes the call
 * on this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppRegisterPresenter;
import com.obledor.android.core.model.input.timeBasedOTP.RegisterAuthenticatorAppInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestRegisterAuthenticatorApp;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseTotpGeneration;

import java.util.HashMap;

public final class TotpPresenter extends BaseModel {

    /**
     * Each constructor fills just one of these three fields, chosen by its signature; the other
     * two stay null.
     */
    public AuthenticatorAppRegisterPresenter presenter;
    public AuthenticatorAppRegisterPresenter presenterAlt;
    public AuthenticatorAppRegisterPresenter presenterExtra;

    public TotpPresenter(AuthenticatorAppRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public TotpPresenter(AuthenticatorAppRegisterPresenter androidPresenter, int i) {
        this.presenterAlt = androidPresenter;
    }

    public TotpPresenter(AuthenticatorAppRegisterPresenter registerPresenter, Object obj) {
        this.presenterExtra = registerPresenter;
    }

    public interface RegisterAuthenticatorAppCallback {
        void onRegisterAuthenticatorAppSuccess(retrofit2.Response<ResponseGeneric> response);

        void onRegisterAuthenticatorAppFailed(String errorMessage, ErrorObj errorObj);
    }

    public interface TotpValidateCallback {
        void onTotpValidateSuccess(retrofit2.Response<ResponseGeneric> response);

        void onTotpValidateFailed(String errorMessage, ErrorObj errorObj);
    }

    public interface TotpGenerationCallback {
        void onTotpGenerationSuccess(retrofit2.Response<ResponseTotpGeneration> response);

        void onTotpGenerationFailed(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Builds the request from the input's extended properties and composite key, adds the input's
     * custom extra headers to the given map, and sends with the flag false. The dispatcher gets
     * mode 2, which falls to its default branch and calls the register endpoint; the listener
     * receives the outcome.
     */
    public final void registerAuthenticatorApp(HashMap headers, RegisterAuthenticatorAppInput onCreateInput) {
        final RegisterAuthenticatorAppListener listener = new RegisterAuthenticatorAppListener(this);
        final RequestRegisterAuthenticatorApp request = new RequestRegisterAuthenticatorApp(onCreateInput.getExtendedProperties(), onCreateInput.getCompositeKey());
        headers = BaseModel.mergeMaps(headers, onCreateInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new BulkAndBiometricDispatcher(this, request, onCreateInput, listener, 2));
    }
}
