/*
 * Copies the settings in a CoreConfigurationObject into process-wide stores: the
 * SessionInformation singleton, ConfigData and DataCacheData. It then tells the Moxy view that
 * configuration is finished. setConfigurations first reads every field into locals, then writes
 * them out. For the project endpoint and the identity endpoint, a value already held by ConfigData
 * wins over the new object. The default login credential is worked out from stored biometric
 * settings. The final result travels through a BiometricSettingsManager built with this presenter,
 * back to setConfigurationsResult and on to the view.
 */
package com.obledor.android.core.features.presenters.configurations;

import app.network.callbacks.BiometricSettingsManager;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.configurations.ConfigurationsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CoreConfigurationObject;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.utils.LocaleUtils;

import okhttp3.Interceptor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

/**
 * Listener for BiometricSettingsManager; the only call it receives is setConfigurationsResult.
 */
@InjectViewState
public class ConfigurationsPresenter<T extends ConfigurationsView> extends BasePresenter<T> implements BiometricSettingsManager.ConfigurationsListener {

    /**
     * Replaced by both initDatabaseHelper and setConfigurations. setConfigurations builds its own,
     * so it does not depend on initDatabaseHelper having run first.
     */
    private BiometricSettingsManager configurationsModel;

    public static String TAG = "ConfigurationsPresenter";

    /**
     * Creates the manager and starts the session's database helper. Nothing else here depends on
     * calling it first.
     */
    public void initDatabaseHelper() {
        configurationsModel = new BiometricSettingsManager(this);
        SessionInformation.getSingleton().initDatabaseHelper();
    }

    /**
     * The object must be non-null, since getAppName is called on it straight away. Reading all
     * values up front keeps the writes below in one block, and their order matters only where
     * noted.
     */
    public void setConfigurations(CoreConfigurationObject coreConfigurationObject) {
        configurationsModel = new BiometricSettingsManager(this);

        String application = coreConfigurationObject.getAppName();
        final String projectEndpoint = coreConfigurationObject.getDefaultEndpoint();
        LanguageRegionDefinition defaultLanguageRegionDefinition = coreConfigurationObject.getDefaultLocation();
        int readTimeout = coreConfigurationObject.getReadTimeout();
        int connectionTimeout = coreConfigurationObject.getConnectionTimeout();
        Integer authCredentialType = coreConfigurationObject.getAuthCredentialType();
        boolean allowToUseOffline = coreConfigurationObject.isRecordCommsForOffline();
        int maxOfflineDataToOperationsToSend = coreConfigurationObject.getMaxLogsSendSimultaneous();
        boolean userCertificatePinning = coreConfigurationObject.isUserCertificatePinning();
        boolean encryptBody = coreConfigurationObject.encryptBody();
        ArrayList<String> avoidEncryptionUrls = coreConfigurationObject.getAvoidEncryptionUrls();
        boolean bypassSelfSignedCertificates = coreConfigurationObject.isBypassSelfSignedCertificates();
        boolean shouldCheckFingerPrintChanges = coreConfigurationObject.isShouldCheckFingerPrintChanges();
        boolean shouldCheckDebuggable = coreConfigurationObject.isShouldCheckDebuggable();
        boolean shouldCheckEmulatorDetection = coreConfigurationObject.isShouldCheckEmulatorDetection();
        boolean shouldCheckPackageInstaller = coreConfigurationObject.isShouldCheckPackageInstaller();
        HashMap<String, String> serviceCustomEndpointsHashMap = coreConfigurationObject.getServiceCustomEndpoints();
        boolean fingerprintEnabled = coreConfigurationObject.isFingerprintEnabled();
        boolean facialRecognitionEnabled = coreConfigurationObject.isFacialRecognitionEnabled();
        boolean voiceRecognitionEnabled = coreConfigurationObject.isVoiceRecognitionEnabled();
        boolean shouldCheckAppSignature = coreConfigurationObject.isShouldCheckAppSignature();
        int keyGenUserAuthenticationValidityDurationSeconds = coreConfigurationObject.getKeyGenUserAuthenticationValidityDurationSeconds();
        boolean writeLogsToFile = coreConfigurationObject.isWriteLogsToFile();
        boolean sendLogsToMonitoring = coreConfigurationObject.isSendLogsToMonitoring();
        Interceptor customInterceptor = coreConfigurationObject.getCustomInterceptor();
        boolean encryptLogsEnabled = coreConfigurationObject.isEncryptLogsContent();
        boolean oauthEnable = coreConfigurationObject.isOauthEnable();
        String oauthClientId = coreConfigurationObject.getOauthClientId();
        List<String> oauthScopeList = coreConfigurationObject.getOauthScope();
        String oauthIdentityBaseUri = coreConfigurationObject.getOauthIdentityBaseUrl();
        String oauthClientRedirectUri = coreConfigurationObject.getOauthClientRedirectUri();
        String oauthClientPostLogoutUri = coreConfigurationObject.getOauthClientPostLogoutUri();
        String oauthResponseType = coreConfigurationObject.getOauthResponseType();
        String openBankRedirectCallbackUrl = coreConfigurationObject.getOpenBankRedirectCallbackUrl();
        HashMap<String, String> customExtraHeaders = coreConfigurationObject.getCustomExtraHeaders();
        boolean receiveRefreshAccountsNotification = coreConfigurationObject.isReceiveRefreshAccountsNotification();
        CoreConfigurationObject.PinningMode pinningMode = coreConfigurationObject.getPinningMode();
        String tenantHeaderValue = coreConfigurationObject.getTenantHeaderValue();
        Integer minCharsToMask = coreConfigurationObject.getMinCharsToMask();
        String forcedTimezoneId = coreConfigurationObject.getForcedTimezoneId();
        boolean hasBearerHeaderToken = coreConfigurationObject.hasBearerHeaderToken();
        boolean callAllTransactionConfigServiceAfterLogin = coreConfigurationObject.isCallAllTransactionConfigServiceAfterLogin();
        boolean huaweiPhoneDeviceType = coreConfigurationObject.isHuaweiPhoneDeviceType();
        CoreConfigurationObject.MTlsConfigurations mTlsConfigurations = coreConfigurationObject.getMTlsConfigurations();

        SessionInformation.getSingleton().setAppName(application);
        SessionInformation.getSingleton().setDefaultLanguageRegionDefinition(defaultLanguageRegionDefinition);
        SessionInformation.getSingleton().setReadTimeout(readTimeout);
        SessionInformation.getSingleton().setConnectionTimeout(connectionTimeout);
        SessionInformation.getSingleton().setAuthCredentialType(authCredentialType);
        SessionInformation.getSingleton().setRecordCommsForOfflineUse(allowToUseOffline);
        // A previously stored endpoint has priority. If ConfigData already holds one, the new
        // default is ignored. If it is null or empty, the default is saved there and used, so
        // later calls keep that first value.
        if (TextUtils.isEmpty(ConfigData.getProjectEndPoint())){
            ConfigData.setProjectEndpoint(projectEndpoint);
            SessionInformation.getSingleton().setProjectEndpoint(projectEndpoint);
        } else {
            SessionInformation.getSingleton().setProjectEndpoint(ConfigData.getProjectEndPoint());
        }
        // Offline consumption comes from ConfigData, not from the object. The object's offline
        // flag only sets setRecordCommsForOfflineUse above.
        SessionInformation.getSingleton().setConsumeOfflineData(ConfigData.getOfflineMode());
        SessionInformation.getSingleton().setMaxLogsSendSimultaneous(maxOfflineDataToOperationsToSend);
        SessionInformation.getSingleton().setUserCertificatePinning(userCertificatePinning);
        ConfigData.setPinningMode(pinningMode);
        ConfigData.setMtlsConfigurations(mTlsConfigurations);
        ConfigData.setEncryptBodyEnabled(encryptBody);
        SessionInformation.getSingleton().setAvoidEncryptionUrls(avoidEncryptionUrls);
        SessionInformation.getSingleton().setBypassSelfSignedCA(bypassSelfSignedCertificates);
        SessionInformation.getSingleton().setShouldCheckFingerPrintChanges(shouldCheckFingerPrintChanges);
        SessionInformation.getSingleton().setShouldCheckDebuggable(shouldCheckDebuggable);
        SessionInformation.getSingleton().setShouldCheckEmulatorDetection(shouldCheckEmulatorDetection);
        SessionInformation.getSingleton().setShouldCheckPackageInstaller(shouldCheckPackageInstaller);

        // Storing an empty map instead of null means that code reading this cache key always gets
        // a map.
        if (serviceCustomEndpointsHashMap == null) {
            DataCacheData.storeObject("serviceCustomEndpointsHashMap", new HashMap<String, String>());
        } else {
            DataCacheData.storeObject("serviceCustomEndpointsHashMap", serviceCustomEndpointsHashMap);
        }

        // Runs after the default language region is set on the session above, so that definition
        // is in place before the locale is applied.
        LocaleUtils.applyLocaleDefinitionsContext();

        // The first active default biometric setting, if any, replaces the password as default login type
        CredentialType credentialType = CredentialType.PASSWORD;
        // The map is a HashMap, so if more than one entry is both active and default, which one
        // wins depends on iteration order. A null or empty map, or no such entry, leaves PASSWORD.
        HashMap<CredentialType, BiometricSettingsItem> biometricSettings = DataCacheData.getBiometricSettingsMap();
        if (biometricSettings != null && !biometricSettings.isEmpty()) {
            for (BiometricSettingsItem item : biometricSettings.values()) {
                if (item.isActive() && item.isDefault()) {

                    credentialType = item.getBiometricType();
                    break;
                }
            }
        }

        SessionInformation.getSingleton().setDefaultLoginCredentialType(credentialType);


        // These biometric flags are set after the default credential is chosen and are not read by
        // that choice. The choice rests only on the stored settings map.
        SessionInformation.getSingleton().setFingerprintEnabled(fingerprintEnabled);
        SessionInformation.getSingleton().setFacialRecognitionEnabled(facialRecognitionEnabled);
        SessionInformation.getSingleton().setVoiceRecognitionEnabled(voiceRecognitionEnabled);
        SessionInformation.getSingleton().setShouldCheckAppSignature(shouldCheckAppSignature);
        SessionInformation.getSingleton().setKeyGenUserAuthenticationValidityDurationSeconds(keyGenUserAuthenticationValidityDurationSeconds);
        SessionInformation.getSingleton().setWriteLogsToFile(writeLogsToFile);
        SessionInformation.getSingleton().setSendLogsToMonitoring(sendLogsToMonitoring);
        SessionInformation.getSingleton().setCustomInterceptor(customInterceptor);
        ConfigData.setEncryptLogsContentEnabled(encryptLogsEnabled);

        SessionInformation.getSingleton().setOauthEnable(oauthEnable);
        // Same priority as the project endpoint: a stored identity endpoint wins, and an empty
        // store takes the configured base URL and keeps it.
        if (TextUtils.isEmpty(ConfigData.getProjectIDSEndPoint())) {
            ConfigData.setProjectIDSEndpoint(oauthIdentityBaseUri);
            SessionInformation.getSingleton().setOauthIdentityBaseUrl(oauthIdentityBaseUri);
        } else {
            SessionInformation.getSingleton().setOauthIdentityBaseUrl(ConfigData.getProjectIDSEndPoint());
        }

        // These OAuth values, unlike the two endpoints above, are overwritten on every call with
        // whatever the object holds, nulls included.
        ConfigData.setOAuthClientId(oauthClientId);
        ConfigData.setOAuthScopeList(oauthScopeList);
        ConfigData.setOauthClientRedirectUri(oauthClientRedirectUri);
        ConfigData.setOauthClientPostLogoutUri(oauthClientPostLogoutUri);
        ConfigData.setOauthResponseType(oauthResponseType);
        ConfigData.setHasBearerHeaderToken(hasBearerHeaderToken);

        SessionInformation.getSingleton().setOpenBankRedirectCallbackUrl(openBankRedirectCallbackUrl);

        // The custom headers saved on the session here are separate from the per-call headers that
        // each input supplies to the presenters' mergeMaps calls.
        SessionInformation.getSingleton().setCustomExtraHeaders(customExtraHeaders);

        ConfigData.setReceiveRefreshAccountsNotification(receiveRefreshAccountsNotification);

        ConfigData.setTenantHeaderValue(tenantHeaderValue);
        ConfigData.setMinCharsToMask(minCharsToMask);
        ConfigData.setForcedTimezoneId(forcedTimezoneId);

        ConfigData.setCallAllTransactionConfigServiceAfterLogin(callAllTransactionConfigServiceAfterLogin);
        ConfigData.setIsHuaweiPhoneDeviceType(huaweiPhoneDeviceType);
        // Must stay last: it goes through the manager built at the top of this method, so the view
        // hears of completion only after every setting has been stored.
        configurationsModel.configurationsListener.setConfigurationsResult();
    }

    @Override
    public void setConfigurationsResult() {
        // Passes the completion straight to the view state with no data attached.
        getViewState().setConfigurationsResult();
    }
}
