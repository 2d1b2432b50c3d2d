/*
 * Forwards the outcome of a bulk cancel of pending operations to the model's authorize presenter.
 * Failures go as message plus error object, and success as the full Retrofit response. The
 * presenter is read from the model when each callback fires, not captured at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class CancelBulkCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final PendingOperationsModel model;

    public CancelBulkCallback(PendingOperationsModel pendingOperationsModel) {
        this.model = pendingOperationsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.authorizePresenter.onCancelOperationsBulkFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> responseWrapper) {
        this.model.authorizePresenter.onCancelOperationsBulkSuccess(responseWrapper);
    }
}
