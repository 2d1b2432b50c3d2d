/*
 * Routes the outcomes of three list requests (inbox, outbox and deleted messages) plus loading
 * toggles from a presenter to message-list views. Each override builds its own inner command,
 * queues it with viewCommands.beforeApply under OneExecutionStateStrategy, calls the same method
 * on every view in views, and removes it with afterApply. While no view is attached, the method
 * returns after queuing, so the command survives and is replayed once, in arrival order with the
 * others, when a view next attaches. The three success commands share the MessageListOutput type,
 * so which list a response belongs to is fixed only by the method and command that carried it.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesListView$$State extends MvpViewState<MessagesListView> implements MessagesListView {

    @Override
    public void hideLoading() {
        // hideLoading is queued like the rest. For example, a detached sequence of showLoading,
        // onGetInboxMessagesSuccess and hideLoading replays as exactly those three calls in that
        // order when a view attaches.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetDeletedMessagesFailedCommand onGetDeletedMessagesFailedCommand = new OnGetDeletedMessagesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetDeletedMessagesFailedCommand);

        // The early exit leaves the deleted-list failure queued, so it is not lost while no view
        // is attached and reaches the next view that attaches.
        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetDeletedMessagesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDeletedMessagesFailedCommand);
    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput response) {
        // The response object is stored by reference in the command. If it is changed before a
        // delayed replay, the view sees the changed data.
        OnGetDeletedMessagesSuccessCommand onGetDeletedMessagesSuccessCommand = new OnGetDeletedMessagesSuccessCommand(response);
        viewCommands.beforeApply(onGetDeletedMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetDeletedMessagesSuccess(response);
        }

        viewCommands.afterApply(onGetDeletedMessagesSuccessCommand);
    }

    @Override
    public void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetInboxMessagesFailedCommand onGetInboxMessagesFailedCommand = new OnGetInboxMessagesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetInboxMessagesFailedCommand);

        // If several inbox loads fail while no view is attached, every failure is queued and each
        // replays separately, since this strategy keeps duplicates.
        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetInboxMessagesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetInboxMessagesFailedCommand);
    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput response) {
        OnGetInboxMessagesSuccessCommand onGetInboxMessagesSuccessCommand = new OnGetInboxMessagesSuccessCommand(response);
        viewCommands.beforeApply(onGetInboxMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetInboxMessagesSuccess(response);
        }

        // Every view attached now gets the inbox list once. afterApply then removes the command,
        // so a view that attaches later does not receive it again.
        viewCommands.afterApply(onGetInboxMessagesSuccessCommand);
    }

    @Override
    public void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetOutboxMessagesFailedCommand onGetOutboxMessagesFailedCommand = new OnGetOutboxMessagesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetOutboxMessagesFailedCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetOutboxMessagesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetOutboxMessagesFailedCommand);
    }

    /**
     * Outbox results share one queue with inbox and deleted results. An outbox success queued
     * before an inbox success therefore replays first.
     */
    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput response) {
        OnGetOutboxMessagesSuccessCommand onGetOutboxMessagesSuccessCommand = new OnGetOutboxMessagesSuccessCommand(response);
        viewCommands.beforeApply(onGetOutboxMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetOutboxMessagesSuccess(response);
        }

        viewCommands.afterApply(onGetOutboxMessagesSuccessCommand);
    }

    /**
     * One showLoading serves all three list requests; this class does not track which request a
     * loading call belongs to.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetInboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        public OnGetInboxMessagesSuccessCommand(MessageListOutput response) {
            // The tag and strategy class go to ViewCommand. beforeApply and afterApply look up
            // that strategy to decide how the command is queued and when it is dropped.
            super("onGetInboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesListView view) {
            view.onGetInboxMessagesSuccess(response);
        }
    }

    public class OnGetInboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetInboxMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetInboxMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * apply runs during replay on the attaching view and passes the stored message and error
         * object unchanged.
         */
        @Override
        public void apply(MessagesListView view) {
            view.onGetInboxMessagesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetOutboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        public OnGetOutboxMessagesSuccessCommand(MessageListOutput response) {
            super("onGetOutboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesListView view) {
            view.onGetOutboxMessagesSuccess(response);
        }
    }

    public class OnGetOutboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetOutboxMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOutboxMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesListView view) {
            view.onGetOutboxMessagesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Each list has its own command class, so replay calls the right view method even though all
     * three carry a MessageListOutput.
     */
    public class OnGetDeletedMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        public OnGetDeletedMessagesSuccessCommand(MessageListOutput response) {
            super("onGetDeletedMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesListView view) {
            view.onGetDeletedMessagesSuccess(response);
        }
    }

    /**
     * Failure commands keep both the text and the ErrorObj, so the view receives the same pair it
     * would have got from the direct call.
     */
    public class OnGetDeletedMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetDeletedMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDeletedMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesListView view) {
            view.onGetDeletedMessagesFailed(errorMessage, errorObj);
        }
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand hold no data; replay just repeats the
     * parameterless call in its queued position.
     */
    public class ShowLoadingCommand extends ViewCommand<MessagesListView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessagesListView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView view) {
            view.hideLoading();
        }
    }
}
