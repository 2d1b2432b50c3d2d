/*
 * Buffers and forwards dashboard setup results, setup failure and loading state to attached
 * dashboard views through Moxy's view state. Each method wraps its arguments in a command and
 * hands it to viewCommands.beforeApply. When at least one view is attached, it calls the same
 * method on each one before afterApply; with no view, the early return leaves the command queued.
 * Under OneExecutionStateStrategy a queued command is applied once to the next attached view and
 * then removed.
 */
package com.obledor.android.core.features.views.dashboard;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DashboardSetupView$$State extends MvpViewState<DashboardSetupView> implements DashboardSetupView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for(DashboardSetupView v: views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<DashboardSetupView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardSetupView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DashboardSetupView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardSetupView mvpView) {
            mvpView.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(DashboardSetupView v: views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnDashboardSetupSuccessCommand extends ViewCommand<DashboardSetupView> {
                /**
                 * The two flags and the pending-process list are kept together, so a replay gives
                 * the view the same three values in the same order as the original call.
                 */
                public final boolean hasAccounts;
                public final boolean hasPendingProcesses;
                public final ProductPendingProcessesListOutput pendingProcesses;

    public OnDashboardSetupSuccessCommand(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcesses) {
        super("onDashboardSetupSuccess", OneExecutionStateStrategy.class);
                this.hasAccounts = hasAccounts;
                this.hasPendingProcesses = hasPendingProcesses;
                this.pendingProcesses = pendingProcesses;
    }

    @Override
    public void apply(DashboardSetupView mvpView) {
        mvpView.onDashboardSetupSuccess(hasAccounts, hasPendingProcesses, pendingProcesses);
    }
    }

    @Override
    public void onDashboardSetupSuccess(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcesses) {
        // Example: a call with true, false and a list is stored as one command; if no view is
        // attached, apply later replays it with exactly those three arguments.
        OnDashboardSetupSuccessCommand onDashboardSetupSuccessCommand = new OnDashboardSetupSuccessCommand(hasAccounts, hasPendingProcesses, pendingProcesses);
        viewCommands.beforeApply(onDashboardSetupSuccessCommand);

        if (hasNotView()) return;

        for(DashboardSetupView v: views) {
            v.onDashboardSetupSuccess(hasAccounts, hasPendingProcesses, pendingProcesses);
        }

        viewCommands.afterApply(onDashboardSetupSuccessCommand);
    }

    /**
     * This command takes no arguments, so it only marks that the failure happened; its replay
     * simply calls onDashboardSetupFailed.
     */
    public class OnDashboardSetupFailedCommand extends ViewCommand<DashboardSetupView> {

    public OnDashboardSetupFailedCommand() {
        super("onDashboardSetupFailed", OneExecutionStateStrategy.class);

    }

    @Override
    public void apply(DashboardSetupView mvpView) {
        mvpView.onDashboardSetupFailed();
    }
    }

    @Override
    public void onDashboardSetupFailed() {
        OnDashboardSetupFailedCommand onDashboardSetupFailedCommand = new OnDashboardSetupFailedCommand();
        // The command is queued before the view check, as in every method here, so a failure
        // reported while no view is attached is not lost.
        viewCommands.beforeApply(onDashboardSetupFailedCommand);

        if (hasNotView()) return;

        for(DashboardSetupView v: views) {
            v.onDashboardSetupFailed();
        }

        // Reached only when at least one view was present; at that point the one-execution
        // strategy drops the command from the queue.
        viewCommands.afterApply(onDashboardSetupFailedCommand);
    }

}
