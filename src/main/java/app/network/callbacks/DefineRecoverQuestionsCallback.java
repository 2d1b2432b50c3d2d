/*
 * Forwards the result of defining recover questions to the recoverPresenter of
 * DefineRecoverQuestionsModel. For both the success response and the failure message with the
 * error body, it casts that presenter to DefineRecoverQuestionsListener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class DefineRecoverQuestionsCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final DefineRecoverQuestionsModel model;


    public DefineRecoverQuestionsCallback(DefineRecoverQuestionsModel model) {
        this.model = model;
    }


    /**
     * The cast happens on each call, so recoverPresenter must implement
     * DefineRecoverQuestionsListener by the time a result arrives.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> responseWrapper) {
        ((DefineRecoverQuestionsModel.DefineRecoverQuestionsListener) model.recoverPresenter).onDefineRecoverQuestionsSuccess(responseWrapper);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        ((DefineRecoverQuestionsModel.DefineRecoverQuestionsListener) model.recoverPresenter).onDefineRecoverQuestionsFailed(errorMessage, errorBody);
    }
}
