/*
 * Reports the results of loading three message folders: deleted, inbox and outbox. Each folder has
 * a success and a failure callback. All three successes take MessageListOutput, so the folder is
 * known only from which method runs.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MessagesListView, as MessagesListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MessagesListView extends BaseView {

    /**
     * Deleted-folder load failed.
     */
    void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Deleted folder loaded; the payload type is the same as for inbox and outbox.
     */
    void onGetDeletedMessagesSuccess(MessageListOutput response);

    /**
     * Inbox load failed.
     */
    void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Inbox loaded, as a MessageListOutput.
     */
    void onGetInboxMessagesSuccess(MessageListOutput response);

    /**
     * Outbox load failed.
     */
    void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Outbox loaded, as a MessageListOutput.
     */
    void onGetOutboxMessagesSuccess(MessageListOutput response);
}
