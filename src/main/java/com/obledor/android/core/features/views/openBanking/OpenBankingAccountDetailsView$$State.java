/*
 * Relays the presenter's results for an account's transaction list and single-transaction details,
 * plus loading toggles, to every attached OpenBankingAccountDetailsView. Each method builds a
 * one-execution command and queues it before checking for views. It then forwards the call to each
 * attached view and releases the command afterwards. A call that arrives while no view is attached
 * stays queued and reaches the next view to attach through apply, exactly once.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so the presenter calls it like a screen; the inherited views set
 * and viewCommands queue decide delivery.
 */
public class OpenBankingAccountDetailsView$$State extends MvpViewState<OpenBankingAccountDetailsView> implements OpenBankingAccountDetailsView {

    @Override
    public void onGetConsentAccountTransactionsSuccess(GetConsentAccountTransactionsOutput response) {
        // Built before the view check, so the transactions response is kept for replay if nothing
        // is attached.
        OnGetConsentAccountTransactionsSuccessCommand onGetConsentAccountTransactionsSuccessCommand = new OnGetConsentAccountTransactionsSuccessCommand(response);
        // beforeApply puts the command in the queue; with the one-execution strategy it stays
        // there until afterApply.
        this.viewCommands.beforeApply(onGetConsentAccountTransactionsSuccessCommand);


        // Returning early skips afterApply, so the command waits for the next view rather than
        // being lost.
        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.onGetConsentAccountTransactionsSuccess(response);
        }

        // Removes the delivered command from the queue under the one-execution strategy, so
        // reattaching does not show the list twice.
        this.viewCommands.afterApply(onGetConsentAccountTransactionsSuccessCommand);
    }

    @Override
    public void onGetConsentAccountTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // Keeps the message and error object together, so a replayed failure matches what the
        // presenter reported.
        OnGetConsentAccountTransactionsFailedCommand onGetConsentAccountTransactionsFailedCommand = new OnGetConsentAccountTransactionsFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetConsentAccountTransactionsFailedCommand);


        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.onGetConsentAccountTransactionsFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetConsentAccountTransactionsFailedCommand);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsSuccess(GetConsentAccountTransactionDetailsOutput response) {
        // Transaction details use their own command and tag, separate from the list, so each
        // result is queued and released independently.
        OnGetConsentAccountTransactionDetailsSuccessCommand onGetConsentAccountTransactionDetailsSuccessCommand = new OnGetConsentAccountTransactionDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetConsentAccountTransactionDetailsSuccessCommand);


        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.onGetConsentAccountTransactionDetailsSuccess(response);
        }

        this.viewCommands.afterApply(onGetConsentAccountTransactionDetailsSuccessCommand);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // Details failure has its own command, so a pending list failure and a pending details
        // failure can both wait in the queue.
        OnGetConsentAccountTransactionDetailsFailedCommand onGetConsentAccountTransactionDetailsFailedCommand = new OnGetConsentAccountTransactionDetailsFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetConsentAccountTransactionDetailsFailedCommand);


        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.onGetConsentAccountTransactionDetailsFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetConsentAccountTransactionDetailsFailedCommand);
    }

    @Override
    public void showLoading() {
        // Queued before delivery, so a view that attaches later still receives a pending loading
        // indicator, only once.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Added after any pending showLoading, so a late view receives show and then hide in call
        // order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);


        if (hasNotView()) return;

        for(OpenBankingAccountDetailsView view : views){
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds one transaction-list response so apply can replay it to
     * onGetConsentAccountTransactionsSuccess.
     */
    public class OnGetConsentAccountTransactionsSuccessCommand extends ViewCommand<OpenBankingAccountDetailsView> {

        public final GetConsentAccountTransactionsOutput response;

        /**
         * Runs when the queue replays the command to a view that attached after the original call.
         */
        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.onGetConsentAccountTransactionsSuccess(response);
        }

        /**
         * The tag names the mirrored view method, and the strategy class sets how long the command
         * stays queued.
         */
        public OnGetConsentAccountTransactionsSuccessCommand(GetConsentAccountTransactionsOutput response) {
            super("onGetConsentAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Stores the list failure pair as given; nothing checks for null, so null values reach the
     * view unchanged.
     */
    public class OnGetConsentAccountTransactionsFailedCommand extends ViewCommand<OpenBankingAccountDetailsView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.onGetConsentAccountTransactionsFailed(errorMessage,errorObj);
        }

        public OnGetConsentAccountTransactionsFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetConsentAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds one transaction-details response, replayed through
     * onGetConsentAccountTransactionDetailsSuccess.
     */
    public class OnGetConsentAccountTransactionDetailsSuccessCommand extends ViewCommand<OpenBankingAccountDetailsView> {

        public final GetConsentAccountTransactionDetailsOutput response;

        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.onGetConsentAccountTransactionDetailsSuccess(response);
        }

        public OnGetConsentAccountTransactionDetailsSuccessCommand(GetConsentAccountTransactionDetailsOutput response) {
            super("onGetConsentAccountTransactionDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Details failure counterpart that keeps its message and error object for a later apply.
     */
    public class OnGetConsentAccountTransactionDetailsFailedCommand extends ViewCommand<OpenBankingAccountDetailsView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.onGetConsentAccountTransactionDetailsFailed(errorMessage,errorObj);
        }

        public OnGetConsentAccountTransactionDetailsFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetConsentAccountTransactionDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Has no fields, so replay only calls showLoading on the attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Its tag alone tells it apart from ShowLoadingCommand in the queue; apply just calls
     * hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        public void apply(OpenBankingAccountDetailsView mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
