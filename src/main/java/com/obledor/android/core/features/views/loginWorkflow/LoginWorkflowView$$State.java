/*
 * Queues and forwards login-workflow view calls so that a presenter can call them whether or not a
 * screen is attached. Each view method wraps its arguments in a command, registers it with the
 * view-command queue, then calls every attached view directly and reports the delivery back to the
 * queue. The nested command classes hold the arguments so the same call can be replayed through
 * apply once a view attaches. All four commands use the one-execution strategy, so each call
 * reaches a view once and is not shown again afterwards.
 */
package com.obledor.android.core.features.views.loginWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import net.openid.appauth.AuthorizationException;

public class LoginWorkflowView$$State extends MvpViewState<LoginWorkflowView> implements LoginWorkflowView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is registered before the view check, so a call made while no view is
        // attached stays queued and is replayed through apply when a view attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which leaves the queued command in place for the next
        // attached view.
        if (hasNotView()) return;

        for (LoginWorkflowView view : views) {
            view.hideLoading();
        }

        // Reporting the delivery after all views have been called lets the one-execution strategy
        // drop the command, so a view that reattaches does not see it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (LoginWorkflowView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput loginWorkflowOutput) {
        // The output is captured in the command so that a replay hands the later view the same
        // object the presenter passed.
        OnExecuteSuccessCommand onExecuteSuccessCommand = new OnExecuteSuccessCommand(loginWorkflowOutput);
        viewCommands.beforeApply(onExecuteSuccessCommand);

        if (hasNotView()) return;

        for (LoginWorkflowView view : views) {
            view.onExecuteSuccess(loginWorkflowOutput);
        }

        viewCommands.afterApply(onExecuteSuccessCommand);
    }

    @Override
    public void onExecuteFailed(String errorMessage, ErrorObj errorObj, AuthorizationException ex) {
        // All three failure details are stored together, so a replayed failure reaches the view
        // with the same message, error object and authorization exception.
        OnExecuteFailedCommand onExecuteFailedCommand = new OnExecuteFailedCommand(errorMessage, errorObj, ex);
        viewCommands.beforeApply(onExecuteFailedCommand);

        if (hasNotView()) return;

        for (LoginWorkflowView view : views) {
            view.onExecuteFailed(errorMessage, errorObj, ex);
        }

        viewCommands.afterApply(onExecuteFailedCommand);
    }

    /**
     * The tag string names the view method this command replays; the strategy class decides how
     * long the command stays queued.
     */
    public class HideLoadingCommand extends ViewCommand<LoginWorkflowView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginWorkflowView mvpView) {
            mvpView.hideLoading();
        }
    }
    
    public class ShowLoadingCommand extends ViewCommand<LoginWorkflowView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginWorkflowView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnExecuteSuccessCommand extends ViewCommand<LoginWorkflowView> {
        public final LoginWorkflowOutput output;

        public OnExecuteSuccessCommand(LoginWorkflowOutput output) {
            super("onExecuteSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(LoginWorkflowView mvpView) {
            mvpView.onExecuteSuccess(output);
        }
    }

    /**
     * Holds the failure details in public final fields; apply passes them back in the order of the
     * view method's parameters.
     */
    public class OnExecuteFailedCommand extends ViewCommand<LoginWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final AuthorizationException authorizationException;

        public OnExecuteFailedCommand(String errorMessage, ErrorObj errorObj, AuthorizationException authorizationException) {
            super("onExecuteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.authorizationException = authorizationException;
        }

        @Override
        public void apply(LoginWorkflowView mvpView) {
            mvpView.onExecuteFailed(errorMessage, errorObj, authorizationException);
        }
    }
    
}
