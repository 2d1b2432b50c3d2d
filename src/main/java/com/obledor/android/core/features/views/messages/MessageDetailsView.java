/*
 * Delivers the result of loading one message's details, either as a failure with a message and an
 * ErrorObj or as a success with a MessageDetailsOutput.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MessageDetailsView, as MessageDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MessageDetailsView extends BaseView {

    /**
     * Failure path; the display text and the structured error arrive together.
     */
    void onMessageDetailsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success path; the whole MessageDetailsOutput is handed over.
     */
    void onMessageDetailsSuccess(MessageDetailsOutput response);
}
