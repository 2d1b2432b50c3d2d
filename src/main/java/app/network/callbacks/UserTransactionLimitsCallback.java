/*
 * Forwards the user transaction limits result to the SendOtpTokenModel's
 * limitsValidationPresenter, which is read from the model whenever a callback fires. Success
 * passes the whole Retrofit response; failure passes the message and ErrorObj.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;

public final class UserTransactionLimitsCallback implements BaseModel.BaseModelInterface<ResponseUserTransactionLimits> {

    /**
     * The model through which the presenter is reached for both outcomes.
     */
    public final SendOtpTokenModel model;

    public UserTransactionLimitsCallback(SendOtpTokenModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.limitsValidationPresenter.onGetUserTransactionLimitsServiceFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUserTransactionLimits> call, Response<ResponseUserTransactionLimits> response) {
        model.limitsValidationPresenter.onGetUserTransactionLimitsServiceSuccess(response);
    }
}
