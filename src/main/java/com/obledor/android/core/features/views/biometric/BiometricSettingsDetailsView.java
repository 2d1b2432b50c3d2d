/*
 * Declares what a biometric-settings screen hears back: the result of changing the biometric
 * status, and the result of checking mandatory permissions, whose success carries a
 * CredentialType.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of BiometricSettingsDetailsView, as BiometricSettingsDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface BiometricSettingsDetailsView extends BaseView {

    void onChangeBiometricStatusFailed(String exceptionMessage, ErrorObj errorObj);

    void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput output);

    /**
     * Both permission-failure callbacks carry the list of denied permissions;
     * userInvalidateMandatoryPermission is a separate command with the same parameters.
     */
    void onMandatoryPermissionsFailed(String exceptionMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void onMandatoryPermissionsSuccess(CredentialType onSuccess);

    void userInvalidateMandatoryPermission(String exceptionMessage, ErrorObj errorObj, List<String> deniedPermissions);
}
