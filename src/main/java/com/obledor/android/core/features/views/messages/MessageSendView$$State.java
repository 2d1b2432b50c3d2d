/*
 * Relays send-message outcomes and loading indicators to message-send views, buffering each call
 * while no view is attached. An override turns its call into an inner command, queues it through
 * viewCommands.beforeApply, invokes the matching method on each view in views, then removes it
 * with afterApply. With no view attached, the early return leaves the command queued. Attaching a
 * view then replays it once through the command's apply.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageSendView$$State extends MvpViewState<MessageSendView> implements MessageSendView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSendMessageFailed(String errorMessage, ErrorObj errorObj) {
        OnSendMessageFailedCommand onSendMessageFailedCommand = new OnSendMessageFailedCommand(errorMessage, errorObj);
        // Worked case: a send fails while no view is attached, and then showLoading is called. The
        // queue holds the failure and then showLoading, and the attaching view receives them in
        // that order.
        viewCommands.beforeApply(onSendMessageFailedCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.onSendMessageFailed(errorMessage, errorObj);
        }

        // The command is dequeued only after the loop, so a failure reaches each currently
        // attached view and is then forgotten rather than repeated when a view reattaches.
        viewCommands.afterApply(onSendMessageFailedCommand);
    }

    @Override
    public void onSendMessageSuccess(MessageActionOutput response) {
        OnSendMessageSuccessCommand onSendMessageSuccessCommand = new OnSendMessageSuccessCommand(response);
        viewCommands.beforeApply(onSendMessageSuccessCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.onSendMessageSuccess(response);
        }

        viewCommands.afterApply(onSendMessageSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Keeps the response so that apply can deliver the send result later when the call arrived
     * with no view attached.
     */
    public class OnSendMessageSuccessCommand extends ViewCommand<MessageSendView> {
        public final MessageActionOutput response;

        public OnSendMessageSuccessCommand(MessageActionOutput response) {
            super("onSendMessageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessageSendView view) {
            view.onSendMessageSuccess(response);
        }
    }

    public class OnSendMessageFailedCommand extends ViewCommand<MessageSendView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSendMessageFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendMessageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessageSendView view) {
            view.onSendMessageFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no fields because showLoading takes no arguments, so a replay only repeats the
     * parameterless call at the same place in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<MessageSendView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageSendView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView view) {
            view.hideLoading();
        }
    }
}
