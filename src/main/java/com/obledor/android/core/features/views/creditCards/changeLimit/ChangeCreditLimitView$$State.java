/*
 * Relays each call of the credit limit screen interface to all attached views: the loading
 * toggles, the limit change result and the card list result. Each call is also recorded as a Moxy
 * command, so a call made while detached still reaches the view. Every method builds a command
 * with its arguments, queues it with beforeApply, forwards it to each view if any exist, then
 * calls afterApply. Because every command uses OneExecutionStateStrategy, a command runs once,
 * immediately if a view is attached and otherwise on the next attach, and is then removed from the
 * queue.
 */
package com.obledor.android.core.features.views.creditCards.changeLimit;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeCreditLimitView$$State extends MvpViewState<ChangeCreditLimitView> implements ChangeCreditLimitView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command must be queued before the view check; otherwise a showLoading made while
        // detached would be lost instead of replayed.
        viewCommands.beforeApply(showLoadingCommand);

        // With no attached view the method stops here, leaving the command in the queue for replay
        // on attach.
        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.showLoading();
        }

        // Marks the command as run so the one-execution strategy drops it and an attach later does
        // not repeat it.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onChangeCreditLimitSuccess(ChangeCreditLimitOutput transactionOutput) {
        // The limit change result is stored in the command by reference and reaches every
        // currently attached view, or the next one to attach.
        OnChangeCreditLimitSuccessCommand onChangeCreditLimitSuccessCommand = new OnChangeCreditLimitSuccessCommand(transactionOutput);
        viewCommands.beforeApply(onChangeCreditLimitSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.onChangeCreditLimitSuccess(transactionOutput);
        }

        viewCommands.afterApply(onChangeCreditLimitSuccessCommand);
    }

    @Override
    public void onChangeCreditLimitFailed(String errorMessage, ErrorObj errorObj) {
        // Both failure values are carried in the command so a replayed failure matches the
        // original call.
        OnChangeCreditLimitFailedCommand onChangeCreditLimitFailedCommand = new OnChangeCreditLimitFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onChangeCreditLimitFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.onChangeCreditLimitFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onChangeCreditLimitFailedCommand);
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput responseCreditCards) {
        // Card list results follow the same queue, forward and afterApply order as the other
        // calls.
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new OnGetCreditCardsSuccessCommand(responseCreditCards);
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.onGetCreditCardsSuccess(responseCreditCards);
        }

        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCreditLimitView v : views) {
            v.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ChangeCreditLimitView> {
        public ShowLoadingCommand() {
            // Tag and strategy passed to the base command; the tag matches the interface method
            // name.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeCreditLimitView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnChangeCreditLimitSuccessCommand extends ViewCommand<ChangeCreditLimitView> {
        /**
         * Final field, set once in the constructor and read only by apply.
         */
        public final ChangeCreditLimitOutput transactionOutput;

        public OnChangeCreditLimitSuccessCommand(ChangeCreditLimitOutput transactionOutput) {
            super("onChangeCreditLimitSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            // Used when the queue replays this command to a newly attached view.
            mvpView.onChangeCreditLimitSuccess(transactionOutput);
        }
    }

    public class OnChangeCreditLimitFailedCommand extends ViewCommand<ChangeCreditLimitView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChangeCreditLimitFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeCreditLimitFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onChangeCreditLimitFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<ChangeCreditLimitView> {
        /**
         * Holds the card list passed to onGetCreditCardsSuccess until the command is applied.
         */
        public final ListCreditCardsOutput responseCreditCards;

        public OnGetCreditCardsSuccessCommand(ListCreditCardsOutput responseCreditCards) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onGetCreditCardsSuccess(responseCreditCards);
        }
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<ChangeCreditLimitView> {
        /**
         * Stored as given, including nulls, since no checks are made before delivery.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);

        }
    }
}
