/*
 * Reports an integrated position fetch to a Moxy view: failure with a message and ErrorObj,
 * success with an IntegratedPositionOutput. Each is applied once to the attached view and then
 * discarded.
 */
package com.obledor.android.core.features.views.integratedPosition;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of IntegratedPositionView, as IntegratedPositionView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface IntegratedPositionView extends BaseView {

    void onGetIntegratedPositionFailed(String errorMessage, ErrorObj errorObj);

    void onGetIntegratedPositionSuccess(IntegratedPositionOutput integratedPositionOutput);
}
