/*
 * Forwards the outcome of a security-question check to the validate-security-question presenter
 * held by the login model. A failure passes its message and error on unchanged, and a success
 * passes the response as received.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class CheckSecurityQuestionCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {

    /**
     * The presenter is looked up through this model on each callback rather than captured here, so
     * replacing the model's presenter later changes who is notified.
     */
    public final LoginModel model;

    public CheckSecurityQuestionCallback(LoginModel loginModel) {
        this.model = loginModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        this.model.validateSecurityQuestionPresenter.onCheckValidateSecurityQuestionFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericConfirmation> call, retrofit2.Response<ResponseGenericConfirmation> response) {
        this.model.validateSecurityQuestionPresenter.onCheckValidateSecurityQuestionSuccess(response);
    }
}
