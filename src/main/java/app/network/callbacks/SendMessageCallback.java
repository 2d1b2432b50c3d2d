package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;

import retrofit2.Call;

import java.io.Serializable;

// Service callback of the send-message request (NetworkService builds the bearer header itself)
public final class SendMessageCallback implements NetworkService.ServiceCallback {
    /**
     * ServiceCallback path: input must be a MessageSendInput, payload a RequestMessageSend and
     * model a MessagesModel. The result goes to that model's sendCallback.
     */
    private final void createSendMessageTask(BankingApi api) {
        int componentTag = ((MessageSendInput)this.input).getComponentTag();
        Call<ResponseMessageSend> call = api.sendMessage((RequestMessageSend)this.payload);
        ((MessagesModel)this.model).executeTask(componentTag, call, ((MessagesModel)this.model).sendCallback);
    }

    public SendMessageCallback(Object model, Serializable payload, Object input) {
        this.model = model;
        this.payload = payload;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        createSendMessageTask(api);
    }

    public final Object input;

    public final Object model;
    public final Serializable payload;
}
