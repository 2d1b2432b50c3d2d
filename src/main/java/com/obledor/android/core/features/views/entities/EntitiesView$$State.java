/*
 * Turns each presenter call on the entities view into a queued command and delivers it to all
 * attached views. Every public method follows the same steps: queue the command with beforeApply,
 * stop if no view is attached, call the method on each view, then mark the command applied with
 * afterApply. Because every command uses OneExecutionStateStrategy, a call made while detached is
 * replayed once to the next attaching view and then dropped.
 */
package com.obledor.android.core.features.views.entities;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.entities.EntitiesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EntitiesView$$State extends MvpViewState<EntitiesView> implements EntitiesView {
    @Override
    public void hideLoading() {
        // Queuing comes first so that a call made while no view is attached is still kept.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // An early return leaves the command in the queue, and that queued command is what carries
        // this call to a view attached later.
        if (this.hasNotView()) {
            return;
        }

        for (EntitiesView view : this.views) {
            view.hideLoading();
        }

        // Removes the command after direct delivery, so reattaching a view does not show the
        // loading state change again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetEntitiesFailed(String errorMessage, ErrorObj error) {
        OnGetEntitiesFailedCommand command = new OnGetEntitiesFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EntitiesView view : this.views) {
            view.onGetEntitiesFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetEntitiesSuccess(EntitiesOutput entitiesOutput) {
        // The entities output is held by the command, so a replay hands the attaching view the
        // same object the presenter passed.
        OnGetEntitiesSuccessCommand command = new OnGetEntitiesSuccessCommand(entitiesOutput);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EntitiesView view : this.views) {
            view.onGetEntitiesSuccess(entitiesOutput);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EntitiesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The queue calls apply during state restore; it forwards the stored entitiesOutput to the
     * view's success callback.
     */
    public class OnGetEntitiesSuccessCommand extends ViewCommand<EntitiesView> {
        public final EntitiesOutput entitiesOutput;

        public void apply(EntitiesView view) {
            view.onGetEntitiesSuccess(this.entitiesOutput);
        }

        public OnGetEntitiesSuccessCommand(EntitiesOutput entitiesOutput) {
            // The tag identifies the view method. OneExecutionStateStrategy discards the command
            // after its first application.
            super("onGetEntitiesSuccess", OneExecutionStateStrategy.class);
            this.entitiesOutput = entitiesOutput;
        }
    }

    public class OnGetEntitiesFailedCommand extends ViewCommand<EntitiesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(EntitiesView view) {
            view.onGetEntitiesFailed(this.errorMessage, this.errorObj);
        }

        public OnGetEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Loading commands carry no arguments, and their queued order is kept, so a detached show
     * followed by a hide replays as show then hide.
     */
    public class ShowLoadingCommand extends ViewCommand<EntitiesView> {
        public void apply(EntitiesView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<EntitiesView> {
        public void apply(EntitiesView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
