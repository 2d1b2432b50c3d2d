/*
 * Once the network service supplies the API, fetches outbox messages with the stored request and
 * runs the call through the model, tagged with the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

public final class MessagesListRequestTask implements NetworkService.ServiceCallback {

    public final MessagesModel model;
    public final RequestMessages request;
    public final MessagesListInput input;

    public MessagesListRequestTask(MessagesModel model, RequestMessages request, MessagesListInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        retrofit2.Call<ResponseMessages> call = api.getOutboxMessages(request);
        // Results go to the model's outboxCallback as it stands when this runs; the request itself
        // is built by the caller.
        model.executeTask(input.getComponentTag(), call, model.outboxCallback);
    }

}
