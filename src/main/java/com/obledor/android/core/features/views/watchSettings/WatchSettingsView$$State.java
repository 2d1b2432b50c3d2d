/*
 * Records each call made on a watch-settings view as a command object and forwards it to every
 * attached view, so that a result produced while no view is attached is not lost. Each interface
 * method builds its matching inner command and registers it with the shared viewCommands queue
 * through beforeApply. It then calls the same method on every view in views and passes the command
 * to afterApply. All four commands use OneExecutionStateStrategy: a command stays queued until it
 * has run once on a view, and is then dropped.
 */
package com.obledor.android.core.features.views.watchSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WatchSettingsView$$State extends MvpViewState<WatchSettingsView> implements WatchSettingsView {

    @Override
    public void hideLoading() {
        // The command is registered before the early return below, so when no view is attached it
        // stays in viewCommands and is replayed on the next view that attaches.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(WatchSettingsView view: views) {
            view.hideLoading();
        }

        // This is reached only after the attached views have run the call. Under the one-execution
        // strategy, this removes the command so a later reattach does not get it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSetWatchEnabledFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are captured in the command as given, including null, so a later replay
        // passes the same message and error object.
        OnSetWatchEnabledFailedCommand onSetWatchEnabledFailedCommand = new OnSetWatchEnabledFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSetWatchEnabledFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(WatchSettingsView view: views) {
            view.onSetWatchEnabledFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSetWatchEnabledFailedCommand);
    }

    @Override
    public void onSetWatchEnabledSuccess() {
        OnSetWatchEnabledSuccessCommand onSetWatchEnabledSuccessCommand = new OnSetWatchEnabledSuccessCommand();
        viewCommands.beforeApply(onSetWatchEnabledSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(WatchSettingsView view: views) {
            view.onSetWatchEnabledSuccess();
        }

        viewCommands.afterApply(onSetWatchEnabledSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(WatchSettingsView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnSetWatchEnabledSuccessCommand extends ViewCommand<WatchSettingsView> {

        public OnSetWatchEnabledSuccessCommand() {
            super("onSetWatchEnabledSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView mvpView) {
            mvpView.onSetWatchEnabledSuccess();
        }
    }

    /**
     * Holds the failure data for a delayed delivery. Its apply method repeats the original call
     * with the stored fields.
     */
    public class OnSetWatchEnabledFailedCommand extends ViewCommand<WatchSettingsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSetWatchEnabledFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSetWatchEnabledFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(WatchSettingsView mvpView) {
            mvpView.onSetWatchEnabledFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<WatchSettingsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<WatchSettingsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
