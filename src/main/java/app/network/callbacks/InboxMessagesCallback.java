/*
 * Hands the inbox-messages result to MessagesModel's listPresenter, success as the full Retrofit
 * response and failure as the message plus error object.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

public final class InboxMessagesCallback implements BaseModel.BaseModelInterface<ResponseMessages> {
    /**
     * listPresenter is read on each result, so it has to be non-null by the time the request
     * completes.
     */
    public final MessagesModel model;

    public InboxMessagesCallback(MessagesModel messagesModel) {
        this.model = messagesModel;
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseMessages> call,
            retrofit2.Response<ResponseMessages> responseWrapper) {
        this.model.listPresenter.onGetInboxMessagesSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.listPresenter.onGetInboxMessagesFailed(str, errorObj);
    }
}
