/*
 * Forwards the pending transaction-types result from the network layer to the presenter held by
 * PendingOperationsModel.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;

public final class TransactionTypesCallback implements BaseModel.BaseModelInterface<ResponseTransactionTypes> {
    public final PendingOperationsModel model;

    public TransactionTypesCallback(PendingOperationsModel pendingOperationsModel) {
        this.model = pendingOperationsModel;
    }

    /**
     * basePresenter is cast to PendingOperationsModel.PendingTransactionTypesListener on every
     * result, so a presenter without that interface throws ClassCastException when the response
     * comes back.
     */
    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseTransactionTypes> call,
            retrofit2.Response<ResponseTransactionTypes> responseWrapper) {
        ((PendingOperationsModel.PendingTransactionTypesListener) this.model.basePresenter)
                .onGetPendingTransactionTypesSuccess(responseWrapper);
    }

    /**
     * Failures take the same cast and pass the message and error object unchanged.
     */
    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        ((PendingOperationsModel.PendingTransactionTypesListener) this.model.basePresenter)
                .onGetPendingTransactionTypesFailed(str, errorObj);
    }
}
