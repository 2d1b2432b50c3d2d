/*
 * Relays the presenter's single-bank and bank-list results, plus loading toggles, to every
 * attached GetBankView. Each method records a one-execution command in the inherited queue,
 * forwards the call to the attached views, and then releases the command. If no view is attached,
 * the method stops after queuing. The command waits until a view attaches and receives it through
 * apply, and is not replayed after that.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so the presenter can call it directly; the inherited views set and
 * command queue handle delivery.
 */
public class GetBankView$$State extends MvpViewState<GetBankView> implements GetBankView {

    @Override
    public void onGetBankSuccess(GetBankOutput getBankOutput) {
        // The command is created before the view check, so the single-bank output survives a
        // moment when no screen is attached.
        OnGetBankSuccessCommand onGetBankSuccessCommand = new OnGetBankSuccessCommand(getBankOutput);
        this.viewCommands.beforeApply(onGetBankSuccessCommand);


        // Stops before afterApply when no view is attached, leaving the command queued for the
        // next view.
        if (hasNotView()) return;

        for(GetBankView view : views){
            view.onGetBankSuccess(getBankOutput);
        }

        // Under the one-execution strategy this removes the command after delivery, so a
        // reattaching view does not get the bank again.
        this.viewCommands.afterApply(onGetBankSuccessCommand);
    }

    @Override
    public void onGetBankFailed(String errorMessage, ErrorObj errorObj) {
        // Single-bank and bank-list failures use separate commands and tags, so the view can tell
        // which request failed.
        OnGetBankFailedCommand onGetBankFailedCommand = new OnGetBankFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetBankFailedCommand);


        if (hasNotView()) return;

        for(GetBankView view : views){
            view.onGetBankFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetBankFailedCommand);
    }

    @Override
    public void onGetBanksSuccess(GetBanksOutput getBankOutput) {
        // Bank-list results follow the same sequence but carry a GetBanksOutput, delivered to
        // onGetBanksSuccess.
        OnGetBanksSuccessCommand onGetBanksSuccessCommand = new OnGetBanksSuccessCommand(getBankOutput);
        this.viewCommands.beforeApply(onGetBanksSuccessCommand);


        if (hasNotView()) return;

        for(GetBankView view : views){
            view.onGetBanksSuccess(getBankOutput);
        }

        this.viewCommands.afterApply(onGetBanksSuccessCommand);
    }

    @Override
    public void onGetBanksFailed(String errorMessage, ErrorObj errorObj) {
        // Bank-list failure keeps its message and error object for replay, separate from the
        // single-bank failure above.
        OnGetBanksFailedCommand onGetBanksFailedCommand = new OnGetBanksFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onGetBanksFailedCommand);


        if (hasNotView()) return;

        for(GetBankView view : views){
            view.onGetBanksFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onGetBanksFailedCommand);
    }

    @Override
    public void showLoading() {
        // A showLoading made while detached is queued and later applied to the next view; after
        // that it is dropped.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for(GetBankView view : views){
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Queued after any pending showLoading, so a late view receives the two toggles in call
        // order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);


        if (hasNotView()) return;

        for(GetBankView view : views){
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds one single-bank result; apply hands the same object to onGetBankSuccess.
     */
    public class OnGetBankSuccessCommand extends ViewCommand<GetBankView> {

        public final GetBankOutput getBankOutput;

        public void apply(GetBankView mvpView) {
            mvpView.onGetBankSuccess(getBankOutput);
        }

        public OnGetBankSuccessCommand(GetBankOutput getBankOutput) {
            // The tag names the mirrored view method, and the strategy class decides how long the
            // command stays queued.
            super("onGetBankSuccess", OneExecutionStateStrategy.class);
            this.getBankOutput = getBankOutput;
        }
    }

    public class OnGetBankFailedCommand extends ViewCommand<GetBankView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(GetBankView mvpView) {
            mvpView.onGetBankFailed(errorMessage,errorObj);
        }

        public OnGetBankFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetBankFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds one bank-list result, stored in its own field and replayed through onGetBanksSuccess.
     */
    public class OnGetBanksSuccessCommand extends ViewCommand<GetBankView> {

        public final GetBanksOutput getBanksOutput;

        public void apply(GetBankView mvpView) {
            mvpView.onGetBanksSuccess(getBanksOutput);
        }

        public OnGetBanksSuccessCommand(GetBanksOutput getBanksOutput) {
            super("onGetBanksSuccess", OneExecutionStateStrategy.class);
            this.getBanksOutput = getBanksOutput;
        }
    }

    /**
     * Keeps the bank-list failure pair unchecked, so null values reach the view unchanged.
     */
    public class OnGetBanksFailedCommand extends ViewCommand<GetBankView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(GetBankView mvpView) {
            mvpView.onGetBanksFailed(errorMessage,errorObj);
        }

        public OnGetBanksFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetBanksFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Carries no data; replay only calls showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<GetBankView> {
        public void apply(GetBankView mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<GetBankView> {
        public void apply(GetBankView mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
