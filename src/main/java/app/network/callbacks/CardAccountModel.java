/*
 * Starts the card account details request. getCardAccountDetails builds an account-number request
 * and headers, then asks the NetworkService singleton for a service, handing it a
 * CardAccountContentCallback that carries the request, the input and a CardAccountDetailsCallback
 * bound to this model. Either constructor sets the presenter field; only the second also keeps a
 * typed CardAccountsPresenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.cardAccount.CardAccountsPresenter;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithAccountNumber;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.HashMap;

import retrofit2.Response;

public final class CardAccountModel extends BaseModel {
   public final BasePresenter presenter;
   public CardAccountsPresenter cardAccountsPresenter;

   /**
    * The view must also be a BasePresenter, or this cast throws ClassCastException;
    * cardAccountsPresenter stays null with this constructor.
    */
   public CardAccountModel(CardAccountModel.CardAccountDetailsView view) {
      this.presenter = (BasePresenter)view;
   }

   /**
    * The first argument is stored as the BasePresenter and the second as cardAccountsPresenter.
    */
   public CardAccountModel(CardAccountsPresenter basePresenter, CardAccountsPresenter cardAccountsPresenter) {
      this.presenter = basePresenter;
      this.cardAccountsPresenter = cardAccountsPresenter;
   }

   public void getCardAccountDetails(CardAccountsDetailsInput input) {
      CardAccountDetailsCallback callback = new CardAccountDetailsCallback(this);
      RequestWithAccountNumber request = new RequestWithAccountNumber(input.getExtendedProperties(), input.getCardAccountNumber());
      // No base headers are passed, only the input's own custom extra headers.
      HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
      // The request runs only once the service exists; the details result reaches this model
      // through the CardAccountDetailsCallback built above, and the trailing 0 is the mode given
      // to CardAccountContentCallback.
      NetworkService.getInstance().createWithCallback(headers, true, new CardAccountContentCallback(this, request, input, callback, 0));
   }

   public interface CardAccountDetailsView {
      void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> response);

      void onGetCardAccountDetailsFailed(String message, ErrorObj error);
   }

   /**
    * No method in this model issues a transactions request; only the interface is declared here.
    */
   public interface CardAccountTransactionsView {
      void onGetCardAccountTransactionsSuccess(Response<ResponseGenericTransactions> response);

      void onGetCardAccountTransactionsFailed(String message, ErrorObj error);
   }
}
