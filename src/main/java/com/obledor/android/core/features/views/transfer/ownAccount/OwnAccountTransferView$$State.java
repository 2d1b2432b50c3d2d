/*
 * Sits between a presenter and its attached OwnAccountTransferView instances, turning each view
 * call into a ViewCommand so that calls made while no view is attached are not lost. Each of the
 * four interface methods does the same steps: it builds a command holding the arguments, passes it
 * to viewCommands.beforeApply, forwards the call to every attached view, and then calls
 * afterApply. All four commands use OneExecutionStateStrategy, so a command stays in the queue
 * only until a view has received it once. While no view is attached, commands wait in the queue
 * and are replayed in call order when a view attaches.
 */
package com.obledor.android.core.features.views.transfer.ownAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OwnAccountTransferView$$State extends MvpViewState<OwnAccountTransferView> implements OwnAccountTransferView {

    @Override
    public void showLoading() {
        // The early return skips afterApply, which leaves the command queued for the next view
        // that attaches. When views are present, each one receives the call directly, and
        // afterApply then drops the command.
        ViewCommand<OwnAccountTransferView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OwnAccountTransferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<OwnAccountTransferView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnAccountTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // If showLoading and then hideLoading run while no view is attached, both stay queued. A
        // view that attaches later receives show and then hide, so it ends with the indicator
        // hidden.
        ViewCommand<OwnAccountTransferView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OwnAccountTransferView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<OwnAccountTransferView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnAccountTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onOwnAccountTransferSuccess(BaseTransactionOutput transactionOutput) {
        ViewCommand<OwnAccountTransferView> command = new OnOwnAccountTransferSuccessCommand(transactionOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OwnAccountTransferView view : views) {
            view.onOwnAccountTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(command);
    }

    public class OnOwnAccountTransferSuccessCommand extends ViewCommand<OwnAccountTransferView> {
        /**
         * Keeps the reference that was passed in, not a copy, so a replaying view sees the object
         * as it is at replay time.
         */
        public final BaseTransactionOutput transactionOutput;

        public OnOwnAccountTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onOwnAccountTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(OwnAccountTransferView mvpView) {
            mvpView.onOwnAccountTransferSuccess(transactionOutput);
        }
    }

    @Override
    public void onOwnAccountTransferFailed(String errorMessage, ErrorObj errorObj) {
        // The message and the error object are kept exactly as given, null included, and reach the
        // view unchanged; nothing here checks them.
        ViewCommand<OwnAccountTransferView> command = new OnOwnAccountTransferFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OwnAccountTransferView view : views) {
            view.onOwnAccountTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnOwnAccountTransferFailedCommand extends ViewCommand<OwnAccountTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnOwnAccountTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onOwnAccountTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OwnAccountTransferView mvpView) {
            mvpView.onOwnAccountTransferFailed(errorMessage, errorObj);
        }
    }
}
