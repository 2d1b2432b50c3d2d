/*
 * Sends the recovery OTP request for step 3 of password recovery once the API service is ready and
 * sends the result to the model's callback field.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;

import retrofit2.Call;

public final class OtpTokenRecoveryTask implements NetworkService.ServiceCallback {

    public final RecoveryStep3Model model;
    public final RequestEmpty request;
    public final Integer mode;

    public OtpTokenRecoveryTask(RecoveryStep3Model model, RequestEmpty request, Integer mode) {
        this.model = model;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        RecoveryStep3Model obj = this.model;
        obj.getClass();
        Call<ResponseOtpTokenPasswordRecovery> call = api.sendRecoverOtp(request);
        // mode is passed as the first executeTask argument, where the other tasks pass an input's
        // component tag; the callback is read from the model at this point.
        obj.executeTask(mode, call, obj.callback);
    }
}
