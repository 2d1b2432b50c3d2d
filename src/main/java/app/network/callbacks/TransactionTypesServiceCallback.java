/*
 * Runs once NetworkService has the API service ready. It builds the pending transaction types call
 * from the stored empty request and passes it to the model's executeTask. The call is tagged with
 * the input's component tag and paired with the stored callback that receives the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class TransactionTypesServiceCallback implements NetworkService.ServiceCallback {

    public final PendingOperationsModel model;

    public final RequestEmpty request;

    public final BaseInput input;

    public final TransactionTypesCallback callback;

    public TransactionTypesServiceCallback(PendingOperationsModel pendingOperationsModel, RequestEmpty requestEmpty, BaseInput baseInput, TransactionTypesCallback transactionTypesCallback) {
        this.model = pendingOperationsModel;
        this.request = requestEmpty;
        this.input = baseInput;
        this.callback = transactionTypesCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // The input's component tag is unboxed here, so it must be non-null or a
        // NullPointerException is thrown.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getPendingTransactionTypes(this.request), this.callback);
    }
}
