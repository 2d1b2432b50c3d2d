/*
 * Hands the validate-recover-user result to PasswordRecoveryModel's validateUserPresenter, passing
 * successes as the full Retrofit response and failures as the message and error object.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

public final class ValidateRecoverUserListener implements BaseModel.BaseModelInterface<ResponseValidateRecoverUser> {
    /**
     * validateUserPresenter is looked up through this model on each result, so whichever presenter
     * the model holds at that time is the one notified.
     */
    public final PasswordRecoveryModel model;

    public ValidateRecoverUserListener(PasswordRecoveryModel passwordRecoveryModel) {
        this.model = passwordRecoveryModel;
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseValidateRecoverUser> call,
            retrofit2.Response<ResponseValidateRecoverUser> responseWrapper) {
        this.model.validateUserPresenter.onValidateRecoverUserSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.validateUserPresenter.onValidateRecoverUserFailed(str, errorObj);
    }
}
