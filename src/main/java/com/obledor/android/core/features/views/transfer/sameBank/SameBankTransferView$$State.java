/*
 * Buffers and relays the calls a presenter makes to SameBankTransferView, covering loading state
 * and the result of a same-bank transfer. Every method wraps its arguments in a ViewCommand, lets
 * viewCommands.beforeApply queue it, calls each attached view directly, and then calls afterApply.
 * Because all four commands use OneExecutionStateStrategy, afterApply removes a command once views
 * have received it. With no view attached, the command stays queued and is replayed once, in call
 * order, to the view that attaches next.
 */
package com.obledor.android.core.features.views.transfer.sameBank;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SameBankTransferView$$State extends MvpViewState<SameBankTransferView> implements SameBankTransferView {

    @Override
    public void showLoading() {
        // Returning here leaves afterApply uncalled, so the command remains queued for replay;
        // that is the only path that keeps it.
        ViewCommand<SameBankTransferView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SameBankTransferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SameBankTransferView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SameBankTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // With two views attached, each gets hideLoading in the iteration order of views.
        // afterApply then removes the command, so a third view that attaches later never receives
        // it.
        ViewCommand<SameBankTransferView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SameBankTransferView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<SameBankTransferView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SameBankTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onSameBankTransferSuccess(BaseTransactionOutput transactionOutput) {
        ViewCommand<SameBankTransferView> command = new OnSameBankTransferSuccessCommand(transactionOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SameBankTransferView view : views) {
            view.onSameBankTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(command);
    }

    public class OnSameBankTransferSuccessCommand extends ViewCommand<SameBankTransferView> {
        /**
         * Final and set once, this holds the caller's object itself, so a queued success delivers
         * that same instance on replay.
         */
        public final BaseTransactionOutput transactionOutput;

        public OnSameBankTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onSameBankTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(SameBankTransferView mvpView) {
            mvpView.onSameBankTransferSuccess(transactionOutput);
        }
    }

    @Override
    public void onSameBankTransferFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments pass through unchanged, whether null or empty; the failure is queued on
        // its own and does not replace an earlier success still waiting in the queue.
        ViewCommand<SameBankTransferView> command = new OnSameBankTransferFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SameBankTransferView view : views) {
            view.onSameBankTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnSameBankTransferFailedCommand extends ViewCommand<SameBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSameBankTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSameBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SameBankTransferView mvpView) {
            mvpView.onSameBankTransferFailed(errorMessage, errorObj);
        }
    }
}
