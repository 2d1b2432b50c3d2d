/*
 * Relays the result of the alert-channels request to the presenter held by AlertsModel, passing
 * failures and successes through unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;

public final class AlertChannelsCallback
        implements
            BaseModel.BaseModelInterface<ResponseAlertChannels> {

    /**
     * The presenter is read from this model at the moment each result arrives, not captured when
     * the callback is built.
     */
    public final AlertsModel model;

    public AlertChannelsCallback(AlertsModel alertsModel) {
        this.model = alertsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetAlertChannelsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseAlertChannels> call,
            retrofit2.Response<ResponseAlertChannels> responseWrapper) {
        this.model.presenter.onGetAlertChannelsSuccess(responseWrapper);
    }
}
