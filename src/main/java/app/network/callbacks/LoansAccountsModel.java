/*
 * Serves the loan accounts list, account details and account transactions requests, with one
 * presenter slot and one callback slot for each request. Each constructor fills only the presenter
 * for its own screen and leaves the other two null, so only the matching presenter is available on
 * that instance. Tasks such as GenericAccountsTask and LoansDetailsTask read the callback fields
 * and hand them to the inherited executeTask.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountTransactionsPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

public final class LoansAccountsModel extends BaseModel {
    public LoansAccountsListPresenter listPresenter;
    public LoansAccountsDetailsPresenter detailsPresenter;
    public LoansAccountTransactionsPresenter transactionsPresenter;

    public interface LoansAccountsListener {
        void onGetLoansAccountsFailed(String str, ErrorObj errorObj);
        void onGetLoansAccountsSuccess(Response<ResponseGenericAccounts> response);
    }

    /**
     * None of the constructors assigns this or the other callback fields. They stay null until set
     * from outside, and a task uses whatever value they hold when it runs.
     */
    public LoansAccountsCallback accountsListCallback;

    public interface LoansAccountDetailsListener {
        void onGetLoansAccountDetailsFailed(String str, ErrorObj errorObj);
        void onGetLoansAccountDetailsSuccess(Response<ResponseLoansAccountDetails> response);
    }

    public LoansDetailsCallback detailsCallback;

    public interface LoansTransactionsListener {
        void onLoansAccountTransactionsFailed(String str, ErrorObj errorObj);
        void onLoansAccountTransactionsSuccess(Response<ResponseGenericTransactions> response);
    }

    public LoansTransactionsCallback transactionsCallback;

    public LoansAccountsModel(LoansAccountsListPresenter presenter) {
        this.listPresenter = presenter;
    }

    public LoansAccountsModel(LoansAccountsDetailsPresenter presenter) {
        this.detailsPresenter = presenter;
    }

    public LoansAccountsModel(LoansAccountTransactionsPresenter presenter) {
        this.transactionsPresenter = presenter;
    }

}
