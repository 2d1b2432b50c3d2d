/*
 * Forwards the authenticator app registration outcome to the presenterExtra of the TotpPresenter
 * it wraps. The Response goes on as received for success, and the label and ErrorObj for failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class RegisterAuthenticatorAppListener implements BaseModel.BaseModelInterface<ResponseGeneric> {

    /**
     * presenterExtra is read from this object when a callback fires, so it must be non-null by the
     * time the registration call completes.
     */
    public final TotpPresenter model;

    public RegisterAuthenticatorAppListener(TotpPresenter model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> task, Response<ResponseGeneric> content) {
        // The Call is unused, and the generic Response is not examined here.
        model.presenterExtra.onRegisterAuthenticatorAppSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.presenterExtra.onRegisterAuthenticatorAppFailed(label, error);
    }

}
