/*
 * Declares the outcomes of three biometric-settings requests: reading the settings item map,
 * reading the default biometric login and setting a new default. Each failure carries a message
 * and an ErrorObj.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of BiometricSettingsManagerView, as BiometricSettingsManagerView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface BiometricSettingsManagerView extends BaseView {

    void onGetBiometricSettingsItemMapFailed(String errorMessage, ErrorObj errorObj);

    void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput output);

    void onGetDefaultBiometricFailed(String errorMessage, ErrorObj errorObj);

    void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput output);

    void onSetNewDefaultBiometricFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Carries no output, so the screen learns only that setting the new default succeeded.
     */
    void onSetNewDefaultBiometricSuccess();
}
