/*
 * Defers a debit cards request until the network service hands over its API client. It then calls
 * getDebitCards with the stored empty request and runs that call through the model under the
 * input's component tag, with the given callback receiving the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class GenericCardsRequestTask implements NetworkService.ServiceCallback {
    public final DebitCardsModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final DebitCardsCallback callback;

    public GenericCardsRequestTask(DebitCardsModel model, RequestEmpty request, BaseInput input, DebitCardsCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // getComponentTag() is unboxed, so a null tag would throw here.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getDebitCards(this.request), this.callback);
    }
}
