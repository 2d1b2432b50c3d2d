/*
 * Relays the result of an alert groups request to the presenter of an AlertsModel. It passes the
 * message and error object on failure and the Retrofit response on success.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;

import retrofit2.Call;
import retrofit2.Response;

public final class AlertGroupsCallback implements BaseModel.BaseModelInterface<ResponseAlertGroups> {
    /**
     * The presenter is looked up through this field when each callback fires.
     */
    public final AlertsModel model;

    public AlertGroupsCallback(AlertsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.presenter.onGetAlertGroupsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseAlertGroups> call, Response<ResponseAlertGroups> response) {
        // Only the response goes on; the call is dropped.
        this.model.presenter.onGetAlertGroupsSuccess(response);
    }
}
