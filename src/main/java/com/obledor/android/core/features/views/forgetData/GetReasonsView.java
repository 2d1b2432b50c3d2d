/*
 * Reports a reasons fetch for the forget-data package to a Moxy view. Success brings a
 * GetReasonsOutput and failure brings a message and ErrorObj; both are one-shot.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of GetReasonsView, as GetReasonsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface GetReasonsView extends BaseView {

    void onGetReasonsFailed(String message, ErrorObj errorObj);

    void onGetReasonsSuccess(GetReasonsOutput getReasonsOutput);
}
