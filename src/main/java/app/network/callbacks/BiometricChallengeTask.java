/*
 * Sends a biometric challenge request once the network service hands over a BankingApi. The
 * constructor stores the model, request, input and callback. onServiceCreated builds the Retrofit
 * call from the stored request, and the model runs it under the input's component tag so the
 * response reaches the stored callback.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

public final class BiometricChallengeTask implements NetworkService.ServiceCallback {
    public final SendOtpTokenModel model;
    public final RequestChallenge request;
    public final BaseInput input;
    public final MatrixTokenCallback callback;

    public BiometricChallengeTask(SendOtpTokenModel model, RequestChallenge request,
                                  BaseInput input, MatrixTokenCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseChallenge> call = bankingApi
                .requestChallenge(request);
        // The component tag comes from input rather than request, so a null input throws
        // NullPointerException here. Retrofit sends nothing until a call is executed or enqueued,
        // and this class does neither itself.
        model.executeTask(input.getComponentTag(), call, callback);
    }
}
