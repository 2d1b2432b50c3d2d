/*
 * Holds the alerts presenter that network callbacks report to, and declares the listener contract
 * for five alert operations: active notifications, alert channels, alert groups, subscriptions,
 * and subscribing an account to notifications. Each operation has a failure method that takes a
 * message string and an ErrorObj, and a success method that takes the whole Retrofit Response
 * rather than just its body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import retrofit2.Response;

import java.io.Serializable;

public final class AlertsModel extends BaseModel {
    /**
     * Public so that callback objects such as SubscribeNotificationCallback can reach it through
     * the model and forward results to it.
     */
    public final AlertsPresenter presenter;

    /**
     * Extends Serializable, so every implementation is also a Serializable and can be passed
     * wherever one is expected.
     */
    public interface AlertsListener extends Serializable {
        void onGetActiveNotificationsFailed(String str, ErrorObj errorObj);

        void onGetActiveNotificationsSuccess(Response<ResponseActiveNotifications> responseWrapper);

        void onGetAlertChannelsFailed(String str, ErrorObj errorObj);

        void onGetAlertChannelsSuccess(Response<ResponseAlertChannels> responseWrapper);

        void onGetAlertGroupsFailed(String str, ErrorObj errorObj);

        void onGetAlertGroupsSuccess(Response<ResponseAlertGroups> responseWrapper);

        void onGetAlertSubscriptionsFailed(String str, ErrorObj errorObj);

        void onGetAlertSubscriptionsSuccess(Response<ResponseAlertSubscriptions> responseWrapper);

        void onSubscribeNotificationsAccountFailed(String str, ErrorObj errorObj);

        void onSubscribeNotificationsAccountSuccess(Response<ResponseSubscribeNotification> responseWrapper);
    }

    public AlertsModel(AlertsPresenter alertsPresenter) {
        this.presenter = alertsPresenter;
    }
}
