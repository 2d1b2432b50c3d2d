/*
 * Stands in for an AlertsView and relays fourteen calls: loading on and off, plus a success and a
 * failure callback for each of six alert requests. Each call becomes a command that holds its
 * arguments and is appended to the inherited viewCommands queue. It is then delivered to every
 * attached view and removed from the queue once delivery finishes. With no view attached, the
 * command waits in the queue and its apply method replays it when one attaches. Every command uses
 * OneExecutionStateStrategy, so each is replayed at most once and then discarded.
 */
package com.obledor.android.core.features.views.alerts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * This class was generated
 */

public class AlertsView$$State extends MvpViewState<AlertsView> implements AlertsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded before the attached-view check; if this were moved after it, a hideLoading
        // called while detached would never reach the view.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        // Delivers to each attached view in turn; a view added while this loop runs is not part of
        // this delivery.
        for (AlertsView alertsView : views) {
            alertsView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AlertsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetActiveNotificationsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetActiveNotificationsFailedCommand onGetActiveNotificationsFailedCommand = new OnGetActiveNotificationsFailedCommand(errorMessage, errorObj);
        // Separate failure commands for each request let several failures queue up independently.
        // If active notifications and alert channels both fail while detached, both errors replay
        // in that order.
        viewCommands.beforeApply(onGetActiveNotificationsFailedCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetActiveNotificationsFailed(errorMessage, errorObj);
        }

        // Removes the failure command from the queue only after every attached view has been told,
        // so an interrupted loop leaves it queued for replay.
        viewCommands.afterApply(onGetActiveNotificationsFailedCommand);
    }

    public class OnGetActiveNotificationsFailedCommand extends ViewCommand<AlertsView> {
        /**
         * The message string and error object are held by reference until apply runs, which may be
         * much later than the failure itself.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetActiveNotificationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetActiveNotificationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetActiveNotificationsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetActiveNotificationsSuccess(ActiveNotificationsOutput activeNotificationsOutput) {
        OnGetActiveNotificationsSuccessCommand onGetActiveNotificationsSuccessCommand = new OnGetActiveNotificationsSuccessCommand(activeNotificationsOutput);
        // Queued before delivery, so a success that arrives while the screen has no attached view
        // is still shown when it attaches.
        viewCommands.beforeApply(onGetActiveNotificationsSuccessCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetActiveNotificationsSuccess(activeNotificationsOutput);
        }

        viewCommands.afterApply(onGetActiveNotificationsSuccessCommand);
    }

    public class OnGetActiveNotificationsSuccessCommand extends ViewCommand<AlertsView> {
        /**
         * Holds the active notifications result for a possible replay; apply passes this same
         * reference, unchanged, to the view.
         */
        public final ActiveNotificationsOutput activeNotificationsOutput;

        public OnGetActiveNotificationsSuccessCommand(ActiveNotificationsOutput activeNotificationsOutput) {
            super("onGetActiveNotificationsSuccess", OneExecutionStateStrategy.class);
            this.activeNotificationsOutput = activeNotificationsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetActiveNotificationsSuccess(activeNotificationsOutput);
        }
    }

    @Override
    public void onGetAlertChannelsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetAlertChannelsFailedCommand onGetAlertChannelsFailedCommand = new OnGetAlertChannelsFailedCommand(errorMessage, errorObj);
        // A success and a failure for alert channels can both be queued; nothing here removes the
        // other outcome, so the view gets them in call order.
        viewCommands.beforeApply(onGetAlertChannelsFailedCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertChannelsFailed(errorMessage, errorObj);
        }

        // Runs only when at least one view was attached; in the detached case the early return
        // leaves the command in place.
        viewCommands.afterApply(onGetAlertChannelsFailedCommand);
    }

    public class OnGetAlertChannelsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAlertChannelsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAlertChannelsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertChannelsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetAlertChannelsSuccess(AlertChannelsOutput alertChannelsOutput) {
        OnGetAlertChannelsSuccessCommand onGetAlertChannelsSuccessCommand = new OnGetAlertChannelsSuccessCommand(alertChannelsOutput);
        // If three views are attached, each gets onGetAlertChannelsSuccess with the same output
        // object, and the command is released once afterward.
        viewCommands.beforeApply(onGetAlertChannelsSuccessCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertChannelsSuccess(alertChannelsOutput);
        }

        viewCommands.afterApply(onGetAlertChannelsSuccessCommand);
    }

    public class OnGetAlertChannelsSuccessCommand extends ViewCommand<AlertsView> {
        /**
         * Stores the alert channels output so the deferred apply call can deliver it to a view
         * that attaches after the result arrived.
         */
        public final AlertChannelsOutput alertChannelsOutput;

        public OnGetAlertChannelsSuccessCommand(AlertChannelsOutput alertChannelsOutput) {
            super("onGetAlertChannelsSuccess", OneExecutionStateStrategy.class);
            this.alertChannelsOutput = alertChannelsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertChannelsSuccess(alertChannelsOutput);
        }
    }

    @Override
    public void onGetAlertGroupsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetAlertGroupsFailedCommand onGetAlertGroupsFailedCommand = new OnGetAlertGroupsFailedCommand(errorMessage, errorObj);
        // Same queue-first pattern as the other failure callbacks; the error object and message
        // travel together in one command.
        viewCommands.beforeApply(onGetAlertGroupsFailedCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertGroupsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetAlertGroupsFailedCommand);
    }

    public class OnGetAlertGroupsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAlertGroupsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAlertGroupsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertGroupsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetAlertGroupsSuccess(AlertGroupsOutput alertGroupsOutput) {
        OnGetAlertGroupsSuccessCommand onGetAlertGroupsSuccessCommand = new OnGetAlertGroupsSuccessCommand(alertGroupsOutput);
        // A later groups success does not replace an earlier queued groups success; both are
        // replayed, the older first.
        viewCommands.beforeApply(onGetAlertGroupsSuccessCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertGroupsSuccess(alertGroupsOutput);
        }

        viewCommands.afterApply(onGetAlertGroupsSuccessCommand);
    }

    public class OnGetAlertGroupsSuccessCommand extends ViewCommand<AlertsView> {
        /**
         * Holds the alert groups result passed by the presenter; it is stored as given, and null
         * is not rejected.
         */
        public final AlertGroupsOutput alertGroupsOutput;

        public OnGetAlertGroupsSuccessCommand(AlertGroupsOutput alertGroupsOutput) {
            super("onGetAlertGroupsSuccess", OneExecutionStateStrategy.class);
            this.alertGroupsOutput = alertGroupsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertGroupsSuccess(alertGroupsOutput);
        }
    }

    @Override
    public void onGetAlertSubscriptionsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetAlertSubscriptionsFailedCommand onGetAlertSubscriptionsFailedCommand = new OnGetAlertSubscriptionsFailedCommand(errorMessage, errorObj);
        // Subscription failures are queued like the rest. If a view throws during the loop below,
        // afterApply is skipped and this command stays in the queue.
        viewCommands.beforeApply(onGetAlertSubscriptionsFailedCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertSubscriptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetAlertSubscriptionsFailedCommand);
    }

    public class OnGetAlertSubscriptionsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAlertSubscriptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAlertSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertSubscriptionsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput alertSubscriptionsOutput) {
        OnGetAlertSubscriptionsSuccessCommand onGetAlertSubscriptionsSuccessCommand = new OnGetAlertSubscriptionsSuccessCommand(alertSubscriptionsOutput);
        // Records the subscriptions result first; with no view attached, hasNotView makes the
        // method return and the result waits for replay.
        viewCommands.beforeApply(onGetAlertSubscriptionsSuccessCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onGetAlertSubscriptionsSuccess(alertSubscriptionsOutput);
        }

        viewCommands.afterApply(onGetAlertSubscriptionsSuccessCommand);
    }

    public class OnGetAlertSubscriptionsSuccessCommand extends ViewCommand<AlertsView> {
        /**
         * Kept for replay so that a view attaching later receives the same subscriptions output
         * the presenter produced.
         */
        public final AlertSubscriptionsOutput alertSubscriptionsOutput;

        public OnGetAlertSubscriptionsSuccessCommand(AlertSubscriptionsOutput alertSubscriptionsOutput) {
            super("onGetAlertSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.alertSubscriptionsOutput = alertSubscriptionsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertSubscriptionsSuccess(alertSubscriptionsOutput);
        }
    }

    @Override
    public void onSubscribeNotificationsAccountFailed(String errorMessage, ErrorObj errorObj) {
        OnSubscribeNotificationsAccountFailedCommand onSubscribeNotificationsAccountFailedCommand = new OnSubscribeNotificationsAccountFailedCommand(errorMessage, errorObj);
        // The subscribe-account request reports its failure through this command; recording it
        // first means no failure is dropped while the view is detached.
        viewCommands.beforeApply(onSubscribeNotificationsAccountFailedCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onSubscribeNotificationsAccountFailed(errorMessage, errorObj);
        }

        // Releasing the command here keeps an attached view from receiving the same failure again
        // when it re-attaches.
        viewCommands.afterApply(onSubscribeNotificationsAccountFailedCommand);
    }

    public class OnSubscribeNotificationsAccountFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSubscribeNotificationsAccountFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSubscribeNotificationsAccountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onSubscribeNotificationsAccountFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput) {
        OnSubscribeNotificationsAccountSuccessCommand onSubscribeNotificationsAccountSuccessCommand = new OnSubscribeNotificationsAccountSuccessCommand(subscribeNotificationsAccountOutput);
        // Queued before the attached-view check, so a subscription result that completes while no
        // view is attached is still delivered on the next attach.
        viewCommands.beforeApply(onSubscribeNotificationsAccountSuccessCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.onSubscribeNotificationsAccountSuccess(subscribeNotificationsAccountOutput);
        }

        viewCommands.afterApply(onSubscribeNotificationsAccountSuccessCommand);
    }

    public class OnSubscribeNotificationsAccountSuccessCommand extends ViewCommand<AlertsView> {
        /**
         * The subscribe-account result held until apply runs, either in the loop above or during
         * replay on attach.
         */
        public final SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput;

        public OnSubscribeNotificationsAccountSuccessCommand(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput) {
            super("onSubscribeNotificationsAccountSuccess", OneExecutionStateStrategy.class);
            this.subscribeNotificationsAccountOutput = subscribeNotificationsAccountOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onSubscribeNotificationsAccountSuccess(subscribeNotificationsAccountOutput);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading state is queued like any result. showLoading followed by a success and
        // hideLoading while detached replays all three in that order.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (AlertsView alertsView : views) {
            alertsView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AlertsView> {
        public ShowLoadingCommand() {
            // The tag names the command for the strategy; OneExecutionStateStrategy lets it
            // execute once and then leave the queue.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView mvpView) {
            // Called on replay for a view that attaches while this command is still queued; the
            // direct path above calls showLoading on each attached view instead.
            mvpView.showLoading();
        }
    }
}
