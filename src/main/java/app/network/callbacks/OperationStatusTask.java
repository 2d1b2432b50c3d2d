/*
 * Issues the incoming operation status request once the API service is ready, using the callback
 * the caller supplied rather than one stored on the model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;

import retrofit2.Call;

public final class OperationStatusTask implements NetworkService.ServiceCallback {

    public final OperationsModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final OperationStatusInCallback callback;

    public OperationStatusTask(OperationsModel model,
                               RequestEmpty request,
                               BaseInput input,
                               OperationStatusInCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        // Only the inherited executeTask is used, so the BaseModel view is enough; getClass() then
        // throws NullPointerException for a null model before the call is created.
        BaseModel obj = this.model;
        obj.getClass();
        Call<ResponseOperationStatusIn> call = api.getOperationStatusIn(request);
        // The input's component tag identifies the task.
        obj.executeTask(input.getComponentTag(), call, callback);
    }
}
