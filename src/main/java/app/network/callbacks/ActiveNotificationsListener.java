/*
 * Relays the result of the active-notifications request to the presenter held by an AlertsModel. A
 * failure passes its message and error object on unchanged. A success passes the whole Retrofit
 * response, so the presenter does the status and body checks.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;

public final class ActiveNotificationsListener implements BaseModel.BaseModelInterface<ResponseActiveNotifications> {
    /**
     * The presenter is read from this model only when a result arrives, not when the listener is
     * built.
     */
    public final AlertsModel model;

    public ActiveNotificationsListener(AlertsModel alertsModel) {
        this.model = alertsModel;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.presenter.onGetActiveNotificationsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseActiveNotifications> call, retrofit2.Response<ResponseActiveNotifications> response) {
        this.model.presenter.onGetActiveNotificationsSuccess(response);
    }
}
