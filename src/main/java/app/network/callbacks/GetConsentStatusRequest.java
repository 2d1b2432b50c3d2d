/*
 * Builds and runs the consent status call once the network layer supplies a BankingApi. The
 * constructor only stores its four arguments. onServiceCreated then creates the Call from the
 * stored request and hands it to the ConsentService together with the input's component tag and
 * the callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;

import retrofit2.Call;

public final class GetConsentStatusRequest implements NetworkService.ServiceCallback {

    public final ConsentService consentService;
    public final RequestGetConsentStatus request;
    public final GetConsentStatusInput input;
    public final ConsentStatusCallback callback;

    public GetConsentStatusRequest(ConsentService consentService, RequestGetConsentStatus request, GetConsentStatusInput input, ConsentStatusCallback callback) {
        this.consentService = consentService;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        // The Call can only be created here, because the API instance arrives through this method.
        Call<ResponseGetConsentStatus> call = service.getConsentStatus(request);
        // input is first dereferenced here, so a null input fails when the service is created, not
        // when this object is constructed.
        consentService.executeTask(input.getComponentTag(), call, callback);
    }
}
