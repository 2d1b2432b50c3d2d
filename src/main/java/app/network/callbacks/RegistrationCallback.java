/*
 * Forwards a registration request's outcome to the owning RegistrationModel's presenter. It calls
 * onRegistrationFailed with the message and error object, or onRegistrationSuccess with the
 * complete Retrofit response, without checking the body here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class RegistrationCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final RegistrationModel owner;

    public RegistrationCallback(RegistrationModel registrationModel) {
        this.owner = registrationModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onRegistrationFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        this.owner.presenter.onRegistrationSuccess(response);
    }
}
