/*
 * Starts the cart checkout request and declares the listener pair its presenter answers to.
 * processCartCheckout builds a RequestCartProcess from the input and merges the caller's headers
 * with the input's extra headers. It then hands both to NetworkService, wrapped in a
 * CartOrAlertsServiceCall together with a new CartCheckoutCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import java.util.HashMap;

public final class CartCheckoutModel extends BaseModel {
    public final CartCheckoutPresenter presenter;

    public interface CartCheckoutListener {
        void onCartCheckoutFailed(String str, ErrorObj errorObj);

        void onCartCheckoutSuccess(retrofit2.Response<ResponseCartProcess> responseWrapper);
    }

    public CartCheckoutModel(CartCheckoutPresenter cartCheckoutPresenter) {
        this.presenter = cartCheckoutPresenter;
    }

    /**
     * A fresh callback is made on every call, so overlapping checkouts each carry their own
     * callback object. The request holds only the input's extended properties and cart
     * transaction.
     */
    public final void processCartCheckout(HashMap hashMap, CartCheckoutPresenterInput cartCheckoutPresenterInput) {
        CartCheckoutCallback cartCheckoutCallback = new CartCheckoutCallback(this);
        RequestCartProcess requestCartProcess = new RequestCartProcess(cartCheckoutPresenterInput.getExtendedProperties(), cartCheckoutPresenterInput.getCartTransaction());
        HashMap mergeMaps = BaseModel.mergeMaps(hashMap, cartCheckoutPresenterInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new CartOrAlertsServiceCall(this, requestCartProcess, cartCheckoutPresenterInput, cartCheckoutCallback, 0));
    }
}
