/*
 * Sends the outcome of emailing a document to the presenter held by the owning email documents
 * model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class SendEmailCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final EmailDocumentsModel owner;

    public SendEmailCallback(EmailDocumentsModel owner){
        this.owner=owner;
    }

    /**
     * The owner's presenter is read at call time, so it must be assigned before the send
     * completes.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.presenter.onSendEmailOperationFailed(tag, error);
    }

    /**
     * The presenter receives the generic Response without the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        owner.presenter.onSendEmailOperationSuccess(response);
    }
}
