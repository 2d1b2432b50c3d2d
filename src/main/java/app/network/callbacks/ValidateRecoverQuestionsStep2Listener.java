/*
 * Sends the result of validating the password recovery questions in step 2 to the presenter held
 * by the owning step 2 model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class ValidateRecoverQuestionsStep2Listener implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final PasswordRecoveryStep2Model owner;

    public ValidateRecoverQuestionsStep2Listener(PasswordRecoveryStep2Model owner){
        this.owner=owner;
    }

    /**
     * presenter is read from the owner when the failure arrives, so if it is null at that point
     * this throws NullPointerException.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.presenter.onValidateRecoverQuestionsFailed(tag, error);
    }

    /**
     * Only the Response is passed to the presenter, and the Call is not.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        owner.presenter.onValidateRecoverQuestionsSuccess(response);
    }
}
