package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.utils.oauth.AuthManager;

import retrofit2.Call;

import java.io.Serializable;
import java.util.HashMap;

// Shared class: the fields hold different objects depending on which callback is used
public final class SendMessageCallback implements NetworkService.ServiceCallback, AuthManager.GetBearerTokenCallback {
    /**
     * ServiceCallback path: input must be a MessageSendInput, payload a RequestMessageSend and
     * presenter a MessagesModel. The result goes to that model's sendCallback.
     */
    private final void createSendMessageTask(BankingApi api) {
        int componentTag = ((MessageSendInput)this.input).getComponentTag();
        Call<ResponseMessageSend> call = api.sendMessage((RequestMessageSend)this.payload);
        ((MessagesModel)this.presenter).executeTask(componentTag, call, ((MessagesModel)this.presenter).sendCallback);
    }

    /**
     * Bearer token path: payload must be the header map, input a GetHeadersCallback, and presenter
     * the object that adds the token to those headers. Other types throw ClassCastException.
     */
    private final void addBearerHeaders(String token) {
        HashMap headers = (HashMap)this.payload;
        NetworkService.GetHeadersCallback callback = (NetworkService.GetHeadersCallback)this.input;
        ((NetworkService.createBaseRequestObjectWithCallback)this.presenter).addHeadersWithToken(headers, callback, token);
    }



    public SendMessageCallback(Object presenter, Serializable payload, Object input) {
        this.presenter = presenter;
        this.payload = payload;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        createSendMessageTask(api);
    }

    @Override
    public void onGetBearerToken(String token) {
        addBearerHeaders(token);
    }

    public final Object input;

    public final Object presenter;
    public final Serializable payload;
}
