/*
 * Reports the pending operations count result to the approveBulkPresenter of its owning
 * PendingOperationsModel, forwarding the raw Retrofit response on success and the message with its
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import retrofit2.Call;
import retrofit2.Response;

public final class PendingOperationsCountCallback implements BaseModel.BaseModelInterface<ResponseGetOperationsCount> {

    public final PendingOperationsModel owner;


    public PendingOperationsCountCallback(PendingOperationsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetOperationsCount> apiCall, Response<ResponseGetOperationsCount> response) {
        // The count is not read here; extracting it from the response body is left to the
        // presenter.
        owner.approveBulkPresenter.onGetPendingOperationsCountSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.approveBulkPresenter.onGetPendingOperationsCountFailed(errorMessage, genericError);
    }
}
