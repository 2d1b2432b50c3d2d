/*
 * Starts the savings account transactions request when the API service becomes available and runs
 * it through the savings model's executeTask. The result goes to the model's
 * savingsTransactionsTask. It handles just this one request, with no call type switch.
 */
package app.network.callbacks;

import retrofit2.Call;

import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.io.Serializable;

/**
 * Service callback of the savings account transactions request: input is the SavingsAccountModel,
 * model is the request and request is the SavingsAccountTransactionsInput.
 */
public final class TransactionsLoader implements NetworkService.ServiceCallback {
    public final Object input;
    public final Serializable model;
    public final Object request;

    public TransactionsLoader(Object input, Serializable model, Object request) {
        this.input = input;
        this.model = model;
        this.request = request;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        // This cast object supplies both executeTask and the listener, so a
        // non-SavingsAccountModel input throws ClassCastException.
        SavingsAccountModel savingsAccountPresenter = (SavingsAccountModel) this.input;
        Call<ResponseGenericTransactions> savingsAccountTransactions = apiService.getSavingsAccountTransactions((RequestGenericTransactions) this.model);
        // The listener is read from savingsTransactionsTask at this moment, and a null component
        // tag throws NullPointerException on intValue.
        savingsAccountPresenter.executeTask(((SavingsAccountTransactionsInput) this.request).getComponentTag().intValue(), savingsAccountTransactions, savingsAccountPresenter.savingsTransactionsTask);
    }
}
