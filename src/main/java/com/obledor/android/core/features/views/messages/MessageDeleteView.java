/*
 * Reports whether deleting a message worked, either as a failure with a message and an ErrorObj or
 * as a success with a MessageActionOutput.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MessageDeleteView, as MessageDeleteView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MessageDeleteView extends BaseView {

    /**
     * Failure path; runs once and is then dropped from the view state.
     */
    void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj);

    /**
     * MessageActionOutput is also the success type in MessageSendView, so delete and send share
     * one result shape.
     */
    void onDeleteMessageSuccess(MessageActionOutput response);
}
