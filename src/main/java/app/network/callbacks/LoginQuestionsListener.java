/*
 * Sends the result of fetching a user's login questions to the owning login model's login
 * questions presenter.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

public final class LoginQuestionsListener implements BaseModel.BaseModelInterface<ResponseUserLoginQuestions> {

    public final LoginModel owner;

    public LoginQuestionsListener(LoginModel owner){
        this.owner=owner;
    }

    /**
     * userLoginQuestionsPresenter is read from the owner when the failure arrives, so it must be
     * non-null by then or this throws NullPointerException.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.userLoginQuestionsPresenter.onGetUserLoginQuestionsFailed(tag, error);
    }

    /**
     * The presenter receives the Response without the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseUserLoginQuestions> call, Response<ResponseUserLoginQuestions> response) {
        owner.userLoginQuestionsPresenter.onGetUserLoginQuestionsSuccess(response);
    }
}
