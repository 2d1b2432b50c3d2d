/*
 * Forwards each call of the savings-account-transactions view contract to the attached views, and
 * records it as a Moxy command so that a view attaching later still receives it. Each public
 * method wraps its arguments in the matching inner command and passes it to
 * viewCommands.beforeApply. It then calls the same method on every view in views and finally calls
 * afterApply. Every command uses OneExecutionStateStrategy, so a call is held only until it has
 * been delivered once.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SavingsAccountTransactionsView$$State extends MvpViewState<SavingsAccountTransactionsView> implements SavingsAccountTransactionsView {

    @Override
    public void showLoading() {
        SavingsAccountTransactionsView$$State.ShowLoadingCommand showLoadingCommand = new SavingsAccountTransactionsView$$State.ShowLoadingCommand();
        // This has to run before the hasNotView check, because under OneExecutionStateStrategy it
        // is the step that queues the command; a call made with no view attached would otherwise
        // be lost.
        this.viewCommands.beforeApply(showLoadingCommand);

        // Returning here skips afterApply, so the command stays queued and is replayed through
        // ShowLoadingCommand.apply once a view attaches.
        if (this.hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.showLoading();
        }

        // This is reached only after the attached views have been called; the strategy then drops
        // the command, so a view attaching later does not receive showLoading again.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        SavingsAccountTransactionsView$$State.HideLoadingCommand hideLoadingCommand = new SavingsAccountTransactionsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions response) {
        // The command keeps the response reference, so a replay passes the same object that was
        // given to this call.
        OnGetSavingsAccountTransactionsSuccessCommand onGetSavingsAccountTransactionsSuccessCommand = new OnGetSavingsAccountTransactionsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetSavingsAccountTransactionsSuccessCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.onGetSavingsAccountTransactionsSuccess(response);
        }

        this.viewCommands.afterApply(onGetSavingsAccountTransactionsSuccessCommand);
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // The failure arguments are captured before delivery, so a view that is detached now still
        // gets both the message and the error object on replay.
        SavingsAccountTransactionsView$$State.OnGetSavingsAccountTransactionsFailedCommand onGetSavingsAccountTransactionsFailedCommand = new SavingsAccountTransactionsView$$State.OnGetSavingsAccountTransactionsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetSavingsAccountTransactionsFailedCommand);

        if (this.hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.onGetSavingsAccountTransactionsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetSavingsAccountTransactionsFailedCommand);
    }


    /**
     * The tag string and the strategy class passed to super are what the view state uses to file
     * this command; apply is the replay path for a view that attaches while the command is still
     * queued.
     */
    public class ShowLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetSavingsAccountTransactionsSuccessCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public final ResponseGenericTransactions response;

        public OnGetSavingsAccountTransactionsSuccessCommand(ResponseGenericTransactions response) {
            super("onGetSavingsAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.onGetSavingsAccountTransactionsSuccess(this.response);
        }
    }

    /**
     * Both fields are final and set only in the constructor, so a replay makes exactly the call
     * that was queued, including any null argument passed in.
     */
    public class OnGetSavingsAccountTransactionsFailedCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetSavingsAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSavingsAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            // The arguments are passed in the same order as the interface method, errorMessage
            // first and then errorObj.
            mvpView.onGetSavingsAccountTransactionsFailed(this.errorMessage, this.errorObj);
        }
    }
}
