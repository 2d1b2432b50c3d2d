/*
 * Buffers calls to the card transactions view as command objects and forwards them to attached
 * views. Each public method builds a command from its arguments, records it in the shared queue,
 * calls the same method on every attached view and then lets the queue drop it. Every command uses
 * the one-execution strategy, so calls made while detached run once on the next attach.
 */
package com.obledor.android.core.features.views.cardTransactions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardTransactionsView$$State extends MvpViewState<CardTransactionsView> implements CardTransactionsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording comes before the view check so a hide issued with no view attached is not
        // lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returns without afterApply when detached, leaving the command pending in the queue.
        if (hasNotView()) return;
        for (CardTransactionsView view : views)
            view.hideLoading();

        // The strategy removes the command once all attached views have handled it, so it is not
        // replayed to a view that reattaches.
        viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onGetCardTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCardTransactionsFailedCommand onGetCardTransactionsFailedCommand = new OnGetCardTransactionsFailedCommand(errorMessage, errorObj);
        // A failure is queued with both its message and error object, and replays with exactly
        // those values.
        viewCommands.beforeApply(onGetCardTransactionsFailedCommand);

        if (hasNotView()) return;
        for (CardTransactionsView view : views)
            view.onGetCardTransactionsFailed(errorMessage, errorObj);

        viewCommands.afterApply(onGetCardTransactionsFailedCommand);

    }

    @Override
    public void onGetCardTransactionsSuccess(ResponseCardTransactions response) {
        OnGetCardTransactionsSuccessCommand onGetCardTransactionsSuccessCommand = new OnGetCardTransactionsSuccessCommand(response);
        // The transactions response stays referenced by the queued command until some view applies
        // it.
        viewCommands.beforeApply(onGetCardTransactionsSuccessCommand);

        if (hasNotView()) return;
        for (CardTransactionsView view : views)
            view.onGetCardTransactionsSuccess(response);

        viewCommands.afterApply(onGetCardTransactionsSuccessCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;
        for (CardTransactionsView view : views)
            view.showLoading();

        viewCommands.afterApply(showLoadingCommand);

    }

    public class OnGetCardTransactionsSuccessCommand extends ViewCommand<CardTransactionsView> {
        public final ResponseCardTransactions response;

        public OnGetCardTransactionsSuccessCommand(ResponseCardTransactions response) {
            // The tag identifies the command in the queue, and the one-execution strategy class
            // makes it drop out after the first apply.
            super("onGetCardTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardTransactionsView mvpView) {
            mvpView.onGetCardTransactionsSuccess(response);
        }
    }

    public class OnGetCardTransactionsFailedCommand extends ViewCommand<CardTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCardTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCardTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardTransactionsView mvpView) {
            mvpView.onGetCardTransactionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Loading commands have no fields; pending ones replay in issue order, so the last one queued
     * decides the loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<CardTransactionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CardTransactionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
