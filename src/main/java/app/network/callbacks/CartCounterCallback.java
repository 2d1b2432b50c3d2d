/*
 * Forwards the outcome of a cart-counter request to the cartTransactionsPresenter held by a
 * CartCounterModel. A failure hands over the request URL and the ErrorObj, and a success hands
 * over the whole Response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;

import retrofit2.Call;
import retrofit2.Response;

public final class CartCounterCallback implements BaseModel.BaseModelInterface<ResponseCartCounter> {
    public final CartCounterModel model;

    public CartCounterCallback(CartCounterModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        model.cartTransactionsPresenter.onGetCartCounterFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseCartCounter> call, Response<ResponseCartCounter> response) {
        // Only the Response reaches the presenter, so any data it needs has to come from the
        // Response body or headers.
        model.cartTransactionsPresenter.onGetCartCounterSuccess(response);
    }
}
