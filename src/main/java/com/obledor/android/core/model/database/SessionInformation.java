/*
 * Holds, in one process-wide object, the state that screens and network code read after start-up
 * and login. That covers endpoints, timeouts, headers and security switches from the
 * configuration; the customer, profiles, menus and login answer; widget and push-notification
 * launch flags; and which surveys and dashboard pop-ups have already been shown. getSingleton
 * creates the instance lazily, and loadFromBundle can swap it for a deserialized copy, so code
 * should fetch it through getSingleton each time rather than keep a reference. Every instance
 * field except the three transient ones goes through Java serialization, so their types must be
 * Serializable or parceling the Bundle fails. Most accessors are plain reads and writes with no
 * checks; unset fields read null or false.
 */
package com.obledor.android.core.model.database;

import android.graphics.Bitmap;
import app.network.callbacks.SecureDatabaseHelper;
import com.obledor.android.core.model.network.objects.generic.TransactionPermissions;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.userEngagementHub.UEHConfiguration;
import android.os.Bundle;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.objects.SurveyRequestedInfo;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseLogin.ResponseLoginResult;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import okhttp3.Interceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the app knows about the current session and its settings: the signed-in customer and
 * profile, the login answer, the menus, the device and security settings the start-up reads from
 * the configuration, and flags the screens share. One instance for the whole app (getSingleton);
 * activities save and restore it with writeToBundle and loadFromBundle.
 */
public class SessionInformation implements Serializable {

    /**
     * Pinned so that a copy written by writeToBundle still reads back after fields are added or
     * removed. Without it the JVM derives an ID from the class shape, and a mismatch throws
     * InvalidClassException on restore.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The one key that writeToBundle and loadFromBundle share. If they ever differ, a restore
     * finds nothing and keeps the current instance.
     */
    private static final String BUNDLE_KEY = "SessionInformation";

    /**
     * Set by getSingleton on first use and replaced by loadFromBundle, so a reference taken before
     * a restore points at the old object, which is no longer shared.
     */
    private static SessionInformation singleton;

    /**
     * Survey requests already made in this session. The list is serialized with the rest, so a
     * restored session still remembers them. Nothing in this class removes entries, so the list
     * only grows until the instance is replaced.
     */
    private final ArrayList<SurveyRequestedInfo> requestedSurveys = new ArrayList<>();

    /**
     * Kept by reference as passed to setAvoidEncryptionUrls and returned unchanged; it reads null
     * until that setter runs.
     */
    private List<String> avoidEncryptionUrls;

    private String projectEndpoint;

    private String oauthIdentityBaseUrl;

    /**
     * Transient because Bitmap is not Serializable; writing it would make parceling the Bundle
     * fail.
     */
    private transient Bitmap profilePicture;

    /**
     * Boxed, so it reads null until setCartCounter runs; unboxing it before then throws
     * NullPointerException. messagesCounter behaves the same way.
     */
    private Integer cartCounter;

    private boolean shouldDisplayCart;

    private LoginAccounts loginAccounts;

    private boolean userHasProducts;

    private String customerId;

    /**
     * These lists are stored and handed out by reference, so a caller that changes the list it
     * receives changes it for every later reader.
     */
    private ArrayList<Integer> configsIds;

    private ArrayList<TransactionPermissions> transactionPermissions;

    private ArrayList<TransactionConfigurationItem> transactionConfigurationItems;

    private Integer messagesCounter;

    /**
     * The read and connection timeouts stay null until their setters run, so code that unboxes
     * them needs its own fallback.
     */
    private Integer readTimeout;

    private Integer connectionTimeout;

    /**
     * Transient because Interceptor does not extend Serializable; after a restore it is null until
     * setCustomInterceptor runs again.
     */
    private transient Interceptor customInterceptor;

    /**
     * getCustomExtraHeaders returns this same map, so edits made through it change the headers
     * every later reader sees.
     */
    private HashMap<String,String> customExtraHeaders;

    /**
     * Kept apart from defaultLanguageRegionDefinition; setting either one leaves the other
     * unchanged.
     */
    private LanguageRegionDefinition languageRegionDefinition;

    private UserProfile userProfileSelected;

    private String customerName;

    private boolean userLogged;

    private AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput;

    private CredentialType defaultLoginCredentialType;

    private String username;

    private boolean singleProfile;

    private ArrayList<MobileMenu> menusFlatList;

    private boolean firstLogin;

    private boolean otherUserLogin;

    private boolean multiStepLoginEnabled;

    private boolean questionsLoginEnabled;

    private boolean questionsPasswordRecoveryEnabled;

    private boolean hasPassedDashboardOnce;

    private ResponseLoginResult loginResult;

    private boolean fingerprintEnabled;

    private boolean oauthEnable;

    private boolean writeLogsToFile;

    private boolean sendLogsToMonitoring;

    private SocialBankingSubscriptionData socialBankingData;

    /**
     * Kept exactly as setUserProfiles received it. The selected profile is a separate field, and
     * setUserProfileSelected does not check it against this list.
     */
    private List<UserProfile> userProfiles;

    private ArrayList<MobileMenu> menus;

    private Integer aliasType;

    private Integer authCredentialType;

    private ArrayList<LanguageRegionDefinition> appLocales;

    private String appName;

    private String googleProjectNumber;

    private String appStorePackageName;

    /**
     * The widget flag, the favourite and the target activity are written by three separate
     * setters, and none of them clears the others, so each keeps its value until it is set again.
     */
    private boolean openFromWidgets;

    private Favourite favouriteFromWidgets;

    private String activityToOpenFromWidget;

    /**
     * Like the widget fields, the push flag and the internal link are independent: setting one
     * leaves the other as it was.
     */
    private boolean openFromPushNotifications;

    private String pushNotificationInternalLink;

    private LanguageRegionDefinition defaultLanguageRegionDefinition;

    private boolean recordCommsForOfflineUse;

    private boolean consumeOfflineData;

    /**
     * Boxed and null until setMaxLogsSendSimultaneous runs, so unboxing it needs a null check
     * first.
     */
    private Integer maxLogsSendSimultaneous;

    private boolean userCertificatePinning;

    /**
     * Read through isToBypassSelfSignedCA, whose name differs from the field and from
     * setBypassSelfSignedCA.
     */
    private boolean bypassSelfSignedCA;

    private boolean shouldCheckFingerPrintChanges;

    private boolean shouldCheckDebuggable;

    private boolean shouldCheckEmulatorDetection;

    private boolean shouldCheckPackageInstaller;

    private boolean facialRecognitionEnabled;

    private boolean voiceRecognitionEnabled;

    private boolean shouldCheckAppSignature;

    /**
     * Boxed, so it reads null until its setter runs and any unboxing must check for that first.
     */
    private Integer keyGenUserAuthenticationValidityDurationSeconds;

    private String openBankRedirectCallbackUrl;

    private LoyaltyCardCategory mainLoyaltyCardCategory;

    private Integer productSubscriptionOnBoardingId;

    /**
     * Transient and built on demand by initDatabaseHelper, so a deserialized session gets a new
     * helper the first time getDatabaseHelper is called.
     */
    private transient SecureDatabaseHelper databaseHelper;

    private Integer productSubscriptionAccountOpeningId;

    private boolean isCorporate;

    private UEHConfiguration uehConfiguration;

    /**
     * Cleared together with hasPassedDashboardOnce in resetDashboardPopUpInfo; apart from that,
     * only setDashboardSinglePopUpCalled changes it.
     */
    private boolean dashboardSinglePopUpCalled;

    /**
     * Public, so new SessionInformation() yields an object separate from the one getSingleton
     * returns; the shared state lives only in that one.
     */
    public SessionInformation() {
    }

    /**
     * The one session of the app, made on first use.
     */
    public static synchronized SessionInformation getSingleton() {
        // Because the method is synchronized on the class, two threads arriving here together get
        // the same instance instead of each creating its own.
        if (singleton == null) {
            singleton = new SessionInformation();
        }
        return singleton;
    }

    public List<String> getAvoidEncryptionUrls() {
        return avoidEncryptionUrls;
    }

    public String getProjectEndpoint() {
        return projectEndpoint;
    }

    public String getOauthIdentityBaseUrl() {
        return oauthIdentityBaseUrl;
    }

    /**
     * Puts back the session that writeToBundle saved, after the system re-created the activity.
     * The picture, the interceptor and the database helper are not saved and stay unset.
     */
    public static void loadFromBundle(Bundle bundle) {
        // The instanceof test is also false for null, so a Bundle without the key, or with another
        // type stored under it, leaves the current singleton in place.
        if (bundle != null && bundle.getSerializable(BUNDLE_KEY) instanceof SessionInformation) {
            // Replaces the whole instance, so any values set on the old instance after it was
            // saved are discarded.
            singleton = (SessionInformation) bundle.getSerializable(BUNDLE_KEY);
        }
    }

    public static void writeToBundle(Bundle bundle) {
        if (bundle != null) {
            // getSingleton makes sure there is an instance to store even if none has been created
            // yet; a null Bundle saves nothing.
            bundle.putSerializable(BUNDLE_KEY, getSingleton());
        }
    }

    public void setProfilePicture(Bitmap profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setCartCounter(Integer cartCounter) {
        this.cartCounter = cartCounter;
    }

    public boolean isShouldDisplayCart() {
        return shouldDisplayCart;
    }

    /** The signed-in profile's accounts: where the login keeps them (ConfigData) unless the session has its own. */
    public LoginAccounts getLoginAccounts() {
        // Example: while loginAccounts is null the result is ConfigData.getLoginAccounts(); once
        // the field holds a value, ConfigData is no longer consulted.
        return loginAccounts != null ? loginAccounts : ConfigData.getLoginAccounts();
    }

    public boolean isUserHasProducts() {
        return userHasProducts;
    }

    public String getCustomerId() {
        return customerId;
    }

    public ArrayList<Integer> getConfigsIds() {
        return configsIds;
    }

    public ArrayList<TransactionPermissions> getTransactionPermissions() {
        return transactionPermissions;
    }

    public ArrayList<TransactionConfigurationItem> getTransactionConfigurationItems() {
        return transactionConfigurationItems;
    }

    public Integer getMessagesCounter() {
        return messagesCounter;
    }

    public Integer getCartCounter() {
        return cartCounter;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Interceptor getCustomInterceptor() {
        return customInterceptor;
    }

    public boolean isToBypassSelfSignedCA() {
        return bypassSelfSignedCA;
    }

    public HashMap<String,String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    public LanguageRegionDefinition getLanguageRegionDefinition() {
        return languageRegionDefinition;
    }

    public UserProfile getUserProfileSelected() {
        return userProfileSelected;
    }

    public void setUserProfileSelected(UserProfile userProfileSelected) {
        this.userProfileSelected = userProfileSelected;
    }

    public String getCustomerName() {
        return customerName;
    }

    public boolean isUserLogged() {
        return userLogged;
    }

    public AliasAvailableCredentialsOutput getAliasAvailableCredentialsOutput() {
        return aliasAvailableCredentialsOutput;
    }

    public void setDefaultLoginCredentialType(CredentialType defaultLoginCredentialType) {
        this.defaultLoginCredentialType = defaultLoginCredentialType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSingleProfile(boolean singleProfile) {
        this.singleProfile = singleProfile;
    }

    public void setMenusFlatList(ArrayList<MobileMenu> menusFlatList) {
        this.menusFlatList = menusFlatList;
    }

    public String getUsername() {
        return username;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setOtherUserLogin(boolean otherUserLogin) {
        this.otherUserLogin = otherUserLogin;
    }

    public void setIsUserLogged(boolean isUserLogged) {
        this.userLogged = isUserLogged;
    }

    public void setMultiStepLoginEnabled(boolean multiStepLoginEnabled) {
        this.multiStepLoginEnabled = multiStepLoginEnabled;
    }

    public void setQuestionsLoginEnabled(boolean questionsLoginEnabled) {
        this.questionsLoginEnabled = questionsLoginEnabled;
    }

    public void setQuestionsPasswordRecoveryEnabled(boolean questionsPasswordRecoveryEnabled) {
        this.questionsPasswordRecoveryEnabled = questionsPasswordRecoveryEnabled;
    }

    public void setAliasAvailableCredentialsOutput(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        this.aliasAvailableCredentialsOutput = aliasAvailableCredentialsOutput;
    }

    public CredentialType getDefaultLoginCredentialType() {
        return defaultLoginCredentialType;
    }

    public void setUserHasProducts(boolean userHasProducts) {
        this.userHasProducts = userHasProducts;
    }

    public void setConfigsIds(ArrayList<Integer> configsIds) {
        this.configsIds = configsIds;
    }

    public void setTransactionPermissions(ArrayList<TransactionPermissions> transactionPermissions) {
        this.transactionPermissions = transactionPermissions;
    }

    public void setHasPassedDashboardOnce(boolean hasPassedDashboardOnce) {
        this.hasPassedDashboardOnce = hasPassedDashboardOnce;
    }

    /**
     * On logout: the next login shows the dashboard pop-ups again.
     */
    public void resetDashboardPopUpInfo() {
        // Both flags go back to false, so isDashboardSinglePopUpCalled and the dashboard-visited
        // flag read as they did before the first login.
        this.dashboardSinglePopUpCalled = false;
        this.hasPassedDashboardOnce = false;
    }

    public ResponseLoginResult getLoginResult() {
        return loginResult;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public boolean isOauthEnable() {
        return oauthEnable;
    }

    public boolean isWriteLogsToFile() {
        return writeLogsToFile;
    }

    public boolean isSendLogsToMonitoring() {
        return sendLogsToMonitoring;
    }

    public SocialBankingSubscriptionData getSocialBankingData() {
        return socialBankingData;
    }

    public void setSocialBankingData(SocialBankingSubscriptionData socialBankingData) {
        this.socialBankingData = socialBankingData;
    }

    public List<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    public ArrayList<MobileMenu> getMenus() {
        return menus;
    }

    /**
     * A survey is asked once per session for the same place, transaction and result.
     */
    public boolean canRequestSurvey(SurveyRequestedInfo surveyRequestedInfo) {
        // contains matches using SurveyRequestedInfo's equals: after saveRequestedSurvey(a),
        // canRequestSurvey(a) returns false, while canRequestSurvey(b) stays true for any b not
        // equal to a.
        return !requestedSurveys.contains(surveyRequestedInfo);
    }

    public void saveRequestedSurvey(SurveyRequestedInfo surveyRequestedInfo) {
        // Adds without checking, so saving the same request twice stores two entries;
        // canRequestSurvey is unaffected, since a single match is enough.
        requestedSurveys.add(surveyRequestedInfo);
    }

    public Integer getAliasType() {
        return aliasType;
    }

    public Integer getAuthCredentialType() {
        return authCredentialType;
    }

    public void setAppLocales(ArrayList<LanguageRegionDefinition> appLocales) {
        this.appLocales = appLocales;
    }

    public String getAppName() {
        return appName;
    }

    public void setProjectEndpoint(String projectEndpoint) {
        this.projectEndpoint = projectEndpoint;
    }

    public void setOauthIdentityBaseUrl(String oauthIdentityBaseUrl) {
        this.oauthIdentityBaseUrl = oauthIdentityBaseUrl;
    }

    public void setGoogleProjectNumber(String googleProjectNumber) {
        this.googleProjectNumber = googleProjectNumber;
    }

    public String getAppStorePackageName() {
        return appStorePackageName;
    }

    public void setAppStorePackageName(String appStorePackageName) {
        this.appStorePackageName = appStorePackageName;
    }

    public void setTransactionConfigurationItems(ArrayList<TransactionConfigurationItem> transactionConfigurationItems) {
        this.transactionConfigurationItems = transactionConfigurationItems;
    }

    public void setShouldDisplayCart(boolean shouldDisplayCart) {
        this.shouldDisplayCart = shouldDisplayCart;
    }

    public boolean getOpenFromWidgets() {
        return openFromWidgets;
    }

    public Favourite getFavouriteFromWidgets() {
        return favouriteFromWidgets;
    }

    public void setOpenFromWidgets(boolean openFromWidgets) {
        this.openFromWidgets = openFromWidgets;
    }

    public void setFavouriteFromWidgets(Favourite favouriteFromWidgets) {
        this.favouriteFromWidgets = favouriteFromWidgets;
    }

    public String getActivityToOpenFromWidget() {
        return activityToOpenFromWidget;
    }

    public void setActivityToOpenFromWidget(String activityToOpenFromWidget) {
        this.activityToOpenFromWidget = activityToOpenFromWidget;
    }

    public boolean getOpenFromPushNotifications() {
        return openFromPushNotifications;
    }

    public String getPushNotificationInternalLink() {
        return pushNotificationInternalLink;
    }

    public void setOpenFromPushNotifications(boolean openFromPushNotifications) {
        this.openFromPushNotifications = openFromPushNotifications;
    }

    public void setPushNotificationInternalLink(String pushNotificationInternalLink) {
        this.pushNotificationInternalLink = pushNotificationInternalLink;
    }

    public void initDatabaseHelper() {
        // Creates a helper only when none exists, so repeated calls keep and reuse the same one.
        if (databaseHelper == null) {
            databaseHelper = new SecureDatabaseHelper();
        }
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDefaultLanguageRegionDefinition(LanguageRegionDefinition defaultLanguageRegionDefinition) {
        this.defaultLanguageRegionDefinition = defaultLanguageRegionDefinition;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setAuthCredentialType(Integer authCredentialType) {
        this.authCredentialType = authCredentialType;
    }

    public void setRecordCommsForOfflineUse(boolean recordCommsForOfflineUse) {
        this.recordCommsForOfflineUse = recordCommsForOfflineUse;
    }

    public void setConsumeOfflineData(boolean consumeOfflineData) {
        this.consumeOfflineData = consumeOfflineData;
    }

    public void setMaxLogsSendSimultaneous(Integer maxLogsSendSimultaneous) {
        this.maxLogsSendSimultaneous = maxLogsSendSimultaneous;
    }

    public void setUserCertificatePinning(boolean userCertificatePinning) {
        this.userCertificatePinning = userCertificatePinning;
    }

    public void setAvoidEncryptionUrls(List<String> avoidEncryptionUrls) {
        this.avoidEncryptionUrls = avoidEncryptionUrls;
    }

    public void setBypassSelfSignedCA(boolean bypassSelfSignedCA) {
        this.bypassSelfSignedCA = bypassSelfSignedCA;
    }

    public void setShouldCheckFingerPrintChanges(boolean shouldCheckFingerPrintChanges) {
        this.shouldCheckFingerPrintChanges = shouldCheckFingerPrintChanges;
    }

    public void setShouldCheckDebuggable(boolean shouldCheckDebuggable) {
        this.shouldCheckDebuggable = shouldCheckDebuggable;
    }

    public void setShouldCheckEmulatorDetection(boolean shouldCheckEmulatorDetection) {
        this.shouldCheckEmulatorDetection = shouldCheckEmulatorDetection;
    }

    public void setShouldCheckPackageInstaller(boolean shouldCheckPackageInstaller) {
        this.shouldCheckPackageInstaller = shouldCheckPackageInstaller;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public void setFacialRecognitionEnabled(boolean facialRecognitionEnabled) {
        this.facialRecognitionEnabled = facialRecognitionEnabled;
    }

    public void setVoiceRecognitionEnabled(boolean voiceRecognitionEnabled) {
        this.voiceRecognitionEnabled = voiceRecognitionEnabled;
    }

    public void setShouldCheckAppSignature(boolean shouldCheckAppSignature) {
        this.shouldCheckAppSignature = shouldCheckAppSignature;
    }

    public void setKeyGenUserAuthenticationValidityDurationSeconds(Integer keyGenUserAuthenticationValidityDurationSeconds) {
        this.keyGenUserAuthenticationValidityDurationSeconds = keyGenUserAuthenticationValidityDurationSeconds;
    }

    public void setWriteLogsToFile(boolean writeLogsToFile) {
        this.writeLogsToFile = writeLogsToFile;
    }

    public void setSendLogsToMonitoring(boolean sendLogsToMonitoring) {
        this.sendLogsToMonitoring = sendLogsToMonitoring;
    }

    public void setOauthEnable(boolean oauthEnable) {
        this.oauthEnable = oauthEnable;
    }

    public void setOpenBankRedirectCallbackUrl(String openBankRedirectCallbackUrl) {
        this.openBankRedirectCallbackUrl = openBankRedirectCallbackUrl;
    }

    public void setCustomExtraHeaders(HashMap<String,String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    public boolean isShouldCheckDebuggable() {
        return shouldCheckDebuggable;
    }

    public boolean isShouldCheckEmulatorDetection() {
        return shouldCheckEmulatorDetection;
    }

    public boolean isShouldCheckPackageInstaller() {
        return shouldCheckPackageInstaller;
    }

    public boolean isShouldCheckAppSignature() {
        return shouldCheckAppSignature;
    }

    public boolean isOtherUserLogin() {
        return otherUserLogin;
    }

    public LoyaltyCardCategory getMainLoyaltyCardCategory() {
        return mainLoyaltyCardCategory;
    }

    public Integer getProductSubscriptionOnBoardingId() {
        return productSubscriptionOnBoardingId;
    }

    /** The product that onboarding subscribes, as the bank's security configurations name it. */
    public void setProductSubscriptionOnBoardingId(Integer productSubscriptionOnBoardingId) {
        this.productSubscriptionOnBoardingId = productSubscriptionOnBoardingId;
    }

    public LanguageRegionDefinition getDefaultLanguageRegionDefinition() {
        return defaultLanguageRegionDefinition;
    }

    public ArrayList<LanguageRegionDefinition> getAppLocales() {
        return appLocales;
    }

    public boolean getQuestionsPasswordRecoveryEnabled() {
        return questionsPasswordRecoveryEnabled;
    }

    public boolean getQuestionsLoginEnabled() {
        return questionsLoginEnabled;
    }

    /** The program's database, opened on first use (a widget's broadcast can come to a process no activity has opened it in). */
    public SecureDatabaseHelper getDatabaseHelper() {
        // Running the init step before the read means a session restored from a Bundle, whose
        // helper is null, gets one built here instead of returning null.
        initDatabaseHelper();
        return databaseHelper;
    }

    public Integer getProductSubscriptionAccountOpeningId() {
        return productSubscriptionAccountOpeningId;
    }

    /** The product type whose products account opening offers, as the bank's security configurations name it. */
    public void setProductSubscriptionAccountOpeningId(Integer productSubscriptionAccountOpeningId) {
        this.productSubscriptionAccountOpeningId = productSubscriptionAccountOpeningId;
    }

    public boolean getIsCorporate() {
        return isCorporate;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isFacialRecognitionEnabled() {
        return facialRecognitionEnabled;
    }

    public boolean isVoiceRecognitionEnabled() {
        return voiceRecognitionEnabled;
    }

    public Bitmap getProfilePicture() {
        return profilePicture;
    }

    public UEHConfiguration getUehConfiguration() {
        return uehConfiguration;
    }

    public boolean isSingleProfile() {
        return singleProfile;
    }

    /**
     * Nothing here checks the value; null is accepted and is what getMessagesCounter then returns.
     */
    public void setMessagesCounter(Integer messagesCounter) {
        this.messagesCounter = messagesCounter;
    }

    public boolean isDashboardSinglePopUpCalled() {
        return dashboardSinglePopUpCalled;
    }

    public void setDashboardSinglePopUpCalled(boolean dashboardSinglePopUpCalled) {
        this.dashboardSinglePopUpCalled = dashboardSinglePopUpCalled;
    }

    public Integer getMaxLogsSendSimultaneous() {
        return maxLogsSendSimultaneous;
    }

    public void setLanguageRegionDefinition(LanguageRegionDefinition languageRegionDefinition) {
        this.languageRegionDefinition = languageRegionDefinition;
    }

    public void setUserProfiles(List<UserProfile> userProfiles) {
        this.userProfiles = userProfiles;
    }

    public void setMenus(ArrayList<MobileMenu> menus) {
        this.menus = menus;
    }

    public void setAliasType(Integer aliasType) {
        this.aliasType = aliasType;
    }

    public void setCustomInterceptor(Interceptor customInterceptor) {
        this.customInterceptor = customInterceptor;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Written through setIsCorporate and read through getIsCorporate; both use the isCorporate
     * field.
     */
    public void setIsCorporate(boolean isCorporate) {
        this.isCorporate = isCorporate;
    }

    public void setLoginResult(ResponseLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setMainLoyaltyCardCategory(LoyaltyCardCategory mainLoyaltyCardCategory) {
        this.mainLoyaltyCardCategory = mainLoyaltyCardCategory;
    }

    public void setUehConfiguration(UEHConfiguration uehConfiguration) {
        this.uehConfiguration = uehConfiguration;
    }
}
