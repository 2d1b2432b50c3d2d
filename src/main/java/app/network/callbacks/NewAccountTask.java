/*
 * Asks the API for a new account once the network service exists, and lets the product
 * subscription model run the call under the input's component tag, with the listener receiving the
 * result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;

public final class NewAccountTask implements NetworkService.ServiceCallback {

    public final ProductSubscriptionNewAccountModel model;
    public final BaseInput input;
    public final GetNewAccountListener callback;

    public NewAccountTask(ProductSubscriptionNewAccountModel model, BaseInput input,
                               GetNewAccountListener callback){
        this.model=model;
        this.input=input;
        this.callback=callback;
    }


    /**
     * No request object is held, because the new account call takes no arguments.
     */
    @Override
    public final void onServiceCreated(BankingApi api) {
        model.executeTask(input.getComponentTag(),
                        api.getNewAccount(), callback);
    }
}
