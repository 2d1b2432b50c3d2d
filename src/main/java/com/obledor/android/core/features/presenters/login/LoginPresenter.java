/*
 * Runs the login screen's flows: input checks, a permission check, then requests through
 * LoginModel (login, alias credential lookup, two-factor), SendOtpTokenModel (OTP) or a local
 * settings read (default biometric), with each model answering through the callback methods this
 * class implements and forwards to the view. Each public entry point stores the input's component
 * tag, and often the username, credentials and input, in fields that the asynchronous permission
 * listeners and model callbacks read later. Loading is shown or hidden only when BaseModel reports
 * no pending tasks for that tag. Biometric and device-authentication credentials get their
 * password replaced by a keystore-encrypted string built from the credential type id, omnichannel
 * code and device id. The watch login first fetches alias credentials and logs in from the alias
 * success callback.
 */
package com.obledor.android.core.features.presenters.login;

import com.github.ajalt.reprint.core.Reprint;

import app.network.callbacks.BiometricSettingsModel;
import app.network.callbacks.LoginModel;
import app.network.callbacks.SendOtpTokenModel;

import android.Manifest;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.ResetUserInfoInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoginPresenter<T extends LoginView> extends BasePresenter<T> implements LoginModel.LoginCallback,
        LoginModel.AliasCredentialsCallback, LoginModel.TwoFactorAuthenticationCallback, SendOtpTokenModel.SendOtpTokenListener {
    private final static String TAG = LoginPresenter.class.getSimpleName();
    /**
     * These keys are used as both the code and the message of input-validation ErrorObjs, always
     * with INVALID_DATA_ERROR_TYPE as the type.
     */
    private final static String ERROR_EMPTY_USERNAME = "errorEmptyUserName";
    private final static String ERROR_EMPTY_PASSWORD = "errorEmptyPassword";
    private final static String ERROR_EMPTY_CREDENTIAL_TYPE = "errorEmptyCredentialType";
    private final static String ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED = "errorAccessCodeTypeIDNotAuthorized";
    private final static String INVALID_DATA_ERROR_TYPE = "INVALID_DATA";
    /**
     * Replaced with a new LoginModel at the start of most flows, passing this presenter as all
     * three callbacks; the resetUserInfo methods create one only when none exists yet.
     */
    private LoginModel loginModel;
    /**
     * Set from the input or from ConfigData before the permission check, and only checked for
     * emptiness inside the permission callback that runs afterwards.
     */
    private String username;
    private List<AuthCredential> authCredentials;
    /**
     * Set by the watch flow so that the alias callbacks continue into login (or report a login
     * failure) instead of reporting only the alias result; it is cleared before either path
     * continues.
     */
    private boolean isSilentLoginForWatch = false;
    /**
     * Set by login() when any credential fails its checks; the asynchronous fingerprint encryption
     * callback reads it to decide whether to send the login request.
     */
    private boolean hasFingerprintLoginError = false;
    /**
     * When true, login() does not call loginModel.login itself, because the fingerprint encryption
     * callback sends the request once the encrypted password is ready.
     */
    private boolean isFingerprintLogin = false;
    private BiometricSettingsModel biometricSettingsManagerModel;
    /**
     * Kept so the deferred login calls from the fingerprint callback and the watch continuation
     * can send the same input the flow started with.
     */
    private LoginPresenterInput loginPresenterInput;
    private AuthCredential fingerprintAuthCredential;
    /**
     * Shared by the credential checks in login() and by onLoginSuccess; it holds the last error
     * built, not per-flow state.
     */
    private ErrorObj errorObj;

    /**
     * Passed to each LoginModel and to BaseModel.existPendingTasks; every public entry point
     * overwrites it, so callbacks check pending tasks for the most recently started flow.
     */
    private Integer componentTag;

    /**
     * Only onGetDefaultBiometric acts; the map callback is empty. The same listener type is handed
     * to any BiometricSettingsModel this presenter creates.
     */
    private BiometricSettingsModel.BiometricSettingsCallback getBiometricSettingsManagerListener() {
        return new BiometricSettingsModel.BiometricSettingsCallback() {
            @Override
            public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {

            }

            @Override
            public void onGetDefaultBiometric(CredentialType credentialType) {
                // A fingerprint default is kept only if Reprint reports both hardware and an
                // enrolled fingerprint; otherwise the stored fingerprint settings are removed and
                // the view is told the default is PASSWORD. Any other type is passed through
                // unchanged.
                if (credentialType==CredentialType.FINGERPRINT){
                    if (!(Reprint.isHardwarePresent() & Reprint.hasFingerprintRegistered())) {
                        deleteInvalidFingerprintKey();
                        getViewState().onGetDefaultBiometricLoginCredentialSuccess(CredentialType.PASSWORD);
                    } else {
                        getViewState().onGetDefaultBiometricLoginCredentialSuccess(credentialType);
                    }
                }else {
                    getViewState().onGetDefaultBiometricLoginCredentialSuccess(credentialType);
                }
            }
        };
    }

    /**
     * A null input is reported with code "5" and the localized invalid-input message; otherwise a
     * fresh LoginModel for the input's tag sends the two-factor request, whose result arrives in
     * onTwoFactorAuthenticationSuccess or onTwoFactorAuthenticationFailed.
     */
    public void doTwoFactorAuthentication(TwoFactorAuthenticationInput twoFactorAuthenticationInput) {
        if (twoFactorAuthenticationInput == null) {
            String message = null;
            int statusCode = 5;
            // The message local is assigned inside the constructor call, so the same localized
            // string is both stored in the ErrorObj and passed as the view's message argument.
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTwoFactorAuthenticationFailed(message, errorObj);
            return;
        }
        componentTag = twoFactorAuthenticationInput.getComponentTag();
        loginModel = new LoginModel(this, this, this, componentTag);

        // Loading is shown only when no tasks are pending for this tag; the callbacks use the same
        // check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        loginModel.authenticateTwoFactor(twoFactorAuthenticationInput);
    }

    /**
     * Watch login that also lists coarse and fine location as optional permissions in the
     * permission check.
     */
    public void doLoginInSilentModeForWatch(final LoginPresenterInput loginPresenterInput) {
        doLoginInSilentModeForWatch(loginPresenterInput, true);
    }

    /**
     * Watch login whose permission check runs without adding the location permissions.
     */
    public void doLoginInSilentModeForWatchWithoutLocationPermissions(final LoginPresenterInput loginPresenterInput) {
        doLoginInSilentModeForWatch(loginPresenterInput, false);
    }

    /**
     * The username always comes from ConfigData and overwrites the one in the input. After the
     * permission check this only requests alias credentials; the login itself is sent later from
     * onGetAliasAvailableCredentialsSuccess through
     * doLoginInSilentModeForWatchAfterSuccessAliasCredentials.
     */
    private void doLoginInSilentModeForWatch(final LoginPresenterInput loginPresenterInput, boolean isLocationPermissionNeeded) {
        if (loginPresenterInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(message, errorObj);
            return;
        }

        // Must be set before any asynchronous work starts, because the alias callbacks read it to
        // decide whether this is the watch flow.
        isSilentLoginForWatch = true;

        username = ConfigData.getConfigUsername();
        loginPresenterInput.setUsername(username);
        componentTag = loginPresenterInput.getComponentTag();
        authCredentials = loginPresenterInput.getAuthCredentials();
        // Stored because the login request is sent from a later callback, not from this method.
        this.loginPresenterInput = loginPresenterInput;
        loginModel = new LoginModel(this, this, this, componentTag);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {

                // With no stored username, the lookup is skipped and a login failure is reported to
                // the view.
                if (TextUtils.isEmpty(username)) {
                    // Cleared here because no alias request will be made, so a later alias
                    // callback is handled as a plain alias lookup.
                    isSilentLoginForWatch = false;
                    onLoginFailed(ERROR_EMPTY_USERNAME, new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }

                // The lookup uses the username from ConfigData and the input's alias extended
                // properties; its response is handled by onGetAliasAvailableCredentialsSuccess or
                // onGetAliasAvailableCredentialsFailed.
                AliasAvailableCredentialsInput aliasAvailableCredentialsInput = new AliasAvailableCredentialsInput(componentTag, null, username, loginPresenterInput.getAliasExtendedProperties());
                loginModel.requestAliasAvailableCredentials(aliasAvailableCredentialsInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                // No request will follow a denied permission, so loading is hidden here; the
                // denial is reported with code "13" and the denied permission list.
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };

        // Coarse and fine location are passed as optional permissions only when the public caller
        // asked for them; the listener is the same in both branches.
        if (isLocationPermissionNeeded) {
            getValidatePermissions().setListener(permissionsListener).setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .checkPermissions();
        } else {
            getValidatePermissions().setListener(permissionsListener).checkPermissions();
        }
    }

    /**
     * Same behaviour as resetUserInfo(BaseInput): only the component tag is read from the input,
     * and user data is cleared after the permission check passes.
     */
    @Deprecated
    public void resetUserInfo(ResetUserInfoInput resetUserInfoInput) {
        if (resetUserInfoInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(message, errorObj);
            return;
        }

        componentTag = resetUserInfoInput.getComponentTag();
        // An existing model is reused, otherwise one is created with only the login callback;
        // unlike the other flows, no component tag is given to the model.
        if (loginModel == null) {
            loginModel = new LoginModel((LoginModel.LoginCallback) this);
        }

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {

            @Override
            public void onPermissionsValid() {
                // User data is cleared only after the permission check passes; this flow neither
                // shows nor hides loading.
                loginModel.clearUserData();
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };

        getValidatePermissions().setListener(permissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();

    }

    /**
     * A null input is reported through onLoginFailed with code "5"; otherwise the component tag is
     * stored and user data is cleared once the permission check, which lists location as optional,
     * succeeds.
     */
    public void resetUserInfo(BaseInput baseInput) {
        if (baseInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(message, errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();
        if (loginModel == null) {
            loginModel = new LoginModel((LoginModel.LoginCallback) this);
        }

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {

            @Override
            public void onPermissionsValid() {
                loginModel.clearUserData();
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };

        getValidatePermissions().setListener(permissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Null-checks the input before delegating, because loginInSilentMode reads from it
     * immediately.
     */
    public void doLoginInSilentMode(final LoginPresenterInput loginPresenterInput) {
        if (loginPresenterInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(message, errorObj);
            return;
        }

        componentTag = loginPresenterInput.getComponentTag();
        loginInSilentMode(loginPresenterInput);
    }

    /**
     * Stores the tag and delegates all validation and the request to login(), which stores the tag
     * again.
     */
    public void doLogin(LoginPresenterInput loginPresenterInput) {
        componentTag = loginPresenterInput.getComponentTag();
        login(loginPresenterInput);
    }

    /**
     * True when NewKeyStoreHelper.validateKeys succeeds; the same check gates every credential
     * encryption in this class.
     */
    public boolean canUseBiometrics(){
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        return keyStoreHelper.validateKeys();
    }

    /**
     * A null input is reported as a permission failure with code "5" and an empty denied list;
     * otherwise the permission check reports the requested biometric type back to the view.
     */
    public void checkBiometricPermission(CheckBiometricPermissionInput checkBiometricPermissionInput) {
        if (checkBiometricPermissionInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMandatoryPermissionsFailed(message, errorObj, new ArrayList<String>());
            return;
        }
        componentTag = checkBiometricPermissionInput.getComponentTag();
        checkForPermissions(checkBiometricPermissionInput.getBiometricType());
    }

    /**
     * Interactive login: after the permission check, every supplied credential is checked in list
     * order, biometric and device credentials get an encrypted password, and then the login
     * request is sent either here or from the fingerprint encryption callback.
     */
    private void login(final LoginPresenterInput loginPresenterInput) {
        if (loginPresenterInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(message, errorObj);
            return;
        }

        componentTag = loginPresenterInput.getComponentTag();
        username = loginPresenterInput.getUsername();
        authCredentials = loginPresenterInput.getAuthCredentials();
        this.loginPresenterInput = loginPresenterInput;
        // The fingerprint state is reset for each attempt so flags from an earlier attempt cannot
        // suppress or redirect this one.
        isFingerprintLogin = false;
        hasFingerprintLoginError = false;
        fingerprintAuthCredential = null;

        loginModel = new LoginModel(this, this, this, componentTag);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();


        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Going through this class's onLoginFailed hides loading (when nothing is pending)
                // before the view is told.
                if (TextUtils.isEmpty(username)) {
                    onLoginFailed(ERROR_EMPTY_USERNAME, new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }

                // The first credential with a missing type id or an empty password ends the
                // attempt. For example, with [PASSWORD with an empty password, FINGERPRINT] the
                // attempt fails with ERROR_EMPTY_PASSWORD and the fingerprint credential is never
                // encrypted.
                if (authCredentials != null && authCredentials.size() > 0) {
                    for (AuthCredential authCredential : authCredentials) {
                        if (authCredential.getAccessCodeTypeId() == null) {
                            // Setting the flag also stops the login from a fingerprint credential
                            // earlier in the list whose asynchronous encryption has already
                            // started.
                            hasFingerprintLoginError = true;
                            onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE, new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }
                        if (authCredential.getAccessCodeTypeId() == CredentialType.PASSWORD.getTypeId()
                                && TextUtils.isEmpty(authCredential.getPassword())) {
                            hasFingerprintLoginError = true;
                            onLoginFailed(ERROR_EMPTY_PASSWORD, new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }
                        // A device-authentication credential is encrypted synchronously; on error
                        // loading is hidden, code "21" goes to onBiometricValidationFailed and any
                        // other code to onLoginFailed, and the attempt stops.
                        if (authCredential.getAccessCodeTypeId() == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
                            errorObj = checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(authCredential);
                            if (errorObj != null) {
                                hasFingerprintLoginError = true;
                                if (!BaseModel.existPendingTasks(componentTag))
                                    getViewState().hideLoading();
                                if (errorObj.getCode().equals("21")) {
                                    getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                } else {
                                    getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                                }
                                return;
                            }
                        }
                        // For a fingerprint credential the encryption finishes in a callback that
                        // sends the login. On an error the view is told and the loop moves on to
                        // the next credential; because hasFingerprintLoginError stays set and
                        // isFingerprintLogin is true, no login is sent for this attempt.
                        if (authCredential.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()) {
                            isFingerprintLogin = true;
                            fingerprintAuthCredential = authCredential;
                            errorObj = checkAndSetAuthCredentialPasswordForFingerprintKey();
                            if (errorObj != null) {
                                hasFingerprintLoginError = true;
                                if (!BaseModel.existPendingTasks(componentTag))
                                    getViewState().hideLoading();
                                if (errorObj.getCode().equals("21")) {
                                    getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                } else {
                                    getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                                }
                                continue;
                            }
                        }
                    }
                }

                // Without a fingerprint credential every check has passed at this point, so the
                // request is sent now.
                if (!isFingerprintLogin) {
                    loginModel.login(loginPresenterInput);
                }
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };
        // Nothing above inside the listener runs until this permission check reports its result.
        getValidatePermissions().setListener(permissionsListener).setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Silent login: the username comes from ConfigData and overwrites the input's. Credentials are
     * checked as in login() except that fingerprint credentials get no special handling, and any
     * device-key error is sent to onBiometricValidationFailed whatever its code.
     */
    private void loginInSilentMode(final LoginPresenterInput loginPresenterInput) {
        username = ConfigData.getConfigUsername();
        loginPresenterInput.setUsername(username);
        componentTag = loginPresenterInput.getComponentTag();
        authCredentials = loginPresenterInput.getAuthCredentials();
        loginModel = new LoginModel(this, this, this, componentTag);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                if (TextUtils.isEmpty(username)) {
                    onLoginFailed(ERROR_EMPTY_USERNAME, new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }

                if (authCredentials != null && authCredentials.size() > 0) {
                    for (AuthCredential authCredential : authCredentials) {
                        if (authCredential.getAccessCodeTypeId() == null) {
                            onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE, new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }
                        if (authCredential.getAccessCodeTypeId() == CredentialType.PASSWORD.getTypeId()
                                && TextUtils.isEmpty(authCredential.getPassword())) {
                            onLoginFailed(ERROR_EMPTY_PASSWORD, new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }
                        if (authCredential.getAccessCodeTypeId() == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
                            errorObj = checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(authCredential);
                            if (errorObj != null) {
                                getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                return;
                            }
                        }
                    }
                }
                // Reached only when the username is set and every credential passed its checks.
                loginModel.login(loginPresenterInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };
        getValidatePermissions().setListener(permissionsListener).setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Builds the plaintext from the type id followed by the trimmed omnichannel code and device
     * id, or uses an empty string if either config value is empty. For example, a type id of 3
     * with code "AB " and device id "d1" gives "3ABd1". Returns null after storing the encrypted
     * result as the password, or an ErrorObj with code "14" (generic message when no key type is
     * found, empty message when validateKeys fails).
     */
    private ErrorObj checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(AuthCredential authCredential) {
        String stringToBeEncrypted = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            // Adding the Integer type id to the strings makes it the leading decimal digits of the
            // plaintext.
            stringToBeEncrypted = authCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {
            KeyStoreType keyStoreType = getFingerprintOrDeviceKeystoreType(keyStoreHelper, authCredential.getAccessCodeTypeId());
            if (keyStoreType != null) {
                authCredential.setPassword(keyStoreHelper.encrypt(keyStoreType, stringToBeEncrypted));
            }
            else {
                return new ErrorObj("14", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            }
        } else {
            return new ErrorObj("14", null, "", null, false);
        }
        return null;
    }

    /**
     * Works on the fingerprintAuthCredential field, which login() sets before calling. A null
     * return only means encryption has started: the password is set and the login sent later in
     * onEncryptSuccessResult. Errors remove the stored fingerprint settings and return code "21"
     * when no key type is found, or "14" when validateKeys fails.
     */
    private ErrorObj checkAndSetAuthCredentialPasswordForFingerprintKey() {
        String stringToBeEncrypted = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            stringToBeEncrypted = fingerprintAuthCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {
            KeyStoreType keyStoreType = getFingerprintOrDeviceKeystoreType(keyStoreHelper, fingerprintAuthCredential.getAccessCodeTypeId());
            if (keyStoreType != null) {
                // A copy is needed for the anonymous class, because stringToBeEncrypted is
                // reassigned above and so cannot be captured directly.
                String finalStringToBeEncrypted = stringToBeEncrypted;
                keyStoreHelper.encryptForFingerprintKeyStore(stringToBeEncrypted, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        // After the required authentication succeeds, encryption is requested
                        // again with this same listener, so its result still reaches
                        // onEncryptSuccessResult.
                        keyStoreHelper.encryptForFingerprintKeyStore(finalStringToBeEncrypted, this, keyStoreType);
                    }

                    @Override
                    public void onEncryptSuccessResult(String stringFromAliasEncrypted) {
                        fingerprintAuthCredential.setPassword(stringFromAliasEncrypted);
                        // Login is sent only if no credential in this attempt failed its
                        // checks. login() resets the flag at the start of every attempt.
                        if (!hasFingerprintLoginError) {
                            loginModel.login(loginPresenterInput);
                        }
                    }
                }, keyStoreType);
            } else {
                deleteInvalidFingerprintKey();
                return new ErrorObj("21", null, "", null, false);
            }
        } else {
            deleteInvalidFingerprintKey();
            return new ErrorObj("14", null, "", null, false);
        }
        return null;
    }

    /**
     * The permission check runs without adding optional permissions; on success the view receives
     * the requested biometric type back, and a denial is reported with code "13".
     */
    private void checkForPermissions(CredentialType biometricType) {

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {

            //Callback when ALL permissions granted
            @Override
            public void onPermissionsValid() {
                getViewState().onMandatoryPermissionsSuccess(biometricType);

            }

            //Callback when there is a mandatory permission denied
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };
        getValidatePermissions().setListener(permissionsListener).checkPermissions();
    }

    /**
     * Both branches remove the fingerprint settings through the static removeCredentialSettings
     * call; when no settings model exists yet, one is created with this presenter's listener
     * first.
     */
    private void deleteInvalidFingerprintKey() {
        if (biometricSettingsManagerModel!=null){
            //Delete fingerprint info
            BiometricSettingsModel.removeCredentialSettings(CredentialType.FINGERPRINT);
        }else {
            biometricSettingsManagerModel = new BiometricSettingsModel(getBiometricSettingsManagerListener());
            //Delete fingerprint info
            BiometricSettingsModel.removeCredentialSettings(CredentialType.FINGERPRINT);
        }
    }

    /**
     * Session data is copied into the SessionInformation singleton only when the status is "Ok";
     * the view receives the body whenever it and its result are non-null, even for another status.
     */
    @Override
    public void onLoginSuccess(Response<ResponseLogin> responseWrapper) {
        ResponseLogin responseBody = responseWrapper.body();
        if (isCorrectResponseBodyLogin(responseBody)) {
            responseBody = responseWrapper.body();
            if (responseBody.getStatus() != null) {
                if (responseBody.getStatus().equals("Ok") && responseBody.getResult() != null) {
                    if (responseBody.getResult().getUserProfiles() != null) {
                        // Profiles are copied into a new list. For example, 2 profiles set
                        // single-profile false and 1 sets it true; an empty list is stored but
                        // leaves the single-profile flag as it was.
                        SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(responseBody.getResult().getUserProfiles()));
                        if (responseBody.getResult().getUserProfiles().size() > 1) {
                            SessionInformation.getSingleton().setSingleProfile(false);
                        } else if (responseBody.getResult().getUserProfiles().size() == 1) {
                            SessionInformation.getSingleton().setSingleProfile(true);
                        }
                    }
                    if (responseBody.getResult().getUserType() != null) {
                        if (responseBody.getResult().getUserType().getCorporate() != null)
                            SessionInformation.getSingleton().setIsCorporate(responseBody.getResult().getUserType().getCorporate());

                        if (responseBody.getResult().getUserType().getAliasType() != null)
                            SessionInformation.getSingleton().setAliasType(responseBody.getResult().getUserType().getAliasType());
                    }
                    // An empty or null menu list keeps the session's previous menus; a new list
                    // also clears the stored flat menu list so it no longer reflects the old
                    // menus.
                    if (responseBody.getResult().getMenus() != null && responseBody.getResult().getMenus().size() != 0) {
                        SessionInformation.getSingleton().setMenus(new ArrayList<>(responseBody.getResult().getMenus()));
                        SessionInformation.getSingleton().setMenusFlatList(null);
                    }
                }
            }
            getViewState().onLoginSuccess(responseBody);
        } else {
            // A missing body or result is reported as a login failure with code "8" and the
            // generic server error message.
            errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
        }
    }

    private boolean isCorrectResponseBodyLogin(ResponseLogin responseBody) {
        return responseBody != null && responseBody.getResult() != null;
    }

    /**
     * Serves both as the model's failure callback and as the failure path for the presenter's own
     * input checks, so loading is hidden the same way in each case.
     */
    @Override
    public void onLoginFailed(String eMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onLoginFailed(eMessage, errorObj);
    }

    /**
     * A null input or an empty alias value is reported with code "5"; otherwise the alias becomes
     * the stored username and the lookup is sent after a permission check that lists location as
     * optional.
     */
    public void getAliasAvailableCredentials(AliasAvailableCredentialsInput aliasAvailableCredentialsInput) {
        if (aliasAvailableCredentialsInput == null || TextUtils.isEmpty(aliasAvailableCredentialsInput.getAliasValue())) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAliasAvailableCredentialsFailed(message, errorObj);
            return;
        }

        componentTag = aliasAvailableCredentialsInput.getComponentTag();
        username = aliasAvailableCredentialsInput.getAliasValue();

        loginModel = new LoginModel(this, this, this, componentTag);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ValidatePermissions.ValidatePermissionsListener permissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                if (TextUtils.isEmpty(username)) {
                    return;
                }
                loginModel.requestAliasAvailableCredentials(aliasAvailableCredentialsInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }
        };

        getValidatePermissions().setListener(permissionsListener).setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * The built output is stored in the SessionInformation singleton, where hasCredential,
     * hasCredentialOnSingleGroup and getCorrectGroupCredential read it, before the view is
     * notified.
     */
    @Override
    public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> responseWrapper) {

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = new AliasAvailableCredentialsOutput(
                responseWrapper.body().getError(),
                responseWrapper.body().getStatus(),
                responseWrapper.body().getResult().getExtendedProperties(),
                responseWrapper.body().getHeaders(),
                responseWrapper.body().getResult().getGroupCredentials());

        SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(aliasAvailableCredentialsOutput);
        getViewState().onGetAliasAvailableCredentialsSuccess(aliasAvailableCredentialsOutput);

        // The flag is cleared before continuing, so a later alias response is not treated as part
        // of the watch login; the watch login then runs against the output stored just above.
        if (isSilentLoginForWatch) {
            isSilentLoginForWatch = false;
            doLoginInSilentModeForWatchAfterSuccessAliasCredentials();
        }
    }

    /**
     * In the watch flow an alias failure is reported to the view as a login failure, since the
     * user asked to log in; otherwise it is reported as an alias failure.
     */
    @Override
    public void onGetAliasAvailableCredentialsFailed(String eMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (isSilentLoginForWatch) {
            isSilentLoginForWatch = false;
            getViewState().onLoginFailed(eMessage, errorObj);
        } else {
            getViewState().onGetAliasAvailableCredentialsFailed(eMessage, errorObj);
        }
    }

    /**
     * Every supplied credential is accepted only if the stored alias output has a group holding
     * DEVICE_AUTHENTICATION as its single credential; this check does not depend on the
     * credential's own type. Each accepted credential is encrypted like a device credential. An
     * empty or null list goes straight to login.
     */
    private void doLoginInSilentModeForWatchAfterSuccessAliasCredentials() {
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential authCredential : authCredentials) {
                if (authCredential.getAccessCodeTypeId() == null) {
                    onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE, new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }
                if (hasCredentialOnSingleGroup(CredentialType.DEVICE_AUTHENTICATION.getTypeId())) {
                    String stringToBeEncrypted = "";
                    if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
                        stringToBeEncrypted = authCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
                    }
                    NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
                    // A failed validateKeys gives a null key type, so it is reported with the same
                    // code "14" generic error as a missing key.
                    KeyStoreType keyStoreType = keyStoreHelper.validateKeys() ? getFingerprintOrDeviceKeystoreType(keyStoreHelper, authCredential.getAccessCodeTypeId()) : null;
                    if (keyStoreType == null) {
                        ErrorObj errorObj = new ErrorObj("14", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
                        onLoginFailed(errorObj.getMessage(), errorObj);
                        return;
                    }
                    authCredential.setPassword(keyStoreHelper.encrypt(keyStoreType, stringToBeEncrypted));
                } else {
                    // Without a single-credential device-authentication group the login is refused
                    // with code "15" and the not-authorized key as its message.
                    ErrorObj errorObj = new ErrorObj("15", null, ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED, null, false);
                    getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                    return;
                }
            }
        }
        loginModel.login(loginPresenterInput);
    }

    /**
     * Returns a new, empty map on every call.
     */
    public HashMap<String, String> getHashMapForSmsTokenForTwoFactorAuthentication() {
        HashMap<String, String> parameterizedSmsToken = new HashMap<>();
        return parameterizedSmsToken;
    }

    @Override
    public void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> responseWrapper) {
        // Forwards only the response body to the view.
        getViewState().onTwoFactorAuthenticationSuccess(responseWrapper.body());
    }

    @Override
    public void onTwoFactorAuthenticationFailed(String eMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onTwoFactorAuthenticationFailed(eMessage, errorObj);
    }

    /**
     * Searches every group of the stored alias output for the type id; false when no alias output
     * has been stored yet.
     */
    public boolean hasCredential(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput credentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (credentials != null) {
            for (GroupCredential group : credentials.getGroupCredentials()) {
                for (CredentialDescription credential : group.getListCredentials()) {
                    if (credential.getAccessCodeTypeId().equals(accessCodeTypeId))
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * True only when the type id is found in a group with exactly one credential. For example,
     * with groups [PASSWORD, FINGERPRINT] and [DEVICE_AUTHENTICATION], DEVICE_AUTHENTICATION gives
     * true and FINGERPRINT gives false.
     */
    public boolean hasCredentialOnSingleGroup(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput credentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (credentials != null) {
            for (GroupCredential group : credentials.getGroupCredentials()) {
                for (CredentialDescription credential : group.getListCredentials()) {
                    if (credential.getAccessCodeTypeId().equals(accessCodeTypeId) && group.getListCredentials().size() == 1)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first group, in stored order, that contains the type id, or null when none does
     * or no alias output is stored.
     */
    public GroupCredential getCorrectGroupCredential(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput credentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();

        if (credentials != null) {
            for (GroupCredential group : credentials.getGroupCredentials()) {
                for (CredentialDescription credential : group.getListCredentials()) {
                    if (credential.getAccessCodeTypeId().equals(accessCodeTypeId))
                        return group;
                }
            }
        }

        return null;
    }

    /**
     * FINGERPRINT maps to FINGERPRINT_KEY and DEVICE_AUTHENTICATION to DEVICE_AUTHENTICATION_KEY
     * when that key exists; if it does not, AUTHENTICATION_KEY is used when it exists. For
     * example, a fingerprint id with no fingerprint key but an authentication key gives
     * AUTHENTICATION_KEY. Any other type id, or no usable key, gives null.
     */
    private KeyStoreType getFingerprintOrDeviceKeystoreType(NewKeyStoreHelper keyStoreHelper, int accessCodeTypeId) {
        KeyStoreType keyStoreType = null;
        boolean isThereADeviceKeystore = false;
        if (accessCodeTypeId == CredentialType.FINGERPRINT.getTypeId()) {
            KeyStoreType type = KeyStoreType.FINGERPRINT_KEY;
            if (keyStoreHelper.keyExists(type)) {
                keyStoreType = type;
            } else {
                isThereADeviceKeystore = true;
            }
        }
        if (accessCodeTypeId == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
            KeyStoreType type = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            if (keyStoreHelper.keyExists(type)) {
                keyStoreType = type;
            } else {
                isThereADeviceKeystore = true;
            }
        }
        // The fallback is tried only after the matching specific key was found missing, never for
        // other type ids.
        if (isThereADeviceKeystore) {
            KeyStoreType type = KeyStoreType.AUTHENTICATION_KEY;
            if (keyStoreHelper.keyExists(type)) {
                keyStoreType = type;
            }
        }
        return keyStoreType;
    }

    /**
     * A null input is reported with code "5"; otherwise a new SendOtpTokenModel with this
     * presenter as listener sends the request, and its result arrives in onSendOtpTokenSuccess or
     * onSendOtpTokenFailed.
     */
    public void sendOtpToken(SendOtpTokenInput sendOtpTokenInput) {

        if (sendOtpTokenInput == null) {
            int inputError = R.string.error_invalid_presenter_input;
            String message = CoreApplicationClass.getInstance().getContext().getString(inputError);
            ErrorObj errorObj = new ErrorObj("5", null, message, null, false);
            getViewState().onSendOtpTokenFailed(message, errorObj);
            return;
        }

        componentTag = sendOtpTokenInput.getComponentTag();
        SendOtpTokenModel sendOtpTokenModel = new SendOtpTokenModel(null, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        sendOtpTokenModel.sendOtpToken(sendOtpTokenInput);
    }

    @Override
    public void onSendOtpTokenSuccess(Response<ResponseSendOtpToken> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view receives only the response body.
        getViewState().onSendOtpTokenSuccess(responseWrapper.body());
    }

    @Override
    public void onSendOtpTokenFailed(String eMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendOtpTokenFailed(eMessage, errorObj);
    }

    /**
     * A null input is reported with code "5"; otherwise the tag is stored and the default
     * credential is resolved locally, without a network request.
     */
    public void getDefaultBiometricLoginCredential(BaseInput baseInput) {
        if (baseInput == null) {
            String message = null;
            int statusCode = 5;
            ErrorObj errorObj = new ErrorObj(String.valueOf(statusCode), null, message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDefaultBiometricLoginCredentialFailed(message, errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();
        getDefaultLoginBiometricCredential();
    }

    /**
     * The settings model is created once and reused. Its listener is called directly with the
     * session's default login credential type, so the view gets the result synchronously, with a
     * fingerprint default first checked against the device's fingerprint support.
     */
    private void getDefaultLoginBiometricCredential(){
        if (biometricSettingsManagerModel==null){
            biometricSettingsManagerModel = new BiometricSettingsModel(getBiometricSettingsManagerListener());
        }
        CredentialType defaultCredential = SessionInformation.getSingleton().getDefaultLoginCredentialType();
        biometricSettingsManagerModel.listener.onGetDefaultBiometric(defaultCredential);
    }
}
