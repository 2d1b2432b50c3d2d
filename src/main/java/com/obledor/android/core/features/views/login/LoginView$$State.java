/*
 * Stands between a presenter and its LoginView screens: each LoginView call made on this object is
 * wrapped in a command, recorded in the inherited command queue, and then passed to every view
 * attached at that moment. Every command here uses OneExecutionStateStrategy, so a call made while
 * no view is attached stays queued and is delivered once when a view attaches, while a call
 * already delivered to attached views is taken off the queue. The inner command classes keep the
 * call's arguments so that the queue can replay the same call later through apply. Every interface
 * method follows the same order: build the command, beforeApply, check for views, loop over views,
 * afterApply.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements LoginView itself so a presenter can talk to it as if it were the screen; the
 * inherited views collection and viewCommands queue are the state that all methods below share.
 */
public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
    /**
     * Hides the progress indicator; the steps below are the template that every other method in
     * this class repeats with its own command type and arguments.
     */
    @Override
    public void hideLoading() {
        // The command is built before the view check so that it can be queued even when no screen
        // is attached.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Under OneExecutionStateStrategy this adds the command to the end of the queue, which is
        // what lets a view that attaches later still receive it.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, returning here skips afterApply, so the command stays queued; a
        // hideLoading issued while the screen is detached is applied once to the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        // Calls the method directly on each attached view; with two attached views, hideLoading
        // runs twice, once on each.
        for (LoginView view : this.views) {
            view.hideLoading();
        }
        // Removes the command from the queue after direct delivery so that a view attaching later
        // does not receive it a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Reports a failed biometric check; the message and error object go into the command exactly
     * as given, nulls included, so a replay passes the same pair.
     */
    @Override
    public void onBiometricValidationFailed(String errorMessage, ErrorObj errorObj) {
        OnBiometricValidationFailedCommand onBiometricValidationFailedCommand = new OnBiometricValidationFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onBiometricValidationFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onBiometricValidationFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onBiometricValidationFailedCommand);
    }

    /**
     * Same queue-then-deliver order as hideLoading, used when a challenge step fails; if no view
     * is attached, the failure waits in the queue instead of being lost.
     */
    @Override
    public void onChallengeFailed(String errorMessage, ErrorObj errorObj) {
        OnChallengeFailedCommand onChallengeFailedCommand = new OnChallengeFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onChallengeFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onChallengeFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onChallengeFailedCommand);
    }

    /**
     * The command keeps the caller's ChallengeOutput reference, so a replay after reattachment
     * passes that same object, including any changes made to it after this call.
     */
    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {
        OnChallengeSuccessCommand onChallengeSuccessCommand = new OnChallengeSuccessCommand(challengeOutput);
        this.viewCommands.beforeApply(onChallengeSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onChallengeSuccess(challengeOutput);
        }
        this.viewCommands.afterApply(onChallengeSuccessCommand);
    }

    /**
     * Failure of the alias credential lookup; the message and error object are captured so that a
     * detached screen still sees the error once it attaches.
     */
    @Override
    public void onGetAliasAvailableCredentialsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetAliasAvailableCredentialsFailedCommand onGetAliasAvailableCredentialsFailedCommand = new OnGetAliasAvailableCredentialsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetAliasAvailableCredentialsFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onGetAliasAvailableCredentialsFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onGetAliasAvailableCredentialsFailedCommand);
    }

    /**
     * Passes the lookup result to the views; when no view is attached, the result is held in the
     * queue until one attaches and is then applied once.
     */
    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        OnGetAliasAvailableCredentialsSuccessCommand onGetAliasAvailableCredentialsSuccessCommand = new OnGetAliasAvailableCredentialsSuccessCommand(aliasAvailableCredentialsOutput);
        this.viewCommands.beforeApply(onGetAliasAvailableCredentialsSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onGetAliasAvailableCredentialsSuccess(aliasAvailableCredentialsOutput);
        }
        this.viewCommands.afterApply(onGetAliasAvailableCredentialsSuccessCommand);
    }

    /**
     * Failure of the default biometric credential lookup, following the same queue, deliver and
     * dequeue order.
     */
    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String errorMessage, ErrorObj errorObj) {
        OnGetDefaultBiometricLoginCredentialFailedCommand onGetDefaultBiometricLoginCredentialFailedCommand = new OnGetDefaultBiometricLoginCredentialFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetDefaultBiometricLoginCredentialFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onGetDefaultBiometricLoginCredentialFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onGetDefaultBiometricLoginCredentialFailedCommand);
    }

    /**
     * Delivers the default credential type; the enum value is stored in the command so that a
     * late-attaching view is told the same type.
     */
    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {
        OnGetDefaultBiometricLoginCredentialSuccessCommand onGetDefaultBiometricLoginCredentialSuccessCommand = new OnGetDefaultBiometricLoginCredentialSuccessCommand(credentialType);
        this.viewCommands.beforeApply(onGetDefaultBiometricLoginCredentialSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onGetDefaultBiometricLoginCredentialSuccess(credentialType);
        }
        this.viewCommands.afterApply(onGetDefaultBiometricLoginCredentialSuccessCommand);
    }

    /**
     * Login failure; because afterApply runs only after direct delivery, a failure reported while
     * detached is shown once on reattachment rather than dropped.
     */
    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        OnLoginFailedCommand onLoginFailedCommand = new OnLoginFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onLoginFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onLoginFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onLoginFailedCommand);
    }

    /**
     * Login success; with no view attached the ResponseLogin waits in the queue, and with views
     * attached each one receives it once and the command is then removed.
     */
    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {
        OnLoginSuccessCommand onLoginSuccessCommand = new OnLoginSuccessCommand(responseLogin);
        this.viewCommands.beforeApply(onLoginSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onLoginSuccess(responseLogin);
        }
        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    /**
     * The denied permissions list is passed on by reference together with the error details, both
     * directly and on any later replay.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    /**
     * Reports that the mandatory permissions were granted, carrying the credential type that the
     * view receives.
     */
    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {
        OnMandatoryPermissionsSuccessCommand onMandatoryPermissionsSuccessCommand = new OnMandatoryPermissionsSuccessCommand(credentialType);
        this.viewCommands.beforeApply(onMandatoryPermissionsSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onMandatoryPermissionsSuccess(credentialType);
        }
        this.viewCommands.afterApply(onMandatoryPermissionsSuccessCommand);
    }

    /**
     * OTP sending failed; same deliver-or-queue behaviour as the other failure methods.
     */
    @Override
    public void onSendOtpTokenFailed(String errorMessage, ErrorObj errorObj) {
        OnSendOtpTokenFailedCommand onSendOtpTokenFailedCommand = new OnSendOtpTokenFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSendOtpTokenFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onSendOtpTokenFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onSendOtpTokenFailedCommand);
    }

    /**
     * OTP sending succeeded; the response object is kept by the command for a possible replay.
     */
    @Override
    public void onSendOtpTokenSuccess(ResponseSendOtpToken responseSendOtpToken) {
        OnSendOtpTokenSuccessCommand onSendOtpTokenSuccessCommand = new OnSendOtpTokenSuccessCommand(responseSendOtpToken);
        this.viewCommands.beforeApply(onSendOtpTokenSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onSendOtpTokenSuccess(responseSendOtpToken);
        }
        this.viewCommands.afterApply(onSendOtpTokenSuccessCommand);
    }

    /**
     * Second-factor check failed; the error pair is captured for delivery now or when a view
     * attaches.
     */
    @Override
    public void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj errorObj) {
        OnTwoFactorAuthenticationFailedCommand onTwoFactorAuthenticationFailedCommand = new OnTwoFactorAuthenticationFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onTwoFactorAuthenticationFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onTwoFactorAuthenticationFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onTwoFactorAuthenticationFailedCommand);
    }

    /**
     * Second-factor check succeeded; the generic response is forwarded to every attached view, or
     * queued if there is none.
     */
    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric) {
        OnTwoFactorAuthenticationSuccessCommand onTwoFactorAuthenticationSuccessCommand = new OnTwoFactorAuthenticationSuccessCommand(responseGeneric);
        this.viewCommands.beforeApply(onTwoFactorAuthenticationSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.onTwoFactorAuthenticationSuccess(responseGeneric);
        }
        this.viewCommands.afterApply(onTwoFactorAuthenticationSuccessCommand);
    }

    /**
     * Shows the progress indicator; a show issued while detached is queued like any other command,
     * so an attaching view gets it once.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Same arguments as onMandatoryPermissionsFailed but routed to a separate view method and a
     * separate command type, so the two are delivered independently.
     */
    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Replays hideLoading; it carries no arguments, so every instance behaves the same and only
     * its strategy decides how long it stays queued.
     */
    public class HideLoadingCommand extends ViewCommand<LoginView> {
        public HideLoadingCommand() {
            // The string is the command's tag in the queue, and the strategy class makes the queue
            // keep the command only until it has been applied once.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            // Runs when the queue replays the command to a view, for example on reattachment after
            // a call made with no view present.
            view.hideLoading();
        }
    }

    /**
     * Queued form of showLoading, with no state of its own.
     */
    public class ShowLoadingCommand extends ViewCommand<LoginView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showLoading();
        }
    }

    /**
     * Final fields freeze both failure arguments at call time so that apply can reproduce the call
     * on a view that attaches later.
     */
    public class OnBiometricValidationFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnBiometricValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBiometricValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onBiometricValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onChallengeFailed; apply passes the stored pair in the interface's parameter
     * order, message first.
     */
    public class OnChallengeFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnChallengeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChallengeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onChallengeFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onChallengeSuccess.
     */
    public class OnChallengeSuccessCommand extends ViewCommand<LoginView> {
        /**
         * Holds the same object the presenter passed in, not a snapshot of it.
         */
        public final ChallengeOutput output;

        public OnChallengeSuccessCommand(ChallengeOutput challengeOutput) {
            super("onChallengeSuccess", OneExecutionStateStrategy.class);
            this.output = challengeOutput;
        }

        @Override
        public void apply(LoginView view) {
            view.onChallengeSuccess(output);
        }
    }

    /**
     * Queued form of onGetDefaultBiometricLoginCredentialFailed, holding the message and error
     * object.
     */
    public class OnGetDefaultBiometricLoginCredentialFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnGetDefaultBiometricLoginCredentialFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDefaultBiometricLoginCredentialFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onGetDefaultBiometricLoginCredentialFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onGetDefaultBiometricLoginCredentialSuccess, holding the credential type.
     */
    public class OnGetDefaultBiometricLoginCredentialSuccessCommand extends ViewCommand<LoginView> {
        public final CredentialType credentialType;

        public OnGetDefaultBiometricLoginCredentialSuccessCommand(CredentialType credentialType) {
            super("onGetDefaultBiometricLoginCredentialSuccess", OneExecutionStateStrategy.class);
            this.credentialType = credentialType;
        }

        @Override
        public void apply(LoginView view) {
            view.onGetDefaultBiometricLoginCredentialSuccess(credentialType);
        }
    }

    /**
     * Queued form of onGetAliasAvailableCredentialsFailed.
     */
    public class OnGetAliasAvailableCredentialsFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnGetAliasAvailableCredentialsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAliasAvailableCredentialsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onGetAliasAvailableCredentialsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onGetAliasAvailableCredentialsSuccess; the output reference is shared with
     * the caller.
     */
    public class OnGetAliasAvailableCredentialsSuccessCommand extends ViewCommand<LoginView> {
        public final AliasAvailableCredentialsOutput output;

        public OnGetAliasAvailableCredentialsSuccessCommand(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
            super("onGetAliasAvailableCredentialsSuccess", OneExecutionStateStrategy.class);
            this.output = aliasAvailableCredentialsOutput;
        }

        @Override
        public void apply(LoginView view) {
            view.onGetAliasAvailableCredentialsSuccess(output);
        }
    }

    /**
     * Queued form of onLoginFailed; the tag passed to super matches the view method it replays.
     */
    public class OnLoginFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onLoginFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onLoginSuccess, keeping the login response until apply runs.
     */
    public class OnLoginSuccessCommand extends ViewCommand<LoginView> {
        public final ResponseLogin response;

        public OnLoginSuccessCommand(ResponseLogin responseLogin) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.response = responseLogin;
        }

        @Override
        public void apply(LoginView view) {
            view.onLoginSuccess(response);
        }
    }

    /**
     * Queued form of onMandatoryPermissionsFailed, the command here that carries three arguments
     * besides userInvalidateMandatoryPermission.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<LoginView> {
        /**
         * The list is stored by reference, so changes the caller makes to it before a replay are
         * what the view then sees.
         */
        public final List<String> deniedPermissions;
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(LoginView view) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Queued form of onMandatoryPermissionsSuccess, holding the credential type.
     */
    public class OnMandatoryPermissionsSuccessCommand extends ViewCommand<LoginView> {
        public final CredentialType credentialType;

        public OnMandatoryPermissionsSuccessCommand(CredentialType credentialType) {
            super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
            this.credentialType = credentialType;
        }

        @Override
        public void apply(LoginView view) {
            view.onMandatoryPermissionsSuccess(credentialType);
        }
    }

    /**
     * Queued form of onSendOtpTokenFailed.
     */
    public class OnSendOtpTokenFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnSendOtpTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendOtpTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onSendOtpTokenFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onSendOtpTokenSuccess, keeping the OTP response for apply.
     */
    public class OnSendOtpTokenSuccessCommand extends ViewCommand<LoginView> {
        public final ResponseSendOtpToken response;

        public OnSendOtpTokenSuccessCommand(ResponseSendOtpToken responseSendOtpToken) {
            super("onSendOtpTokenSuccess", OneExecutionStateStrategy.class);
            this.response = responseSendOtpToken;
        }

        @Override
        public void apply(LoginView view) {
            view.onSendOtpTokenSuccess(response);
        }
    }

    /**
     * Queued form of onTwoFactorAuthenticationFailed.
     */
    public class OnTwoFactorAuthenticationFailedCommand extends ViewCommand<LoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnTwoFactorAuthenticationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTwoFactorAuthenticationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginView view) {
            view.onTwoFactorAuthenticationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued form of onTwoFactorAuthenticationSuccess, keeping the generic response.
     */
    public class OnTwoFactorAuthenticationSuccessCommand extends ViewCommand<LoginView> {
        public final ResponseGeneric response;

        public OnTwoFactorAuthenticationSuccessCommand(ResponseGeneric responseGeneric) {
            super("onTwoFactorAuthenticationSuccess", OneExecutionStateStrategy.class);
            this.response = responseGeneric;
        }

        @Override
        public void apply(LoginView view) {
            view.onTwoFactorAuthenticationSuccess(response);
        }
    }

    /**
     * Queued form of userInvalidateMandatoryPermission; it stores the same three arguments as the
     * permissions-failed command but replays a different view method.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<LoginView> {
        /**
         * Kept by reference, like the list in the permissions-failed command.
         */
        public final List<String> deniedPermissions;
        public final ErrorObj errorObj;
        public final String errorMessage;

        public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(LoginView view) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }
}
