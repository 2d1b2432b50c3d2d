/*
 * Runs once NetworkService has the API service ready. It asks that service for the open banking
 * URL call built from the stored request, and passes the call to the model's executeTask. The call
 * is tagged with the input's component tag and paired with the stored callback, which receives the
 * result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetUrlOpenBanking;

public final class OpenBankingUrlServiceCallback implements NetworkService.ServiceCallback {

    public final ConsentService model;

    public final RequestGetUrlOpenBanking request;

    public final GetUrlOpenBankingInput input;

    public final OpenBankingUrlCallback callback;

    public OpenBankingUrlServiceCallback(ConsentService connectToBankModel, RequestGetUrlOpenBanking requestGetUrlOpenBanking, GetUrlOpenBankingInput getUrlOpenBankingInput, OpenBankingUrlCallback openBankingUrlCallback) {
        this.model = connectToBankModel;
        this.request = requestGetUrlOpenBanking;
        this.input = getUrlOpenBankingInput;
        this.callback = openBankingUrlCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // getComponentTag returns an Integer that is unboxed here, so an input without a tag
        // throws NullPointerException.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getOpenBankingUrl(this.request), this.callback);
    }
}
