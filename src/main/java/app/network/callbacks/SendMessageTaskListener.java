/*
 * Forwards the outcome of a send message request to the send presenter of the given messages
 * model. Failures carry the error message and error object, and successes carry the Retrofit
 * response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;

import retrofit2.Call;
import retrofit2.Response;

public final class SendMessageTaskListener implements BaseModel.BaseModelInterface<ResponseMessageSend> {
    /**
     * The send presenter is read through this model each time a callback runs.
     */
    public final MessagesModel model;

    public SendMessageTaskListener(MessagesModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.sendPresenter.onSendMessageFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseMessageSend> call, Response<ResponseMessageSend> response) {
        // The Call is not passed on; only the response is.
        this.model.sendPresenter.onSendMessageSuccess(response);
    }
}
