package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;

import http.Call;
import http.ResponseWrapper;

/**
 * Forwards both outcomes to model.transactionTypesPresenter. There is no null check, so that field
 * must be set before the request completes.
 */
public final  class ExecuteAuthorizationCallback implements BaseModel.BaseModelInterface<ResponseExecuteAuthorization> {

    public final PendingOperationsModel model;

    public ExecuteAuthorizationCallback(PendingOperationsModel model) {
        this.model=model;
    }

    @Override
    public void onTaskFailed(String exception, ErrorObj errorObj) {
        (model).transactionTypesPresenter.onExecuteAuthorizationFailed(exception, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseExecuteAuthorization> call, ResponseWrapper<ResponseExecuteAuthorization> rw) {
        (model).transactionTypesPresenter.onExecuteAuthorizationSuccess(rw);
    }
}
