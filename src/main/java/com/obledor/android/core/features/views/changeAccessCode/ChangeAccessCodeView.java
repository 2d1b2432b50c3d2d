/*
 * Declares the Moxy view callbacks for changing the access code, plus a failure callback for
 * loading access code types.
 */
package com.obledor.android.core.features.views.changeAccessCode;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChangeAccessCodeView, as ChangeAccessCodeView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChangeAccessCodeView extends BaseView {

    void onGetAccessCodeTypesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The success of the change is named Result rather than Success and carries a
     * ChangeAccessCodeOutput.
     */
    void onChangeAccessResult(ChangeAccessCodeOutput outputObject);

    /**
     * Takes the message and then the ErrorObj, in that order.
     */
    void onChangeAccessFailed(String errorMessage, ErrorObj errorObj);
}
