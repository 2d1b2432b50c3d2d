/*
 * Forwards the outcome of sending a request to the workflow, within the data-forgetting feature,
 * from a presenter to every attached SendToWorkflowView. Each interface method creates a
 * ViewCommand with its arguments, queues it with beforeApply, invokes the same method on every
 * attached view, then removes it with afterApply. Commands use OneExecutionStateStrategy, so one
 * raised while no view is attached waits in the queue and is replayed through apply a single time
 * when a view attaches.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter's calls land here first; this class fans them out to the real views and buffers
 * them while none exist.
 */
public class SendToWorkflowView$$State extends MvpViewState<SendToWorkflowView> implements SendToWorkflowView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs before the view check so the command is kept even when the early return
        // below is taken.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // When the views set is null or empty nothing is called now; the queued command reaches
        // the next view that attaches.
        if(hasNotView()) return;

        for(SendToWorkflowView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSendToWorkflowFailed(String message, ErrorObj errorObj) {
        // Both message and errorObj go into the command so a deferred failure is shown with its
        // original details.
        OnSendToWorkflowFailedCommand onSendToWorkflowFailedCommand = new OnSendToWorkflowFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onSendToWorkflowFailedCommand);

        if(hasNotView()) return;

        for(SendToWorkflowView view : views) {
            view.onSendToWorkflowFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onSendToWorkflowFailedCommand);
    }

    @Override
    public void onSendToWorkflowSuccess(BaseTransactionOutput baseTransactionOutput) {
        // The success result is a BaseTransactionOutput; it is held in the command unchanged until
        // delivery or replay.
        OnSendToWorkflowSuccessCommand onSendToWorkflowSuccessCommand = new OnSendToWorkflowSuccessCommand(baseTransactionOutput);
        this.viewCommands.beforeApply(onSendToWorkflowSuccessCommand);

        if(hasNotView()) return;

        for(SendToWorkflowView view : views) {
            view.onSendToWorkflowSuccess(baseTransactionOutput);
        }

        // afterApply is reached only after every attached view got the call, and it stops the same
        // success being replayed later.
        this.viewCommands.afterApply(onSendToWorkflowSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView()) return;

        for(SendToWorkflowView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SendToWorkflowView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendToWorkflowView mvpView) {
            mvpView.hideLoading();
        }
    }
    /**
     * The failure command stores the message under the name errorMessage; both fields are final
     * once constructed.
     */
    public class OnSendToWorkflowFailedCommand extends ViewCommand<SendToWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnSendToWorkflowFailedCommand(String message, ErrorObj errorObj) {
            super("onSendToWorkflowFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SendToWorkflowView mvpView) {
            mvpView.onSendToWorkflowFailed(errorMessage, errorObj);
        }
    }
    public class OnSendToWorkflowSuccessCommand extends ViewCommand<SendToWorkflowView> {
        /**
         * Public final field so the replayed payload cannot be swapped between queuing and
         * delivery.
         */
        public final BaseTransactionOutput baseTransactionOutput;
        public OnSendToWorkflowSuccessCommand(BaseTransactionOutput baseTransactionOutput) {
            super("onSendToWorkflowSuccess", OneExecutionStateStrategy.class);
            this.baseTransactionOutput = baseTransactionOutput;
        }

        @Override
        public void apply(SendToWorkflowView mvpView) {
            mvpView.onSendToWorkflowSuccess(baseTransactionOutput);
        }
    }
    public class ShowLoadingCommand extends ViewCommand<SendToWorkflowView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendToWorkflowView mvpView) {
            mvpView.showLoading();
        }
    }
}
