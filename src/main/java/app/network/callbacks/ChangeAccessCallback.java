/*
 * Passes the change access code result to the presenter of the change access code model. The full
 * Retrofit response goes to onChangeAccessResult, and the message with the error body goes to
 * onChangeAccessFailed.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;

import retrofit2.Call;
import retrofit2.Response;

public final class ChangeAccessCallback implements BaseModel.BaseModelInterface<ResponseChangeAccessCode> {
    public final ChangeAccessCodeModel model;


    public ChangeAccessCallback(ChangeAccessCodeModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseChangeAccessCode> call, Response<ResponseChangeAccessCode> response) {
        // The response body is not checked here, so handling an empty body is left to the
        // presenter.
        model.presenter.onChangeAccessResult(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        model.presenter.onChangeAccessFailed(errorMessage, errorBody);
    }

}
