/*
 * Declares the callbacks a Moxy view receives about deleting a biometric access code; under the
 * class-level strategy each call is applied to the attached view once and then dropped from the
 * view state.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DeleteBiometricAccessCodeView, as DeleteBiometricAccessCodeView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DeleteBiometricAccessCodeView extends BaseView {

    /**
     * Failure path: carries a message string alongside the structured ErrorObj.
     */
    void onDeleteBiometricAccessFailed(String errorMessage, ErrorObj errorObj);

    void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation response);
}
