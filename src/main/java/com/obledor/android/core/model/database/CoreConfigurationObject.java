/*
 * Holds a set of configuration values as one mutable bean: network timeouts and headers, body and
 * log encryption flags, an optional OkHttp interceptor, OAuth client values, certificate pinning
 * and mutual TLS options, device and integrity check switches, and locale and endpoint defaults.
 * Every value is set and read through plain accessors with no validation and no cross-field
 * checks, so callers decide which combinations make sense. Lists, maps and objects are stored and
 * handed back by reference, so a caller that changes a returned map or list changes this
 * configuration. Pinning is chosen through the nested PinningMode enum. Client certificate details
 * live in the nested MTlsConfigurations value class.
 */
package com.obledor.android.core.model.database;

import okhttp3.Interceptor;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Most fields start at Java defaults (false, 0 or null). The exceptions are
 * serviceCustomEndpoints, keyGenUserAuthenticationValidityDurationSeconds and
 * callAllTransactionConfigServiceAfterLogin, which start as an empty map, 2 and true. Nothing here
 * is synchronised.
 */
public class CoreConfigurationObject {
    /**
     * Stays null until setAvoidEncryptionUrls is called. getAvoidEncryptionUrls then returns that
     * same list object.
     */
    private ArrayList<String> avoidEncryptionUrls;
    /**
     * Both timeouts default to 0 and are stored exactly as given. No unit or range is enforced in
     * this class.
     */
    private int readTimeout;
    private int connectionTimeout;
    private boolean writeLogsToFile;
    private boolean sendLogsToMonitoring;
    private boolean isFacialRecognitionEnabled;
    private boolean isVoiceRecognitionEnabled;
    private boolean isFingerprintEnabled;
    private boolean hasBearerHeaderToken;
    private boolean encryptBody;
    private String tenantHeaderValue;
    private boolean isHuaweiPhoneDeviceType = false;
    private String openBankRedirectCallbackUrl;
    private String oauthClientRedirectUri;
    private String oauthClientPostLogoutUri;
    private String oauthClientId;
    private String oauthIdentityBaseUrl;
    private String oauthResponseType;
    /**
     * Scope values are kept as the list reference passed in. No joining, ordering or
     * de-duplication happens here.
     */
    private List<String> oauthScope;
    private boolean oauthEnable = false;
    private boolean recordCommsForOffline;
    private boolean bypassSelfSignedCertificates;
    private int maxLogsSendSimultaneous;
    /**
     * This field starts null. That differs from PinningMode.stringValueOf, which falls back to
     * None, so getPinningMode returns null until setPinningMode is called.
     */
    private PinningMode pinningMode;
    /**
     * Null until set. The nested class supplies its own initial values for whatever its chosen
     * constructor does not take.
     */
    private MTlsConfigurations mTlsConfigurations;
    /**
     * Null unless set. It holds the same OkHttp Interceptor instance that was passed to the
     * setter.
     */
    private Interceptor customInterceptor;
    private boolean encryptLogsContent;
    /**
     * Null until setCustomExtraHeaders is called, so readers must handle a missing map.
     */
    private HashMap<String, String> customExtraHeaders;
    /**
     * Boxed, so it can be null when never set. A reader must tell that apart from 0, and the same
     * holds for authCredentialType below.
     */
    private Integer minCharsToMask;
    private Integer authCredentialType;
    private boolean shouldCheckEmulatorDetection;
    private boolean shouldCheckPackageInstaller;
    private boolean shouldCheckDebuggable;
    private boolean shouldCheckAppSignature;
    private boolean shouldCheckFingerPrintChanges;
    /**
     * Read and written only by the two deprecated accessors below. Nothing in this class derives
     * it from pinningMode or feeds it into pinningMode.
     */
    @Deprecated
    private boolean userCertificatePinning;
    /**
     * Starts as an empty map rather than null. setServiceCustomEndpoints can replace it with null
     * or with any other map.
     */
    private HashMap<String, String> serviceCustomEndpoints = new HashMap<>();
    private LanguageRegionDefinition defaultLocation;
    private String forcedTimezoneId;
    /**
     * A boxed Integer that starts at 2. The getter unboxes it and the setter takes an int, so
     * through these accessors it never becomes null.
     */
    private Integer keyGenUserAuthenticationValidityDurationSeconds = 2;
    private String defaultEndpoint;
    private boolean receiveRefreshAccountsNotification;
    private String appName;
    /**
     * Defaults to true, unlike the other boolean flags in this class.
     */
    private boolean callAllTransactionConfigServiceAfterLogin = true;


    /**
     * Each constant carries an upper-case string value that is used for lookup. The constant names
     * themselves differ from those strings.
     */
    public enum PinningMode {
        Certificate ("CERTIFICATE"),
        PublicKey ("PUBLICKEY"),
        None ("NONE");

        private final String value;

        PinningMode (String s){
            value = s;
        }

        /**
         * Scans the constants in order and compares the argument with each value string,
         * case-sensitively; the constant name is not compared. For example, PUBLICKEY gives
         * PublicKey. PublicKey, publickey, an unknown string and null all fall through to None,
         * because equals(null) is false.
         */
        public static PinningMode stringValueOf(String value){
            for (PinningMode pm : PinningMode.values()){
                if (pm.getValue().equals(value)){
                    return pm;
                }
            }
            return PinningMode.None;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Named like an action, but it only returns the flag and performs no encryption itself.
     */
    public boolean encryptBody() {
        return encryptBody;
    }

    public void setEncryptBody(boolean encryptBody) {
        this.encryptBody = encryptBody;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isCallAllTransactionConfigServiceAfterLogin() {
        return callAllTransactionConfigServiceAfterLogin;
    }

    /**
     * The parameter name differs from the field, but the value is stored directly into
     * callAllTransactionConfigServiceAfterLogin.
     */
    public void setCallAllTransactionConfigServiceAfterLogin(boolean callTransactionItemsServiceOnLogin) {
        this.callAllTransactionConfigServiceAfterLogin = callTransactionItemsServiceOnLogin;
    }

    public boolean isReceiveRefreshAccountsNotification() {
        return receiveRefreshAccountsNotification;
    }

    public void setReceiveRefreshAccountsNotification(boolean receiveRefreshAccountsNotification) {
        this.receiveRefreshAccountsNotification = receiveRefreshAccountsNotification;
    }

    public String getDefaultEndpoint() {
        return defaultEndpoint;
    }

    public void setDefaultEndpoint(String defaultEndpoint) {
        this.defaultEndpoint = defaultEndpoint;
    }

    /**
     * Auto-unboxes the Integer field. It cannot throw on unboxing, because the field starts at 2
     * and the only setter takes a primitive int.
     */
    public int getKeyGenUserAuthenticationValidityDurationSeconds() {
        return keyGenUserAuthenticationValidityDurationSeconds;
    }

    public void setKeyGenUserAuthenticationValidityDurationSeconds(int keyGenUserAuthenticationValidityDurationSeconds) {
        this.keyGenUserAuthenticationValidityDurationSeconds = keyGenUserAuthenticationValidityDurationSeconds;
    }

    public boolean isOauthEnable() {
        return oauthEnable;
    }

    public void setOauthEnable(boolean oauthEnable) {
        this.oauthEnable = oauthEnable;
    }

    public String getOauthClientId() {
        return oauthClientId;
    }

    public void setOauthClientId(String oauthClientId) {
        this.oauthClientId = oauthClientId;
    }

    public String getOauthClientRedirectUri() {
        return oauthClientRedirectUri;
    }

    public void setOauthClientRedirectUri(String oauthClientRedirectUri) {
        this.oauthClientRedirectUri = oauthClientRedirectUri;
    }

    public String getOauthClientPostLogoutUri() {
        return oauthClientPostLogoutUri;
    }

    public void setOauthClientPostLogoutUri(String oauthClientPostLogoutUri) {
        this.oauthClientPostLogoutUri = oauthClientPostLogoutUri;
    }

    public String getOauthIdentityBaseUrl() {
        return oauthIdentityBaseUrl;
    }

    public void setOauthIdentityBaseUrl(String oauthIdentityBaseUrl) {
        this.oauthIdentityBaseUrl = oauthIdentityBaseUrl;
    }

    public String getOauthResponseType() {
        return oauthResponseType;
    }

    public void setOauthResponseType(String oauthResponseType) {
        this.oauthResponseType = oauthResponseType;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this configuration.
     */
    public List<String> getOauthScope() {
        return oauthScope;
    }

    public void setOauthScope(List<String> oauthScope) {
        this.oauthScope = oauthScope;
    }

    public LanguageRegionDefinition getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(LanguageRegionDefinition defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public String getForcedTimezoneId() {
        return forcedTimezoneId;
    }

    public void setForcedTimezoneId(String forcedTimezoneId) {
        this.forcedTimezoneId = forcedTimezoneId;
    }

    public boolean isShouldCheckAppSignature() {
        return shouldCheckAppSignature;
    }

    public void setShouldCheckAppSignature(boolean shouldCheckAppSignature) {
        this.shouldCheckAppSignature = shouldCheckAppSignature;
    }

    public boolean isShouldCheckDebuggable() {
        return shouldCheckDebuggable;
    }

    public void setShouldCheckDebuggable(boolean shouldCheckDebuggable) {
        this.shouldCheckDebuggable = shouldCheckDebuggable;
    }

    public boolean isShouldCheckPackageInstaller() {
        return shouldCheckPackageInstaller;
    }

    public void setShouldCheckPackageInstaller(boolean shouldCheckPackageInstaller) {
        this.shouldCheckPackageInstaller = shouldCheckPackageInstaller;
    }

    public boolean isShouldCheckEmulatorDetection() {
        return shouldCheckEmulatorDetection;
    }

    public void setShouldCheckEmulatorDetection(boolean shouldCheckEmulatorDetection) {
        this.shouldCheckEmulatorDetection = shouldCheckEmulatorDetection;
    }

    /**
     * Returns the live map, so putting entries into it changes the configuration directly. It can
     * be null after setServiceCustomEndpoints(null).
     */
    public HashMap<String, String> getServiceCustomEndpoints() {
        return serviceCustomEndpoints;
    }

    public void setServiceCustomEndpoints(HashMap<String, String> serviceCustomEndpoints) {
        this.serviceCustomEndpoints = serviceCustomEndpoints;
    }

    public boolean isShouldCheckFingerPrintChanges() {
        return shouldCheckFingerPrintChanges;
    }

    public void setShouldCheckFingerPrintChanges(boolean shouldCheckFingerPrintChanges) {
        this.shouldCheckFingerPrintChanges = shouldCheckFingerPrintChanges;
    }

    /**
     * Accepts null, which getMinCharsToMask then returns unchanged.
     */
    public void setMinCharsToMask(Integer minCharsToMask) {
        this.minCharsToMask = minCharsToMask;
    }

    public Integer getMinCharsToMask() {
        return minCharsToMask;
    }

    public Interceptor getCustomInterceptor() {
        return customInterceptor;
    }

    /**
     * This function will set a custom interceptor
     * */
    public void setCustomInterceptor(Interceptor customInterceptor) {
        this.customInterceptor = customInterceptor;
    }

    public HashMap<String, String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    /**
     * @param customExtraHeaders -> Must be a HashMap with the keys and the values
     * */
    public void setCustomExtraHeaders(HashMap<String, String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    public boolean isEncryptLogsContent() {
        return encryptLogsContent;
    }

    /**
     * This function is responsible for saying if the developer wants to encrypt the log message;
     * @param encryptLogsContent -> true or false
     * */
    public void setEncryptLogsContent(boolean encryptLogsContent) {
        this.encryptLogsContent = encryptLogsContent;
    }

    /**
     * Returns null if setAvoidEncryptionUrls was never called.
     */
    public ArrayList<String> getAvoidEncryptionUrls() {
        return avoidEncryptionUrls;
    }

    public void setAvoidEncryptionUrls(ArrayList<String> avoidEncryptionUrls) {
        this.avoidEncryptionUrls = avoidEncryptionUrls;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public boolean isWriteLogsToFile() {
        return writeLogsToFile;
    }

    public void setWriteLogsToFile(boolean writeLogsToFile) {
        this.writeLogsToFile = writeLogsToFile;
    }

    public boolean isSendLogsToMonitoring() {
        return sendLogsToMonitoring;
    }

    public void setSendLogsToMonitoring(boolean sendLogsToMonitoring) {
        this.sendLogsToMonitoring = sendLogsToMonitoring;
    }

    public boolean isFacialRecognitionEnabled() {
        return isFacialRecognitionEnabled;
    }

    /**
     * The parameter drops the is prefix, so the assignment reaches the field without this.
     */
    public void setFacialRecognitionEnabled(boolean facialRecognitionEnabled) {
        isFacialRecognitionEnabled = facialRecognitionEnabled;
    }

    public boolean isVoiceRecognitionEnabled() {
        return isVoiceRecognitionEnabled;
    }

    public void setVoiceRecognitionEnabled(boolean voiceRecognitionEnabled) {
        isVoiceRecognitionEnabled = voiceRecognitionEnabled;
    }

    public boolean isFingerprintEnabled() {
        return isFingerprintEnabled;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        isFingerprintEnabled = fingerprintEnabled;
    }

    public String getOpenBankRedirectCallbackUrl() {
        return openBankRedirectCallbackUrl;
    }

    public void setOpenBankRedirectCallbackUrl(String openBankRedirectCallbackUrl) {
        this.openBankRedirectCallbackUrl = openBankRedirectCallbackUrl;
    }

    public String getTenantHeaderValue() {
        return tenantHeaderValue;
    }

    public void setTenantHeaderValue(String tenantHeaderValue) {
        this.tenantHeaderValue = tenantHeaderValue;
    }

    /**
     * Returns the flag without the usual is prefix, in the same style as encryptBody().
     */
    public boolean hasBearerHeaderToken() {
        return hasBearerHeaderToken;
    }

    public void setHasBearerHeaderToken(boolean hasBearerHeaderToken) {
        this.hasBearerHeaderToken = hasBearerHeaderToken;
    }

    public void setIsHuaweiPhoneDeviceType(boolean isHuaweiPhoneDeviceType) {
        this.isHuaweiPhoneDeviceType = isHuaweiPhoneDeviceType;
    }

    public boolean isHuaweiPhoneDeviceType() {
        return isHuaweiPhoneDeviceType;
    }

    public boolean isRecordCommsForOffline() {
        return recordCommsForOffline;
    }

    public void setRecordCommsForOffline(boolean recordCommsForOffline) {
        this.recordCommsForOffline = recordCommsForOffline;
    }

    public boolean isBypassSelfSignedCertificates() {
        return bypassSelfSignedCertificates;
    }

    public void setBypassSelfSignedCertificates(boolean bypassSelfSignedCertificates) {
        this.bypassSelfSignedCertificates = bypassSelfSignedCertificates;
    }

    /**
     * Returns the value as stored. Zero or negative values are not rejected anywhere in this
     * class.
     */
    public int getMaxLogsSendSimultaneous() {
        return maxLogsSendSimultaneous;
    }

    public void setMaxLogsSendSimultaneous(int maxLogsSendSimultaneous) {
        this.maxLogsSendSimultaneous = maxLogsSendSimultaneous;
    }

    public PinningMode getPinningMode() {
        return pinningMode;
    }

    public void setPinningMode(PinningMode pinningMode) {
        this.pinningMode = pinningMode;
    }

    /**
     * Boxed Integer, so this returns null when nothing was set.
     */
    public Integer getAuthCredentialType() {
        return authCredentialType;
    }

    public void setAuthCredentialType(Integer authCredentialType) {
        this.authCredentialType = authCredentialType;
    }

    /**
     * @deprecated check the new pinning mode {@link CoreConfigurationObject#pinningMode}
     */
    @Deprecated
    public boolean isUserCertificatePinning() {
        return userCertificatePinning;
    }

    /**
     * @deprecated check the new pinning mode {@link CoreConfigurationObject#setPinningMode(PinningMode)}
     */
    @Deprecated
    public void setUserCertificatePinning(boolean userCertificatePinning) {
        this.userCertificatePinning = userCertificatePinning;
    }

    /**
     * Returns the shared instance. MTlsConfigurations has no setters, so its values cannot change
     * after construction; they can only be replaced here as a whole.
     */
    public MTlsConfigurations getMTlsConfigurations() {
        return mTlsConfigurations;
    }

    public void setMTlsConfigurations(MTlsConfigurations mTlsConfigurations) {
        this.mTlsConfigurations = mTlsConfigurations;
    }

    /**
     * Serializable value holder for client certificate settings with no setters. Each constructor
     * overrides only the fields it takes and leaves the rest at the initial values below.
     */
    public static class MTlsConfigurations implements Serializable {
        private String entityName = "CN=sdk.example, O=ExampleOrg, L=Exampletown, C=PT"; //any name it will pick for certificate name
        private boolean isDynamicCertificate = true; //by default is true
        /**
         * Overridden only by the (String, int) constructor; every other constructor keeps this
         * initial value.
         */
        private int extraTimeMillis = 1471228928; //extra time added for the certificate
        /**
         * Both this field and privateKey stay null unless the three-argument constructor sets
         * them.
         */
        private String localCertificateName = null; //the local certificate name
        private String privateKey = null;

        /**
         * Keeps every initial value: the dynamic certificate flag is on, the entity name is the
         * default, and there is no local certificate name or key.
         */
        public MTlsConfigurations() {}

        /**
         * Changes only the entity name. Extra time, the dynamic flag and the local certificate
         * fields keep their initial values.
         */
        public  MTlsConfigurations(String entityName) {
            this.entityName = entityName;
        }

        /**
         * The only constructor that can turn off isDynamicCertificate or set a local certificate
         * name and private key. Entity name and extra time stay at their initial values.
         */
        public MTlsConfigurations(boolean isDynamicCertificate, String localCertificateName, String privateKey) {
            this.isDynamicCertificate = isDynamicCertificate;
            this.localCertificateName = localCertificateName;
            this.privateKey = privateKey;
        }

        /**
         * Sets entity name and extra time only. isDynamicCertificate stays true, and the local
         * name and key stay null.
         */
        public  MTlsConfigurations(String entityName, int extraTimeMillis) {
            this.entityName = entityName;
            this.extraTimeMillis = extraTimeMillis;
        }

        public String getEntityName() {
            return entityName;
        }

        public boolean isDynamicCertificate() {
            return isDynamicCertificate;
        }

        public int getExtraTimeMillis() {
            return extraTimeMillis;
        }

        public String getLocalCertificateName() {
            return localCertificateName;
        }

        public String getPrivateKey() {
            return privateKey;
        }
    }
}
