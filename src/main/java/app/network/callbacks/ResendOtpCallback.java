/*
 * Relays the resend-OTP request outcome to the presenter of its ResendOtpModel: failures go with
 * their message and error object, successes with the full Retrofit response, whose generic
 * confirmation body is not checked here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

public final class ResendOtpCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {
    public final ResendOtpModel model;

    public ResendOtpCallback(ResendOtpModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.presenter.onResendOtpFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
        model.presenter.onResendOtpSuccess(response);
    }
}
