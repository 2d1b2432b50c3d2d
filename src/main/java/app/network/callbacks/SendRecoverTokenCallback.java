/*
 * Relays the result of a password-recovery token request to the presenter of the owning
 * RecoveryStep3Model. A failure calls onGetSendRecoverTokenFailed with the message and error
 * object, and a success calls onGetSendRecoverTokenSuccess with the whole
 * ResponseOtpTokenPasswordRecovery response, without checking it here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;

import retrofit2.Call;
import retrofit2.Response;

public final class SendRecoverTokenCallback implements BaseModel.BaseModelInterface<ResponseOtpTokenPasswordRecovery> {
    public final RecoveryStep3Model owner;

    public SendRecoverTokenCallback(RecoveryStep3Model recoveryStep3Model) {
        this.owner = recoveryStep3Model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onGetSendRecoverTokenFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseOtpTokenPasswordRecovery> call, Response<ResponseOtpTokenPasswordRecovery> response) {
        this.owner.presenter.onGetSendRecoverTokenSuccess(response);
    }
}
