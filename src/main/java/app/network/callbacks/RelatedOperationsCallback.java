/*
 * Delivers a related-operations response, typed as ResponseGetOperations, to the detailPresenter
 * of the owning OperationsModel. Failures go to onGetRelatedOperationsFailed with the message and
 * error, and successes go to onGetRelatedOperationsSuccess with the whole response;
 * detailPresenter is looked up on each call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import retrofit2.Call;
import retrofit2.Response;

public final class RelatedOperationsCallback implements BaseModel.BaseModelInterface<ResponseGetOperations> {
    public final OperationsModel owner;

    public RelatedOperationsCallback(OperationsModel operationsModel) {
        this.owner = operationsModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.detailPresenter.onGetRelatedOperationsFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetOperations> call, Response<ResponseGetOperations> response) {
        this.owner.detailPresenter.onGetRelatedOperationsSuccess(response);
    }
}
