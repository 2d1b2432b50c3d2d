/*
 * Sends the login-related network requests and turns a successful login response into session,
 * configuration and stored-user state. The alias, login and password-recovery requests refresh the
 * location first, and login, two-factor and recovery encrypt any non-null passwords before
 * building the request. Each request goes to NetworkService with merged headers and an action
 * object that carries this model. onTaskSuccess compares the username saved by login with the
 * stored code to decide whether to wipe the previous user's data, then fills SessionInformation,
 * ConfigData and CustomLogin before telling loginCallback. Which callback and presenter fields are
 * set depends on the constructor used, so a model built for one flow has null fields for the
 * others.
 */
package app.network.callbacks;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.login.CheckUserSecurityQuestionStatusPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.login.ValidateSecurityQuestionPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.LocationService;
import com.obledor.android.core.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseModelInterface<ResponseLogin> itself, so it can act as the receiver of the login
 * result through onTaskFailed and onTaskSuccess below.
 */
public final  class LoginModel extends  BaseModel implements BaseModel.BaseModelInterface<ResponseLogin> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Target of onTaskFailed and onLoginSuccess. Only the first three constructors set it, so the
     * login result methods need a model built with one of those.
     */
    public LoginCallback loginCallback;
    public AliasCredentialsCallback aliasCallback;
    /**
     * Each presenter field here is set by exactly one constructor; a model built through any other
     * constructor leaves it null.
     */
    public UserLoginQuestionsPresenter userLoginQuestionsPresenter;
    public ValidateSecurityQuestionPresenter validateSecurityQuestionPresenter;
    public CheckUserSecurityQuestionStatusPresenter checkSecurityQuestionStatusPresenter;
    public SecurityConfigurationsPresenter securityConfigurationsPresenter;

    /**
     * Fetched by every constructor, so updateLocation can dereference it without a null check.
     */
    public LocationService locationService;

    /**
     * Saved by login and recoverPassword and read by onTaskSuccess, which sets the session and
     * config usernames from it and compares it with the stored omnichannel code.
     */
    public String username;
    public List<AuthCredential> authCredentials;
    /**
     * Both coordinates are strings written by updateLocation only when a location is available.
     * They keep earlier values otherwise and stay null until the first fix.
     */
    public String longitude;
    public String latitude;
    /**
     * Refers to this package's top-level AliasCredentialsCallback class, not the nested interface
     * of the same name; requestAliasAvailableCredentials replaces it on every call.
     */
    public app.network.callbacks.AliasCredentialsCallback aliasTask;
    public Integer componentTag;
    /**
     * Also the package-level class rather than the nested interface; authenticateTwoFactor
     * replaces it on every call.
     */
    public app.network.callbacks.TwoFactorAuthenticationCallback twoFactorTask;
    public TwoFactorAuthenticationCallback twoFactorCallback;
    public LoginQuestionsListener loginQuestionsCallback;
    public BasePresenter basePresenter;
    public app.network.callbacks.SecurityConfigurationsCallback securityConfigurationsResponseCallback;
    public BaseModelInterface<ResponseGenericConfirmation> confirmationCallback;
    /**
     * Package-level class, replaced on every recoverPassword call.
     */
    public app.network.callbacks.PasswordRecoveryCallback passwordRecoveryTask;

    public LoginModel(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }


    public LoginModel(LoginCallback loginCallback, AliasCredentialsCallback aliasCallback) {
        this.loginCallback = loginCallback;
        this.aliasCallback = aliasCallback;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * LoginPresenter is passed for both the alias and the two-factor role, so it must implement
     * both nested interfaces.
     */
    public LoginModel(LoginCallback loginCallback, LoginPresenter aliasCallback,
                      LoginPresenter twoFactorCallback, Integer componentTag) {
        this.loginCallback = loginCallback;
        this.aliasCallback = aliasCallback;
        this.twoFactorCallback = twoFactorCallback;
        this.componentTag = componentTag;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(SecurityConfigurationsPresenter transactionsPresenter) {
        this.securityConfigurationsPresenter = transactionsPresenter;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(UserLoginQuestionsPresenter userLoginQuestionsPresenter) {
        this.userLoginQuestionsPresenter = userLoginQuestionsPresenter;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(ValidateSecurityQuestionPresenter validateSecurityQuestionPresenter) {
        this.validateSecurityQuestionPresenter = validateSecurityQuestionPresenter;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(CheckUserSecurityQuestionStatusPresenter checkSecurityQuestionStatusPresenter) {
        this.checkSecurityQuestionStatusPresenter = checkSecurityQuestionStatusPresenter;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(AliasCredentialsCallback aliasCallback) {
        this.aliasCallback = aliasCallback;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(TwoFactorAuthenticationCallback twoFactorCallback) {
        this.twoFactorCallback = twoFactorCallback;
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * The argument is cast to BasePresenter, so an implementation that is not a BasePresenter
     * throws ClassCastException here. No other callback or presenter field is set.
     */
    public LoginModel(PasswordRecoveryCallback passwordRecoveryCallback) {
        this.basePresenter = (BasePresenter) passwordRecoveryCallback;
        locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
    }

    /**
     * Walks every credential of every group in the session's stored alias-credentials output and
     * stops at the first whose type id equals the argument. It returns false when no output is
     * stored in the session.
     */
    public static boolean hasAccessCodeType(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        boolean hasType = false;
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getAccessCodeTypeId().equals(accessCodeTypeId)) {
                        hasType = true;
                        break;
                    }
                }
                // Leaves the outer loop as well once the inner loop has found a match.
                if (hasType) {
                    break;
                }
            }
        }
        return hasType;
    }

    /**
     * Resets what was stored for the previous user: the saved user, the fingerprint credential
     * settings, the default login type (back to PASSWORD), both widget id lists, the widget, watch
     * and device-code flags, and the account dashboard visibility. onTaskSuccess calls it when a
     * different user logs in.
     */
    public static void clearUserData() {
        CustomLogin.deleteUser();
        new BiometricSettingsModel();
        // A one-element list, so only the fingerprint settings are removed.
        List<CredentialType> biometricCredentialTypeList = Collections.singletonList(CredentialType.FINGERPRINT);
        for (CredentialType credentialType : biometricCredentialTypeList) {
            BiometricSettingsModel.removeCredentialSettings(credentialType);
        }
        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
        DataCacheData.saveList("dataCacheFavouritesIdWidgetsList", new ArrayList<String>());
        DataCacheData.saveList("dataCacheProductsIdWidgetsList", new ArrayList<String>());
        ConfigData.setProductsWidgetsEnabled(false);
        ConfigData.setFavouritesWidgetsEnabled(false);
        ConfigData.setWatchEnabled(false);
        ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
        DataCacheData.clearAccountDashboardVisibility();
    }

    /**
     * Refreshes the location first so the request carries current coordinates. The request sends
     * the alias value, current IP, device info and alias extended properties, with two of its
     * fields left null.
     */
    public final void requestAliasAvailableCredentials(AliasAvailableCredentialsInput presenterInput) {
        aliasTask = new app.network.callbacks.AliasCredentialsCallback(this);
        updateLocation();
        RequestAliasAvailableCredentials requestGetAliasAvailableCredentialsLogin = new RequestAliasAvailableCredentials(presenterInput.getAliasValue(),
                null, NetworkUtils.getCurrentIp(), latitude, longitude, null,
                DeviceInfo.createDeviceInfoFromSession(), presenterInput.getAliasExtendedProperties());

        // The header map is mergeMaps applied to no base map and the input's custom extra headers;
        // the same pattern is used by every request method here.
        HashMap<String, String> header = mergeMaps(null, presenterInput.getCustomExtraHeaders());
        // An AliasCredentialsAction holding this model, the request and the input makes the actual
        // call once NetworkService has created the service.
        NetworkService.getInstance().createWithCallback(header, false,
                new AliasCredentialsAction(this, requestGetAliasAvailableCredentialsLogin, presenterInput));
    }

    /**
     * Saves the username, component tag and credentials in fields, refreshes the location,
     * encrypts passwords, then sends the request through a LoginRequestCallback given this model.
     * The username saved here is what onTaskSuccess later relies on.
     */
    public final void login(LoginPresenterInput presenterInput) {
        username = presenterInput.getUsername();
        componentTag = presenterInput.getComponentTag();
        authCredentials = presenterInput.getAuthCredentials();
        updateLocation();
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential authCredential : authCredentials) {
                // Null passwords are sent as they are. Each non-null one is replaced through
                // setPassword with its encryption keyed by the username, so the credentials passed
                // to RequestLogin carry encrypted values.
                if (authCredential.getPassword() != null) {
                    String encrypted = FetchSecretTask.encryptPassword(authCredential.getPassword(), username);
                    authCredential.setPassword(encrypted);
                }
            }
        }
        RequestLogin requestLogin = new RequestLogin(presenterInput.getExtendedProperties(), DeviceInfo.createDeviceInfoFromSession(),
                username, NetworkUtils.getCurrentIp(), latitude, longitude, authCredentials);

        HashMap<String, String> header = mergeMaps(null, presenterInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(header, false, new LoginRequestCallback(this, requestLogin));
    }

    /**
     * Unlike login, this refreshes no location and stores nothing in the username or credential
     * fields. Passwords are encrypted with encryptPasswordInteractionID, without the username, and
     * trimmed. Only the extended properties and credentials are sent, through a
     * TransferOrTwoFactorCallback.
     */
    public final void authenticateTwoFactor(TwoFactorAuthenticationInput presenterInput) {
        twoFactorTask = new app.network.callbacks.TwoFactorAuthenticationCallback(this);
        if (presenterInput.getAuthCredentials() != null && presenterInput.getAuthCredentials().size() > 0) {
            for (AuthCredential authCredential : presenterInput.getAuthCredentials()) {
                if (authCredential.getPassword() != null) {
                    String encrypted = FetchSecretTask.encryptPasswordInteractionID(authCredential.getPassword()).trim();
                    authCredential.setPassword(encrypted);
                }
            }
        }
        RequestTwoFactorAuthentication requestTwoFactorAuthentication = new RequestTwoFactorAuthentication(presenterInput.getExtendedProperties(), presenterInput.getAuthCredentials());

        HashMap<String, String> header = mergeMaps(null, presenterInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(header, false, new TransferOrTwoFactorCallback(this, requestTwoFactorAuthentication, presenterInput, 1));

    }

    /**
     * Takes the same steps as login and also replaces passwordRecoveryTask. The request carries no
     * extended properties and is sent through a PasswordRecoveryServiceCallback.
     */
    public final void recoverPassword(PasswordRecoveryPresenterInput presenterInput) {
        username = presenterInput.getUsername();
        componentTag = presenterInput.getComponentTag();
        authCredentials = presenterInput.getAuthCredentials();
        passwordRecoveryTask = new app.network.callbacks.PasswordRecoveryCallback(this);
        updateLocation();
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential authCredential : authCredentials) {
                if (authCredential.getPassword() != null) {
                    String encrypted = FetchSecretTask.encryptPassword(authCredential.getPassword(), username);
                    authCredential.setPassword(encrypted);
                }
            }
        }
        RequestPasswordRecovery requestPasswordRecovery = new RequestPasswordRecovery(DeviceInfo.createDeviceInfoFromSession(),
                username, NetworkUtils.getCurrentIp(), latitude, longitude, authCredentials);

        HashMap<String, String> header = mergeMaps(null, presenterInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(header, false,
                new PasswordRecoveryServiceCallback(this, requestPasswordRecovery));
    }

    // Takes the last known position, if any, and stops listening for updates
    public final void updateLocation() {
        LocationService locationManager = locationService;
        // With no location, the coordinate fields keep their previous values; the listener is
        // stopped in either case.
        if (locationManager.getLocation() != null) {
            longitude = locationManager.getLongitude();
            latitude = locationManager.getLatitude();
        }
        locationManager.stopLocationListener();
    }

    /**
     * Forwards the failure tag and error unchanged; loginCallback must have been set by a
     * constructor that takes one.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj errorObj) {
        loginCallback.onLoginFailed(tag, errorObj);
    }

    /**
     * The steps after the username block, the logged-in flag among them, run only for a non-null
     * body with status "Ok". The other-user flag and loginCallback.onLoginSuccess at the end run
     * for every response, so the callback must check the status itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseLogin> call, Response<ResponseLogin> ros) {

        // The username is null unless login or recoverPassword ran on this model; in that case
        // neither the session nor the config username changes.
        if (username != null) {
            // User data is cleared only after an "Ok" result, when a stored code exists and differs
            // from this username. A first login with no stored code clears nothing.
            if (ros.body() != null && ros.body().getResult() != null && "Ok".equals(ros.body().getStatus())
                    && ConfigData.getOmnichannelCode() != null && !username.equals(ConfigData.getOmnichannelCode())) {
                // Example: the stored code is "u1" and "u2" logs in with an Ok result, so the old
                // user's data is cleared; a second Ok login as "u1" after "u1" clears nothing.
                clearUserData();
            }
            // These run before any status check, so the usernames change even when the login
            // result is not Ok.
            SessionInformation.getSingleton().setUsername(username);
            ConfigData.setConfigUsername(username);
        }

        if (ros.body() != null) {
            if (ros.body().getResult() != null && ros.body().getStatus().equals("Ok")) {

                // A null or empty token leaves the previously stored account token in place.
                if (!TextUtils.isEmpty(ros.body().getResult().getToken())) {
                    ConfigData.setAccountToken(ros.body().getResult().getToken());
                }

                SessionInformation.getSingleton().setCustomerId(ros.body().getResult().getCustomerId());
                SessionInformation.getSingleton().setCustomerName(ros.body().getResult().getName());
                SessionInformation.getSingleton().setLoginResult(ros.body().getResult());

                // The last selected profile is kept encrypted as JSON under PREF_LAST_PROFILE. It
                // is decrypted and parsed here so its profile image can be found among the
                // returned profiles.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(CoreApplicationClass.getInstance().getContext());

                String json = sharedPrefs.getString("PREF_LAST_PROFILE", "");
                json = FetchSecretTask.decryptBody(json);

                Bitmap profileImageBm = null;
                boolean hasBeenSetProfileImage = false;

                UserProfile lastProfile = new Gson().fromJson(json, UserProfile.class);

                // Matches returned profiles to the saved one by customer data id. A match with an
                // image yields a decoded bitmap, and a match without an image still counts as
                // found, with a null bitmap. Example: saved id 7 and returned ids 3 and 9 give no
                // match, so the saved last profile is cleared below.
                if (lastProfile != null && ros.body().getResult().getUserProfiles() != null) {
                    for (UserProfile responseLoginUserProfile : ros.body().getResult().getUserProfiles()) {
                        if (responseLoginUserProfile.getCustomerDataId().equals(lastProfile.getCustomerDataId())) {
                            if (responseLoginUserProfile.getImage() != null) {
                                // The image arrives as Base64 text; its decoded bytes become the
                                // Bitmap later passed to CustomLogin.addNewUser.
                                byte[] decodedString = Base64.decode(responseLoginUserProfile.getImage(), Base64.DEFAULT);
                                if (decodedString != null) {
                                    profileImageBm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    hasBeenSetProfileImage = true;
                                    break;
                                }
                            }
                            hasBeenSetProfileImage = true;
                            break;
                        }
                    }

                    if (!hasBeenSetProfileImage) {
                        SelectProfileModel.saveLastProfile(null);
                    }
                }

                ResponseLogin.ResponseLoginResult loginResult = ros.body().getResult();

                // Copies the profile list into the session. Two or more profiles mark the session
                // multi-profile and exactly one marks it single-profile; an empty list leaves the
                // flag unchanged.
                if (loginResult.getUserProfiles() != null) {
                    SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(loginResult.getUserProfiles()));
                    if (loginResult.getUserProfiles().size() > 1) {
                        SessionInformation.getSingleton().setSingleProfile(false);
                    } else if (loginResult.getUserProfiles().size() == 1) {
                        SessionInformation.getSingleton().setSingleProfile(true);
                    }
                }

                loginResult = ros.body().getResult();
                // The alias type is stored only when both the user type and its alias type are
                // present.
                if (loginResult.getUserType() != null && loginResult.getUserType().getAliasType() != null) {
                    SessionInformation.getSingleton().setAliasType(loginResult.getUserType().getAliasType());
                }

                loginResult = ros.body().getResult();
                // Menus are replaced only by a non-empty list, and the flat menu list is reset to
                // null alongside them; a null or empty list keeps the previous menus.
                if (loginResult.getMenus() != null && loginResult.getMenus().size() != 0) {
                    SessionInformation.getSingleton().setMenus(new ArrayList<>(loginResult.getMenus()));
                    SessionInformation.getSingleton().setMenusFlatList(null);
                }

                // Reads back the username set above, when username was non-null, and the customer
                // name stored from this result.
                String id = SessionInformation.getSingleton().getUsername();
                String name = SessionInformation.getSingleton().getCustomerName();

                // Checked before addNewUser stores this user, so it reflects whether a user was
                // stored before this login.
                if (CustomLogin.getValue() == null) {
                    SessionInformation.getSingleton().setFirstLogin(true);
                } else {
                    SessionInformation.getSingleton().setFirstLogin(false);
                }

                // PIN is preferred over PASSWORD, and 0 means the session's alias credentials
                // offer neither. For example, groups offering both types give the PIN type id.
                int preferredAccessCodeType = 0;

                if (hasAccessCodeType(CredentialType.PIN.getTypeId())) {
                    preferredAccessCodeType = CredentialType.PIN.getTypeId();
                } else if (hasAccessCodeType(CredentialType.PASSWORD.getTypeId())) {
                    preferredAccessCodeType = CredentialType.PASSWORD.getTypeId();
                }

                CustomLogin.addNewUser(id, name, profileImageBm, preferredAccessCodeType);
                boolean isSmsActivate = false;
                boolean isMatrizActivate = false;
                Integer otpType = CredentialType.OTP.getTypeId();
                Integer matrixType = CredentialType.MATRIX_CARD.getTypeId();
                // Each flag is set if any returned access code type has the OTP or matrix card id;
                // the list must be non-null. For example, types OTP and PIN give sms "true" and
                // matriz "false", both stored as strings.
                for (int i = 0; i < ros.body().getResult().getAccessCodeTypes().size(); i++) {
                 AccessCodeTypes eachUserAccessCodeType = (AccessCodeTypes) ros.body().getResult().getAccessCodeTypes().get(i);
                 if(eachUserAccessCodeType.getAccessCodeTypeId().intValue() == otpType.intValue()){
                     isSmsActivate = true;
                 }

                 if(eachUserAccessCodeType.getAccessCodeTypeId().intValue() == matrixType.intValue()){
                     isMatrizActivate = true;
                 }
                }
                ConfigData.setAccessCodeTypeMatriz(String.valueOf(isMatrizActivate));
                ConfigData.setAccessCodeTypeSms(String.valueOf(isSmsActivate));

                // Becomes the stored code that the next successful login compares its username
                // with when deciding whether to clear user data.
                ConfigData.setOmnichannelCode(username);

                new BiometricSettingsManager(new ConfigurationHandler());
                BiometricSettingsManager.updateBiometricSettings();
                // Set last in the Ok branch, after all the session and config data above is in
                // place.
                SessionInformation.getSingleton().setIsUserLogged(true);
            }
        }

        // Set for every response, including null bodies and non-Ok statuses.
        SessionInformation.getSingleton().setOtherUserLogin(false);

        // Receives the whole Retrofit Response, including unsuccessful ones whose body is null.
        loginCallback.onLoginSuccess(ros);
    }

    /**
     * LoginPresenter implements this, as the four-argument constructor shows, and it is held in
     * aliasCallback. Each nested interface pairs a success method taking the Retrofit Response
     * with a failure method taking a tag and an error.
     */
    public interface AliasCredentialsCallback {

        void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> ros);

        void onGetAliasAvailableCredentialsFailed(String tag, ErrorObj errorObj);
    }

    public interface TwoFactorAuthenticationCallback {

        void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> ros);

        void onTwoFactorAuthenticationFailed(String tag, ErrorObj errorObj);
    }


    /**
     * onLoginSuccess is reached from onTaskSuccess for every response, and onLoginFailed from
     * onTaskFailed.
     */
    public interface LoginCallback {

        void onLoginSuccess(Response<ResponseLogin> ros);

        void onLoginFailed(String tag, ErrorObj errorObj);
    }

    public interface UserLoginQuestionsCallback {

        void onGetUserLoginQuestionsSuccess(Response<ResponseUserLoginQuestions> ros);

        void onGetUserLoginQuestionsFailed(String tag, ErrorObj errorObj);
    }

    public interface ValidateSecurityQuestionCallback {

        void onCheckValidateSecurityQuestionSuccess(Response<ResponseGenericConfirmation> ros);

        void onCheckValidateSecurityQuestionFailed(String tag, ErrorObj errorObj);
    }

    public interface CheckSecurityQuestionStatusCallback {

        void onCheckUserSecurityQuestionStatusSuccess(Response<ResponseGenericConfirmation> ros);

        void onCheckUserSecurityQuestionStatusFailed(String tag, ErrorObj errorObj);
    }

    public interface SecurityConfigurationsCallback {

        void onGetSecurityConfigurationsSuccess(Response<ResponseSecurityConfigurations> ros);

        void onGetSecurityConfigurationsFailed(String tag, ErrorObj errorObj);
    }

    public interface PasswordRecoveryCallback {

        void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> ros);

        void onRequestPasswordRecoveryFailed(String tag, ErrorObj errorObj);
    }

}
