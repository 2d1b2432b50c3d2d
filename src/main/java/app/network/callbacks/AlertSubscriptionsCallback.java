/*
 * Forwards the outcome of an alert-subscriptions request to the presenter of the AlertsModel given
 * at construction. The presenter is read from the model on each callback, not captured when the
 * callback is built.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;

public final class AlertSubscriptionsCallback implements BaseModel.BaseModelInterface<ResponseAlertSubscriptions> {

    public final AlertsModel model;

    public AlertSubscriptionsCallback(AlertsModel alertsModel) {
        this.model = alertsModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseAlertSubscriptions> call, retrofit2.Response<ResponseAlertSubscriptions> callResponse) {
        // The full Retrofit response goes through unchanged, so the presenter has to handle an
        // error status or a missing body itself.
        this.model.presenter.onGetAlertSubscriptionsSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.model.presenter.onGetAlertSubscriptionsFailed(message, errorObj);
    }
}
