/*
 * Adapts the generic task-result interface to an access-code-type listener. Failures pass through
 * with their message and error. On success only the parsed response body is handed on, not the
 * Retrofit response wrapper.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;

public final class AccessCodeTypeCallback implements BaseModel.BaseModelInterface<ResponseGetAccessCodeTypeDeliveryChannels> {

    public final ManageOtpModel.AccessCodeTypeListener callback;

    public AccessCodeTypeCallback(ManageOtpModel.AccessCodeTypeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        callback.onGetAccessTypeListFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseGetAccessCodeTypeDeliveryChannels> call,
            retrofit2.Response<ResponseGetAccessCodeTypeDeliveryChannels> response) {
        // Retrofit's body() returns null when the response was not successful, and whatever it
        // returns reaches the listener as is.
        ResponseGetAccessCodeTypeDeliveryChannels data = response.body();
        callback.onGetAccessCodeTypeListSuccess(data);
    }

}
