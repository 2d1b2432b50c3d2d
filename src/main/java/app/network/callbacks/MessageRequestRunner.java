/*
 * Sends the message-detail request once NetworkService has created the API service. It then runs
 * the request through the model's executeTask under the input's component tag, and the model's
 * messageDetailsCallback receives the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;

import retrofit2.Call;

public final class MessageRequestRunner implements NetworkService.ServiceCallback {
    public final MessagesModel model;
    public final RequestMessage request;
    public final MessageDetailsInput input;

    public MessageRequestRunner(MessagesModel model, RequestMessage request, MessageDetailsInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override // com.obledor.android.core.model.network.NetworkService.ServiceCallback
    public final void onServiceCreated(BankingApi apiService) {
        MessagesModel messagesModel = this.model;
        messagesModel.getClass();
        Call<ResponseMessage> messageDetail = apiService.getMessageDetail(this.request);
        // messageDetailsCallback is read at this moment, and no MessagesModel constructor assigns
        // it, so it must be set before the service is ready or a null listener reaches
        // executeTask.
        messagesModel.executeTask(this.input.getComponentTag().intValue(), messageDetail, messagesModel.messageDetailsCallback);
    }
}
