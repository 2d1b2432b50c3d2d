/*
 * Forwards the cart checkout result from a model task to the CartCheckoutModel's presenter. It
 * passes the whole Retrofit Response on success and the tag with its ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Call;
import retrofit2.Response;

public final class CartCheckoutCallback implements BaseModel.BaseModelInterface<ResponseCartProcess> {

    public final CartCheckoutModel model;

    public CartCheckoutCallback(CartCheckoutModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
        // No body check happens here, so the presenter receives the raw Response and must handle a
        // null body itself.
        this.model.presenter.onCartCheckoutSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        this.model.presenter.onCartCheckoutFailed(tag, error);
    }
}
