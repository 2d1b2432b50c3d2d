/*
 * Forwards the result of validating the recovering user to the presenter of a
 * PasswordRecoveryStep1Model. It passes the raw Response on success, with no body check, and the
 * tag and ErrorObj unchanged on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Call;
import retrofit2.Response;

public final class ValidateRecoverUserCallback implements BaseModel.BaseModelInterface<ResponseValidateRecoverUser> {

    /**
     * The model serves only as a route to its presenter, which is read afresh at each callback.
     */
    public final PasswordRecoveryStep1Model model;

    public ValidateRecoverUserCallback(PasswordRecoveryStep1Model model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseValidateRecoverUser> call, Response<ResponseValidateRecoverUser> response) {
        model.presenter.onValidateRecoverUserSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        model.presenter.onValidateRecoverUserFailed(tag, error);
    }
}
