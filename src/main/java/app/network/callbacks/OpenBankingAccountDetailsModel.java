/*
 * Holds an open-banking account details presenter in one of two fields, depending on which
 * constructor is used. It also declares the result hooks for a consent account's transaction list
 * and for a single transaction's details. Only the field set by the chosen constructor is
 * non-null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingAccountDetailsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;

public final class OpenBankingAccountDetailsModel extends BaseModel {
   public OpenBankingAccountDetailsPresenter presenter;
   public OpenBankingAccountDetailsPresenter detailsPresenter;

   public OpenBankingAccountDetailsModel(OpenBankingAccountDetailsPresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * Choosing this overload stores the presenter in detailsPresenter, leaving presenter null.
    */
   public OpenBankingAccountDetailsModel(OpenBankingAccountDetailsPresenter detailsPresenter, int variant) {
      this.detailsPresenter = detailsPresenter;
   }

   /**
    * Each hook pair follows the same shape: the failure hook takes a message and an error object,
    * and the success hook takes the typed Retrofit response.
    */
   public interface TransactionsCallback {
      void onGetConsentAccountTransactionsFailed(String message, ErrorObj error);

      void onGetConsentAccountTransactionsSuccess(retrofit2.Response<ResponseGetConsentAccountTransactions> response);
   }

   public interface TransactionDetailsCallback {
      void onGetConsentAccountTransactionDetailsFailed(String message, ErrorObj error);

      void onGetConsentAccountTransactionDetailsSuccess(retrofit2.Response<ResponseGetConsentAccountTransactionDetail> response);
   }
}
