/*
 * Reports the outcome of resending a one-time password, either as a failure with a message and an
 * ErrorObj or as a success with a GenericOutput.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ResendOtpView, as ResendOtpView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ResendOtpView extends BaseView {

    /**
     * Failure path; delivered once.
     */
    void onResendOtpFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success carries a GenericOutput, not an OTP-specific type.
     */
    void onResendOtpSuccess(GenericOutput response);
}
