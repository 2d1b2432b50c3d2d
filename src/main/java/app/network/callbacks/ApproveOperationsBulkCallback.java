/*
 * Relays the result of a bulk approval of operations to the authorizeDetailPresenter of the
 * PendingOperationsModel passed in. That presenter is read from the model on each callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class ApproveOperationsBulkCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final PendingOperationsModel model;

    public ApproveOperationsBulkCallback(PendingOperationsModel pendingOperationsModel) {
        this.model = pendingOperationsModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseGeneric> call, retrofit2.Response<ResponseGeneric> callResponse) {
        // No status or body check happens here; the presenter gets the raw Retrofit response.
        this.model.authorizeDetailPresenter.onApproveOperationsBulkSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // The message and error object are passed on as received, with no fallback when either is
        // null.
        this.model.authorizeDetailPresenter.onApproveOperationsBulkFailed(message, errorObj);
    }
}
