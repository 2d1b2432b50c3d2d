/*
 * Relays the card transactions task result to the model's presenter. It maps the generic
 * onTaskFailed and onTaskSuccess hooks onto the card-specific listener methods and drops the Call
 * argument.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

public final class CardTransactionsModelCallback implements BaseModel.BaseModelInterface<ResponseCardTransactions> {

    public final CardTransactionsModel model;

    public CardTransactionsModelCallback(CardTransactionsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        model.presenter.onGetCardTransactionsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseCardTransactions> call,
            retrofit2.Response<ResponseCardTransactions> response) {
        // The response is passed whole; its body is not unwrapped here.
        model.presenter.onGetCardTransactionsSuccess(response);
    }
}
