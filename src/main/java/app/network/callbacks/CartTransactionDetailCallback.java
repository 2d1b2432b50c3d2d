/*
 * Relays the outcome of a cart transaction detail request to the cartPresenter of its
 * CartTransactionsModel. Failures go to onGetCartTransactionDetailsFailed with the message and
 * error, and successes go to onGetCartTransactionDetailsSuccess with the full response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;

public final class CartTransactionDetailCallback implements BaseModel.BaseModelInterface<ResponseCartTransactionDetail> {
    public final CartTransactionsModel owner;

    public CartTransactionDetailCallback(CartTransactionsModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        owner.cartPresenter.onGetCartTransactionDetailsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseCartTransactionDetail> owner, retrofit2.Response<ResponseCartTransactionDetail> responseWrapper) {
        // The Call parameter is named owner and hides the field, hence this.owner.
        this.owner.cartPresenter.onGetCartTransactionDetailsSuccess(responseWrapper);
    }
}
