/*
 * Buffers and forwards the messages-counter view callbacks through Moxy's view state. Each public
 * method wraps its arguments in a matching command, registers it with viewCommands, calls the same
 * method on every attached view, and then releases the command with afterApply. Every command here
 * uses OneExecutionStateStrategy. As a result, a call made while no view is attached stays queued
 * and is applied once when a view attaches, rather than being lost.
 */
package com.obledor.android.core.features.views.messagesCounter;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesCounterView$$State extends MvpViewState<MessagesCounterView> implements MessagesCounterView {

    @Override
    public void hideLoading() {
        // The command is built even when no view is attached, so it can be held for a view that
        // attaches later.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come before the hasNotView check; moving it after would drop calls made
        // while the screen is detached.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view the method returns here, leaving the command queued; afterApply is
        // skipped, so the command is not released.
        if (hasNotView()) return;

        // views may contain more than one attached view, and each receives the call in turn.
        for (MessagesCounterView messagesCounterView : views) {
            messagesCounterView.hideLoading();
        }

        // Releasing the command after delivery keeps a result that was already shown from being
        // replayed when a view reattaches.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetMessagesCounterFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the error object are captured, so a queued failure is replayed with
        // the same arguments.
        OnGetMessagesCounterFailedCommand onGetMessagesCounterFailedCommand = new OnGetMessagesCounterFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetMessagesCounterFailedCommand);

        if (hasNotView()) return;

        for (MessagesCounterView messagesCounterView : views) {
            messagesCounterView.onGetMessagesCounterFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetMessagesCounterFailedCommand);
    }

    @Override
    public void onGetMessagesCounterSuccess(ResponseMessageNewCount response) {
        OnGetMessagesCounterSuccessCommand onGetMessagesCounterSuccessCommand = new OnGetMessagesCounterSuccessCommand(response);
        viewCommands.beforeApply(onGetMessagesCounterSuccessCommand);

        if (hasNotView()) return;

        for (MessagesCounterView messagesCounterView : views) {
            messagesCounterView.onGetMessagesCounterSuccess(response);
        }

        viewCommands.afterApply(onGetMessagesCounterSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessagesCounterView messagesCounterView : views) {
            messagesCounterView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the response so apply can replay onGetMessagesCounterSuccess on a view that attaches
     * later.
     */
    public class OnGetMessagesCounterSuccessCommand extends ViewCommand<MessagesCounterView> {

        public final ResponseMessageNewCount response;

        public OnGetMessagesCounterSuccessCommand(ResponseMessageNewCount response) {
            // The string tag names the command, and the strategy class makes the command leave the
            // queue once it has been applied.
            super("onGetMessagesCounterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesCounterView mvpView) {
            mvpView.onGetMessagesCounterSuccess(this.response);
        }
    }

    public class OnGetMessagesCounterFailedCommand extends ViewCommand<MessagesCounterView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetMessagesCounterFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetMessagesCounterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesCounterView mvpView) {
            mvpView.onGetMessagesCounterFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessagesCounterView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesCounterView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessagesCounterView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesCounterView mvpView) {
            mvpView.hideLoading();
        }
    }
}
