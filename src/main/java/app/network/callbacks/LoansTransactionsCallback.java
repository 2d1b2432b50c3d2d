/*
 * Delivers the outcome of a loans-account transactions task to the transactions presenter of the
 * owning LoansAccountsModel. Failure text and ErrorObj are passed as they arrive, the whole
 * Response is passed on success, and the Call is ignored.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

public final class LoansTransactionsCallback implements BaseModel.BaseModelInterface<ResponseGenericTransactions> {
    public final LoansAccountsModel owner;

    public LoansTransactionsCallback(LoansAccountsModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        // Only transactionsPresenter is used, so it must be non-null on the owner when the task
        // ends, or this line throws NullPointerException.
        this.owner.transactionsPresenter.onLoansAccountTransactionsFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> responseWrapper) {
        this.owner.transactionsPresenter.onLoansAccountTransactionsSuccess(responseWrapper);
    }
}
