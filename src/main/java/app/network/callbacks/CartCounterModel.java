/*
 * Holds the cart transactions presenter and declares the success and failure callbacks for reading
 * the cart counter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;

import retrofit2.Response;

public final class CartCounterModel extends BaseModel {

    public final CartTransactionsPresenter cartTransactionsPresenter;

    public CartCounterModel(CartTransactionsPresenter cartTransactionsPresenter){
        this.cartTransactionsPresenter = cartTransactionsPresenter;
    }



    public interface CartCounterListener {
        /**
         * The parameter holds the whole Retrofit Response rather than only the body, so status and
         * headers stay available to the implementer.
         */
        void onGetCartCounterSuccess(Response<ResponseCartCounter> responseBody);

        void onGetCartCounterFailed(String message, ErrorObj errorObj);
    }
}
