/*
 * Keeps the step 3 password recovery presenter and the callback used for the recovery OTP request,
 * and declares the listener contract for that result. OtpTokenRecoveryTask reads the callback
 * field when it runs, and the constructor leaves that field null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryStep3Presenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;

import retrofit2.Response;

public final class RecoveryStep3Model extends BaseModel {
    public final PasswordRecoveryStep3Presenter presenter;

    public interface RecoverTokenListener {
        void onGetSendRecoverTokenFailed(String str, ErrorObj errorObj);
        void onGetSendRecoverTokenSuccess(Response<ResponseOtpTokenPasswordRecovery> response);
    }

    public SendRecoverTokenCallback callback;

    public RecoveryStep3Model(PasswordRecoveryStep3Presenter presenter) {
        this.presenter = presenter;
    }
}
