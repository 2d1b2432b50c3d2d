/*
 * Runs a multi-step login workflow. Each execute call carries a step type and a JSON body, which
 * Gson turns into a step input. The presenter then chains network models through
 * RequestFinishedInterface continuations: alias credentials, login, two-factor, OTP sending,
 * profile selection and transaction configuration. Successful responses pass through
 * setBaseOutputParameters, which gathers error, status and headers into fields; returnSuccess
 * packs these with a JSON payload and the next screen type into a LoginWorkflowOutput for the
 * view. Fields such as the component tag, headers, extended properties, the authentication output
 * and the pending fingerprint login persist between calls, so later steps rely on earlier steps
 * having run on the same presenter. OAuth and non-OAuth authentication follow separate paths, and
 * the OAuth path gets a token through AuthManager before calling doLogin.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import app.network.callbacks.BiometricSettingsModel;
import app.network.callbacks.LoginModel;
import app.network.callbacks.LoginRequestCallback;
import app.network.callbacks.SelectProfileModel;
import app.network.callbacks.SendOtpTokenModel;
import app.network.callbacks.TransactionConfigurationModel;

import com.google.gson.Gson;

import android.text.TextUtils;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginRegistrationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.securityTokens.OtpReceiverTypeEnum;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginDashboardOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginRegistrationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginSelectProfileOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;
import com.obledor.android.core.CoreApplicationClass;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import moxy.InjectViewState;

import net.openid.appauth.AuthorizationException;

/**
 * Moxy's annotation backs getViewState with a generated view-state proxy, so onExecuteSuccess and
 * onExecuteFailed reach the bound view through it. The type parameter lets subclasses bind a view
 * type that extends LoginWorkflowView.
 */
@InjectViewState
public class LoginWorkflowPresenter<T extends LoginWorkflowView> extends BasePresenter<T> {

    /**
     * Transaction id sent to sendOtpToken when an authentication-step body asks for an SMS token
     * resend.
     */
    protected static final int AUTHENTICATE_TRANSACTION_ID = 639;
    /**
     * Transaction id sent to sendOtpToken both for registration activation in checkRegistration
     * and for registration resends.
     */
    protected static final int REGISTER_TRANSACTION_ID = 1479;

    /**
     * cleanBaseOutputParameters sets this to null at the start of every execute. It is replaced by
     * alias-credential and OTP responses, copied into each request input built afterwards, and
     * placed in every LoginWorkflowOutput.
     */
    protected List<ExtendedPropertie> extendedProperties;
    /**
     * Set from each execute input and copied into every model input the presenter builds.
     */
    protected int componentTag;
    /**
     * Set by doLogin when a fingerprint credential arrives with an empty password; the keystore
     * callback later writes the encrypted password into it. returnSuccess clears it. While it is
     * non-null after a level-1 login, the second-level credential screen is skipped.
     */
    protected AuthCredential fingerprintAuthCredential;
    /**
     * Login deferred by doLogin until the keystore encryption callback supplies the fingerprint
     * password. It is taken and nulled before running so one encryption result triggers at most
     * one login.
     */
    private Runnable pendingFingerprintLogin;
    /**
     * Set to true in handleStartStep for a first login or another-user login, then copied into the
     * authentication output after the alias-credential lookup.
     */
    private boolean isFirstLogin = false;
    /**
     * Extra headers taken from the execute input and passed to every request built here.
     */
    private HashMap<String, String> customHeaders;
    /**
     * Collects the credentials submitted at authentication levels 1 and 2. checkRegistration reads
     * it to pick the password for the default credential type.
     */
    private List<AuthCredential> credentialsRequested = new ArrayList<>();
    /**
     * Last non-null headers, error and status from any response, as filtered by
     * setBaseOutputParameters.
     */
    private HashMap<String, List<String>> headers;
    private ErrorObj baseError;
    private String baseStatus;
    /**
     * Last output sent through returnSuccess. Resend requests only run when it is non-null, and on
     * OTP success they re-emit this same object.
     */
    private LoginWorkflowOutput loginWorkflowOutput;
    /**
     * Computed in doLogin and passed into the dashboard output built after profile selection.
     */
    private boolean userNeedReset = false;
    /**
     * Set by getDefaultBiometricLoginCredential. When it is null, getAliasAvailableCredentials
     * falls back to PASSWORD.
     */
    private CredentialType defaultCredentialType;
    /**
     * Built at the start step and filled in by the alias-credential and OTP responses. A level-1
     * login that needs a second factor replaces it.
     */
    private LoginAuthenticationOutput loginAuthenticationOutput;
    /**
     * Built from a successful profile-selection response and serialized as the DASHBOARD payload.
     */
    private LoginDashboardOutput loginDashboardOutput;
    /**
     * OTP and time-based OTP types found in the first second-level credential group after a
     * level-1 login. An empty list combined with a mandatory next authentication makes the
     * SELECT_PROFILE step fail with code "11".
     */
    private List<CredentialType> supportedCredentialsOtpLogin = new ArrayList<>();

    public List<AuthCredential> getCredentialsRequested() {
        return credentialsRequested;
    }

    public HashMap<String, String> getCustomHeaders() {
        return customHeaders;
    }

    /**
     * Null until the first returnSuccess call on this presenter.
     */
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }

    /**
     * Fetches every transaction configuration and stores the items in the session. The
     * continuation's onSuccess runs even when the response or its body is null; failures are
     * forwarded with a null exception.
     */
    private void getAllTransactionConfiguration(TransactionConfigurationInput input, RequestFinishedInterface requestFinishedInterface) {
        TransactionConfigurationModel transactionConfigurationModel = new TransactionConfigurationModel(new TransactionConfigurationModel.TransactionConfigurationListener() {
            public void onTransactionIdAvailable() {

            }

            public void onTransactionIdNotAvailable() {

            }

            @Override
            public void onTransactionConfigurationSuccess(int transactionId) {

            }

            @Override
            public void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> result) {
                if (result != null && result.body() != null) {
                    // The items are copied into a new ArrayList, so the session holds its own list
                    // instance.
                    SessionInformation.getSingleton().setTransactionConfigurationItems(new ArrayList<>(result.body().getResult().getItems()));

                    //Update  ShouldDisplayCart
                    for (TransactionConfigurationItem item : result.body().getResult().getItems()) {
                        if (item.getAllowToCart() != null && item.getAllowToCart()) {
                            SessionInformation.getSingleton().setShouldDisplayCart(true);
                            break;
                        }
                    }
                    setBaseOutputParameters(result.body());
                }
                // Called whether or not a body was present, so the caller goes on even when no
                // configuration was stored.
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onTransactionConfigurationFailed(String message, ErrorObj error) {
                requestFinishedInterface.onError(message, error, null);
            }
        });

        transactionConfigurationModel.requestTransactionConfiguration(input);

    }

    /**
     * Checks permissions with both location permissions marked optional. Valid permissions map to
     * onSuccess; a denied mandatory permission becomes an ErrorObj with code "13" that carries the
     * listener's message.
     */
    private void checkForPermissions(CredentialType defaultCredentialType, RequestFinishedInterface requestFinishedInterface) {

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onMandatoryPermissionDenied(String errorMessage, List<String> mandatoryPermissionsDenied) {
                // Only the message is kept; the list of denied mandatory permissions is not passed
                // on.
                ErrorObj error = new ErrorObj("13", null, errorMessage, null, false);
                requestFinishedInterface.onError(errorMessage, error, null);
            }
        };


        String[] optionalPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

        // The listener and optional permissions are set on the builder before checkPermissions
        // starts the check.
        getValidatePermissions().setListener(validatePermissionsListener).setOptionalPermissions(optionalPermissions).checkPermissions();
    }

    /**
     * Fetches the credential types available for an alias, but only after the permission check
     * passes. On success it emits an AUTHENTICATION screen with the first-level credential list,
     * username, custom full name and first-login flag. Request failures and permission failures
     * both go to returnError.
     */
    private void getAliasAvailableCredentials(AliasAvailableCredentialsInput aliasAvailableCredentialsInput) {
        LoginModel loginModel = new LoginModel(new LoginModel.AliasCredentialsCallback() {
            @Override
            public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj error) {
                returnError(message, error, null);
            }

            @Override
            public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> result) {
                // Extended properties are replaced only when the result carries a non-null list;
                // otherwise the previous value stays.
                if (result.body() != null && result.body().getResult() != null) {
                    if (result.body().getResult().getExtendedProperties() != null) {
                        extendedProperties = result.body().getResult().getExtendedProperties();
                    }
                    setBaseOutputParameters(result.body());
                }

                // The output from handleStartStep is reused so the biometric type and picture set
                // there stay in the payload. A new one is created only if none exists.
                if (loginAuthenticationOutput == null) {
                    loginAuthenticationOutput = new LoginAuthenticationOutput();
                }

                loginAuthenticationOutput.setLoginCredentialTypeList(LoginWorkflowHelper.getListCredentialsFirstLevel());
                // The username comes from the alias that was queried, not from the response.
                loginAuthenticationOutput.setUsername(aliasAvailableCredentialsInput.getAliasValue());
                loginAuthenticationOutput.setCustomUserFullName(CustomLogin.getUsername());
                loginAuthenticationOutput.setFirstLogin(isFirstLogin);

                returnSuccess(new Gson().toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);

            }
        });

        // PASSWORD is used when no default credential type has been set yet.
        CredentialType credentialType = CredentialType.PASSWORD;
        if (defaultCredentialType != null) {
            credentialType = defaultCredentialType;
        }
        // The network request is sent only from the permission check's onSuccess, so a denied
        // mandatory permission means no alias lookup happens.
        checkForPermissions(credentialType, new RequestFinishedInterface() {
            @Override
            public void onSuccess() {
                loginModel.requestAliasAvailableCredentials(aliasAvailableCredentialsInput);
            }

            @Override
            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                // Any permission failure is rewrapped with code "13", and the incoming error
                // object is dropped.
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                returnError(message, errorObj, exception);
            }
        });

    }

    /**
     * Sends the second-factor credentials. It records the response's base output parameters when a
     * body exists, then signals success; failures pass through with a null exception.
     */
    private void doTwoFactorAuthentication(TwoFactorAuthenticationInput input, RequestFinishedInterface requestFinishedInterface) {
        LoginModel loginModel = new LoginModel(new LoginModel.TwoFactorAuthenticationCallback() {
            @Override
            public void onTwoFactorAuthenticationFailed(String message, ErrorObj error) {
                requestFinishedInterface.onError(message, error, null);
            }

            @Override
            public void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> result) {
                if (result.body() != null) {
                    setBaseOutputParameters(result.body());
                }
                requestFinishedInterface.onSuccess();
            }
        });
        loginModel.authenticateTwoFactor(input);
    }

    /**
     * Selects a profile and, when a body is returned, builds the dashboard output from its result
     * and the userNeedReset flag. Depending on configuration it then loads all transaction
     * configurations before signalling success, so the caller only emits DASHBOARD once that
     * chained request has finished.
     */
    private void doSelectProfile(SelectProfileInput input, RequestFinishedInterface requestFinishedInterface) {
        SelectProfileModel selectProfileModel = new SelectProfileModel(new SelectProfileModel.SelectProfileListener() {
            @Override
            public void onSelectProfileFailed(String message, ErrorObj error) {
                requestFinishedInterface.onError(message, error, null);
            }

            @Override
            public void onSelectProfileSuccess(Response<ResponseSelectProfile> result) {
                // With a null body, loginDashboardOutput keeps its previous value and success is
                // still signalled.
                if (result.body() != null) {
                    setBaseOutputParameters(result.body());
                    ResponseSelectProfile.ResponseSelectProfileResult responseSelectProfileResult = result.body().getResult();
                    loginDashboardOutput = new LoginDashboardOutput(responseSelectProfileResult.getAccessCodeTypes(),
                            responseSelectProfileResult.getAccounts(),
                            responseSelectProfileResult.getConfigIds(),
                            responseSelectProfileResult.getTransactionsPermissions(),
                            responseSelectProfileResult.getOperationsIds(),
                            responseSelectProfileResult.getCorporateName(),
                            responseSelectProfileResult.getCustomerId(),
                            responseSelectProfileResult.getDefaultAccount(),
                            responseSelectProfileResult.getDefaultAccountCurrency(),
                            responseSelectProfileResult.getInteractionId(),
                            responseSelectProfileResult.getLastSignonData(),
                            responseSelectProfileResult.getName(),
                            responseSelectProfileResult.getShortName(),
                            responseSelectProfileResult.getToken(),
                            responseSelectProfileResult.getTotalMessages(),
                            responseSelectProfileResult.getUnreadMessages(),
                            responseSelectProfileResult.getUserType(),
                            responseSelectProfileResult.getWasMigrated(),
                            responseSelectProfileResult.getProfileType(),
                            responseSelectProfileResult.getSubscriptionObjects(),
                            responseSelectProfileResult.getKyc(),
                            responseSelectProfileResult.getExtendedProperties(),
                            userNeedReset);
                }
                // When this configuration flag is set, success is delayed until
                // getAllTransactionConfiguration completes, and its error is forwarded in place of
                // success.
                if (ConfigData.getCallAllTransactionConfigServiceAfterLogin()) {
                    TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, customHeaders, 0);
                    getAllTransactionConfiguration(transactionConfigurationInput, new RequestFinishedInterface() {
                        @Override
                        public void onSuccess() {
                            requestFinishedInterface.onSuccess();
                        }

                        @Override
                        public void onError(String message, ErrorObj error, AuthorizationException exception) {
                            requestFinishedInterface.onError(message, error, exception);
                        }
                    });
                } else {
                    requestFinishedInterface.onSuccess();
                }
            }
        });
        selectProfileModel.selectProfile(input, false);
    }

    /**
     * Handles OAuth biometric login. It decrypts the stored biometric refresh token with the
     * fingerprint OAuth key, refreshes through AuthManager using the fingerprint type id, stores
     * the new auth state, calls doLogin with the returned username and token, then routes to the
     * step after AUTHENTICATION. Invalid keys cause the fingerprint key to be deleted and produce
     * code "14"; a missing key produces code "21". Asynchronous failures report themselves inside
     * their callbacks.
     */
    public void checkFingerprintForOauthKeyAndGetRefreshToken(LoginAuthenticationInput input) {
        ErrorObj error = null;

        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {
            KeyStoreType keyStoreType = KeyStoreType.FINGERPRINT_OAUTH_KEY;
            if (keyStoreHelper.keyExists(keyStoreType)) {
                // The keystore callback's onEncryptSuccessResult delivers the decrypted refresh
                // token as its data argument.
                keyStoreHelper.decryptLongData(ConfigData.getOAuthBiometricRefreshToken(), new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onEncryptSuccessResult(String data) {

                        AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                            @Override
                            public void onGetInstance(AuthManager authManager) {
                                authManager.refreshToken(CredentialType.FINGERPRINT.getTypeId(), data, new OAuthRequestResultListener() {
                                    @Override
                                    public void onSuccess(String username, String token) {
                                        // The refreshed auth state is encrypted and stored before
                                        // the login request is made.
                                        authManager.getAuthState().encryptAndStoreAuthStateObject();

                                        List<AuthCredential> authCredentialList = new ArrayList<>();
                                        // With a null input an empty credential list is sent.
                                        if (input != null) {
                                            authCredentialList = input.getAuthCredentials();
                                        }

                                        doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders, username, token, authCredentialList), new RequestFinishedInterface() {
                                            @Override
                                            public void onSuccess() {
                                                checkAndReturnNextStepAfterAuthentication(input, LoginWorkflowScreenType.AUTHENTICATION);
                                            }

                                            @Override
                                            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                                                returnError(message, error, exception);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(ErrorObj error, String message, AuthorizationException exception) {
                                        returnError(message, error, exception);
                                    }
                                }, input.getExtraParameters());
                            }

                            @Override
                            public void onError(ErrorObj error, String message) {
                                returnError(message, error, null);
                            }
                        });
                    }

                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        // When the keystore needs user authentication first, decryption is retried
                        // with this same callback, so the token still arrives in
                        // onEncryptSuccessResult.
                        keyStoreHelper.decryptCipherForFingerprintKeyStore(ConfigData.getOAuthBiometricRefreshToken(), this, keyStoreType);
                    }
                }, keyStoreType);
            } else {
                // Only set on this synchronous path, when the keys are valid but no fingerprint
                // OAuth key exists.
                error = new ErrorObj("21", null, "", null, false);
            }
        } else {
            LoginWorkflowHelper.deleteInvalidFingerprintKey();
            error = new ErrorObj("14", null, "", null, false);
        }

        // Only the two synchronous key failures reach here; every asynchronous branch reports its
        // own outcome.
        if (error != null) {
            returnError(error.getMessage(), error, null);
        }
    }

    /**
     * Asks the helper for the screen that follows previousScreenType and either emits it straight
     * away or first does the work it needs: profile selection, registration checks or an OTP send.
     */
    public void checkAndReturnNextStepAfterAuthentication(LoginAuthenticationInput input, LoginWorkflowScreenType previousScreenType) {
        LoginWorkflowScreenType nextScreenType = LoginWorkflowHelper.getNextStepOfAuthentication(previousScreenType);
        switch (nextScreenType) {
            case SELECT_PROFILE:
                // Fails with code "11" when no OTP credential was found after the level-1 login
                // but the selected credential type requires a further authentication. With a null
                // input, as from SECURITY_QUESTIONS or CONSENTS, this check never fails.
                if (supportedCredentialsOtpLogin.isEmpty() && input != null && input.getSelectedWorkflowCredentialType() != null && input.getSelectedWorkflowCredentialType().isNextAuthenticationMandatory()) {
                    ErrorObj error = new ErrorObj("11", null, null, null, false);
                    returnError(null, error, null);
                } else {
                    // A single profile is selected automatically, so the user goes straight to
                    // DASHBOARD without seeing a SELECT_PROFILE screen.
                    if (LoginWorkflowHelper.isSingleProfile()) {
                        doSelectProfile(new SelectProfileInput(componentTag, extendedProperties, customHeaders, LoginWorkflowHelper.getSingleProfileData()), new RequestFinishedInterface() {
                            @Override
                            public void onSuccess() {
                                returnSuccess(new Gson().toJson(loginDashboardOutput), LoginWorkflowScreenType.DASHBOARD);
                            }

                            @Override
                            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                                returnError(message, error, exception);
                            }
                        });
                    } else {
                        // The profile list is cast to a raw ArrayList to fit the output's
                        // constructor.
                        LoginSelectProfileOutput loginSelectProfileOutput = new LoginSelectProfileOutput((ArrayList) LoginWorkflowHelper.getMultiProfileData());
                        returnSuccess(new Gson().toJson(loginSelectProfileOutput), LoginWorkflowScreenType.SELECT_PROFILE);
                    }
                }

                break;
            case REGISTRATION:
                checkRegistration();
                break;
            case SECURITY_QUESTIONS:
                returnSuccess(null, LoginWorkflowScreenType.SECURITY_QUESTIONS);
                break;
            case CONSENTS:
                returnSuccess(null, LoginWorkflowScreenType.CONSENTS);
                break;
            case DASHBOARD:
                returnSuccess(null, LoginWorkflowScreenType.DASHBOARD);
                break;
            case NO_PENDING_TASKS:
                returnSuccess(null, LoginWorkflowScreenType.NO_PENDING_TASKS);
                break;
            // Null arguments make returnError fall back to the default message and code "5".
            case ERROR:
                returnError(null, null, null);
                break;
        }
    }

    /**
     * Emits NO_PENDING_TASKS when the helper reports no pending tasks. Otherwise it builds a
     * registration output from the password for the default credential type in
     * credentialsRequested and the activation and credential-update flags. When activation is
     * required, the REGISTRATION screen is emitted only after an OTP has been sent.
     */
    public void checkRegistration() {
        PendingTasks pendingTasks = LoginWorkflowHelper.getLoginPendingTasks();
        if (pendingTasks == null) {
            returnSuccess(null, LoginWorkflowScreenType.NO_PENDING_TASKS);
        } else {
            LoginRegistrationOutput loginRegistrationOutput = new LoginRegistrationOutput(LoginWorkflowHelper.getPasswordForDefaultCredentialType(credentialsRequested), pendingTasks.getRequiresActivation(), pendingTasks.getRequiresCredentialUpdate());

            if (pendingTasks.getRequiresActivation()) {
                // Registration OTPs use REGISTER_TRANSACTION_ID with an empty parameter map.
                SendOtpTokenInput sendOtpTokenInput = new SendOtpTokenInput(componentTag, extendedProperties, customHeaders, REGISTER_TRANSACTION_ID, new HashMap<>(), null);
                sendOtpToken(sendOtpTokenInput, new RequestFinishedInterface() {
                    @Override
                    public void onSuccess() {
                        returnSuccess(new Gson().toJson(loginRegistrationOutput), LoginWorkflowScreenType.REGISTRATION);
                    }

                    @Override
                    public void onError(String message, ErrorObj error, AuthorizationException exception) {
                        returnError(message, error, exception);
                    }
                });
            } else {
                returnSuccess(new Gson().toJson(loginRegistrationOutput), LoginWorkflowScreenType.REGISTRATION);
            }
        }
    }

    /**
     * Runs at the start of every dispatched step, so one execute's output cannot carry the error,
     * status, headers or extended properties of an earlier call.
     */
    public void cleanBaseOutputParameters() {
        baseError = null;
        baseStatus = null;
        headers = null;
        extendedProperties = null;
    }

    /**
     * Overwrites each field only with a non-null or non-empty value, so values persist across
     * responses within one step. For example, a login response with status "A" followed by a
     * profile response with an empty status leaves baseStatus as "A".
     */
    public void setBaseOutputParameters(ResponseObject responseObject) {
        if (responseObject.getError() != null) baseError = responseObject.getError();

        if (!TextUtils.isEmpty(responseObject.getStatus())) baseStatus = responseObject.getStatus();

        if (responseObject.getHeaders() != null) headers = responseObject.getHeaders();

    }

    /**
     * Fills in defaults before notifying the view: the message from the invalid-presenter-input
     * string resource, then an error with code "5". The message is resolved first so the default
     * error carries it.
     */
    private void returnError(String message, ErrorObj error, AuthorizationException exception) {
        if (message == null) {
            message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        }

        if (error == null) {
            error = new ErrorObj("5", null, message, null, false);
        }
        getViewState().onExecuteFailed(message, error, exception);
    }

    /**
     * Clears the pending fingerprint credential, builds the output from the accumulated base
     * fields, keeps it in loginWorkflowOutput for later resends, and sends it to the view.
     */
    private void returnSuccess(String response, LoginWorkflowScreenType screenType) {
        fingerprintAuthCredential = null;
        loginWorkflowOutput = new LoginWorkflowOutput(baseError, baseStatus, extendedProperties, headers, response, screenType);
        getViewState().onExecuteSuccess(loginWorkflowOutput);
    }

    /**
     * Requests an OTP. On success it copies the delivery type, receiver and, when a receiver is
     * present, the masked receiver into loginAuthenticationOutput, records the base fields and
     * calls onSuccess even with a null body. On failure it reports directly through returnError
     * with code "25", so the passed interface only ever hears about success.
     */
    private void sendOtpToken(SendOtpTokenInput input, RequestFinishedInterface requestFinishedInterface) {
        SendOtpTokenModel sendOtpTokenModel = new SendOtpTokenModel(new SendOtpTokenModel.SendOtpTokenListener() {
            @Override
            public void onSendOtpTokenFailed(String message, ErrorObj error) {
                error = new ErrorObj("25", null, message, null, false);
                returnError(message, error, null);
            }

            @Override
            public void onSendOtpTokenSuccess(Response<ResponseSendOtpToken> result) {
                if (result.body() != null) {
                    ResponseSendOtpToken.ResponseSendOtpTokenResult responseSendOtpTokenResult = result.body().getResult();
                    if (responseSendOtpTokenResult != null) {
                        // Extended properties are replaced only by a non-empty list.
                        if (CollectionUtils.isNotEmpty(responseSendOtpTokenResult.getExtendedProperties())) {
                            extendedProperties = result.body().getResult().getExtendedProperties();
                        }
                        loginAuthenticationOutput.setOtpType(OtpReceiverTypeEnum.getReceiverTypeById(responseSendOtpTokenResult.getDeliveryTypeId()));
                        loginAuthenticationOutput.setOtpReceiver(responseSendOtpTokenResult.getOtpMessageReceiver());

                        // The masked receiver is copied only when the plain receiver string is
                        // non-empty.
                        if (!TextUtils.isEmpty(responseSendOtpTokenResult.getOtpMessageReceiver())) {
                            loginAuthenticationOutput.setMaskedOtpReceiver(responseSendOtpTokenResult.getMaskedOtpReceiver());
                        }

                    }

                    setBaseOutputParameters(result.body());
                }
                requestFinishedInterface.onSuccess();
            }
        });
        sendOtpTokenModel.sendOtpToken(input);
    }

    /**
     * Needs fingerprintAuthCredential to be non-null. It builds a token modifier by joining the
     * credential's access code type id with the trimmed omnichannel code and device id; for
     * example, id 3 with " ch " and "dev9" gives "3chdev9". If either config value is empty, the
     * modifier is "". The modifier is encrypted with the fingerprint or device keystore key,
     * stored as the credential's password, and any pending login is then run. A returned ErrorObj
     * marks a synchronous failure; null means encryption was started.
     */
    public ErrorObj checkAndSetAuthCredentialPasswordForFingerprintKey() {
        String tokenModifier;
        if (TextUtils.isEmpty(ConfigData.getOmnichannelCode()) || TextUtils.isEmpty(ConfigData.getDeviceId())) {
            tokenModifier = "";
        } else {
            tokenModifier = fingerprintAuthCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }

        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {

            // The helper picks the keystore type from the credential's access code type id; a null
            // result becomes error code "21".
            KeyStoreType keyStoreType = LoginWorkflowHelper.getFingerprintOrDeviceKeystoreType(keyStoreHelper, fingerprintAuthCredential.getAccessCodeTypeId());

            if (keyStoreType != null) {
                keyStoreHelper.encryptForFingerprintKeyStore(tokenModifier, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onEncryptSuccessResult(String data) {
                        fingerprintAuthCredential.setPassword(data);
                        // The runnable is detached before it runs, so a repeated success callback
                        // cannot send the login twice.
                        if (pendingFingerprintLogin != null) {
                            Runnable login = pendingFingerprintLogin;
                            pendingFingerprintLogin = null;
                            login.run();
                        }
                    }

                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        // When the keystore needs user authentication first, encryption is retried
                        // with this same callback and keystore type.
                        keyStoreHelper.encryptForFingerprintKeyStore(tokenModifier, this, keyStoreType);
                    }
                }, keyStoreType);
            } else {
                return new ErrorObj("21", null, "", null, false);
            }
        } else {
            LoginWorkflowHelper.deleteInvalidFingerprintKey();
            return new ErrorObj("14", null, "", null, false);
        }

        // Null tells doLogin there is no synchronous error; the login continues from the
        // encryption callback.
        return null;
    }

    /**
     * Public entry point. A null input is reported with code "5" and no state changes. Otherwise
     * the component tag and custom headers are stored before dispatch because every request built
     * afterwards reads them.
     */
    public void execute(LoginWorkflowInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onExecuteFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error, null);
            return;
        }

        componentTag = input.getComponentTag();
        customHeaders = input.getCustomExtraHeaders();
        parseInputToLoginObject(input);

    }

    /**
     * Clears the accumulated base fields and dispatches on the step type. Gson turns the body into
     * the matching input class, and a null body yields a null input. Every case, including unknown
     * types, ends by emitting a result either directly or through a callback chain.
     */
    private void parseInputToLoginObject(LoginWorkflowInput workflowInput) {
        cleanBaseOutputParameters();
        Gson jsonMapper = new Gson();

        switch (workflowInput.getType()) {
            case START:
                LoginStartInput loginStartInput = jsonMapper.fromJson(workflowInput.getBody(), LoginStartInput.class);
                handleStartStep(loginStartInput);
                break;
            case AUTHENTICATION:
                LoginAuthenticationInput authenticationInput = jsonMapper.fromJson(workflowInput.getBody(), LoginAuthenticationInput.class);
                handleAuthenticationStep(authenticationInput);
                break;
            case REGISTRATION:
                parseInputToLoginObjectRegistration(workflowInput);
                break;
            case SELECT_PROFILE:
                SelectProfileInput selectProfileInput = jsonMapper.fromJson(workflowInput.getBody(), SelectProfileInput.class);

                if (selectProfileInput != null) {
                    doSelectProfile(selectProfileInput, new RequestFinishedInterface() {
                        @Override
                        public void onSuccess() {
                            returnSuccess(new Gson().toJson(loginDashboardOutput), LoginWorkflowScreenType.DASHBOARD);
                        }

                        @Override
                        public void onError(String message, ErrorObj error, AuthorizationException exception) {
                            // Any profile-selection failure, including one from the chained
                            // transaction-configuration request, is rewrapped as code "26" with
                            // the original message.
                            error = new ErrorObj("26", null, message, null, false);
                            returnError(message, error, exception);
                        }
                    });
                } else {
                    returnError(null, null, null);
                }
                break;
            case SECURITY_QUESTIONS:
            case CONSENTS:
                // These steps pass their own type as the previous screen and a null input, so the
                // helper decides what follows them.
                checkAndReturnNextStepAfterAuthentication(null, workflowInput.getType());
                break;
            default:
                returnError(null, null, null);
                break;
        }

    }

    /**
     * Resends the registration OTP only when the body asks for it and an earlier output exists to
     * re-emit; otherwise it moves on to the step after REGISTRATION.
     */
    public void parseInputToLoginObjectRegistration(LoginWorkflowInput workflowInput) {
        Gson jsonMapper = new Gson();
        LoginRegistrationInput loginRegistrationInput = jsonMapper.fromJson(workflowInput.getBody(), LoginRegistrationInput.class);

        if (loginRegistrationInput != null && loginRegistrationInput.isResendOtpToken() && loginWorkflowOutput != null) {
            resendOtpToken(REGISTER_TRANSACTION_ID);
            return;
        }
        checkAndReturnNextStepAfterAuthentication(null, workflowInput.getType());
    }

    /**
     * Checks for a resend request first. Otherwise, under OAuth, fingerprint credentials take the
     * refresh-token path and all other credentials go through AuthManager's interactive
     * authorization request followed by doLogin. Without OAuth, the credential-level flow in
     * handleOldAuthenticationStep runs.
     */
    public void handleAuthenticationStep(LoginAuthenticationInput authenticationInput) {
        if (authenticationInput != null && authenticationInput.isResendSmsToken() && loginWorkflowOutput != null) {
            resendOtpToken(AUTHENTICATE_TRANSACTION_ID);
        } else {
            if (LoginWorkflowHelper.isOAuthAuthentication()) {
                if (authenticationInput != null && LoginWorkflowHelper.hasFingerprintCredentials(authenticationInput.getAuthCredentials())) {
                    checkFingerprintForOauthKeyAndGetRefreshToken(authenticationInput);
                } else {
                    AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                        @Override
                        public void onGetInstance(AuthManager authManager) {
                            authManager.performAuthRequest(new OAuthRequestResultListener() {
                                @Override
                                public void onSuccess(String username, String token) {
                                    List<AuthCredential> authCredentialList = new ArrayList<>();
                                    if (authenticationInput != null) {
                                        authCredentialList = authenticationInput.getAuthCredentials();
                                    }
                                    doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders, username, token, authCredentialList), new RequestFinishedInterface() {
                                        @Override
                                        public void onSuccess() {
                                            checkAndReturnNextStepAfterAuthentication(authenticationInput, LoginWorkflowScreenType.AUTHENTICATION);
                                        }

                                        @Override
                                        public void onError(String message, ErrorObj error, AuthorizationException exception) {
                                            returnError(message, error, exception);
                                        }
                                    });
                                }

                                @Override
                                public void onError(ErrorObj error, String message, AuthorizationException exception) {
                                    // A failed OAuth request turns off the session's other-user
                                    // login flag before the error is reported.
                                    SessionInformation.getSingleton().setOtherUserLogin(false);
                                    returnError(message, error, exception);
                                }
                            }, (authenticationInput != null) ? authenticationInput.getExtraParameters() : null);
                        }

                        @Override
                        public void onError(ErrorObj error, String message) {
                            returnError(message, error, null);
                        }
                    });
                }
            } else {
                handleOldAuthenticationStep(authenticationInput);
            }
        }
    }

    /**
     * Dispatches on the authentication level the helper derives from the input: 0 looks up the
     * alias's credentials, 1 performs the primary login, 2 performs two-factor authentication, and
     * -1 produces the default error.
     */
    private void handleOldAuthenticationStep(LoginAuthenticationInput authenticationInput) {
        if (authenticationInput != null) {

            final int authenticationLevel = LoginWorkflowHelper.getAuthenticationLevelForCustomLogin(authenticationInput);
            if (authenticationLevel != -1) {
                switch (authenticationLevel) {
                    case 0:

                        getAliasAvailableCredentials(new AliasAvailableCredentialsInput(componentTag, extendedProperties, customHeaders, authenticationInput.getUsername(), authenticationInput.getAliasAvailableCredentialsExtendedProperties()));
                        break;
                    case 1:

                        // fall back to the username kept from the previous step
                        if (loginAuthenticationOutput != null && !TextUtils.isEmpty(loginAuthenticationOutput.getUsername()) && TextUtils.isEmpty(authenticationInput.getUsername())) {
                            authenticationInput.setUsername(loginAuthenticationOutput.getUsername());
                        }

                        // Recorded so checkRegistration can later find the password for the
                        // default credential type.
                        credentialsRequested.addAll(authenticationInput.getAuthCredentials());

                        doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders, LoginWorkflowHelper.getUsernameForAuthentication(authenticationInput), authenticationInput.getAuthCredentials()), new RequestFinishedInterface() {
                            @Override
                            public void onSuccess() {
                                // Second-level credential groups available after logging in with
                                // the selected credential type.
                                List<LoginWorkflowCredentialType> loginWorkflowCredentialTypes = LoginWorkflowHelper.getListCredentialsSecondLevel(authenticationInput.getSelectedWorkflowCredentialType());

                                if (loginWorkflowCredentialTypes != null && !loginWorkflowCredentialTypes.isEmpty()) {
                                    // Keeps only OTP and time-based OTP from the first group; for
                                    // example, PASSWORD, OTP and TIME_BASED_OTP leave OTP and
                                    // TIME_BASED_OTP. When the group list is null or empty, this
                                    // field keeps its previous value.
                                    supportedCredentialsOtpLogin = loginWorkflowCredentialTypes.get(0).getCredentialTypes().stream().filter(credentialType -> isOtpCredentialType(credentialType)).collect(Collectors.toList());
                                }

                                // Shows a second authentication screen only when no fingerprint
                                // credential is pending, OTP types exist, and the group is
                                // mandatory or the client did not ask to avoid optional
                                // credentials. For example, a non-mandatory group with avoidance
                                // requested goes straight to the next step.
                                if (fingerprintAuthCredential == null && loginWorkflowCredentialTypes != null && !loginWorkflowCredentialTypes.isEmpty() && !supportedCredentialsOtpLogin.isEmpty() && (loginWorkflowCredentialTypes.get(0).isMandatory() || !authenticationInput.isAvoidNonMandatoryCredentials())) {
                                    // A fresh output replaces the earlier one, so only the
                                    // second-level credential list is sent with this screen.
                                    loginAuthenticationOutput = new LoginAuthenticationOutput();
                                    loginAuthenticationOutput.setLoginCredentialTypeList(loginWorkflowCredentialTypes);
                                    returnSuccess(new Gson().toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
                                } else {
                                    checkAndReturnNextStepAfterAuthentication(authenticationInput, LoginWorkflowScreenType.AUTHENTICATION);
                                }
                            }

                            private boolean isOtpCredentialType(CredentialType credentialType) {
                                return isOtpOrTimeBasedOtp(credentialType);
                            }

                            private boolean isOtpOrTimeBasedOtp(CredentialType credentialType) {
                                // Matches by type id rather than by enum identity.
                                return credentialType.getTypeId() == CredentialType.OTP.getTypeId()
                                        || credentialType.getTypeId() == CredentialType.TIME_BASED_OTP.getTypeId();
                            }

                            @Override
                            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                                returnError(message, error, exception);
                            }
                        });
                        break;
                    case 2:
                        // Level-2 credentials are appended too, after those from level 1.
                        credentialsRequested.addAll(authenticationInput.getAuthCredentials());
                        doTwoFactorAuthentication(new TwoFactorAuthenticationInput(componentTag, extendedProperties, customHeaders, authenticationInput.getAuthCredentials()), new RequestFinishedInterface() {
                            @Override
                            public void onSuccess() {
                                checkAndReturnNextStepAfterAuthentication(authenticationInput, LoginWorkflowScreenType.AUTHENTICATION);
                            }

                            @Override
                            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                                returnError(message, error, exception);
                            }
                        });
                        break;
                }
            } else {
                returnError(null, null, null);
            }
        }
    }

    /**
     * Under OAuth it builds the login request itself from device info, the current IP and freshly
     * updated location, clears cookies and sends it with the token as the Authorization header
     * unless a bearer header is configured, merging in the custom headers. Without OAuth, a
     * fingerprint credential with an empty password delays the login until the keystore encryption
     * supplies that password.
     */
    public void doLogin(LoginPresenterInput input, RequestFinishedInterface requestFinishedInterface) {
        // A reset is needed when logging in with a user other than the stored one
        userNeedReset = CustomLogin.getValue() != null && !input.getUsername().equals(CustomLogin.getValue());

        LoginModel loginModel = new LoginModel(new LoginModel.LoginCallback() {
            @Override
            public void onLoginFailed(String message, ErrorObj error) {
                requestFinishedInterface.onError(message, error, null);
            }

            @Override
            public void onLoginSuccess(Response<ResponseLogin> result) {
                if (result.body() != null) {
                    setBaseOutputParameters(result.body());
                }
                requestFinishedInterface.onSuccess();
            }
        });

        if (LoginWorkflowHelper.isOAuthAuthentication()) {
            HashMap<String, String> oauthHeaders = new HashMap<>();

            if (!ConfigData.hasBearerHeaderToken()) {
                oauthHeaders.put("Authorization", input.getToken());
            }
            loginModel.username = input.getUsername();
            loginModel.componentTag = input.getComponentTag();
            // Location is refreshed before latitude and longitude are read into the request below.
            loginModel.updateLocation();

            RequestLogin requestLogin = new RequestLogin(input.getExtendedProperties(), DeviceInfo.createDeviceInfoFromSession(), null, NetworkUtils.getCurrentIp(), loginModel.latitude, loginModel.longitude, input.getAuthCredentials());
            // Cookies are cleared before the new login request is created.
            NetworkService.cleanCookies();
            oauthHeaders = BaseModel.mergeMaps(oauthHeaders, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(oauthHeaders, false, new LoginRequestCallback(loginModel, requestLogin));

        } else {
            ErrorObj error = null;
            boolean waitForFingerprintPassword = false;

            if (input.getAuthCredentials() != null) {
                for (AuthCredential authCredential : input.getAuthCredentials()) {
                    if (authCredential.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()) {
                        if (TextUtils.isEmpty(authCredential.getPassword())) {
                            // The same credential object inside input is kept here, so the
                            // password set later by the keystore callback is the one the deferred
                            // login sends.
                            fingerprintAuthCredential = authCredential;
                            waitForFingerprintPassword = true;
                            // The deferred login reuses this loginModel and its callback, so its
                            // result still reaches requestFinishedInterface.
                            pendingFingerprintLogin = () -> loginModel.login(input);

                            error = checkAndSetAuthCredentialPasswordForFingerprintKey();
                        }
                    }
                }
            }

            // A synchronous keystore failure discards the deferred login and reports the error, so
            // no login request is sent.
            if (error != null && fingerprintAuthCredential != null) {
                pendingFingerprintLogin = null;
                returnError(error.getMessage(), error, null);
                return;
            }

            // When a fingerprint password is awaited, the encryption callback sends the login
            // instead of this line.
            if (!waitForFingerprintPassword) {
                loginModel.login(input);
            }
        }
    }

    /**
     * A login with another user, or no stored custom login, is treated as a first login and goes
     * straight to AUTHENTICATION; under OAuth that happens with an empty payload once AuthManager
     * is ready. Otherwise the default biometric type and user picture are added to the output, and
     * then either an OAuth AUTHENTICATION screen with an empty token is emitted or an
     * alias-credential lookup for the stored login starts.
     */
    public void handleStartStep(LoginStartInput startInput) {
        boolean isLoginWorkflow = false;
        List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties = null;
        if (startInput != null) {
            isLoginWorkflow = startInput.isLoginWithOtherUser();
            aliasAvailableCredentialsExtendedProperties = startInput.getAliasAvailableCredentialsExtendedProperties();
        }

        // Each start step begins with a new authentication output, so nothing carries over from an
        // earlier workflow.
        loginAuthenticationOutput = new LoginAuthenticationOutput();

        if (isLoginWorkflow || !LoginWorkflowHelper.hasCustomLogin()) {
            loginAuthenticationOutput.setFirstLogin(true);
            isFirstLogin = true;

            if (LoginWorkflowHelper.isOAuthAuthentication()) {
                AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                    @Override
                    public void onGetInstance(AuthManager authManager) {
                        returnSuccess("", LoginWorkflowScreenType.AUTHENTICATION);
                    }

                    @Override
                    public void onError(ErrorObj error, String message) {
                        returnError(message, error, null);
                    }
                }, null);
            } else {
                returnSuccess(new Gson().toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
            }

            return;
        }

        // Effectively final copy so the anonymous callback below can capture it.
        List<ExtendedPropertie> finalAliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
        getDefaultBiometricLoginCredential(new RequestFinishedInterface() {
            @Override
            public void onSuccess() {
                // Maps the chosen default credential's type id to the biometric type shown on the
                // screen.
                loginAuthenticationOutput.setBiometricType(LoginAuthenticationOutput.BiometricType.getCredentialType(defaultCredentialType.getTypeId()));
                loginAuthenticationOutput.setUserPicture(LoginWorkflowHelper.getUserProfilePicture());
                if (LoginWorkflowHelper.isOAuthAuthentication()) {
                    AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                        @Override
                        public void onGetInstance(AuthManager authManager) {
                            loginAuthenticationOutput.setToken("");
                            returnSuccess(new Gson().toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);

                        }

                        @Override
                        public void onError(ErrorObj error, String message) {
                            returnError(message, error, null);
                        }
                    }, CustomLogin.getValue());
                } else {

                    getAliasAvailableCredentials(new AliasAvailableCredentialsInput(componentTag, extendedProperties, customHeaders, LoginWorkflowHelper.getCustomLogin(), finalAliasAvailableCredentialsExtendedProperties));
                }

            }

            @Override
            public void onError(String message, ErrorObj error, AuthorizationException exception) {

            }
        });

    }

    /**
     * Takes the session's default login credential type and passes it straight to the callback. If
     * it is FINGERPRINT and the helper's validateFingerprintExistence returns true, the
     * fingerprint key is deleted and the helper's default credential type is used instead. Any
     * other value is used as is before onSuccess runs.
     */
    public void getDefaultBiometricLoginCredential(RequestFinishedInterface
                                                           requestFinishedInterface) {

        BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel(new BiometricSettingsModel.BiometricSettingsCallback() {
            @Override
            public void onGetDefaultBiometric(CredentialType defaultLoginCredential) {
                if (defaultLoginCredential == CredentialType.FINGERPRINT) {
                    if (LoginWorkflowHelper.validateFingerprintExistence()) {
                        LoginWorkflowHelper.deleteInvalidFingerprintKey();
                        defaultCredentialType = LoginWorkflowHelper.getDefaultCredentialType();
                    } else {
                        defaultCredentialType = defaultLoginCredential;
                    }
                } else {
                    defaultCredentialType = defaultLoginCredential;
                }
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap) {

            }
        });
        // The model's listener is invoked directly with the session value, so onSuccess runs
        // synchronously before this method returns and no request is made here.
        biometricSettingsModel.listener.onGetDefaultBiometric(SessionInformation.getSingleton().getDefaultLoginCredentialType());
    }

    /**
     * Sends the OTP again for the given transaction. On success it re-emits the stored
     * loginWorkflowOutput object instead of building a new one; on failure it reports through
     * returnError.
     */
    public void resendOtpToken(int transactionId) {
        SendOtpTokenInput sendOtpTokenInput = new SendOtpTokenInput(componentTag, extendedProperties, customHeaders, transactionId, new HashMap<>(), null);
        sendOtpToken(sendOtpTokenInput, new RequestFinishedInterface() {
            @Override
            public void onSuccess() {
                getViewState().onExecuteSuccess(loginWorkflowOutput);
            }

            @Override
            public void onError(String message, ErrorObj error, AuthorizationException exception) {
                returnError(message, error, exception);
            }
        });
    }

    /**
     * Continuation used to chain the asynchronous steps. The exception argument carries an AppAuth
     * AuthorizationException on OAuth paths and is null everywhere else.
     */
    public interface RequestFinishedInterface {
        void onSuccess();

        void onError(String message, ErrorObj error, AuthorizationException exception);
    }

}
