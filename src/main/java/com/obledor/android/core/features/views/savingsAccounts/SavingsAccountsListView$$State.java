/*
 * Relays the savings-accounts-list view calls for loading state and for the result of fetching
 * accounts to whatever views are attached, and keeps a command for each call in Moxy's
 * viewCommands queue. Every method follows one fixed order: build the command, call beforeApply,
 * return early if no view is attached, call each view, then call afterApply. Because of
 * OneExecutionStateStrategy, a command created while detached waits in the queue and is applied
 * once when a view arrives, after which it is removed.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SavingsAccountsListView$$State extends MvpViewState<SavingsAccountsListView> implements SavingsAccountsListView {

    @Override
    public void showLoading() {
        SavingsAccountsListView$$State.ShowLoadingCommand showLoadingCommand = new SavingsAccountsListView$$State.ShowLoadingCommand();
        // Queueing happens before the view check on purpose, so that a call made while the screen
        // is detached survives until the next attach.
        this.viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, the method ends here and leaves the command pending instead of
        // marking it done.
        if (this.hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.showLoading();
        }

        // afterApply lets the one-execution strategy remove the command from the queue, which
        // stops it from being replayed a second time on the next attach.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        SavingsAccountsListView$$State.HideLoadingCommand hideLoadingCommand = new SavingsAccountsListView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts response) {
        // The response is stored in the command before any view sees it, so delivery now and
        // delayed replay both use the same ResponseGenericAccounts object.
        SavingsAccountsListView$$State.OnGetSavingsAccountsSuccessCommand onGetSavingsAccountsSuccessCommand = new SavingsAccountsListView$$State.OnGetSavingsAccountsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetSavingsAccountsSuccessCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            // When several views are attached, each one gets the same response object in a single
            // pass.
            view.onGetSavingsAccountsSuccess(response);
        }

        this.viewCommands.afterApply(onGetSavingsAccountsSuccessCommand);
    }

    @Override
    public void onGetSavingsAccountsFailed(String errorMessage, ErrorObj errorObj) {
        // The failure path is queued like the success path, so an error raised while the screen is
        // away is still shown once after it returns.
        SavingsAccountsListView$$State.OnGetSavingsAccountsFailedCommand onGetSavingsAccountsFailedCommand = new SavingsAccountsListView$$State.OnGetSavingsAccountsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetSavingsAccountsFailedCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.onGetSavingsAccountsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetSavingsAccountsFailedCommand);
    }


    /**
     * The command takes no arguments because showLoading has none; its tag matches the method name
     * it replays.
     */
    public class ShowLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The view state calls apply when it replays queued commands to a newly attached view.
     */
    public class OnGetSavingsAccountsSuccessCommand extends ViewCommand<SavingsAccountsListView> {
        public final ResponseGenericAccounts response;

        public OnGetSavingsAccountsSuccessCommand(ResponseGenericAccounts response) {
            super("onGetSavingsAccountsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.onGetSavingsAccountsSuccess(this.response);
        }
    }

    /**
     * Both arguments are held unchanged, so whatever the presenter passed, null included, reaches
     * the view on replay.
     */
    public class OnGetSavingsAccountsFailedCommand extends ViewCommand<SavingsAccountsListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetSavingsAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSavingsAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.onGetSavingsAccountsFailed(this.errorMessage, this.errorObj);
        }
    }
}
