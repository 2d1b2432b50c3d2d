/*
 * Delivers the outcome of the password-recovery identity keys request to the identityKeysPresenter
 * of the PasswordRecoveryModel, which is looked up on each callback. Failures carry the message
 * and error object, and successes carry the full Retrofit response, with no null check on its
 * body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;

import retrofit2.Call;
import retrofit2.Response;

public final class IdentityKeysListener implements BaseModel.BaseModelInterface<ResponseIdentityKeys> {
    public final PasswordRecoveryModel model;

    public IdentityKeysListener(PasswordRecoveryModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.identityKeysPresenter.onGetIdentityKeysFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseIdentityKeys> call, Response<ResponseIdentityKeys> response) {
        model.identityKeysPresenter.onGetIdentityKeysSuccess(response);
    }
}
