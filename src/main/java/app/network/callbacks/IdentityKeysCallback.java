/*
 * Passes the outcome of the identity-keys task of the first password-recovery step to that model's
 * presenter. The failure message and ErrorObj pass unchanged, the full Response is passed on
 * success, and the Call is not read.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;

import retrofit2.Call;
import retrofit2.Response;

public final class IdentityKeysCallback implements BaseModel.BaseModelInterface<ResponseIdentityKeys> {
    public final PasswordRecoveryStep1Model owner;

    public IdentityKeysCallback(PasswordRecoveryStep1Model owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.presenter.onGetIdentityKeysFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseIdentityKeys> call, Response<ResponseIdentityKeys> responseWrapper) {
        // No check of the body or the HTTP status is made here; the presenter gets the Response
        // exactly as it was delivered.
        this.owner.presenter.onGetIdentityKeysSuccess(responseWrapper);
    }
}
