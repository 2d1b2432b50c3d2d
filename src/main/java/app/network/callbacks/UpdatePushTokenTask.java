/*
 * Sends a push token update once the network service provides a BankingApi. The request is built
 * fresh from the input on each invocation. The model runs the call under the input's component tag
 * with its own listener, which was created in the model's constructor.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.updatePushToken.RequestUpdatePushToken;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;

public final class UpdatePushTokenTask implements NetworkService.ServiceCallback {

    public final UpdatePushTokenInput input;
    public final UpdatePushTokenModel model;

    public UpdatePushTokenTask(UpdatePushTokenModel model, UpdatePushTokenInput input) {
        this.model = model;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        Call<ResponseUpdatePushToken> call = bankingApi
                .updatePushToken(new RequestUpdatePushToken(input));
        model.executeTask(input.getComponentTag(), call, model.listener);
    }
}
