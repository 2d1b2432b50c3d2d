/*
 * Buffers calls to the card accounts view as command objects and forwards them to the attached
 * views; that view receives both card account detail results and card account transaction results.
 * Each public method wraps its arguments in a command, records it in the shared queue, calls the
 * same method on every attached view and then lets the queue remove it. With the one-execution
 * strategy on every command, a call made while detached waits in the queue until a view attaches
 * and then runs once.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsView$$State extends MvpViewState<CardAccountsView> implements CardAccountsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued first so that, if the check below finds no view, the command is still held;
        // moving this after the check would lose calls made while detached.
        viewCommands.beforeApply(hideLoadingCommand);

        // No attached view: return before afterApply so the command stays queued for the next view
        // that attaches.
        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.hideLoading();

        // After every attached view has run hideLoading, the one-execution strategy removes this
        // command, so reattaching views are not given it a second time.
        viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onGetCardAccountTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCardAccountTransactionsFailedCommand onGetCardAccountTransactionsFailedCommand = new OnGetCardAccountTransactionsFailedCommand(errorMessage, errorObj);
        // Transaction and detail failures are separate command classes with separate tags, so a
        // pending failure of one request does not stand in for the other when commands are
        // replayed.
        viewCommands.beforeApply(onGetCardAccountTransactionsFailedCommand);

        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.onGetCardAccountTransactionsFailed(errorMessage, errorObj);

        viewCommands.afterApply(onGetCardAccountTransactionsFailedCommand);

    }

    @Override
    public void onGetCardAccountTransactionsSuccess(ResponseGenericTransactions response) {
        OnGetCardAccountTransactionsSuccessCommand onGetCardAccountTransactionsSuccessCommand = new OnGetCardAccountTransactionsSuccessCommand(response);
        // The transactions response is kept by reference in the command; if no view is attached it
        // is handed over as it is when one attaches.
        viewCommands.beforeApply(onGetCardAccountTransactionsSuccessCommand);

        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.onGetCardAccountTransactionsSuccess(response);

        viewCommands.afterApply(onGetCardAccountTransactionsSuccessCommand);

    }

    @Override
    public void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand = new OnGetCreditCardsDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.onGetCreditCardsDetailsFailed(errorMessage, errorObj);

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);

    }

    @Override
    public void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response) {
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand = new OnGetCreditCardsDetailsSuccessCommand(response);
        // Same pattern as the transaction success path, but carrying the card account detail
        // response.
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.onGetCreditCardsDetailsSuccess(response);

        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Showing and hiding loading are queued as separate commands in call order, so a show
        // followed by a hide while detached replays both in that sequence.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;
        for (CardAccountsView view : views)
            view.showLoading();

        viewCommands.afterApply(showLoadingCommand);

    }

    /**
     * apply is what the queue invokes for a pending command once a view attaches; it repeats the
     * original call with the stored response.
     */
    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<CardAccountsView> {
        public final ResponseCardAccountDetail response;

        public OnGetCreditCardsDetailsSuccessCommand(ResponseCardAccountDetail response) {
            // The tag names the view method, and the strategy class makes the queue keep the
            // command only until it has been applied once.
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.onGetCreditCardsDetailsSuccess(response);
        }
    }

    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<CardAccountsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCardAccountTransactionsSuccessCommand extends ViewCommand<CardAccountsView> {
        public final ResponseGenericTransactions response;

        public OnGetCardAccountTransactionsSuccessCommand(ResponseGenericTransactions response) {
            super("onGetCardAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.onGetCardAccountTransactionsSuccess(response);
        }
    }

    /**
     * Holds the transaction failure's message and error object as final fields, fixed when the
     * call was made.
     */
    public class OnGetCardAccountTransactionsFailedCommand extends ViewCommand<CardAccountsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCardAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCardAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.onGetCardAccountTransactionsFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CardAccountsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Has no state; applying it calls hideLoading on the given view.
     */
    public class HideLoadingCommand extends ViewCommand<CardAccountsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
