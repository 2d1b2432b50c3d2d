/*
 * Relays a credentials-state response to the owning CredentialsStateModel's presenter. A failure
 * goes to onGetCredentialsStateFailed with the message and error object, and a success goes to
 * onGetCredentialsStateSuccess with the full Retrofit response, so any check of the body is left
 * to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;

import retrofit2.Call;
import retrofit2.Response;

public final class CredentialsStateCallback implements BaseModel.BaseModelInterface<ResponseCredentialsState> {
    public final CredentialsStateModel owner;

    public CredentialsStateCallback(CredentialsStateModel credentialsStateModel) {
        this.owner = credentialsStateModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onGetCredentialsStateFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCredentialsState> call, Response<ResponseCredentialsState> response) {
        this.owner.presenter.onGetCredentialsStateSuccess(response);
    }
}
