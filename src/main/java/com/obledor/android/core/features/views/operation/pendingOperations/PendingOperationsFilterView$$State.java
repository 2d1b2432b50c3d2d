/*
 * Buffers PendingOperationsFilterView calls from a presenter and forwards them to every attached
 * view. Each call becomes a ViewCommand, is queued in the inherited Moxy command queue, is
 * delivered, and is then removed under OneExecutionStateStrategy. If no view is attached, the
 * command stays queued and its apply method replays it when a view appears. Loading and
 * pending-transaction-type results take this path.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PendingOperationsFilterView$$State extends MvpViewState<PendingOperationsFilterView> implements PendingOperationsFilterView {
    /**
     * All state lives in the superclass's views set and viewCommands queue, so there is nothing to
     * set up here.
     */
    public PendingOperationsFilterView$$State() {
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queueing before checking for views is what lets a loading call made with no view
        // attached reach a view that attaches later.
        this.viewCommands.beforeApply(showLoadingCommand);
        // Returning here skips afterApply, so the command stays queued for replay.
        if (this.hasNotView()) {
            return;
        }
        for (PendingOperationsFilterView view : this.views) {
            view.showLoading();
        }
        // Drops the delivered command from the queue, so a view that attaches afterwards does not
        // receive it a second time.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (PendingOperationsFilterView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * With two attached views, both receive the same output instance, after which the command is
     * removed once.
     */
    @Override
    public void onGetPendingTransactionTypesSuccess(PendingTransactionTypesOutput pendingTransactionTypesOutput) {
        OnGetPendingTransactionTypesSuccessCommand onGetPendingTransactionTypesSuccessCommand = new OnGetPendingTransactionTypesSuccessCommand(pendingTransactionTypesOutput);
        this.viewCommands.beforeApply(onGetPendingTransactionTypesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (PendingOperationsFilterView view : this.views) {
            view.onGetPendingTransactionTypesSuccess(pendingTransactionTypesOutput);
        }
        this.viewCommands.afterApply(onGetPendingTransactionTypesSuccessCommand);
    }

    @Override
    public void onGetPendingTransactionTypesFailed(String message, ErrorObj error) {
        // The error parameter becomes the command's errorObj field, and the message becomes
        // errorMessage.
        OnGetPendingTransactionTypesFailedCommand onGetPendingTransactionTypesFailedCommand = new OnGetPendingTransactionTypesFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetPendingTransactionTypesFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (PendingOperationsFilterView view : this.views) {
            view.onGetPendingTransactionTypesFailed(message, error);
        }
        this.viewCommands.afterApply(onGetPendingTransactionTypesFailedCommand);
    }

    /**
     * Keeps the pending-transaction-types result until every attached view has received it, or
     * until a later view attaches.
     */
    public class OnGetPendingTransactionTypesSuccessCommand extends ViewCommand<PendingOperationsFilterView> {
        public final PendingTransactionTypesOutput pendingTransactionTypesOutput;

        public OnGetPendingTransactionTypesSuccessCommand(PendingTransactionTypesOutput pendingTransactionTypesOutput) {
            super("onGetPendingTransactionTypesSuccess", OneExecutionStateStrategy.class);
            this.pendingTransactionTypesOutput = pendingTransactionTypesOutput;
        }

        @Override
        public void apply(PendingOperationsFilterView mvpView) {
            // Replay passes the stored reference, not a copy taken at queue time.
            mvpView.onGetPendingTransactionTypesSuccess(this.pendingTransactionTypesOutput);
        }
    }

    public class OnGetPendingTransactionTypesFailedCommand extends ViewCommand<PendingOperationsFilterView> {

        /**
         * These fields are final and public, so they are fixed for the command's lifetime.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPendingTransactionTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPendingTransactionTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsFilterView mvpView) {
            mvpView.onGetPendingTransactionTypesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The tag matches the view method, and the one-execution strategy removes this command after
     * delivery.
     */
    public class ShowLoadingCommand extends ViewCommand<PendingOperationsFilterView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsFilterView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PendingOperationsFilterView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsFilterView mvpView) {
            // Replayed only if hideLoading was called while no view was attached.
            mvpView.hideLoading();
        }
    }
}
