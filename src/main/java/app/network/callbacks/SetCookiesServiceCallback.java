/*
 * Runs once NetworkService has the API service ready. It obtains the set-cookies call, which takes
 * no request body, and passes it to the model's executeTask with the input's component tag and the
 * stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;

public final class SetCookiesServiceCallback implements NetworkService.ServiceCallback {

    public final SetCookiesModel model;

    public final BaseInput input;

    public final SetCookiesCallback callback;

    public SetCookiesServiceCallback(SetCookiesModel setCookiesModel, BaseInput baseInput, SetCookiesCallback setCookiesCallback) {
        this.model = setCookiesModel;
        this.input = baseInput;
        this.callback = setCookiesCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // The component tag is unboxed, so a null tag throws NullPointerException.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getSetCookies(), this.callback);
    }
}
