/*
 * Carries the steps of a login screen to a Moxy view: credential challenge, alias credentials
 * lookup, default biometric credential lookup, mandatory permission checks, the login itself, OTP
 * token sending and two-factor authentication. Most steps have a success and failure pair.
 * Biometric validation has only a failure callback, and the permission check adds a second
 * negative callback. All sixteen methods run once under the interface-level strategy, so a result
 * arriving while no view is attached is held, applied once on attach, then dropped.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoginView, as LoginView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoginView extends BaseView {

    void onBiometricValidationFailed(String errorMessage, ErrorObj errorObj);

    void onChallengeFailed(String errorMessage, ErrorObj errorObj);

    void onChallengeSuccess(ChallengeOutput challengeOutput);

    void onGetAliasAvailableCredentialsFailed(String errorMessage, ErrorObj errorObj);

    void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput);

    void onGetDefaultBiometricLoginCredentialFailed(String errorMessage, ErrorObj errorObj);

    /**
     * This success, like onMandatoryPermissionsSuccess, yields a CredentialType instead of a
     * response object.
     */
    void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType);

    void onLoginFailed(String errorMessage, ErrorObj errorObj);

    void onLoginSuccess(ResponseLogin responseLogin);

    /**
     * This method and userInvalidateMandatoryPermission both pass the denied permission names as a
     * List, so a view can show which permissions are missing.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void onMandatoryPermissionsSuccess(CredentialType credentialType);

    void onSendOtpTokenFailed(String errorMessage, ErrorObj errorObj);

    void onSendOtpTokenSuccess(ResponseSendOtpToken responseSendOtpToken);

    void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj errorObj);

    void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric);

    /**
     * Takes the same parameters as onMandatoryPermissionsFailed; only the method name separates
     * the two cases.
     */
    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);
}
