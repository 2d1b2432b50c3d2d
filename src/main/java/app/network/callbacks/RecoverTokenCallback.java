/*
 * Sends the result of requesting a password recovery token to the send token presenter held by the
 * owning password recovery model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;

public final class RecoverTokenCallback implements BaseModel.BaseModelInterface<ResponseOtpTokenPasswordRecovery>{

    public final PasswordRecoveryModel owner;

    public RecoverTokenCallback(PasswordRecoveryModel owner){
        this.owner=owner;
    }

    /**
     * sendTokenPresenter is read from the owner when the failure arrives. A null presenter throws
     * NullPointerException here rather than dropping the error.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.sendTokenPresenter.onGetSendRecoverTokenFailed(tag, error);
    }

    /**
     * Only the Response is passed on, not the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseOtpTokenPasswordRecovery> call, Response<ResponseOtpTokenPasswordRecovery> response) {
        owner.sendTokenPresenter.onGetSendRecoverTokenSuccess(response);
    }
}
