/*
 * Reports the user's default one-time-password setting to a listener supplied directly, not
 * reached through a model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;

import retrofit2.Call;
import retrofit2.Response;

public final class DefaultOtpCallback implements BaseModel.BaseModelInterface<ResponseGetUserDefaultOtp> {
    public final ManageOtpModel.DefaultOtpListener listener;

    public DefaultOtpCallback(ManageOtpModel.DefaultOtpListener defaultOtpListener) {
        this.listener = defaultOtpListener;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.listener.onGetUserDefaultOtpFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetUserDefaultOtp> call, Response<ResponseGetUserDefaultOtp> responseWrapper) {
        // Only the body is passed on, without a null check. Retrofit returns a null body for
        // unsuccessful responses, so the listener must handle null on its success path.
        ResponseGetUserDefaultOtp body = responseWrapper.body();
        this.listener.onGetUserDefaultOtpSuccess(body);
    }
}
