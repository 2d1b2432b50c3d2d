/*
 * Model for current-account requests, built with one of three presenters depending on the
 * constructor used, while the other two fields stay null. requestAccounts builds an empty request
 * carrying the input's extended properties and merges the input's extra headers. It then asks the
 * network service for a client, handing over a task object together with a CurrentAccountsCallback
 * bound to this model. The three nested interfaces name the failure and success hooks for
 * accounts, account details and account transactions.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.HashMap;

public final class CurrentAccountsModel extends BaseModel {
   public BasePresenter presenter;
   public CurrentAccountsDetailsPresenter detailsPresenter;
   public CurrentAccountsTransactionsPresenter transactionsPresenter;

   /**
    * The callback must also be a BasePresenter; otherwise the cast throws ClassCastException
    * during construction.
    */
   public CurrentAccountsModel(AccountsCallback accountsCallback) {
      this.presenter = (BasePresenter) accountsCallback;
   }

   public CurrentAccountsModel(CurrentAccountsDetailsPresenter detailsPresenter) {
      this.detailsPresenter = detailsPresenter;
   }

   public CurrentAccountsModel(CurrentAccountsTransactionsPresenter transactionsPresenter) {
      this.transactionsPresenter = transactionsPresenter;
   }

   public final void requestAccounts(BaseInput input) {
      CurrentAccountsCallback callback = new CurrentAccountsCallback(this);
      RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
      // Null is passed as the first map, so only the input's custom extra headers contribute.
      HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
      // The request, the input and the result callback are handed to the task object rather than
      // used directly here.
      NetworkService.getInstance().createWithCallback(headers, true, new GenericAccountsRequestCallback(this, request, input, callback));
   }

   public interface AccountDetailsCallback {
      void onGetCurrentAccountDetailsFailed(String message, ErrorObj error);

      void onGetCurrentAccountDetailsSuccess(retrofit2.Response<ResponseCurrentAccountDetails> response);
   }

   public interface AccountTransactionsCallback {
      void onCurrentAccountTransactionsFailed(String message, ErrorObj error);

      void onCurrentAccountTransactionsSuccess(retrofit2.Response<ResponseGenericTransactions> response);
   }

   public interface AccountsCallback {
      void onGetCurrentAccountsFailed(String message, ErrorObj error);

      void onGetCurrentAccountsSuccess(retrofit2.Response<ResponseGenericAccounts> response);
   }
}
