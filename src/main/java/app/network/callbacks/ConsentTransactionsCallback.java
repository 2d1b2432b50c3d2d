/*
 * Starts the consent account transactions request once the network service supplies the API
 * object. onServiceCreated builds the Retrofit call from the stored request and passes it, with
 * the input's component tag and the listener, to the model's executeTask. Fields use the concrete
 * types, so unlike the variant callbacks nothing is cast and only this one request can run.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactions;

public final class ConsentTransactionsCallback implements NetworkService.ServiceCallback {
    public final OpenBankingAccountDetailsModel model;
    public final RequestGetConsentAccountTransactions request;
    public final GetConsentAccountTransactionsInput input;
    public final ConsentAccountTransactionsListener listener;

    public ConsentTransactionsCallback(OpenBankingAccountDetailsModel consentAccountTransactionsModel, RequestGetConsentAccountTransactions requestGetConsentAccountTransactions, GetConsentAccountTransactionsInput getConsentAccountTransactionsInput, ConsentAccountTransactionsListener consentAccountTransactionsListener) {
        this.model = consentAccountTransactionsModel;
        this.request = requestGetConsentAccountTransactions;
        this.input = getConsentAccountTransactionsInput;
        this.listener = consentAccountTransactionsListener;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // A null component tag on the input makes intValue() throw NullPointerException.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getConsentAccountTransactions(this.request), this.listener);
    }
}
