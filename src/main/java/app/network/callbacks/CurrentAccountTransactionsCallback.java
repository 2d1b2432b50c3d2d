/*
 * Sends the current account transactions result, or its failure, to the owning accounts model's
 * transactions presenter.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public final class CurrentAccountTransactionsCallback implements BaseModel.BaseModelInterface<ResponseGenericTransactions> {

    public final CurrentAccountsModel owner;

    public CurrentAccountTransactionsCallback(CurrentAccountsModel owner){
        this.owner=owner;
    }

    /**
     * The owner's transactionsPresenter is read when the failure arrives. If it is null then, this
     * throws NullPointerException rather than losing the error silently.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.transactionsPresenter.onCurrentAccountTransactionsFailed(tag, error);
    }

    /**
     * Only the Response reaches the presenter, and the Call is not passed on.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
        owner.transactionsPresenter.onCurrentAccountTransactionsSuccess(response);
    }
}
