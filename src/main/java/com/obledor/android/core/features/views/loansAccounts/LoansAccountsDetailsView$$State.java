/*
 * Forwards the loan account details screen's view calls to its attached views while buffering any
 * made when no view is attached. Every method follows the same order: build a command from its
 * arguments, pass it to viewCommands.beforeApply, and return early if there is no view. Otherwise
 * it calls each view and finishes with afterApply. With OneExecutionStateStrategy on all four
 * commands, that order means a call reaches views exactly once, either at once or when a view next
 * attaches.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountsDetailsView$$State extends MvpViewState<LoansAccountsDetailsView> implements LoansAccountsDetailsView {

    @Override
    public void showLoading() {
        ViewCommand<LoansAccountsDetailsView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // Early return when detached; the command registered just above is then the only record of
        // the call until a view attaches.
        if (hasNotView()) return;
        // Every attached view gets the call, so with two views attached both receive it before the
        // command is removed.
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<LoansAccountsDetailsView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails response) {
        // The details response lives in this command object; the state class has no separate field
        // for it.
        ViewCommand<LoansAccountsDetailsView> command = new OnGetLoansAccountDetailsSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView view : views) {
            view.onGetLoansAccountDetailsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoansAccountDetailsFailed(String message, ErrorObj error) {
        ViewCommand<LoansAccountsDetailsView> command = new OnGetLoansAccountDetailsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView view : views) {
            view.onGetLoansAccountDetailsFailed(message, error);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<LoansAccountsDetailsView> {
        public ShowLoadingCommand() {
            // Passing OneExecutionStateStrategy.class lets the queue drop this command once it has
            // reached a view, instead of keeping it for every later attach.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoansAccountsDetailsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetLoansAccountDetailsSuccessCommand extends ViewCommand<LoansAccountsDetailsView> {
        public OnGetLoansAccountDetailsSuccessCommand(ResponseLoansAccountDetails response) {
            super("onGetLoansAccountDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            // Replays the stored response to a view that attached after the call was made.
            mvpView.onGetLoansAccountDetailsSuccess(response);
        }

        public final ResponseLoansAccountDetails response;
    }

    public class OnGetLoansAccountDetailsFailedCommand extends ViewCommand<LoansAccountsDetailsView> {
        public OnGetLoansAccountDetailsFailedCommand(String message, ErrorObj error) {
            super("onGetLoansAccountDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            // A null message or error is accepted and passed through unchanged when the command is
            // applied.
            this.errorObj = error;
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.onGetLoansAccountDetailsFailed(errorMessage, errorObj);
        }

        public final String errorMessage;
        public final ErrorObj errorObj;
    }
}
