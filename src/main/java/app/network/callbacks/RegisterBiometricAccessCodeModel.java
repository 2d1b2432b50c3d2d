/*
 * Registers a new biometric access code. The input's device id, security key and credential type
 * id go into a request, which is dispatched through the network service. The dispatch uses a task
 * object that also carries the model, the input and a fresh BiometricAccessCallback. The model
 * keeps the listener as its presenter and declares the callbacks the result comes through.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.biometrics.RequestRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import java.util.HashMap;

import retrofit2.Response;

public final class RegisterBiometricAccessCodeModel extends BaseModel {

    public final BasePresenter presenter;

    /**
     * The listener has to be a BasePresenter as well, or the cast throws ClassCastException.
     */
    public RegisterBiometricAccessCodeModel(RegisterBiometricAccessCallback listener) {
        this.presenter = (BasePresenter) listener;
    }

    public interface RegisterBiometricAccessCallback {
        void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response);

        void onRegisterNewBiometricAccessFailed(String code, ErrorObj errorObj);
    }

    public void registerNewBiometricAccessCode(RegisterNewBiometricAccessCodeInput input) {
        HashMap headersMap = mergeMaps(null, input.getCustomExtraHeaders());

        BiometricAccessCallback callbackOnBiometricSuccess = new BiometricAccessCallback(this);
        // The credential type is sent as its numeric type id.
        RequestRegisterNewBiometricAccessCode request = new RequestRegisterNewBiometricAccessCode(
                input.getExtendedProperties(),
                input.getDeviceId(),
                input.getSecurityKey(),
                input.getCredentialType().getTypeId());
        // Here the second argument is false, and the task also receives the fixed value 1.
        NetworkService.getInstance().createWithCallback(
                headersMap,
                false,
                new ConsentOrBiometricTask(this, request, input, callbackOnBiometricSuccess, 1));
    }
}
