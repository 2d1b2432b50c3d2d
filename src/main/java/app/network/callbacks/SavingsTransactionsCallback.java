/*
 * Passes the outcome of the savings account transactions request to the
 * savingsTransactionsPresenter of the SavingsAccountModel it was built with, looking the presenter
 * up on each call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

public final class SavingsTransactionsCallback implements BaseModel.BaseModelInterface<ResponseGenericTransactions> {
    public final SavingsAccountModel model;

    public SavingsTransactionsCallback(SavingsAccountModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.savingsTransactionsPresenter.onGetSavingsAccountTransactionsFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
        // The whole Retrofit response is forwarded without a body check, so the presenter has to
        // handle an empty or unsuccessful reply.
        model.savingsTransactionsPresenter.onGetSavingsAccountTransactionsSuccess(response);
    }
}
