/*
 * Relays the secure verification lookup to the model's presenter, read when each callback fires.
 * The failure side calls onGetSecureVerificationError rather than a method named Failed. Success
 * passes the full Retrofit response, and no status or body checks are made here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.mfaSettings.ResponseGetSecureVerification;

import retrofit2.Call;
import retrofit2.Response;

public final class SecureVerificationCallback implements BaseModel.BaseModelInterface<ResponseGetSecureVerification> {
    public final SecureVerificationModel model;

    public SecureVerificationCallback(SecureVerificationModel secureVerificationModel) {
        this.model = secureVerificationModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetSecureVerificationError(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetSecureVerification> call, Response<ResponseGetSecureVerification> responseWrapper) {
        this.model.presenter.onGetSecureVerificationSuccess(responseWrapper);
    }
}
