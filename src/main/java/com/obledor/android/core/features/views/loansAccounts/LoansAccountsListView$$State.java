/*
 * Carries the loans account list screen's view calls to whatever views are attached, and queues
 * them when there are none. A method call becomes a command registered with the inherited
 * viewCommands queue and is then run on each attached view. The command's apply method replays it
 * for a view that attaches later. The one-execution strategy on all four commands keeps each call
 * from being shown more than once.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountsListView$$State extends MvpViewState<LoansAccountsListView> implements LoansAccountsListView {

    @Override
    public void showLoading() {
        ViewCommand<LoansAccountsListView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the show command stays queued until a view attaches.
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<LoansAccountsListView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView view : views) {
            view.hideLoading();
        }
        // Runs only when at least one view received the call, and removes the command so it is not
        // replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoansAccountsSuccess(ResponseGenericAccounts response) {
        // The accounts response is captured here so it can be delivered later if no view is
        // attached yet.
        ViewCommand<LoansAccountsListView> command = new OnGetLoansAccountsSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView view : views) {
            view.onGetLoansAccountsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoansAccountsFailed(String message, ErrorObj error) {
        ViewCommand<LoansAccountsListView> command = new OnGetLoansAccountsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        // Example: if the accounts request fails while detached, this command waits in the queue,
        // and the next attached view receives onGetLoansAccountsFailed with the same message and
        // error.
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView view : views) {
            view.onGetLoansAccountsFailed(message, error);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<LoansAccountsListView> {
        public ShowLoadingCommand() {
            // Each command carries the method name as its tag, along with the strategy that
            // governs its lifetime in the queue.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoansAccountsListView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetLoansAccountsSuccessCommand extends ViewCommand<LoansAccountsListView> {
        public OnGetLoansAccountsSuccessCommand(ResponseGenericAccounts response) {
            super("onGetLoansAccountsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.onGetLoansAccountsSuccess(response);
        }

        /**
         * Public and final, so the value can be read but not reassigned after the command is
         * built.
         */
        public final ResponseGenericAccounts response;
    }

    public class OnGetLoansAccountsFailedCommand extends ViewCommand<LoansAccountsListView> {
        public OnGetLoansAccountsFailedCommand(String message, ErrorObj error) {
            super("onGetLoansAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.onGetLoansAccountsFailed(errorMessage, errorObj);
        }

        public final String errorMessage;
        public final ErrorObj errorObj;
    }
}
