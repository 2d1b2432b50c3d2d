/*
 * Issues the cancel bulk operations call once the API service exists. The PendingOperationsModel
 * runs the call under the input's component tag. Results go to the separate CancelBulkCallback
 * supplied at construction, not to the model itself.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class ManageBulkTask implements NetworkService.ServiceCallback {

    public final PendingOperationsModel model;
    public final RequestManageBulk request;
    public final ManageBulkInput input;
    /**
     * Passed to executeTask as the listener, so it decides where success and failure are reported.
     */
    public final CancelBulkCallback listener;

    public ManageBulkTask(PendingOperationsModel model, RequestManageBulk request, ManageBulkInput input,
                   CancelBulkCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        Call<ResponseGeneric> call = apiService.cancelBulkOperations(request);
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
