/*
 * Requests the count of pending, not-yet-executed operations once NetworkService has created the
 * BankingApi service. It builds the getNotExecutedOperationsCount call from the stored request and
 * has the PendingOperationsModel execute it under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import retrofit2.Call;

public final class GetOperationsCountCallback implements NetworkService.ServiceCallback {
    public final PendingOperationsModel model;
    public final RequestGetOperations request;
    public final GetOperationsInput input;
    public final PendingOperationsCountCallback listener;

    public GetOperationsCountCallback(PendingOperationsModel model, RequestGetOperations request, GetOperationsInput input, PendingOperationsCountCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        Call<ResponseGetOperationsCount> call = service.getNotExecutedOperationsCount(request);
        // The separately supplied PendingOperationsCountCallback gets the result, not the model.
        // The model only lends executeTask, so the model's presenter fields play no part in
        // running this call.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
