/*
 * Delivers the operation-detail request's outcome to the OperationsModel's basePresenter, viewed
 * as an OperationsModel.OperationDetailsListener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import retrofit2.Call;
import retrofit2.Response;

public final class OperationDetailTaskCallback implements BaseModel.BaseModelInterface<ResponseOperationDetail> {

    public final OperationsModel model;

    public OperationDetailTaskCallback(OperationsModel model) {
        this.model = model;
    }

    /**
     * The cast requires basePresenter to implement OperationDetailsListener; otherwise a
     * ClassCastException is thrown when the failure arrives.
     */
    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        ((OperationsModel.OperationDetailsListener) this.model.basePresenter).onGetOperationDetailsFailed(errorKey, errorObj);
    }

    /**
     * The same cast applies here, and the raw response is forwarded without a body check.
     */
    @Override
    public void onTaskSuccess(Call<ResponseOperationDetail> call, Response<ResponseOperationDetail> response) {
        ((OperationsModel.OperationDetailsListener) this.model.basePresenter).onGetOperationDetailsSuccess(response);
    }
}
