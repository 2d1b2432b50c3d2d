/*
 * Sends the consents query for a GetConsentsInput once NetworkService has created the API client,
 * choosing between the authenticated and the public consents endpoint. Both calls carry the same
 * RequestConsents and are run by the ConsentsModel, with GetConsentsCallback as listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.consents.RequestConsents;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;

import retrofit2.Call;

public final class ConsentsRequestCallback implements NetworkService.ServiceCallback {

    public final ConsentsModel model;
    public final RequestConsents request;
    public final GetConsentsInput input;
    public final GetConsentsCallback listener;

    public ConsentsRequestCallback(ConsentsModel model, RequestConsents request, GetConsentsInput input, GetConsentsCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {
        Call<ResponseConsents> call;

        // The login state is read when the client is created, not when this object is built. A
        // session that ends in between therefore gets the public endpoint.
        if (SessionInformation.getSingleton().isUserLogged())
            call = restApiService.getConsents(request);
        else
            call = restApiService.getPublicConsents(request);

        // Both branches share this step, so the listener receives a ResponseConsents whichever
        // endpoint was used.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
