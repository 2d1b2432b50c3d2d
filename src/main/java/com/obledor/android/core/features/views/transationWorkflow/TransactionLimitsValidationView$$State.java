/*
 * Mirrors every call on a transaction-limits validation view into Moxy's command queue and
 * forwards it to each attached view, so a presenter can report loading, a limits result or a
 * limits failure whether or not a screen is attached. Each of the four interface methods wraps its
 * arguments in a matching inner ViewCommand and hands it to viewCommands.beforeApply. It then
 * calls the same method on every view in views and finally calls afterApply. All commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is replayed
 * once, in call order, when a view attaches.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransactionLimitsValidationView$$State extends MvpViewState<com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView> implements com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView {

    /**
     * The command is queued before any view is touched, which keeps the call alive when views is
     * empty. For example, showLoading then hideLoading with no view attached leaves both queued. A
     * view attaching later receives showLoading and then hideLoading, and ends with the loader
     * hidden.
     */
    @Override
    public void hideLoading() {
        com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.HideLoadingCommand hideLoadingCommand = new com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // With no attached view the method stops here, so afterApply never runs and the command
        // waits for the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView view : views) {
            view.hideLoading();
        }

        // Reached only after every attached view has handled the call. Under
        // OneExecutionStateStrategy this removes the command, so a view attaching later does not
        // get it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onValidateLimitsFailed(String errorMessage, ErrorObj error) {
        // The command keeps the same message and ErrorObj references passed in, so a replay
        // delivers exactly these values. Nothing is checked, so null arguments reach the view as
        // null.
        com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.OnValidateLimitsFailedCommand onValidateLimitsFailedCommand = new com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.OnValidateLimitsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onValidateLimitsFailedCommand);
        if (hasNotView()) {
            return;
        }

        // If a view throws here, the exception leaves the method before afterApply, so the command
        // stays queued.
        for (com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView view : views) {
            view.onValidateLimitsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onValidateLimitsFailedCommand);
    }

    @Override
    public void onValidateLimitsSuccess(UserTransactionLimitsOutput userTransactionLimitsOutput) {
        com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.OnValidateLimitsSuccessCommand onValidateLimitsSuccessCommand = new com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.OnValidateLimitsSuccessCommand(userTransactionLimitsOutput);
        viewCommands.beforeApply(onValidateLimitsSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView view : views) {
            view.onValidateLimitsSuccess(userTransactionLimitsOutput);
        }

        viewCommands.afterApply(onValidateLimitsSuccessCommand);
    }

    @Override
    public void showLoading() {
        com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.ShowLoadingCommand showLoadingCommand = new com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on one view. The first super argument tags the command with the view
     * method's name, and the strategy class decides how long the command stays queued.
     */
    public  class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView mvpView) {
            mvpView.hideLoading();
        }
    }

    public  class OnValidateLimitsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnValidateLimitsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateLimitsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView mvpView) {
            mvpView.onValidateLimitsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the limits result so that a view attaching after validation succeeds still receives
     * it, once, through apply.
     */
    public  class OnValidateLimitsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView> {
        public final UserTransactionLimitsOutput userTransactionLimitsOutput;

        public OnValidateLimitsSuccessCommand(UserTransactionLimitsOutput userTransactionLimitsOutput) {
            super("onValidateLimitsSuccess", OneExecutionStateStrategy.class);
            this.userTransactionLimitsOutput = userTransactionLimitsOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView mvpView) {
            mvpView.onValidateLimitsSuccess(userTransactionLimitsOutput);
        }
    }

    public  class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView mvpView) {
            mvpView.showLoading();
        }
    }
}
