/*
 * Delivers the result of asking for a message count, either as a failure with a message and an
 * ErrorObj or as a success with a ResponseMessageNewCount.
 */
package com.obledor.android.core.features.views.messagesCounter;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MessagesCounterView, as MessagesCounterView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MessagesCounterView extends BaseView {

    /**
     * Failure path; runs once and is then removed from the view state.
     */
    void onGetMessagesCounterFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The count arrives wrapped in the network response object, not as a plain number.
     */
    void onGetMessagesCounterSuccess(ResponseMessageNewCount response);
}
