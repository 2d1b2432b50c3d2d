/*
 * Relays favourites-management screen events from a presenter to every attached
 * FavoritesManagementView and holds them when no view is attached. Each interface method wraps its
 * arguments in a matching ViewCommand and hands it to the inherited viewCommands queue before
 * trying delivery. It then calls the same method on each attached view, and finally reports
 * completion with afterApply. Every command uses Moxy's OneExecutionStateStrategy. An event raised
 * with no view attached therefore stays queued and is replayed once through the command's apply
 * when a view attaches, while an event delivered live is removed from the queue. The inner command
 * classes carry only the arguments that replay needs.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call these methods as if on the real view; implementing FavoritesManagementView lets
 * this class stand in for all attached views at once.
 */
public class FavoritesManagementView$$State extends MvpViewState<FavoritesManagementView> implements FavoritesManagementView {

    @Override
    public void hideLoading() {
        // A new command object per call, because the queue keeps this exact object if delivery has
        // to wait.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come first so the command is already queued when the early return below
        // skips delivery.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when the views set is null or empty; returning here also skips
        // afterApply, which is what leaves the command queued for replay on the next attach.
        if(hasNotView()) return;

        // With two attached views, each one receives the call once, in the set's iteration order.
        for(FavoritesManagementView view : views) {
            view.hideLoading();
        }

        // afterApply lets the strategy drop the command now that it has reached the views; without
        // it the same event would replay on the next attach, for example after a rotation.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteFavoriteFailed(String message, ErrorObj errorObj) {
        // message and errorObj are captured exactly as passed, null included, so a deferred replay
        // shows the same values as a live call.
        OnDeleteFavoriteFailedCommand onDeleteFavoriteFailedCommand = new OnDeleteFavoriteFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onDeleteFavoriteFailedCommand);

        if(hasNotView()) return;

        for(FavoritesManagementView view : views) {
            view.onDeleteFavoriteFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onDeleteFavoriteFailedCommand);
    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric response) {
        OnDeleteFavoriteSuccessCommand onDeleteFavoriteSuccessCommand = new OnDeleteFavoriteSuccessCommand(response);
        this.viewCommands.beforeApply(onDeleteFavoriteSuccessCommand);

        if(hasNotView()) return;

        for(FavoritesManagementView view : views) {
            view.onDeleteFavoriteSuccess(response);
        }

        this.viewCommands.afterApply(onDeleteFavoriteSuccessCommand);
    }

    @Override
    public void onUpdateFavoriteFailed(String message, ErrorObj errorObj) {
        OnUpdateFavoriteFailedCommand onUpdateFavoriteFailedCommand = new OnUpdateFavoriteFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onUpdateFavoriteFailedCommand);

        if(hasNotView()) return;

        for(FavoritesManagementView view : views) {
            view.onUpdateFavoriteFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onUpdateFavoriteFailedCommand);
    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric response) {
        OnUpdateFavoriteSuccessCommand onUpdateFavoriteSuccessCommand = new OnUpdateFavoriteSuccessCommand(response);
        this.viewCommands.beforeApply(onUpdateFavoriteSuccessCommand);

        if(hasNotView()) return;

        for(FavoritesManagementView view : views) {
            view.onUpdateFavoriteSuccess(response);
        }

        this.viewCommands.afterApply(onUpdateFavoriteSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView()) return;

        for(FavoritesManagementView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The tag passed to super is the method name; OneExecutionStateStrategy adds and removes
     * commands by object, not by tag, so two queued hideLoading calls both replay.
     */
    public class HideLoadingCommand extends ViewCommand<FavoritesManagementView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.hideLoading();
        }
    }
    public class OnDeleteFavoriteFailedCommand extends ViewCommand<FavoritesManagementView> {
        /**
         * Stored as errorMessage although the parameter is message; apply passes it back in the
         * message position.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnDeleteFavoriteFailedCommand(String message, ErrorObj errorObj) {
            super("onDeleteFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.onDeleteFavoriteFailed(errorMessage, errorObj);
        }
    }
    public class OnDeleteFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView> {
        public final ResponseGeneric response;
        public OnDeleteFavoriteSuccessCommand(ResponseGeneric response) {
            super("onDeleteFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.onDeleteFavoriteSuccess(response);
        }
    }
    public class OnUpdateFavoriteFailedCommand extends ViewCommand<FavoritesManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnUpdateFavoriteFailedCommand(String message, ErrorObj errorObj) {
            super("onUpdateFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.onUpdateFavoriteFailed(errorMessage, errorObj);
        }
    }
    public class OnUpdateFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView> {
        public final ResponseGeneric response;
        public OnUpdateFavoriteSuccessCommand(ResponseGeneric response) {
            super("onUpdateFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.onUpdateFavoriteSuccess(response);
        }
    }
    /**
     * Showing and hiding are separate queued commands, so a show raised while detached and a later
     * hide both replay, in queue order, leaving the loader hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<FavoritesManagementView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView mvpView) {
            mvpView.showLoading();
        }
    }
}
