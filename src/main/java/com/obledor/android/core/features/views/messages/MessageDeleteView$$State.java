/*
 * Records each call on a message-delete screen as a command object and passes it to every attached
 * view. Each public method builds its command and hands it to viewCommands.beforeApply, where the
 * OneExecutionStateStrategy queues it. The method then forwards the call to each view in views and
 * calls afterApply, which drops the command from the queue. When no view is attached, the method
 * returns early, so the command stays queued and is replayed once on the next view that attaches.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageDeleteView$$State extends MvpViewState<MessageDeleteView> implements MessageDeleteView {

    @Override
    public void hideLoading() {
        // Worked example: if showLoading and then hideLoading arrive while no view is attached,
        // both stay queued in that order. A view attaching later sees the spinner shown and then
        // hidden, and ends in the hidden state.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj) {
        OnDeleteMessageFailedCommand onDeleteMessageFailedCommand = new OnDeleteMessageFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteMessageFailedCommand);

        // Returning before afterApply is what keeps the failure queued. The command's fields hold
        // errorMessage and errorObj, so the delayed replay passes the same arguments the direct
        // call would have.
        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.onDeleteMessageFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteMessageFailedCommand);
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput response) {
        OnDeleteMessageSuccessCommand onDeleteMessageSuccessCommand = new OnDeleteMessageSuccessCommand(response);
        viewCommands.beforeApply(onDeleteMessageSuccessCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.onDeleteMessageSuccess(response);
        }

        // The command is removed only after every view in the loop has been called. Each view
        // attached at this moment gets the result once, and views attaching afterwards do not get
        // it.
        viewCommands.afterApply(onDeleteMessageSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the response reference, not a copy, so a replay shows the object as it is at replay
     * time.
     */
    public class OnDeleteMessageSuccessCommand extends ViewCommand<MessageDeleteView> {
        public final MessageActionOutput response;

        public OnDeleteMessageSuccessCommand(MessageActionOutput response) {
            super("onDeleteMessageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessageDeleteView view) {
            view.onDeleteMessageSuccess(response);
        }
    }

    public class OnDeleteMessageFailedCommand extends ViewCommand<MessageDeleteView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDeleteMessageFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteMessageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessageDeleteView view) {
            view.onDeleteMessageFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDeleteView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDeleteView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView view) {
            view.hideLoading();
        }
    }
}
