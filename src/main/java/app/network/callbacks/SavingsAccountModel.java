/*
 * Holds the presenter for either the savings accounts list or the savings account transactions,
 * chosen by the constructor used, so the other presenter field stays null. The two nested
 * interfaces declare the success and failure results for those two requests, and each success
 * receives the Retrofit Response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountTransactionsPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

public final  class SavingsAccountModel extends BaseModel {

    public SavingsAccountsListPresenter savingsAccountsPresenter;
    public SavingsAccountTransactionsPresenter savingsTransactionsPresenter;
    /**
     * Typed as this package's top-level SavingsAccountsCallback, not the nested interface of the
     * same name; neither task field is set by the constructors.
     */
    public app.network.callbacks.SavingsAccountsCallback savingsOperationsTask;
    public SavingsTransactionsCallback savingsTransactionsTask;

    public SavingsAccountModel(SavingsAccountsListPresenter savingsAccountsPresenter) {
        this.savingsAccountsPresenter = savingsAccountsPresenter;
    }

    public SavingsAccountModel(SavingsAccountTransactionsPresenter savingsTransactionsPresenter) {
        this.savingsTransactionsPresenter = savingsTransactionsPresenter;
    }

    public interface SavingsAccountsCallback {
        void onGetSavingsAccountsSuccess(Response<ResponseGenericAccounts> ros);

        void onGetSavingsAccountsFailed(String tag, ErrorObj errorObj);
    }

    public interface SavingsAccountTransactionsCallback {
        void onGetSavingsAccountTransactionsSuccess(Response<ResponseGenericTransactions> ros);

        void onGetSavingsAccountTransactionsFailed(String tag, ErrorObj errorObj);
    }

}
