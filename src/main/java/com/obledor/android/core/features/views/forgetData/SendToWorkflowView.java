/*
 * Reports a send-to-workflow request to a Moxy view. Success returns a BaseTransactionOutput and
 * failure a message with an ErrorObj; each is delivered once.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SendToWorkflowView, as SendToWorkflowView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SendToWorkflowView extends BaseView {

    void onSendToWorkflowFailed(String message, ErrorObj errorObj);

    void onSendToWorkflowSuccess(BaseTransactionOutput baseTransactionOutput);
}
