/*
 * Sends the result of a define security questions request to the model's define questions
 * presenter. It passes the error message and error object on failure and the Retrofit response on
 * success.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class DefineSecurityQuestionsCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    /**
     * The presenter is taken from this model at callback time.
     */
    public final SecurityQuestionsModel model;

    public DefineSecurityQuestionsCallback(SecurityQuestionsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.defineQuestionsPresenter.onDefineSecurityQuestionsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        // The Call is unused; only the response is handed on.
        this.model.defineQuestionsPresenter.onDefineSecurityQuestionsSuccess(response);
    }
}
