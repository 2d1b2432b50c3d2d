/*
 * Declares the results a password-recovery screen receives for sending a recovery token,
 * recovering the password and logging in, plus a permissions failure, with each failure carrying a
 * message and an ErrorObj.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PasswordRecoveryStep3View, as PasswordRecoveryStep3View$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PasswordRecoveryStep3View extends BaseView {

    /**
     * Failures in this interface take a display string plus an ErrorObj with the error's details,
     * so the implementation can choose which one to show.
     */
    void onGetSendRecoverTokenFailed(String message, ErrorObj error);

    void onGetSendRecoverTokenSuccess(ResponseOtpTokenPasswordRecovery data);

    void onLoginFailed(String message, ErrorObj error);

    /**
     * Receives a ResponseLogin, so this screen handles a login outcome next to the recovery
     * outcomes.
     */
    void onLoginSuccess(ResponseLogin data);

    /**
     * Unlike the other failures, this one also gets the names of the denied permissions as a list
     * of strings.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions);

    void onRecoverPasswordFailed(String message, ErrorObj error);

    void onRecoverPasswordSuccess(PasswordRecoveryOutput data);
}
