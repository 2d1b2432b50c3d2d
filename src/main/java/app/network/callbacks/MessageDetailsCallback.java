/*
 * Forwards the result of a message-details request to the detailsPresenter of the MessagesModel
 * passed in, reading that field each time a result arrives.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;

public final class MessageDetailsCallback implements BaseModel.BaseModelInterface<ResponseMessage> {

    public final MessagesModel model;

    public MessageDetailsCallback(MessagesModel messagesModel) {
        this.model = messagesModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseMessage> call, retrofit2.Response<ResponseMessage> callResponse) {
        // The whole Retrofit response is forwarded, so an error status or empty body is left for
        // the presenter to handle.
        this.model.detailsPresenter.onMessageDetailsSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // Failure details pass through as received.
        this.model.detailsPresenter.onMessageDetailsFailed(message, errorObj);
    }
}
