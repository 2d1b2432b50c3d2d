/*
 * Defers a cart counter request until the network service provides an API client. It then builds
 * the call from the stored empty request and runs it through the model, tagged with the input's
 * component tag, with the given callback receiving the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class CartCounterRequestTask implements NetworkService.ServiceCallback {
    public final CartCounterModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final CartCounterCallback callback;

    public CartCounterRequestTask(CartCounterModel model, RequestEmpty request, BaseInput input, CartCounterCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // getComponentTag() is unboxed here, so the input must carry a non-null tag.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getCartCounter(this.request), this.callback);
    }
}
