/*
 * Declares the Moxy view callbacks for registering a new biometric access code: success passes the
 * ResponseRegisterNewBiometricAccessCode, and failure passes a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of RegisterNewBiometricAccessCodeView, as RegisterNewBiometricAccessCodeView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface RegisterNewBiometricAccessCodeView extends BaseView {

    /**
     * Applied once to the attached view; a view recreated later does not receive this result
     * again.
     */
    void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode response);

    void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj);
}
