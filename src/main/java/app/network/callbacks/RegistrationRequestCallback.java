/*
 * Sends the registration request once NetworkService has built the API client, and lets the
 * RegistrationModel run it under the input's component tag. Unlike its sibling callbacks, it holds
 * no listener of its own.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;

public final class RegistrationRequestCallback implements NetworkService.ServiceCallback {

    public final RegistrationModel model;
    public final RequestRegistration request;
    public final RegistrationInput input;

    public RegistrationRequestCallback(RegistrationModel model, RequestRegistration request, RegistrationInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {

        Call<ResponseGeneric> call = restApiService.registration(request);

        // Reading model.listener here, not in the constructor, picks up a listener assigned after
        // this object was built.
        model.executeTask(input.getComponentTag(), call, model.listener);
    }
}
