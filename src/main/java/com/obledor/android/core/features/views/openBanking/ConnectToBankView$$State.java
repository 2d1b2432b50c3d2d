/*
 * Relays the presenter's results for the bank-connection screen to any number of attached
 * ConnectToBankView instances. Each interface method wraps its arguments in a command object and
 * records it in the inherited viewCommands queue. It then forwards the call to every attached view
 * and finally marks the command as applied. The nested command classes keep the arguments in final
 * fields, so a call made while no view is attached can be replayed later through apply. Every
 * command uses the one-execution strategy, so each result or loading toggle reaches the screen
 * once instead of being sent again on every reattach.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter calls it as if it were a screen. The
 * inherited views set and viewCommands queue decide which screens actually receive each call.
 */
public class ConnectToBankView$$State extends MvpViewState<ConnectToBankView> implements ConnectToBankView {

    @Override
    public void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput getUrlOpenBankingOutput) {
        // The command is built before any view check, so the output is kept even when no view is
        // attached to receive it.
        OnGetUrlOpenBankingSuccessCommand onGetUrlOpenBankingSuccessCommand = new OnGetUrlOpenBankingSuccessCommand(getUrlOpenBankingOutput);
        // Under the one-execution strategy, beforeApply puts the command in the queue, where it
        // stays until afterApply runs.
        this.viewCommands.beforeApply(onGetUrlOpenBankingSuccessCommand);


        // With no view attached, the method returns here and skips afterApply. The command stays
        // queued, so the next view to attach receives this URL result through apply.
        if (hasNotView()) return;

        // Every attached view receives the same output reference, one after another, in the order
        // the views set iterates.
        for(ConnectToBankView view : views){
            view.onGetUrlOpenBankingSuccess(getUrlOpenBankingOutput);
        }

        // Reached only after the call has been delivered. For the one-execution strategy this
        // removes the command from the queue, so a later reattach does not show the URL result a
        // second time.
        this.viewCommands.afterApply(onGetUrlOpenBankingSuccessCommand);
    }

    @Override
    public void onGetUrlOpenBankingFailed(String errorMessage, ErrorObj errorObj) {
        // Failure commands carry both the text message and the error object, so a replay passes
        // the exact pair the presenter reported.
        OnGetUrlOpenBankingFailedCommand onGetUrlOpenBankingFailedCommand = new OnGetUrlOpenBankingFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetUrlOpenBankingFailedCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.onGetUrlOpenBankingFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetUrlOpenBankingFailedCommand);
    }

    @Override
    public void onGetConsentStatusSuccess(GetConsentStatusOutput response) {
        // Same record, deliver, release sequence as the URL result, carrying the consent-status
        // output instead.
        OnGetConsentStatusSuccessCommand onGetConsentStatusSuccessCommand = new OnGetConsentStatusSuccessCommand(response);
        this.viewCommands.beforeApply(onGetConsentStatusSuccessCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.onGetConsentStatusSuccess(response);
        }

        this.viewCommands.afterApply(onGetConsentStatusSuccessCommand);
    }

    @Override
    public void onGetConsentStatusFailed(String errorMessage, ErrorObj errorObj) {
        OnGetConsentStatusFailedCommand onGetConsentStatusFailedCommand = new OnGetConsentStatusFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetConsentStatusFailedCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.onGetConsentStatusFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetConsentStatusFailedCommand);
    }

    @Override
    public void onInsertUserConsentSuccess(GenericOutput response) {
        // Consent insertion reports a GenericOutput. A result that arrives while the screen is
        // detached still waits in the queue for the next view.
        OnInsertUserConsentSuccessCommand onInsertUserConsentSuccessCommand = new OnInsertUserConsentSuccessCommand(response);
        this.viewCommands.beforeApply(onInsertUserConsentSuccessCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.onInsertUserConsentSuccess(response);
        }

        this.viewCommands.afterApply(onInsertUserConsentSuccessCommand);
    }

    @Override
    public void onInsertUserConsentFailed(String errorMessage, ErrorObj errorObj) {
        OnInsertUserConsentFailedCommand onInsertUserConsentFailedCommand = new OnInsertUserConsentFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onInsertUserConsentFailedCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.onInsertUserConsentFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onInsertUserConsentFailedCommand);
    }

    @Override
    public void showLoading() {
        // Loading toggles are one-execution commands too. A showLoading issued with no view
        // attached waits in the queue, and once it has been delivered it is not replayed again.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Added to the queue after any pending showLoading, so a view that attaches later receives
        // show and then hide in call order rather than a lone spinner.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);


        if (hasNotView()) return;

        for(ConnectToBankView view : views){
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds the arguments of one onGetUrlOpenBankingSuccess call. As an inner class, each instance
     * is bound to the state object that created it.
     */
    public class OnGetUrlOpenBankingSuccessCommand extends ViewCommand<ConnectToBankView> {

        public final GetUrlOpenBankingOutput getUrlOpenBankingOutput;

        /**
         * Invoked when the queue replays this command to a view that attached after the original
         * call.
         */
        public void apply(ConnectToBankView mvpView) {
            mvpView.onGetUrlOpenBankingSuccess(getUrlOpenBankingOutput);
        }

        public OnGetUrlOpenBankingSuccessCommand(GetUrlOpenBankingOutput getUrlOpenBankingOutput) {
            // The tag names the view method this command mirrors, and the strategy class passed
            // here decides how long the command stays in the queue.
            super("onGetUrlOpenBankingSuccess", OneExecutionStateStrategy.class);
            this.getUrlOpenBankingOutput = getUrlOpenBankingOutput;
        }
    }

    /**
     * Failure counterpart that keeps the message and error object exactly as passed. Nothing here
     * checks them, so null values are replayed as null.
     */
    public class OnGetUrlOpenBankingFailedCommand extends ViewCommand<ConnectToBankView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(ConnectToBankView mvpView) {
            mvpView.onGetUrlOpenBankingFailed(errorMessage,errorObj);
        }

        public OnGetUrlOpenBankingFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetUrlOpenBankingFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds one consent-status response for delivery or replay to onGetConsentStatusSuccess.
     */
    public class OnGetConsentStatusSuccessCommand extends ViewCommand<ConnectToBankView> {

        public final GetConsentStatusOutput response;

        public void apply(ConnectToBankView mvpView) {
            mvpView.onGetConsentStatusSuccess(response);
        }

        public OnGetConsentStatusSuccessCommand(GetConsentStatusOutput response) {
            super("onGetConsentStatusSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    public class OnGetConsentStatusFailedCommand extends ViewCommand<ConnectToBankView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(ConnectToBankView mvpView) {
            mvpView.onGetConsentStatusFailed(errorMessage,errorObj);
        }

        public OnGetConsentStatusFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetConsentStatusFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the GenericOutput of a consent insertion, which apply passes back to
     * onInsertUserConsentSuccess.
     */
    public class OnInsertUserConsentSuccessCommand extends ViewCommand<ConnectToBankView> {

        public final GenericOutput response;

        public void apply(ConnectToBankView mvpView) {
            mvpView.onInsertUserConsentSuccess(response);
        }

        public OnInsertUserConsentSuccessCommand(GenericOutput response) {
            super("onInsertUserConsentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    public class OnInsertUserConsentFailedCommand extends ViewCommand<ConnectToBankView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(ConnectToBankView mvpView) {
            mvpView.onInsertUserConsentFailed(errorMessage,errorObj);
        }

        public OnInsertUserConsentFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onInsertUserConsentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Carries no data, so replaying it only calls showLoading on the newly attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<ConnectToBankView> {
        public void apply(ConnectToBankView mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Like ShowLoadingCommand, it has no fields and its tag is the only thing that tells it apart
     * in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<ConnectToBankView> {
        public void apply(ConnectToBankView mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
