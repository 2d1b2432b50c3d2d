/*
 * Callback for validating password-recovery security answers. A failure goes with its message and
 * error object, and a success with the full Retrofit response, to the validateQuestionsPresenter
 * of the given PasswordRecoveryModel.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class ValidateRecoverQuestionsListener implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final PasswordRecoveryModel model;

    public ValidateRecoverQuestionsListener(PasswordRecoveryModel passwordRecoveryModel) {
        this.model = passwordRecoveryModel;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.validateQuestionsPresenter.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGeneric> call, retrofit2.Response<ResponseGeneric> response) {
        // The presenter is fetched from the model when the result arrives rather than kept here.
        this.model.validateQuestionsPresenter.onValidateRecoverQuestionsSuccess(response);
    }
}
