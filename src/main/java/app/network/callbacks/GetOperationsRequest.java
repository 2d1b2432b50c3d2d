/*
 * Creates and runs the pending operations call once a BankingApi is available. The four
 * constructor arguments are only stored. onServiceCreated turns the stored request into a Call and
 * passes it to the PendingOperationsModel with the input's component tag, so the outcome is
 * delivered to the stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import retrofit2.Call;

public final class GetOperationsRequest implements NetworkService.ServiceCallback {

    /**
     * This model runs the task. The callback field below, not this model, receives the result.
     */
    public final PendingOperationsModel pendingOperationsModel;

    public final RequestGetOperations request;
    public final GetOperationsInput input;
    public final PendingOperationsCallback callback;

    public GetOperationsRequest(PendingOperationsModel pendingOperationsModel, RequestGetOperations request, GetOperationsInput input, PendingOperationsCallback callback) {
        this.pendingOperationsModel = pendingOperationsModel;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        // The request is used only at this point, so it must still hold the intended values when
        // the service is created.
        Call<ResponseGetOperations> call = apiService.getOperations(request);
        // A null input surfaces here as a NullPointerException rather than at construction.
        pendingOperationsModel.executeTask(input.getComponentTag(), call, callback);
    }
}
