/*
 * Stands between a presenter and any attached PreLoginWidgetsView instances, wrapping each view
 * callback in a command object so that calls made while no view is attached are not lost. Each
 * interface method builds its matching inner command and adds it to the shared viewCommands queue.
 * It then forwards the call to every view in views and marks the command as applied. Each command
 * is registered with OneExecutionStateStrategy, so it waits in the queue until a view has received
 * it once and is then dropped. The inner command classes hold the call's arguments and replay them
 * through apply when the queue is played to a view that attaches later.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Generated code from Moxy Compiler plugin. Do not modify!
 */
public class PreLoginWidgetsView$$State extends MvpViewState<com.obledor.android.core.features.views.widgets.PreLoginWidgetsView> implements com.obledor.android.core.features.views.widgets.PreLoginWidgetsView {
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> response) {
        // The command is built even when no view is attached, because it is the only record of
        // this call that can be replayed later. It keeps the same list reference it was given, so
        // later changes to that list show up on replay.
        PreLoginWidgetsView$$State.OnGetPreLoginWidgetsSuccessCommand onGetPreLoginWidgetsSuccessCommand = new PreLoginWidgetsView$$State.OnGetPreLoginWidgetsSuccessCommand(response);
        // With OneExecutionStateStrategy this appends the command to the end of the queue, so
        // queue order matches call order across all the methods here.
        this.viewCommands.beforeApply(onGetPreLoginWidgetsSuccessCommand);
        // Returning here leaves the command queued. When a view attaches, the queue replays it
        // through apply and then removes it, so the view still gets the result once.
        if(this.hasNotView()) {
            return;
        }
        // Every attached view gets the same response object; with two views, both are called
        // before the single afterApply below.
        for(PreLoginWidgetsView view : this.views) {
        view.onGetPreLoginWidgetsSuccess(response);
    }

        // Removes the command from the queue once it has been delivered, so a view attached
        // afterwards does not receive this result again. If a view throws, this line is not
        // reached and the command stays queued.
        this.viewCommands.afterApply(onGetPreLoginWidgetsSuccessCommand);
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        // Both error arguments are stored as given, null included, and passed unchanged to views
        // now or on replay.
        PreLoginWidgetsView$$State.OnGetPreLoginWidgetsFailedCommand onGetPreLoginWidgetsFailedCommand = new PreLoginWidgetsView$$State.OnGetPreLoginWidgetsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetPreLoginWidgetsFailedCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onGetPreLoginWidgetsFailed(errorMessage, errorObj);
    }

        this.viewCommands.afterApply(onGetPreLoginWidgetsFailedCommand);
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> response) {
        // Favourites results use a separate command type from the widgets result, so both can wait
        // in the queue at once and are replayed in the order they were issued.
        PreLoginWidgetsView$$State.OnGetPreLoginFavouritesWidgetsSuccessCommand onGetPreLoginFavouritesWidgetsSuccessCommand = new PreLoginWidgetsView$$State.OnGetPreLoginFavouritesWidgetsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetPreLoginFavouritesWidgetsSuccessCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onGetPreLoginFavouritesWidgetsSuccess(response);
    }

        this.viewCommands.afterApply(onGetPreLoginFavouritesWidgetsSuccessCommand);
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        PreLoginWidgetsView$$State.OnGetPreLoginFavouritesWidgetsFailedCommand onGetPreLoginFavouritesWidgetsFailedCommand = new PreLoginWidgetsView$$State.OnGetPreLoginFavouritesWidgetsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetPreLoginFavouritesWidgetsFailedCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onGetPreLoginFavouritesWidgetsFailed(errorMessage, errorObj);
    }

        this.viewCommands.afterApply(onGetPreLoginFavouritesWidgetsFailedCommand);
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> response) {
        // The list of id strings is handed through unchanged; an empty list is queued and
        // delivered like any other.
        PreLoginWidgetsView$$State.OnGetFavouritesIdWidgetsSuccessCommand onGetFavouritesIdWidgetsSuccessCommand = new PreLoginWidgetsView$$State.OnGetFavouritesIdWidgetsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetFavouritesIdWidgetsSuccessCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onGetFavouritesIdWidgetsSuccess(response);
    }

        this.viewCommands.afterApply(onGetFavouritesIdWidgetsSuccessCommand);
    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {
        // result is a boxed Boolean, so a null value is queued and replayed as null rather than as
        // false.
        PreLoginWidgetsView$$State.OnStoredFavouritesIdWidgetsInDatabaseResultCommand onStoredFavouritesIdWidgetsInDatabaseResultCommand = new PreLoginWidgetsView$$State.OnStoredFavouritesIdWidgetsInDatabaseResultCommand(result);
        this.viewCommands.beforeApply(onStoredFavouritesIdWidgetsInDatabaseResultCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onStoredFavouritesIdWidgetsInDatabaseResult(result);
    }

        this.viewCommands.afterApply(onStoredFavouritesIdWidgetsInDatabaseResultCommand);
    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        // Kept apart from the favourites storage result. If both are reported while no view is
        // attached, the queue replays them in the order they arrived.
        PreLoginWidgetsView$$State.OnStoredProductsIdWidgetsInDatabaseResultCommand onStoredProductsIdWidgetsInDatabaseResultCommand = new PreLoginWidgetsView$$State.OnStoredProductsIdWidgetsInDatabaseResultCommand(result);
        this.viewCommands.beforeApply(onStoredProductsIdWidgetsInDatabaseResultCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onStoredProductsIdWidgetsInDatabaseResult(result);
    }

        this.viewCommands.afterApply(onStoredProductsIdWidgetsInDatabaseResultCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // deniedPermissions travels in the same command as the error details, so a view attaching
        // later receives all three in one call.
        PreLoginWidgetsView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new PreLoginWidgetsView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
    }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        // Example: showLoading then hideLoading while detached leaves two commands queued. On
        // attach the view gets showLoading, then hideLoading, and both are removed, so it ends
        // with loading hidden.
        PreLoginWidgetsView$$State.ShowLoadingCommand showLoadingCommand = new PreLoginWidgetsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.showLoading();
    }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Nothing here cancels a still-queued showLoading when this runs; each command is kept and
        // replayed on its own.
        PreLoginWidgetsView$$State.HideLoadingCommand hideLoadingCommand = new PreLoginWidgetsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if(this.hasNotView()) {
            return;
        }
        for(PreLoginWidgetsView view : this.views) {
        view.hideLoading();
    }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Captures one onGetPreLoginWidgetsSuccess call so the queue can deliver it to a view later.
     */
    public class OnGetPreLoginWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<PreLoginWidgets> response;

        public OnGetPreLoginWidgetsSuccessCommand(ArrayList<PreLoginWidgets> response) {
            // The first argument is the tag naming the view method. The second selects the
            // queueing rule that beforeApply and afterApply follow for this command.
            super("onGetPreLoginWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * Runs when the queue replays to a newly attached view, repeating the original call with
         * the stored argument.
         */
        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginWidgetsSuccess(response);
        }
    }

    /**
     * Holds a failed widgets request so a view attaching after the failure still sees the error.
     */
    public class OnGetPreLoginWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPreLoginWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPreLoginWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries a favourites list result; its tag differs from the widgets one, so the queue tells
     * the two apart.
     */
    public class OnGetPreLoginFavouritesWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<Favourite> response;

        public OnGetPreLoginFavouritesWidgetsSuccessCommand(ArrayList<Favourite> response) {
            super("onGetPreLoginFavouritesWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginFavouritesWidgetsSuccess(response);
        }
    }

    /**
     * Holds a favourites failure with both of its error arguments for later delivery.
     */
    public class OnGetPreLoginFavouritesWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPreLoginFavouritesWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPreLoginFavouritesWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginFavouritesWidgetsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the id list from onGetFavouritesIdWidgetsSuccess for replay.
     */
    public class OnGetFavouritesIdWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<String> response;

        public OnGetFavouritesIdWidgetsSuccessCommand(ArrayList<String> response) {
            super("onGetFavouritesIdWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetFavouritesIdWidgetsSuccess(response);
        }
    }

    /**
     * Stores the favourites storage outcome, null included, until a view receives it.
     */
    public class OnStoredFavouritesIdWidgetsInDatabaseResultCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean result;

        public OnStoredFavouritesIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredFavouritesIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onStoredFavouritesIdWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Stores the products storage outcome for replay, in the same way as the favourites one.
     */
    public class OnStoredProductsIdWidgetsInDatabaseResultCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean result;

        public OnStoredProductsIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onStoredProductsIdWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Bundles the three permission-failure arguments so they replay together in one call.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            // Passes the stored denied list as the same reference that was queued, not a copy.
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Has no fields, since showLoading takes no arguments; two calls queue two separate commands.
     */
    public class ShowLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Counterpart to ShowLoadingCommand; because queue order is kept, a later hide replays after
     * an earlier show.
     */
    public class HideLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            // On replay this is the last step for the command; the queue then removes it under its
            // strategy.
            mvpView.hideLoading();
        }
    }
}
