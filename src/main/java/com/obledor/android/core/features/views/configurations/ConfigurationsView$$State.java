/*
 * Forwards each ConfigurationsView call to every attached view and records it as a Moxy command,
 * so a view that attaches later still receives it. Each public method wraps its call in a command
 * object and passes it to the inherited viewCommands queue before delivery. It then loops over the
 * inherited views collection and reports the command as applied. Every command here uses
 * OneExecutionStateStrategy, which keeps a command queued only until it has reached a view once.
 */
package com.obledor.android.core.features.views.configurations;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfigurationsView$$State extends MvpViewState<ConfigurationsView> implements ConfigurationsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The strategy acts here, before the view check, so the command is queued even when the
        // early return below skips delivery.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, the command stays queued and is replayed when a view attaches.
        // For example, showLoading then hideLoading while detached reach the next view once each,
        // in that order.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ConfigurationsView) iterator.next()).hideLoading();
        }
        // This runs only after every view got the call; for this strategy it removes the command
        // so it is not replayed on a later attach.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setConfigurationsResult() {
        SetConfigurationsResultCommand setConfigurationsResultCommand = new SetConfigurationsResultCommand();
        this.viewCommands.beforeApply(setConfigurationsResultCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ConfigurationsView) iterator.next()).setConfigurationsResult();
        }
        this.viewCommands.afterApply(setConfigurationsResultCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ConfigurationsView) iterator.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class SetConfigurationsResultCommand extends ViewCommand<ConfigurationsView> {
        public SetConfigurationsResultCommand() {
            // The name string identifies the command in the queue, and the strategy class decides
            // how long it stays there.
            super("setConfigurationsResult", OneExecutionStateStrategy.class);
        }

        public void apply(ConfigurationsView mvpView) {
            mvpView.setConfigurationsResult();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConfigurationsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ConfigurationsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ConfigurationsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ConfigurationsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
