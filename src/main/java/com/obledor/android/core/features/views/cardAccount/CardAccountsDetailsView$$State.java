/*
 * Buffers calls to the card account details view as command objects and forwards them to whatever
 * views are attached. Each public method wraps its arguments in a command, records it in the
 * shared queue, calls the same method on every attached view, then lets the queue drop it. Every
 * command uses the one-execution strategy, so a call made while no view is attached is held and
 * applied once a view attaches, and is not replayed after it has run.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsDetailsView$$State extends MvpViewState<CardAccountsDetailsView> implements CardAccountsDetailsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded before the view check, so the command sits in the queue even if no view is
        // attached to receive it now.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which is what keeps the command pending until a view
        // attaches.
        if (hasNotView()) return;
        for (CardAccountsDetailsView view : views)
            view.hideLoading();

        // Reached only after each attached view has handled the call; the one-execution strategy
        // removes the command here so a later reattach does not rerun it.
        viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand = new OnGetCreditCardsDetailsFailedCommand(errorMessage, errorObj);
        // The message and error object are both captured in the command, so a delayed failure is
        // shown with the values it was issued with.
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) return;
        for (CardAccountsDetailsView view : views)
            view.onGetCreditCardsDetailsFailed(errorMessage, errorObj);

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);

    }

    @Override
    public void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response) {
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand = new OnGetCreditCardsDetailsSuccessCommand(response);
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        if (hasNotView()) return;
        for (CardAccountsDetailsView view : views)
            view.onGetCreditCardsDetailsSuccess(response);

        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;
        for (CardAccountsDetailsView view : views)
            view.showLoading();

        viewCommands.afterApply(showLoadingCommand);

    }

    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<CardAccountsDetailsView> {
        public final ResponseCardAccountDetail response;

        public OnGetCreditCardsDetailsSuccessCommand(ResponseCardAccountDetail response) {
            // The string is the tag the queue knows this command by, and the class chooses the
            // strategy that keeps it until it is applied once and then drops it.
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView) {
            mvpView.onGetCreditCardsDetailsSuccess(response);
        }
    }

    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<CardAccountsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsDetailsFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetCreditCardsDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;

        }

        @Override
        public void apply(CardAccountsDetailsView mvpView) {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage,errorObj);
        }
    }

    /**
     * Loading commands carry no data; pending show and hide commands are applied in the order
     * issued, so the last one queued sets the final loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<CardAccountsDetailsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CardAccountsDetailsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
