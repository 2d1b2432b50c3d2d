/*
 * Forwards the time-based one-time password generation result to the presenter field of the object
 * it holds, read each time a callback fires. Failures pass the message and error object. Success
 * passes the full Retrofit response without checking status or body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseTotpGeneration;

import retrofit2.Call;
import retrofit2.Response;

public final class TotpGenerationCallback implements BaseModel.BaseModelInterface<ResponseTotpGeneration> {
    public final TotpPresenter model;

    public TotpGenerationCallback(TotpPresenter registerAuthenticatorAppModel) {
        this.model = registerAuthenticatorAppModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onTotpGenerationFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseTotpGeneration> call, Response<ResponseTotpGeneration> responseWrapper) {
        this.model.presenter.onTotpGenerationSuccess(responseWrapper);
    }
}
