/*
 * Keeps the cart transactions presenter and defines the listener contract for deleting a cart
 * transaction, which reports either a failure message with an error object or the raw cart process
 * response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Response;

public final class CartTransactionModel extends BaseModel {
    /**
     * Final and set only in the constructor, so the model is tied to one presenter.
     */
    public final CartTransactionsPresenter presenter;

    public interface DeleteCartTransactionListener {
        void onDeleteCartTransactionFailed(String str, ErrorObj errorObj);

        void onDeleteCartTransactionSuccess(Response<ResponseCartProcess> responseWrapper);
    }

    public CartTransactionModel(CartTransactionsPresenter cartTransactionsPresenter) {
        this.presenter = cartTransactionsPresenter;
    }
}
