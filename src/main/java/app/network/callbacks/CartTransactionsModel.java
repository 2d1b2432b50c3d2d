/*
 * Holds presenter references for the cart transaction screens and declares the view interfaces for
 * detail and list results. The constructor chosen decides which field is filled: the one-argument
 * form sets presenter, the two-argument form sets cartPresenter, and the other field stays null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import retrofit2.Response;

public final class CartTransactionsModel extends BaseModel {
   /**
    * Set only by the one-argument constructor.
    */
   public CartTransactionsPresenter presenter;
   /**
    * Set only by the two-argument constructor; null otherwise.
    */
   public CartTransactionsPresenter cartPresenter;

   public CartTransactionsModel(CartTransactionsPresenter cartTransactionsPresenter) {
      this.presenter = cartTransactionsPresenter;
   }

   // The int parameter only selects this constructor; its value is not used.
   public CartTransactionsModel(CartTransactionsPresenter cartPresenter, int question) {
      this.cartPresenter = cartPresenter;
   }

   /**
    * Each result interface pairs a success method taking the Retrofit response with a failure
    * method taking a message and an ErrorObj.
    */
   public interface CartTransactionDetailsView {
      void onGetCartTransactionDetailsSuccess(Response<ResponseCartTransactionDetail> response);

      void onGetCartTransactionDetailsFailed(String message, ErrorObj error);
   }

   public interface CartTransactionsView2 {
      void onGetCartTransactionsSuccess(Response<ResponseCartTransactions> response);

      void onGetCartTransactionsFailed(String message, ErrorObj error);
   }
}
