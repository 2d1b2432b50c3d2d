/*
 * When the network service hands over the API client, creates the call that sends a
 * password-recovery one-time token using an empty request. It then passes the call to the
 * PasswordRecoveryModel's executeTask with the input's component tag and the stored
 * RecoverTokenCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;

import retrofit2.Call;

public final class SendRecoverTokenRequestCallback implements NetworkService.ServiceCallback {

    public final PasswordRecoveryModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    /**
     * The handler for the token result; it is passed through to executeTask rather than called
     * here.
     */
    public final RecoverTokenCallback callback;

    public SendRecoverTokenRequestCallback(PasswordRecoveryModel model,
                                           RequestEmpty request,
                                           BaseInput input,
                                           RecoverTokenCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseOtpTokenPasswordRecovery> call = bankingApi.sendRecoverOtp(request);
        // intValue unboxes the tag and throws NullPointerException when the input has none.
        this.model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
    }
}
