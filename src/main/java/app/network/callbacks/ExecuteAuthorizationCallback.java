/*
 * Forwards the execute-authorization result to the transactionTypesPresenter held by the given
 * PendingOperationsModel: a failure passes its message and error, and a success passes only the
 * Response, dropping the Call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;

import retrofit2.Call;
import retrofit2.Response;

public final  class ExecuteAuthorizationCallback implements BaseModel.BaseModelInterface<ResponseExecuteAuthorization> {

    public final PendingOperationsModel model;

    public ExecuteAuthorizationCallback(PendingOperationsModel model) {
        this.model=model;
    }

    /**
     * The presenter is read from the model at call time, not at construction, so it must be set on
     * the model before the response arrives.
     */
    @Override
    public void onTaskFailed(String exception, ErrorObj errorObj) {
        (model).transactionTypesPresenter.onExecuteAuthorizationFailed(exception, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseExecuteAuthorization> call, Response<ResponseExecuteAuthorization> rw) {
        (model).transactionTypesPresenter.onExecuteAuthorizationSuccess(rw);
    }
}
