/*
 * Reports the save-default-OTP request outcome straight to the listener given at construction,
 * with no model in between.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.ResponseSaveUserDefaultOtp;

import retrofit2.Call;
import retrofit2.Response;

public final class SaveDefaultOtpCallback implements BaseModel.BaseModelInterface<ResponseSaveUserDefaultOtp> {
    public final ManageOtpModel.SaveDefaultOtpListener listener;

    public SaveDefaultOtpCallback(ManageOtpModel.SaveDefaultOtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        listener.onSaveUserDefaultOtpFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSaveUserDefaultOtp> call, Response<ResponseSaveUserDefaultOtp> response) {
        // Unlike most callbacks here, only the body is passed on, so the status and headers are
        // dropped and a missing body reaches the listener as null.
        listener.onSaveUserDefaultOtpSuccess(response.body());
    }
}
