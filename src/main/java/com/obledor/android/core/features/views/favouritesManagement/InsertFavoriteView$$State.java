/*
 * Relays favourite-insertion events (loading, success, failure) from a presenter to every attached
 * InsertFavoriteView and defers them while none is attached. Each method builds a ViewCommand
 * holding its arguments, queues it with beforeApply, calls the matching method on each attached
 * view, then clears it with afterApply. Under OneExecutionStateStrategy a command that missed
 * delivery is replayed exactly once when a view next attaches.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view from the presenter's side, forwarding each call to the real views it holds.
 */
public class InsertFavoriteView$$State extends MvpViewState<InsertFavoriteView> implements InsertFavoriteView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing before delivery is required: if no view is attached, the method returns before
        // afterApply and this queued entry is the only record of the call.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // No attached view means the command stays queued and is delivered later through
        // HideLoadingCommand.apply.
        if(hasNotView()) return;

        for(InsertFavoriteView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onInsertFavoriteFailed(String message, ErrorObj errorObj) {
        // The response handling differs only in payload; a failure captures both the message and
        // the ErrorObj for a possible replay.
        OnInsertFavoriteFailedCommand onInsertFavoriteFailedCommand = new OnInsertFavoriteFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onInsertFavoriteFailedCommand);

        if(hasNotView()) return;

        for(InsertFavoriteView view : views) {
            view.onInsertFavoriteFailed(message, errorObj);
        }

        // Reached only after live delivery, so removing the command here stops a second, duplicate
        // delivery on reattach.
        this.viewCommands.afterApply(onInsertFavoriteFailedCommand);
    }

    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric response) {
        OnInsertFavoriteSuccessCommand onInsertFavoriteSuccessCommand = new OnInsertFavoriteSuccessCommand(response);
        // A success result is queued the same way, so a result that arrives while the screen is
        // detached is still shown once it reattaches.
        this.viewCommands.beforeApply(onInsertFavoriteSuccessCommand);

        if(hasNotView()) return;

        for(InsertFavoriteView view : views) {
            view.onInsertFavoriteSuccess(response);
        }

        this.viewCommands.afterApply(onInsertFavoriteSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView()) return;

        for(InsertFavoriteView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<InsertFavoriteView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView mvpView) {
            mvpView.hideLoading();
        }
    }
    /**
     * Holds the failure arguments as public final fields so they are fixed at creation and
     * unchanged when replayed.
     */
    public class OnInsertFavoriteFailedCommand extends ViewCommand<InsertFavoriteView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnInsertFavoriteFailedCommand(String message, ErrorObj errorObj) {
            super("onInsertFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(InsertFavoriteView mvpView) {
            mvpView.onInsertFavoriteFailed(errorMessage, errorObj);
        }
    }
    public class OnInsertFavoriteSuccessCommand extends ViewCommand<InsertFavoriteView> {
        public final ResponseGeneric response;
        public OnInsertFavoriteSuccessCommand(ResponseGeneric response) {
            super("onInsertFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(InsertFavoriteView mvpView) {
            mvpView.onInsertFavoriteSuccess(response);
        }
    }
    /**
     * Each showLoading call creates its own command, so repeated calls while detached each replay
     * separately.
     */
    public class ShowLoadingCommand extends ViewCommand<InsertFavoriteView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView mvpView) {
            mvpView.showLoading();
        }
    }
}
