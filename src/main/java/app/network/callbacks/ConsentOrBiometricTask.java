/*
 * Issues one of two requests once the API service is ready, chosen by mode: the user consent
 * detail list or a biometric access code registration. The model, request, input and callback are
 * held as base types and cast in onServiceCreated, so the caller must pass the concrete types that
 * match the mode or the cast throws ClassCastException.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.biometrics.RequestRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;

import retrofit2.Call;

public final class ConsentOrBiometricTask implements NetworkService.ServiceCallback {
    // 0 requests the user consent detail list, any other value registers a biometric access code
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;


    public ConsentOrBiometricTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        switch (mode) {
            case 0:
                ConsentDetailListModel consentDetailListModel = (ConsentDetailListModel) this.model;
                Call<ResponseUserConsentDetailList> call = api.getUserConsentDetailList((RequestEmpty) this.request);
                consentDetailListModel.executeTask(input.getComponentTag(), call, (UserConsentCallback) callback);
                break;
            default:
                RegisterBiometricAccessCodeModel registerBiometricAccessCodeModel = (RegisterBiometricAccessCodeModel) this.model;
                // Calling getClass() on a null model throws NullPointerException here, before any
                // call is built.
                registerBiometricAccessCodeModel.getClass();
                Call<ResponseRegisterNewBiometricAccessCode> call0 = api.manageAccessCode((RequestRegisterNewBiometricAccessCode) this.request);
                // Unlike mode 0, this branch also needs the input to be a
                // RegisterNewBiometricAccessCodeInput.
                registerBiometricAccessCodeModel.executeTask(((RegisterNewBiometricAccessCodeInput) this.input).getComponentTag(), call0, (BiometricAccessCallback) this.callback);
        }
    }
}
