/*
 * Delivers the result of loading message types, either as a failure with a message and an ErrorObj
 * or as a success with a MessagesTypesOutput.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MessagesTypesView, as MessagesTypesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MessagesTypesView extends BaseView {

    /**
     * Failure path; the text and the ErrorObj come in one call.
     */
    void onGetMessagesTypesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success path; the full MessagesTypesOutput is passed.
     */
    void onGetMessagesTypesSuccess(MessagesTypesOutput response);
}
