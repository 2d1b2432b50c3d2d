/*
 * Holds the string literals the local database stores data under, grouped by prefix: TABLE_ for
 * table names, CONFIG_ for settings keys and the config key and value pair, and CUSTOM_LOGIN_ and
 * DATA_CACHE_ for the other tables' fields and cached entries. The literal, including its
 * capitalization, is what is saved with the data, so renaming a constant is harmless but changing
 * its value leaves anything saved under the old string unfound. Most members are protected,
 * reachable only from this package and subclasses; the last two are public.
 */
package com.obledor.android.core.model.database;

/**
 * Table, column and key names used by the local database.
 */
public class DatabaseConsts {

    // If you change the database schema, you must increment the database version.
    protected static final int DATABASE_VERSION = 11;
    /**
     * Like every value here, this name is persisted, so it must stay the same across releases for
     * existing data to be found.
     */
    protected static final String DATABASE_NAME = "obledor_demo";
    /**
     * CONFIG_USERNAME holds the same literal "username" as CUSTOM_LOGIN_USERNAME, so the two
     * cannot be told apart by value.
     */
    protected static final String CONFIG_USERNAME = "username";
    protected static final String CONFIG_INTERACTIONID = "accountPublicInteractionID";
    protected static final String CONFIG_DEVICEID = "accountPublicDeviceID";
    protected static final String CONFIG_ACCOUNT_TOKEN = "accountPublicDataToken";
    protected static final String CONFIG_HAS_BEARER_HEADER_TOKEN = "hasBearerHeaderToken";
    protected static final String CONFIG_LOGIN_ACCOUNTS = "loginAccounts";
    protected static final String CONFIG_ACCESS_CODE_TYPE_MATRIZ = "accessCodeTypesMatriz";
    protected static final String CONFIG_ACCESS_CODE_TYPE_SMS = "accessCodeTypesSms";
    protected static final String CONFIG_CUSTOMER_DATA_ID = "customerDataId";
    protected static final String CONFIG_OMNICHANNEL_CODE = "omnichannelCode";
    protected static final String CONFIG_KEY_DATE_FORMAT = "dateFormat";
    protected static final String CONFIG_KEY_CURRENCY_THOUSANDS_SEPEARTORS = "thousandsSeparator";
    protected static final String CONFIG_KEY_CURRENCY_DECIMAL_SEPEARTOR = "decimalSeparator";
    /**
     * Unlike the setting keys around them, these two name the key and value fields themselves; the
     * literal "key" is also the value of DATA_CACHE_KEY.
     */
    protected static final String CONFIG_VALUE = "value";
    protected static final String CONFIG_KEY = "key";
    protected static final String CONFIG_KEY_LANGUAGE = "language";
    protected static final String CONFIG_KEY_VARIANT = "variant";
    protected static final String CONFIG_KEY_COUNTRY = "country";
    protected static final String CONFIG_KEY_MENU_IMAGE_PATH = "menuImgPath";
    /**
     * Separate from CONFIG_KEY_CURRENCY_DECIMAL_PLACES further down: "currenciesDecimalPlaces" and
     * "decimalPlaces" are different entries and must not be merged.
     */
    protected static final String CONFIG_CURRENCIES_DECIMAL_PLACES = "currenciesDecimalPlaces";
    protected static final String CONFIG_IS_PRODUCTS_WIDGET_ENABLED = "isProductsWidgetEnabled";
    protected static final String CONFIG_IS_FAVOURITES_WIDGET_ENABLED = "isFavouritesWidgetEnabled";
    protected static final String CONFIG_IS_HUAWEI_PHONE_DEVICE_TYPE = "isHuaweiPhoneDeviceType";
    protected static final String CONFIG_IS_FINGERPRINT_AUTHENTICATION_ENABLED = "isFingerPrintAuthenticationEnabled";
    protected static final String CONFIG_IS_FINGERPRINT_AUTHENTICATION_ACTIVE = "isFingerPrintAuthenticationActive";
    protected static final String CONFIG_PUSH_TOKEN = "pushToken";
    protected static final String CONFIG_IS_USER_LOGGED = "isUserLogged";
    protected static final String CONFIG_IS_LOCALE_CHANGED_BY_GLOBALIZATION = "isLocaleChangedByGlobalization";
    protected static final String CONFIG_TENANT_HEADER_VALUE = "tenantHeaderValue";
    protected static final String CONFIG_IS_ENCRYPT_BODY_ENABLED = "isEncryptBodyEnabled";
    protected static final String CONFIG_MTLS_CONFIGURATIONS = "MTLSConfigurations";
    protected static final String CONFIG_IS_WATCH_ENABLED = "isWatchEnabled";
    protected static final String CONFIG_IS_DEVICE_ID_FROM_PHONE = "isDeviceIdFromPhone";
    protected static final String CONFIG_IS_ENCRYPT_LOGS_CONTENT_ENABLED = "isEncryptLogsContentEnabled";
    protected static final String CONFIG_CALL_ALL_TRANSACTION_CONFIG_SERVICE_AFTER_LOGIN = "callAllTransactionConfigServiceAfterLogin";
    protected static final String CUSTOM_LOGIN_ID = "id";
    protected static final String CUSTOM_LOGIN_USERNAME = "username";
    protected static final String CUSTOM_LOGIN_CONTRACT_NUMBER = "contractNumber";
    protected static final String CUSTOM_LOGIN_IMAGE_PROFILE = "imageProfile";
    protected static final String DATA_CACHE_KEY = "key";
    protected static final String DATA_CACHE_OBJECT = "object";
    protected static final String DATA_CACHE_TIMESTAMP = "timestamp";
    /**
     * TABLE_DATA_CACHE is stored as "cache", not as anything like its constant name, so a search
     * for the table must use that literal.
     */
    protected static final String TABLE_CONFIG = "config";
    protected static final String TABLE_CUSTOM_LOGIN = "customLogin";
    protected static final String TABLE_DATA_CACHE = "cache";
    /**
     * Biometric entries carry no CONFIG_ prefix, and BIOMETRIC_IS_LOCKED begins with a capital
     * letter; each literal has to be matched exactly as written.
     */
    protected static final String BIOMETRIC_OPTION_FINGERPRINT_SCENARIO_LIST = "biometricOptionFingerprintScenarioList";
    protected static final String BIOMETRIC_OPTION_FINGERPRINT_ACCESS_CODE_REGISTERED = "biometricOptionFingerprintAccessCodeRegistered";
    protected static final String BIOMETRIC_OPTION_DEVICE_ACCESS_CODE_REGISTERED = "biometricOptionDeviceAccessCodeRegistered";
    protected static final String BIOMETRIC_IS_LOCKED = "BiometricIsLockedLocal";
    protected static final String OAUTH_BIOMETRIC_REFRESH_TOKEN = "oAuthBiometricRefreshToken";
    protected static final String SHOW_RELEASE_NOTES = "showReleaseNotes";
    protected static final String CONFIG_KEY_ENDPOINT = "endpoint";
    protected static final String CONFIG_KEY_IDS_ENDPOINT = "idsEndpoint";
    /**
     * DATA_CACHE_ constants from here on name cached entries rather than fields, even though they
     * share the prefix of DATA_CACHE_KEY and its siblings; their values mix casing styles, such as
     * "loyaltyCardsList" beside "CurrencyPatterns".
     */
    protected static final String DATA_CACHE_LOYALTY_CARD_CATEGORIES_LIST = "loyaltyCardCategoriesList";
    protected static final String DATA_CACHE_LOYALTY_CARDS_LIST = "loyaltyCardsList";
    protected static final String DATA_CACHE_FILTERED_FAVOURITES_WIDGETS_LIST = "dataCacheFilteredFavouritesWidgetsList";
    protected static final String DATA_CACHE_FAVOURITES_ID_WIDGETS_LIST = "dataCacheFavouritesIdWidgetsList";
    protected static final String DATA_CACHE_PRODUCTS_ID_WIDGETS_LIST = "dataCacheProductsIdWidgetsList";
    protected static final String DATA_CACHE_BIOMETRIC_SETTINGS_ITEM_MAP = "dataCacheBiometricSettingsItemMap";
    /**
     * Two of these literals equal the simple class names DateAndTimePatterns and NumberPatterns in
     * this package.
     */
    protected static final String DATA_CACHE_CURRENCY_PATTERNS = "CurrencyPatterns";
    protected static final String DATA_CACHE_DATE_AND_TIME_PATTERNS = "DateAndTimePatterns";
    protected static final String DATA_CACHE_NUMBER_PATTERNS = "NumberPatterns";
    protected static final String DATA_CACHE_RECENT_PHONE_CONTACT_LIST = "recentPhoneContactsList";
    protected static final String RELEASE_NOTES_APP_VERSION = "releaseNotesAppVersion";
    protected static final String EXTERNAL_PROVIDER_ID = "oauthExternalProviderId";
    /**
     * The literal of CONFIG_OAUTH_CLIENT_SECRET is only the key under which a value is kept, not
     * the value itself.
     */
    protected static final String CONFIG_OAUTH_CLIENT_ID = "oauthClientId";
    protected static final String CONFIG_OAUTH_CLIENT_SECRET = "oauthClientSecret";
    protected static final String CONFIG_OAUTH_RESPONSE_TYPE = "oauthResponseType";
    protected static final String CONFIG_OAUTH_SCOPE_LIST = "oauthScopeList";
    protected static final String CONFIG_OAUTH_CLIENT_AUTHORIZATION_REDIRECT = "oauthClientAuthorizationRedirect";
    protected static final String CONFIG_OAUTH_CLIENT_LOGOUT_REDIRECT = "oauthClientLogoutRedirect";
    protected static final String CONFIG_MIN_CHARS_TO_MASK = "minCharsToMask";
    protected static final String PINNING_MODE = "PinningMode";
    /**
     * These currency keys use the CONFIG_KEY_ prefix while CONFIG_CURRENCIES_DECIMAL_PLACES above
     * does not; the prefix belongs only to the constant name, never to the stored literal.
     */
    protected static final String CONFIG_KEY_CURRENCY_NEGATIVE_SIGN_POSITION = "negativeSignPosition";
    protected static final String CONFIG_KEY_CURRENCY_SYMBOL_POSITION = "currencySymbolPosition";
    protected static final String CONFIG_KEY_CURRENCY_DEFAULT = "currencyDefault";
    protected static final String CONFIG_KEY_CURRENCY_SYMBOL = "currencySymbol";
    protected static final String CONFIG_KEY_CURRENCY_DECIMAL_PLACES = "decimalPlaces";
    protected static final String DATA_CACHE_CURRENCY_SETTINGS = "CurrencySettings";
    protected static final String DATA_CACHE_CULTURE_SETTINGS = "CultureSettings";
    protected static final String DATA_CACHE_ACCOUNTS_DASHBOARD_VISIBILITY = "AccountsDashboardVisibility";
    protected static final String COOKIES_LIST = "cookiesList";
    protected static final String CONFIG_USE_LEGACY_KEYSTORE_KEYS = "useLegacyKeystoreKeys";
    protected static final String CONFIG_RECEIVE_REFRESH_ACCOUNTS_NOTIFICATION = "ReceiveRefreshAccountsNotification";
    protected static final String CONFIG_IS_CONSUMING_OFFLINE = "isConsumingOffline";
    protected static final String CONFIG_FORCED_TIMEZONE_ID = "forcedTimezoneId";
    protected static final String DATA_CACHE_SYSTEM_PRODUCTS_WIDGET = "SystemProductsWidget";
    protected static final String DATA_CACHE_QUICK_ACTIONS_LIST = "dataCacheQuickActionsList";
    protected static final String DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_HASHMAP = "serviceCustomEndpointsHashMap";
    /**
     * Public, unlike the rest, so code outside this package and its subclasses can read these two.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
