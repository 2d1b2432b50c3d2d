/*
 * Forwards the current-account transactions screen's view calls to the attached views and also
 * records each call as a command. Every method follows the same three steps: hand the command to
 * viewCommands, call the method on each attached view, then call afterApply.
 * OneExecutionStateStrategy on all four commands means a call that finds no view is held in the
 * queue and replayed one time when a view next attaches. Because no view state is stored apart
 * from this queue, a view that attaches later sees only those held commands.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsTransactionsView$$State extends MvpViewState<CurrentAccountsTransactionsView> implements CurrentAccountsTransactionsView {
    @Override
    public void showLoading() {
        CurrentAccountsTransactionsView$$State.ShowLoadingCommand showLoadingCommand = new CurrentAccountsTransactionsView$$State.ShowLoadingCommand();
        // Queuing happens first so the strategy can keep the command even if there is no view to
        // receive it now.
        this.viewCommands.beforeApply(showLoadingCommand);
        // Early exit when detached. Skipping afterApply is what leaves the command in the queue
        // for the next view.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Nothing runs in the loop body. The update clause casts each raw element and calls
        // showLoading on it.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsTransactionsView) iterator.next()).showLoading()) {
            ;
        }

        // Only after every attached view is updated is the command removed from the queue, so it
        // is not repeated.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        CurrentAccountsTransactionsView$$State.HideLoadingCommand hideLoadingCommand = new CurrentAccountsTransactionsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsTransactionsView) iterator.next()).hideLoading()) {
            ;
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions response) {
        // Packing the transactions response into a command lets a view that attaches later still
        // receive this result.
        CurrentAccountsTransactionsView$$State.OnCurrentAccountTransactionsSuccessCommand onCurrentAccountTransactionsSuccessCommand = new CurrentAccountsTransactionsView$$State.OnCurrentAccountTransactionsSuccessCommand(response);
        this.viewCommands.beforeApply(onCurrentAccountTransactionsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // The same response object goes to each attached view in turn.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsTransactionsView) iterator.next()).onCurrentAccountTransactionsSuccess(response)) {
            ;
        }

        this.viewCommands.afterApply(onCurrentAccountTransactionsSuccessCommand);
    }

    @Override
    public void onCurrentAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        CurrentAccountsTransactionsView$$State.OnCurrentAccountTransactionsFailedCommand onCurrentAccountTransactionsFailedCommand = new CurrentAccountsTransactionsView$$State.OnCurrentAccountTransactionsFailedCommand(errorMessage, error);
        // A failure is queued like a success, so a detached screen still learns about it once a
        // view attaches.
        this.viewCommands.beforeApply(onCurrentAccountTransactionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Every attached view gets the identical message and error references.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsTransactionsView) iterator.next()).onCurrentAccountTransactionsFailed(errorMessage, error)) {
            ;
        }

        this.viewCommands.afterApply(onCurrentAccountTransactionsFailedCommand);
    }

    /**
     * Stores the failed transactions call's arguments in final fields for later replay.
     */
    public class OnCurrentAccountTransactionsFailedCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCurrentAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag matches the view method name. The strategy ensures the command is applied at
            // most once after it is queued.
            super("onCurrentAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.onCurrentAccountTransactionsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the successful transactions response until the queue or this class applies it.
     */
    public class OnCurrentAccountTransactionsSuccessCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        public final ResponseGenericTransactions response;

        public OnCurrentAccountTransactionsSuccessCommand(ResponseGenericTransactions response) {
            super("onCurrentAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * Invoked by the queue during replay, so it must call the same view method that the direct
         * path uses.
         */
        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.onCurrentAccountTransactionsSuccess(this.response);
        }
    }

    /**
     * Parameterless, so there is nothing to store. Replay just hides the loading indicator.
     */
    public class HideLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Like the other commands, it is dropped from the queue once it has been applied.
     */
    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }
}
