/*
 * Reports the result of fetching deleted messages to the listPresenter of its owning
 * MessagesModel, passing the Retrofit response unchanged on success and the message with its
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

import retrofit2.Call;
import retrofit2.Response;

public final class DeletedMessagesCallback implements BaseModel.BaseModelInterface<ResponseMessages> {

    public final MessagesModel owner;


    public DeletedMessagesCallback(MessagesModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseMessages> apiCall, Response<ResponseMessages> response) {
        // No body check is made here, unlike CampaignResponseCallback; the presenter gets the
        // response as delivered.
        owner.listPresenter.onGetDeletedMessagesSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.listPresenter.onGetDeletedMessagesFailed(errorMessage, genericError);
    }
}
