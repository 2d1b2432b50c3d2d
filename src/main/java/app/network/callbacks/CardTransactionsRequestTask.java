/*
 * Runs the card transactions request once the network service hands over the API. onServiceCreated
 * builds the Retrofit call from the stored request and passes it to the model's executeTask,
 * tagged with the input's component tag, with CardTransactionsModelCallback receiving the outcome.
 * All four parts are fixed at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cardTransactions.CardTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cardTransactions.RequestCardTransactions;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

public final class CardTransactionsRequestTask implements NetworkService.ServiceCallback {

    public final CardTransactionsModel model;
    public final RequestCardTransactions request;
    public final CardTransactionsInput input;
    public final CardTransactionsModelCallback callback;

    public CardTransactionsRequestTask(
            CardTransactionsModel model,
            RequestCardTransactions request,
            CardTransactionsInput input,
            CardTransactionsModelCallback callback
    ) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        // executeTask is reached through the BaseModel type, so it is the base class's method that
        // runs the call.
        BaseModel model1 = model;
        retrofit2.Call<ResponseCardTransactions> call = api.getCardTransactions(request);
        // The call is not run here; it is handed to executeTask together with the callback that
        // gets its outcome.
        model1.executeTask(input.getComponentTag(), call, callback);
    }

}
