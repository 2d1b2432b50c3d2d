/*
 * Queues and forwards logout view calls so that a presenter can call them while no screen is
 * attached. Each method builds a command holding its arguments and registers it before delivery.
 * It then calls every attached view and reports the delivery back to the queue. Commands that
 * could not be delivered wait and replay through apply once a view attaches. With the
 * one-execution strategy on all four commands, a delivered call is not repeated.
 */
package com.obledor.android.core.features.views.logout;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LogoutView$$State extends MvpViewState<LogoutView> implements LogoutView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering first keeps the command queued even when the check below finds no view.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method stops here, so afterApply is not called and the command
        // waits to be replayed.
        if (hasNotView()) return;

        for (LogoutView view : views) {
            view.hideLoading();
        }

        // After every attached view has run the call, this lets the strategy remove the command so
        // it is not replayed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (LogoutView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {
        // The response is stored in the command so a later replay passes the same object to the
        // view.
        OnLogoutSuccessCommand onLogoutSuccessCommand = new OnLogoutSuccessCommand(responseLogout);
        viewCommands.beforeApply(onLogoutSuccessCommand);

        if (hasNotView()) return;

        for (LogoutView view : views) {
            view.onLogoutSuccess(responseLogout);
        }

        viewCommands.afterApply(onLogoutSuccessCommand);
    }

    @Override
    public void onLogoutFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the error object are kept so a delayed view receives the failure
        // unchanged.
        OnLogoutFailedCommand onLogoutFailedCommand = new OnLogoutFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onLogoutFailedCommand);

        if (hasNotView()) return;

        for (LogoutView view : views) {
            view.onLogoutFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onLogoutFailedCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LogoutView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LogoutView mvpView) {
            mvpView.hideLoading();
        }
    }
    
    public class ShowLoadingCommand extends ViewCommand<LogoutView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LogoutView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries the logout response for apply; the tag matches the view method it calls.
     */
    public class OnLogoutSuccessCommand extends ViewCommand<LogoutView> {
        public final ResponseLogout response;

        public OnLogoutSuccessCommand(ResponseLogout response) {
            super("onLogoutSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LogoutView mvpView) {
            mvpView.onLogoutSuccess(response);
        }
    }

    /**
     * Keeps both failure arguments in public final fields so apply can call the view the same way
     * the direct call did.
     */
    public class OnLogoutFailedCommand extends ViewCommand<LogoutView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnLogoutFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLogoutFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LogoutView mvpView) {
            mvpView.onLogoutFailed(errorMessage, errorObj);
        }
    }
    
}
