/*
 * Declares the outcomes of five alert requests: active notifications, alert channels, alert
 * groups, alert subscriptions and subscribing an account to notifications. Each request has a
 * Failed callback with a message and an ErrorObj, and a Success callback with its own output type.
 * A screen implementing it also gets BaseView's loading calls, and each command is delivered once.
 */
package com.obledor.android.core.features.views.alerts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of AlertsView, as AlertsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface AlertsView extends BaseView {

    /**
     * Every Failed callback here takes the same (String, ErrorObj) pair, so one error handler can
     * serve all five requests.
     */
    void onGetActiveNotificationsFailed(String errorMessage, ErrorObj errorObj);

    void onGetActiveNotificationsSuccess(ActiveNotificationsOutput activeNotificationsOutput);

    void onGetAlertChannelsFailed(String errorMessage, ErrorObj errorObj);

    void onGetAlertChannelsSuccess(AlertChannelsOutput alertChannelsOutput);

    void onGetAlertGroupsFailed(String errorMessage, ErrorObj errorObj);

    void onGetAlertGroupsSuccess(AlertGroupsOutput alertGroupsOutput);

    void onGetAlertSubscriptionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput alertSubscriptionsOutput);

    void onSubscribeNotificationsAccountFailed(String errorMessage, ErrorObj errorObj);

    void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput);
}
