/*
 * Sits between a presenter and AlertCustomerDataView, and records each view call so it can be
 * replayed. Each interface method wraps its arguments in a command and passes it to the inherited
 * viewCommands queue with beforeApply. It then calls the same method on every attached view and
 * finishes with afterApply. Every command uses OneExecutionStateStrategy, so a call made while no
 * view is attached waits in the queue until the next attach. A call that did reach attached views
 * is cleared once it has run. Loading toggles, fetch results and insert results all follow this
 * one sequence.
 */
package com.obledor.android.core.features.views.generalSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can call it as if it were the screen; the
 * inherited views collection holds the currently attached views.
 */
public class AlertCustomerDataView$$State extends MvpViewState<AlertCustomerDataView> implements AlertCustomerDataView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come before the view check so the command is recorded even with nothing
        // attached; swapping the two steps would silently lose calls made while the screen is
        // detached.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which is what leaves the command queued for replay on
        // the next attach.
        if (hasNotView()) return;

        // Each attached view receives the call in the collection's iteration order; with zero
        // views this point is never reached because of the check above.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).hideLoading();
        }

        // Marking the command applied only after delivery lets the one-execution strategy drop it,
        // so re-attaching later does not run hideLoading a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj) {
        // The message and error object are kept as they are, including null values, and the same
        // pair goes both to the live views and to any later replay.
        OnGetAlertCustomerDataFailedCommand onGetAlertCustomerDataFailedCommand = new OnGetAlertCustomerDataFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetAlertCustomerDataFailedCommand);

        // Example: if the fetch fails while the screen is detached, the failure command stays
        // queued and the view receives onGetAlertCustomerDataFailed once, when it next attaches.
        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).onGetAlertCustomerDataFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetAlertCustomerDataFailedCommand);
    }

    @Override
    public void onGetAlertCustomerDataSuccess(AlertCustomerDataOutput alertCustomerDataOutput) {
        // The fetched output is held by the command so a view that attaches later still receives
        // the same result object.
        OnGetAlertCustomerDataSuccessCommand onGetAlertCustomerDataSuccessCommand = new OnGetAlertCustomerDataSuccessCommand(alertCustomerDataOutput);
        this.viewCommands.beforeApply(onGetAlertCustomerDataSuccessCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).onGetAlertCustomerDataSuccess(alertCustomerDataOutput);
        }

        this.viewCommands.afterApply(onGetAlertCustomerDataSuccessCommand);
    }

    @Override
    public void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj) {
        OnInsertAlertCustomerDataFailedCommand onInsertAlertCustomerDataFailedCommand = new OnInsertAlertCustomerDataFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onInsertAlertCustomerDataFailedCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).onInsertAlertCustomerDataFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onInsertAlertCustomerDataFailedCommand);
    }

    @Override
    public void onInsertAlertCustomerDataSuccess(GenericOutput genericOutput) {
        // The insert result is wrapped the same way, so an insert that finishes while detached is
        // reported on the next attach rather than dropped.
        OnInsertAlertCustomerDataSuccessCommand onInsertAlertCustomerDataSuccessCommand = new OnInsertAlertCustomerDataSuccessCommand(genericOutput);
        this.viewCommands.beforeApply(onInsertAlertCustomerDataSuccessCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).onInsertAlertCustomerDataSuccess(genericOutput);
        }

        this.viewCommands.afterApply(onInsertAlertCustomerDataSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AlertCustomerDataView) it.next()).showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay form of hideLoading; the string given to super names the command, and the strategy
     * class decides how long the queue keeps it.
     */
    public class HideLoadingCommand extends ViewCommand<AlertCustomerDataView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.hideLoading();
        }
    }

    /**
     * Final fields keep the exact arguments of the failed fetch, so a replay calls the view with
     * the values the presenter sent.
     */
    public class OnGetAlertCustomerDataFailedCommand extends ViewCommand<AlertCustomerDataView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAlertCustomerDataFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAlertCustomerDataFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.onGetAlertCustomerDataFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the successful fetch result for delivery now or on a later attach.
     */
    public class OnGetAlertCustomerDataSuccessCommand extends ViewCommand<AlertCustomerDataView> {
        public final AlertCustomerDataOutput alertCustomerDataOutput;

        public OnGetAlertCustomerDataSuccessCommand(AlertCustomerDataOutput alertCustomerDataOutput) {
            super("onGetAlertCustomerDataSuccess", OneExecutionStateStrategy.class);
            this.alertCustomerDataOutput = alertCustomerDataOutput;
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.onGetAlertCustomerDataSuccess(this.alertCustomerDataOutput);
        }
    }

    /**
     * Same shape as the fetch failure command, but apply routes to the insert failure callback, so
     * the two errors stay distinct in the queue.
     */
    public class OnInsertAlertCustomerDataFailedCommand extends ViewCommand<AlertCustomerDataView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnInsertAlertCustomerDataFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onInsertAlertCustomerDataFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.onInsertAlertCustomerDataFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the insert response; apply simply forwards it unchanged to the view it is given.
     */
    public class OnInsertAlertCustomerDataSuccessCommand extends ViewCommand<AlertCustomerDataView> {
        public final GenericOutput genericOutput;

        public OnInsertAlertCustomerDataSuccessCommand(GenericOutput genericOutput) {
            super("onInsertAlertCustomerDataSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.onInsertAlertCustomerDataSuccess(this.genericOutput);
        }
    }

    /**
     * Replay form of showLoading, queued under the same one-execution rule as hideLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<AlertCustomerDataView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertCustomerDataView view) {
            view.showLoading();
        }
    }
}
