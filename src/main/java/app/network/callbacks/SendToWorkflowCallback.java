/*
 * Hands the outcome of sending a transfer to a workflow to the workflowPresenter of its owning
 * SendToWorkflowModel: the ResponseGenericTransfer response on success, or the message and
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

public final class SendToWorkflowCallback implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

    public final SendToWorkflowModel owner;


    public SendToWorkflowCallback(SendToWorkflowModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> apiCall, Response<ResponseGenericTransfer> response) {
        owner.workflowPresenter.onSendToWorkflowSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        // Failure details pass through unchanged; no fallback error is built here.
        owner.workflowPresenter.onSendToWorkflowFailed(errorMessage, genericError);
    }
}
