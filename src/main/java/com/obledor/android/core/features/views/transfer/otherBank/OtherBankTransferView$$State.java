/*
 * Relays the transfer-to-another-bank screen's calls (loading, category lookup, and submit result)
 * to the attached views through one command queue. Each public method wraps its call and arguments
 * in a command, adds it with beforeApply, and delivers it straight away only when hasNotView is
 * false. After delivery it calls afterApply. OneExecutionStateStrategy keeps a command from the
 * moment it is queued until it has been applied once. A transfer result that arrives while the
 * screen is detached is therefore shown once, after reattachment, in the order the calls were
 * made.
 */
package com.obledor.android.core.features.views.transfer.otherBank;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OtherBankTransferView$$State extends MvpViewState<OtherBankTransferView> implements OtherBankTransferView {

    public OtherBankTransferView$$State() {
        super();
    }

    @Override
    public void showLoading() {
        // A new command for each call, so every showLoading is queued and replayed on its own.
        OtherBankTransferView$$State.ShowLoadingCommand showLoadingCommand = new OtherBankTransferView$$State.ShowLoadingCommand();
        // Queuing first, and before the view check, is what lets calls made with no view attached
        // be replayed later.
        this.viewCommands.beforeApply(showLoadingCommand);

        // No view: return at once and leave the command queued, because afterApply would remove
        // it.
        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.showLoading();
        }

        // Reached only when views were present; dropping the command here stops it being replayed
        // on the next attach.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onGetTransferCategoriesSuccess(ResponseGenericParameter response) {
        // The category response is captured by reference in the command, so a deferred delivery
        // passes the same object.
        OtherBankTransferView$$State.OnGetTransferCategoriesSuccessCommand onGetTransferCategoriesSuccessCommand = new OtherBankTransferView$$State.OnGetTransferCategoriesSuccessCommand(response);
        this.viewCommands.beforeApply(onGetTransferCategoriesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            // Each attached view is handed the identical response object.
            view.onGetTransferCategoriesSuccess(response);
        }

        this.viewCommands.afterApply(onGetTransferCategoriesSuccessCommand);
    }

    @Override
    public void onGetTransferCategoriesFailed(String errorMessage, ErrorObj error) {
        // Both arguments are stored as they are, and apply passes them back in the same order.
        OtherBankTransferView$$State.OnGetTransferCategoriesFailedCommand onGetTransferCategoriesFailedCommand = new OtherBankTransferView$$State.OnGetTransferCategoriesFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetTransferCategoriesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.onGetTransferCategoriesFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onGetTransferCategoriesFailedCommand);
    }

    @Override
    public void onOtherBankTransferSuccess(BaseTransactionOutput transactionOutput) {
        // The transaction output is stored in the command, so a transfer success reported while
        // detached still reaches the screen on reattach.
        OtherBankTransferView$$State.OnOtherBankTransferSuccessCommand onOtherBankTransferSuccessCommand = new OtherBankTransferView$$State.OnOtherBankTransferSuccessCommand(transactionOutput);
        // Queued before any delivery attempt; with the one-execution strategy it stays until a
        // view has received it once.
        this.viewCommands.beforeApply(onOtherBankTransferSuccessCommand);

        // Returning here keeps the success pending; the next attached view gets
        // onOtherBankTransferSuccess through the command's apply.
        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            // Every attached view gets the same transaction output.
            view.onOtherBankTransferSuccess(transactionOutput);
        }

        // Removes the success from the queue after this delivery, so reattaching later does not
        // report the same transfer twice.
        this.viewCommands.afterApply(onOtherBankTransferSuccessCommand);
    }

    @Override
    public void onOtherBankTransferFailed(String errorMessage, ErrorObj error) {
        // The failure is captured the same way as the success, so a rejected transfer is also
        // shown once after a late attach.
        OtherBankTransferView$$State.OnOtherBankTransferFailedCommand onOtherBankTransferFailedCommand = new OtherBankTransferView$$State.OnOtherBankTransferFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onOtherBankTransferFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            // Each view receives the message and the error object exactly as the presenter
            // supplied them.
            view.onOtherBankTransferFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onOtherBankTransferFailedCommand);
    }

    @Override
    public void hideLoading() {
        OtherBankTransferView$$State.HideLoadingCommand hideLoadingCommand = new OtherBankTransferView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Uses the same tag and strategy as the other loading commands, so it is queued and removed
     * under the same one-time rule.
     */
    public class ShowLoadingCommand extends ViewCommand<OtherBankTransferView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetTransferCategoriesSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final ResponseGenericParameter response;

        public OnGetTransferCategoriesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferCategoriesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.onGetTransferCategoriesSuccess(this.response);
        }
    }

    public class OnGetTransferCategoriesFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetTransferCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.onGetTransferCategoriesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the transfer result for replay, and its tag is the method name it calls.
     */
    public class OnOtherBankTransferSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final BaseTransactionOutput transactionOutput;

        public OnOtherBankTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onOtherBankTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        /**
         * Called by the queue on replay, or for a direct delivery; either way it forwards the
         * stored output without change.
         */
        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.onOtherBankTransferSuccess(this.transactionOutput);
        }
    }

    /**
     * The failure fields are final and set only in the constructor, so a queued failure cannot
     * change before it is replayed.
     */
    public class OnOtherBankTransferFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnOtherBankTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onOtherBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.onOtherBankTransferFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Queued after the show and result commands issued earlier, so a late view hides loading only
     * after receiving them.
     */
    public class HideLoadingCommand extends ViewCommand<OtherBankTransferView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView mvpView) {
            mvpView.hideLoading();
        }
    }
}
