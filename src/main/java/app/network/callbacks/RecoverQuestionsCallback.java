/*
 * Relays the result of fetching recovery-question groups to the presenter stored on the
 * define-recover-questions model. Failure message and error, and the full success response, are
 * passed on unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

public final class RecoverQuestionsCallback implements BaseModel.BaseModelInterface<ResponseRecoverQuestionGroup> {

    /**
     * The model's presenter is cast to RecoverQuestionsGroupListener on every call, so a presenter
     * that doesn't implement it throws ClassCastException when a result arrives.
     */
    public final DefineRecoverQuestionsModel model;

    public RecoverQuestionsCallback(DefineRecoverQuestionsModel defineRecoverQuestionsPresenter) {
        this.model = defineRecoverQuestionsPresenter;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        ((DefineRecoverQuestionsModel.RecoverQuestionsGroupListener) this.model.presenter).onGetRecoverQuestionsGroupFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseRecoverQuestionGroup> call, retrofit2.Response<ResponseRecoverQuestionGroup> response) {
        ((DefineRecoverQuestionsModel.RecoverQuestionsGroupListener) this.model.presenter).onGetRecoverQuestionsGroupSuccess(response);
    }
}
