/*
 * Runs the user consents request once NetworkService supplies the API client. It sends the stored
 * empty request to getUserConsents and lets the ConsentsModel execute the call under the input's
 * component tag, with UserConsentsCallback receiving the result. Unlike ConsentsRequestCallback,
 * it does not check the login state.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;

import retrofit2.Call;

public final class ConsentsFallbackRequestCallback implements NetworkService.ServiceCallback {

    public final ConsentsModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final UserConsentsCallback listener;

    public ConsentsFallbackRequestCallback(ConsentsModel model, RequestEmpty request, BaseInput input, UserConsentsCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {
        Call<ResponseConsents> call = restApiService.getUserConsents(request);

        model.executeTask(input.getComponentTag(), call, listener);
    }
}
