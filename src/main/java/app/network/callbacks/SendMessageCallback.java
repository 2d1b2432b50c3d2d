/*
 * Keeps a message payload, its input and the MessagesModel until the API is available, then builds
 * the sendMessage call and starts it through the model's executeTask with the input's component
 * tag. The constructor only stores its arguments, and nothing is sent until onServiceCreated runs;
 * each run of that method builds and starts a new call.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;

import retrofit2.Call;

// Service callback of the send-message request (NetworkService builds the bearer header itself)
public final class SendMessageCallback implements NetworkService.ServiceCallback {
    /**
     * ServiceCallback path: the result goes to the model's sendCallback.
     */
    private final void createSendMessageTask(BankingApi api) {
        int componentTag = this.input.getComponentTag();
        Call<ResponseMessageSend> call = api.sendMessage(this.payload);
        // sendCallback is read when the task starts, so a callback assigned to the model after
        // construction but before the service is ready is the one used.
        this.model.executeTask(componentTag, call, this.model.sendCallback);
    }

    public SendMessageCallback(MessagesModel model, RequestMessageSend payload, MessageSendInput input) {
        this.model = model;
        this.payload = payload;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        createSendMessageTask(api);
    }

    public final MessageSendInput input;

    public final MessagesModel model;
    public final RequestMessageSend payload;
}
