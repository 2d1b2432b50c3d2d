/*
 * Routes the result of a get-devices request to the presenter of the owning
 * DevicesManagementModel. A failure passes the message and error object to onGetDevicesFailed, and
 * a success passes the full response to onGetDevicesSuccess; the presenter is read from the owner
 * on each call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;

import retrofit2.Call;
import retrofit2.Response;

public final class GetDevicesCallback implements BaseModel.BaseModelInterface<ResponseGetDevices> {
    public final DevicesManagementModel owner;

    public GetDevicesCallback(DevicesManagementModel devicesManagementModel) {
        this.owner = devicesManagementModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onGetDevicesFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetDevices> call, Response<ResponseGetDevices> response) {
        this.owner.presenter.onGetDevicesSuccess(response);
    }
}
