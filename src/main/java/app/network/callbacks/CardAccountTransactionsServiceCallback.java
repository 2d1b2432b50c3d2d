/*
 * Builds the card account transactions call once NetworkService supplies the BankingApi service
 * and runs it through the CardAccountModel, tagged with the input's component tag. Results then
 * reach the given CardAccountTransactionsCallback. All four fields are fixed at construction and
 * read only in onServiceCreated.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.cardAccount.CardAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public final class CardAccountTransactionsServiceCallback implements NetworkService.ServiceCallback {
    public final CardAccountModel model;
    public final RequestGenericTransactions request;
    public final CardAccountTransactionsInput input;
    public final CardAccountTransactionsCallback callback;

    public CardAccountTransactionsServiceCallback(CardAccountModel model, RequestGenericTransactions request, CardAccountTransactionsInput input, CardAccountTransactionsCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi service) {
        // The call is only created here, not run; executeTask takes it together with the tag and
        // the callback that receives the outcome.
        retrofit2.Call<ResponseGenericTransactions> transactionsCall = service.getCardAccountTransactions(request);
        model.executeTask(input.getComponentTag(), transactionsCall, callback);
    }
}
