/*
 * Callback for the security-question group request used in password recovery. It forwards a
 * failure's message and error object, or the full Retrofit response on success, to the
 * questionsPresenter of the given SecurityQuestionsModel.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

public final class SecurityQuestionsGroupListener implements BaseModel.BaseModelInterface<ResponseRecoverQuestionGroup> {
    public final SecurityQuestionsModel model;

    public SecurityQuestionsGroupListener(SecurityQuestionsModel securityQuestionsModel) {
        this.model = securityQuestionsModel;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        // The presenter is looked up on the model each time, so it must be set by the time the
        // request completes.
        this.model.questionsPresenter.onGetSecurityQuestionsGroupFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseRecoverQuestionGroup> call, retrofit2.Response<ResponseRecoverQuestionGroup> response) {
        this.model.questionsPresenter.onGetSecurityQuestionsGroupSuccess(response);
    }
}
