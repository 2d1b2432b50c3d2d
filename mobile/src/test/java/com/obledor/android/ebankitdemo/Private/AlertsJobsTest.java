package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.features.views.alerts.AlertsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** I9: an account alert subscribed on a channel is among the account's subscriptions. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsJobsTest {

    private static final int TAG = 85;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<AlertNotificationSubscription> subscriptions(AlertsPresenter<AlertsView> presenter, ViewCalls<AlertsView> view) {
        int from = view.count();
        // As the alerts manager asks for the chosen account.
        presenter.getAlertSubscriptions(new AlertSubscriptionsInput(TAG, null, null, new AlertSubscription("000100012345", null, true, AlertSourceType.Account)));
        return ((AlertSubscriptionsOutput) session.expect(view, from, "onGetAlertSubscriptionsSuccess", "onGetAlertSubscriptionsFailed")[0])
                .getAlertSubscriptions().getSubscriptions();
    }

    @Test
    public void aSubscribedAccountAlertIsListed() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        AlertsPresenter<AlertsView> presenter = new AlertsPresenter<>();
        ViewCalls<AlertsView> view = session.attach(presenter, AlertsView.class);
        presenter.getAlertChannels(new BaseInput(TAG, null));
        AlertChannel sms = ((AlertChannelsOutput) session.expect(view, "onGetAlertChannelsSuccess", "onGetAlertChannelsFailed")[0]).getAlertChannels().get(0);
        int from = view.count();
        presenter.getActiveNotifications(new ActiveNotificationsInput(TAG, null, AlertSourceType.Account));
        AlertNotification alert = ((ActiveNotificationsOutput) session.expect(view, from, "onGetActiveNotificationsSuccess", "onGetActiveNotificationsFailed")[0])
                .getAlertNotifications().get(0);
        assertTrue(subscriptions(presenter, view).isEmpty());

        ArrayList<AlertChannel> channels = new ArrayList<>();
        channels.add(sms);
        from = view.count();
        presenter.subscribeNotificationsAccount(new SubscribeNotificationsAccountPresenterInput(TAG, null,
                new AlertNotificationSubscription(null, alert.getAlertNotificationId(), channels, null, null)));
        session.expect(view, from, "onSubscribeNotificationsAccountSuccess", "onSubscribeNotificationsAccountFailed");
        List<AlertNotificationSubscription> now = subscriptions(presenter, view);
        assertEquals(1, now.size());
        assertEquals(alert.getAlertNotificationId(), now.get(0).getNotificationId());
    }
}
