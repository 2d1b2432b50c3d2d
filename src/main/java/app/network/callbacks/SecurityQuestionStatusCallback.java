/*
 * Passes the outcome of a security-question status check to the LoginModel's
 * checkSecurityQuestionStatusPresenter. A failure forwards the message and error object, and a
 * success forwards the whole ResponseGenericConfirmation response. The presenter field is read
 * from the owner when each result arrives, so it must be set on the LoginModel before then or the
 * call throws NullPointerException.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

public final class SecurityQuestionStatusCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {
    public final LoginModel owner;

    public SecurityQuestionStatusCallback(LoginModel loginModel) {
        this.owner = loginModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.checkSecurityQuestionStatusPresenter.onCheckUserSecurityQuestionStatusFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
        this.owner.checkSecurityQuestionStatusPresenter.onCheckUserSecurityQuestionStatusSuccess(response);
    }
}
