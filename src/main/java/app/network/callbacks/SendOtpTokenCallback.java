package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes the result of the send-OTP-token task to the SendOtpTokenModel's otpPresenter2. It passes
 * the raw Response on success, without a body check, and the tag with its ErrorObj on failure.
 */
public final class SendOtpTokenCallback implements BaseModel.BaseModelInterface<ResponseSendOtpToken> {

    public final SendOtpTokenModel model;

    public SendOtpTokenCallback(SendOtpTokenModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseSendOtpToken> call, Response<ResponseSendOtpToken> response) {
        this.model.otpPresenter2.onSendOtpTokenSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        this.model.otpPresenter2.onSendOtpTokenFailed(tag, error);
    }
}
