/*
 * Sends the user consent insertion once the network layer provides a BankingApi. The constructor
 * just keeps the service, request, input and callback. onServiceCreated builds the Call from the
 * request and has the ConsentService execute it under the input's component tag, with the result
 * going to the callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestInsertUserConsent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;

public final class InsertUserConsentRequest implements NetworkService.ServiceCallback {

    public final ConsentService consentService;

    public final RequestInsertUserConsent request;
    public final InsertUserConsentInput input;
    public final InsertUserConsentCallback callback;

    public InsertUserConsentRequest(ConsentService consentService, RequestInsertUserConsent request, InsertUserConsentInput input, InsertUserConsentCallback callback) {
        this.consentService = consentService;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        // The response is typed as ResponseGeneric, so the callback receives the generic response
        // type rather than a consent-specific one.
        Call<ResponseGeneric> call = apiService.insertUserConsent(request);
        // input is read only here, so a null input fails when the service is created rather than
        // when this object is built.
        consentService.executeTask(input.getComponentTag(), call, callback);
    }
}
