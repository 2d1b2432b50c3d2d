/*
 * Hands the user's available-OTP list straight to a UserOtpListListener, with no model in between.
 * On success the listener receives the unwrapped body; on failure it receives the raw message and
 * error.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;

public final class UserOtpListCallback implements BaseModel.BaseModelInterface<ResponseGetUserAvailableOtp> {

    /**
     * Set once in the constructor; the same listener receives both outcomes.
     */
    public final ManageOtpModel.UserOtpListListener listener;

    public UserOtpListCallback(ManageOtpModel.UserOtpListListener listener) {
        this.listener = listener;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseGetUserAvailableOtp> call, retrofit2.Response<ResponseGetUserAvailableOtp> callResponse) {
        // The body is passed on unchecked, so a null body reaches the listener as null.
        this.listener.onGetUserOtpListSuccess(callResponse.body());
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // Unlike the success path, the failure path passes the message and ErrorObj along
        // untouched.
        this.listener.onGetUserOtpListFailed(message, errorObj);
    }
}
