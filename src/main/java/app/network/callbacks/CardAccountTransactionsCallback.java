/*
 * Forwards the outcome of the card-account transactions request to the model's
 * cardAccountsPresenter, passing the error message and object, or the whole Retrofit response,
 * through untouched.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public final class CardAccountTransactionsCallback
        implements
            BaseModel.BaseModelInterface<ResponseGenericTransactions> {

    /**
     * The presenter is looked up on this model on every result, so a null cardAccountsPresenter at
     * that moment throws NullPointerException.
     */
    public final CardAccountModel model;

    public CardAccountTransactionsCallback(CardAccountModel cardAccountModel) {
        this.model = cardAccountModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.cardAccountsPresenter
                .onGetCardAccountTransactionsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericTransactions> call,
            retrofit2.Response<ResponseGenericTransactions> responseWrapper) {
        this.model.cardAccountsPresenter
                .onGetCardAccountTransactionsSuccess(responseWrapper);
    }
}
