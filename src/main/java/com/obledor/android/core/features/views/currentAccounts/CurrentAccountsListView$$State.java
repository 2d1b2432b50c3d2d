/*
 * Relays the current-accounts list screen's view calls through Moxy's command queue. Every call
 * first becomes a command and is offered to viewCommands. Only then does it reach the attached
 * views, and afterwards it is cleared from the queue. Because each command uses
 * OneExecutionStateStrategy, a result that arrives while the screen is detached is kept and
 * delivered once when a view attaches again.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsListView$$State extends MvpViewState<CurrentAccountsListView> implements CurrentAccountsListView {
    @Override
    public void showLoading() {
        CurrentAccountsListView$$State.ShowLoadingCommand showLoadingCommand = new CurrentAccountsListView$$State.ShowLoadingCommand();
        // The command must be queued before the views are checked. Otherwise a call made with no
        // view attached would be lost.
        this.viewCommands.beforeApply(showLoadingCommand);
        // When no view is attached, nothing further happens. The command remains queued because
        // afterApply is skipped.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // The empty body is intended: the loop's update clause does the work, calling showLoading
        // on every attached view.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsListView) iterator.next()).showLoading()) {
            ;
        }

        // This clears the one-shot command from the queue now that the attached views have handled
        // it.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        CurrentAccountsListView$$State.HideLoadingCommand hideLoadingCommand = new CurrentAccountsListView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsListView) iterator.next()).hideLoading()) {
            ;
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts response) {
        // The response object is held by the command so the same list response can be replayed to
        // a view that attaches later.
        CurrentAccountsListView$$State.OnGetCurrentAccountsSuccessCommand onGetCurrentAccountsSuccessCommand = new CurrentAccountsListView$$State.OnGetCurrentAccountsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetCurrentAccountsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Each attached view receives the same response reference.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsListView) iterator.next()).onGetCurrentAccountsSuccess(response)) {
            ;
        }

        this.viewCommands.afterApply(onGetCurrentAccountsSuccessCommand);
    }

    @Override
    public void onGetCurrentAccountsFailed(String errorMessage, ErrorObj error) {
        CurrentAccountsListView$$State.OnGetCurrentAccountsFailedCommand onGetCurrentAccountsFailedCommand = new CurrentAccountsListView$$State.OnGetCurrentAccountsFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetCurrentAccountsFailedCommand);
        // If no view is attached, the failure stays queued and is shown once to the next view
        // instead of being dropped.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsListView) iterator.next()).onGetCurrentAccountsFailed(errorMessage, error)) {
            ;
        }

        this.viewCommands.afterApply(onGetCurrentAccountsFailedCommand);
    }

    /**
     * Keeps the failure message and error object until the queue applies them to a view.
     */
    public class OnGetCurrentAccountsFailedCommand extends ViewCommand<CurrentAccountsListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCurrentAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag string names the view method, and OneExecutionStateStrategy limits the
            // command to a single delivery.
            super("onGetCurrentAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CurrentAccountsListView mvpView) {
            mvpView.onGetCurrentAccountsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Queued form of a successful list call, carrying the response to apply.
     */
    public class OnGetCurrentAccountsSuccessCommand extends ViewCommand<CurrentAccountsListView> {
        public final ResponseGenericAccounts response;

        public OnGetCurrentAccountsSuccessCommand(ResponseGenericAccounts response) {
            super("onGetCurrentAccountsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * Used by the queue when restoring state to a view, not by the direct loop above.
         */
        public void apply(CurrentAccountsListView mvpView) {
            mvpView.onGetCurrentAccountsSuccess(this.response);
        }
    }

    /**
     * No arguments to keep, so replay simply calls hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<CurrentAccountsListView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsListView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }
}
