/*
 * Hands the outcome of the pending operations request to the operationsPresenter of the
 * PendingOperationsModel it holds, reading that presenter field on each call. A failure keeps its
 * message and error object, and a success passes the full Retrofit response, leaving any body
 * checks to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import retrofit2.Call;
import retrofit2.Response;

public final class PendingOperationsCallback implements BaseModel.BaseModelInterface<ResponseGetOperations> {
    public final PendingOperationsModel model;

    public PendingOperationsCallback(PendingOperationsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.operationsPresenter.onGetPendingOperationsFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetOperations> call, Response<ResponseGetOperations> response) {
        model.operationsPresenter.onGetPendingOperationsSuccess(response);
    }
}
