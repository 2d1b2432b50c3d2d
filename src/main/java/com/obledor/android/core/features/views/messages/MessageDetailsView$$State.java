/*
 * Carries detail-load results and loading toggles from a presenter to the message-details views,
 * and queues them while none is attached. Each override wraps its arguments in an inner command,
 * queues it via viewCommands.beforeApply, calls the same method on every view in views, and
 * dequeues it via afterApply. The early return on hasNotView skips both the loop and the dequeue.
 * The command then waits and is applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageDetailsView$$State extends MvpViewState<MessageDetailsView> implements MessageDetailsView {

    @Override
    public void hideLoading() {
        // beforeApply must come before the hasNotView check; otherwise a call made while no view
        // is attached would be lost instead of replayed.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onMessageDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnMessageDetailsFailedCommand onMessageDetailsFailedCommand = new OnMessageDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onMessageDetailsFailedCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.onMessageDetailsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onMessageDetailsFailedCommand);
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput response) {
        OnMessageDetailsSuccessCommand onMessageDetailsSuccessCommand = new OnMessageDetailsSuccessCommand(response);
        // A success that arrives with no view attached is kept. If another success follows before
        // a view attaches, both queue and replay in arrival order, because this strategy appends
        // and never replaces earlier commands.
        viewCommands.beforeApply(onMessageDetailsSuccessCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.onMessageDetailsSuccess(response);
        }

        viewCommands.afterApply(onMessageDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnMessageDetailsSuccessCommand extends ViewCommand<MessageDetailsView> {
        public final MessageDetailsOutput response;

        public OnMessageDetailsSuccessCommand(MessageDetailsOutput response) {
            // The first argument is a tag naming the view method, and the second picks the queue
            // strategy that beforeApply and afterApply use for this command.
            super("onMessageDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessageDetailsView view) {
            view.onMessageDetailsSuccess(response);
        }
    }

    public class OnMessageDetailsFailedCommand extends ViewCommand<MessageDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnMessageDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMessageDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * The framework calls apply during replay, and it reuses the captured errorMessage and
         * errorObj. Nothing here checks them for null, so a null argument is replayed as null.
         */
        @Override
        public void apply(MessageDetailsView view) {
            view.onMessageDetailsFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDetailsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDetailsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView view) {
            view.hideLoading();
        }
    }
}
