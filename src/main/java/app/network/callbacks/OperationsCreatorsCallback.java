/*
 * Passes the outcome of the operations creators request to the presenter of the owning
 * OperationsFilterModel. A failure goes with its message and error object; a success goes as the
 * whole response, without a body check.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsCreators;

import retrofit2.Call;
import retrofit2.Response;

public final class OperationsCreatorsCallback implements BaseModel.BaseModelInterface<ResponseOperationsCreators> {

    /**
     * Its presenter is read each time a result arrives, so the model must have its presenter set
     * before the request completes.
     */
    public final OperationsFilterModel model;

    public OperationsCreatorsCallback(OperationsFilterModel operationsFilterModel) {
        this.model = operationsFilterModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetOperationsCreatorsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseOperationsCreators> call, Response<ResponseOperationsCreators> responseWrapper) {
        this.model.presenter.onGetOperationsCreatorsSuccess(responseWrapper);
    }
}
