/*
 * Handles the password recovery result for the login model. On success it records the model's
 * username in the stored config before notifying the presenter. On failure it only notifies the
 * presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;

import retrofit2.Call;
import retrofit2.Response;

public final class PasswordRecoveryCallback implements BaseModel.BaseModelInterface<ResponsePasswordRecovery> {

    public final LoginModel model;

    public PasswordRecoveryCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponsePasswordRecovery> call, Response<ResponsePasswordRecovery> response) {
        // The username is saved before the presenter call, so it is already in config when the
        // presenter reacts, while the failure path leaves config unchanged.
        ConfigData.setConfigUsername(model.username);
        ((LoginModel.PasswordRecoveryCallback) model.basePresenter).onRequestPasswordRecoverySuccess(response);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        ((LoginModel.PasswordRecoveryCallback) model.basePresenter).onRequestPasswordRecoveryFailed(message, errorObj);
    }
}
