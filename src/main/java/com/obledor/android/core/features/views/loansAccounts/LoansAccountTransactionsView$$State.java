/*
 * Passes the loan account transactions screen's view calls on to attached views, and queues them
 * when no view is attached. Each of the four methods builds a command holding its arguments and
 * lets the inherited viewCommands queue record it. It then delivers the call to every view in
 * views and lets the queue drop the command again. Because every command uses
 * OneExecutionStateStrategy, a call is delivered once: immediately if a view is present, otherwise
 * on the next attach.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountTransactionsView$$State extends MvpViewState<LoansAccountTransactionsView> implements LoansAccountTransactionsView {

    @Override
    public void showLoading() {
        ViewCommand<LoansAccountTransactionsView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; returning before afterApply is what leaves
        // the command queued for replay.
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView view : views) {
            view.showLoading();
        }
        // Removing the command after live delivery keeps the queue from growing with calls that
        // every attached view has already handled.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<LoansAccountTransactionsView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onLoansAccountTransactionsSuccess(ResponseGenericTransactions response) {
        // The transactions response is stored in the command and passed on unchanged, so a replay
        // after attach shows the same result the presenter produced.
        ViewCommand<LoansAccountTransactionsView> command = new OnLoansAccountTransactionsSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView view : views) {
            view.onLoansAccountTransactionsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onLoansAccountTransactionsFailed(String message, ErrorObj error) {
        // An error reported while detached is queued like any other call. For example, a failure
        // followed by hideLoading replays as the error and then the hide, in that order.
        ViewCommand<LoansAccountTransactionsView> command = new OnLoansAccountTransactionsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView view : views) {
            view.onLoansAccountTransactionsFailed(message, error);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<LoansAccountTransactionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoansAccountTransactionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnLoansAccountTransactionsSuccessCommand extends ViewCommand<LoansAccountTransactionsView> {
        public OnLoansAccountTransactionsSuccessCommand(ResponseGenericTransactions response) {
            super("onLoansAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            // Kept in a final field so apply, which may run long after construction, uses the
            // value passed here.
            this.response = response;
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.onLoansAccountTransactionsSuccess(response);
        }

        public final ResponseGenericTransactions response;
    }

    public class OnLoansAccountTransactionsFailedCommand extends ViewCommand<LoansAccountTransactionsView> {
        public OnLoansAccountTransactionsFailedCommand(String message, ErrorObj error) {
            super("onLoansAccountTransactionsFailed", OneExecutionStateStrategy.class);
            // Both fields are assigned without checks, so a null message or error reaches the view
            // as null.
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.onLoansAccountTransactionsFailed(errorMessage, errorObj);
        }

        public final String errorMessage;
        public final ErrorObj errorObj;
    }
}
