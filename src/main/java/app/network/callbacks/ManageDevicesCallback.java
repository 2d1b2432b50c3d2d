/*
 * Reports the outcome of a device management request to the managePresenter of
 * DevicesManagementModel. It passes the generic Retrofit response on success, or the message and
 * the error body on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class ManageDevicesCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    /**
     * Only managePresenter is read from this model.
     */
    public final DevicesManagementModel model;

    public ManageDevicesCallback(DevicesManagementModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        model.managePresenter.onManageDevicesSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        model.managePresenter.onManageDevicesFailed(errorMessage, errorObj);
    }
}
