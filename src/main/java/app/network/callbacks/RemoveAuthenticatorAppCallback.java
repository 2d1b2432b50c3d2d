/*
 * Completes the authenticator app removal by forwarding its result to the presenter held by the
 * owning AuthenticatorAppModel, with the ResponseGeneric response on success and the message plus
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class RemoveAuthenticatorAppCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final AuthenticatorAppModel owner;


    public RemoveAuthenticatorAppCallback(AuthenticatorAppModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> apiCall, Response<ResponseGeneric> response) {
        // The response goes on whole; this class does not look at the status or the body.
        owner.authenticatorAppPresenter.onRemoveAuthenticatorAppSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.authenticatorAppPresenter.onRemoveAuthenticatorAppFailed(errorMessage, genericError);
    }
}
