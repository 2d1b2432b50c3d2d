/*
 * Forwards the outcome of a delete-message task to the delete presenter of the owning
 * MessagesModel. Failures pass the message and ErrorObj unchanged, success passes the full
 * Response, and the Call is ignored.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteMessageCallback implements BaseModel.BaseModelInterface<ResponseMessageDelete> {
    public final MessagesModel owner;

    public DeleteMessageCallback(MessagesModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        // deletePresenter is set only by the MessageDeletePresenter constructor of MessagesModel;
        // with an owner built any other way it is null, and this call throws NullPointerException.
        this.owner.deletePresenter.onDeleteMessageFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseMessageDelete> call, Response<ResponseMessageDelete> responseWrapper) {
        this.owner.deletePresenter.onDeleteMessageSuccess(responseWrapper);
    }
}
