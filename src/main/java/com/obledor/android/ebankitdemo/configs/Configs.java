/*
 * Holds the app's build-time settings as static fields: server endpoint lists, OAuth and
 * open-banking redirect URIs, security and encryption switches, timeouts, password rules, locale
 * and currency, and the default loyalty card categories. Nearly every value is a literal or simple
 * arithmetic. Two values come from other classes: a resource id from R, and a month count from
 * NotExecutedFragment's filter enum. Most fields are final, but the lists and maps are mutable
 * containers. Three fields (AVOID_ENCRYPTION_URLS and both loyalty category fields) are not final
 * at all, so any code can replace or edit them at runtime, and every reader then sees the change.
 */
package com.obledor.android.ebankitdemo.configs;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.CoreConfigurationObject;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.NotExecutedFragment;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Every member is static, so the class is used through its name alone and holds no per-instance
 * state.
 */
public class Configs {

    public static final String APP_NAME = "examplebankCore";
    /**
     * Picks the public-key variant of the core library's pinning modes for this build.
     */
    public static final CoreConfigurationObject.PinningMode PINNING_MODE = CoreConfigurationObject.PinningMode.PublicKey;
    public static final CoreConfigurationObject.MTlsConfigurations MTLS_CONFIGURATIONS = null;
    /**
     * Wrapping Arrays.asList in a new ArrayList gives a resizable list; final only fixes the
     * reference, so entries can still be added or removed at runtime.
     */
    public static final ArrayList<String> SERVER_URLS = new ArrayList<String>(Arrays.asList(
            "https://ci-examplebank-mobile.examplebank-cloud.example",
            "https://ci1-examplebank-mobile.examplebank-cloud.example",
            "https://ci2-examplebank-mobile.examplebank-cloud.example",
            "https://ci3-examplebank-mobile.examplebank-cloud.example",
            "https://ci4-examplebank-mobile.examplebank-cloud.example",
            "https://ci5-examplebank-mobile.examplebank-cloud.example",
            "https://ci6-examplebank-mobile.examplebank-cloud.example",
            "https://ci7-examplebank-mobile.examplebank-cloud.example",
            "https://ci8-examplebank-mobile.examplebank-cloud.example",
            "https://ci10-examplebank-mobile.examplebank-cloud.example",
            "https://qa-examplebank-mobile.examplebank-cloud.example",
            "https://qa2-examplebank-mobile.examplebank-cloud.example",
            "https://qa3-examplebank-mobile.examplebank-cloud.example",
            "https://qa62-examplebank-mobile.examplebank-local.example",
            "https://qa63-examplebank-mobile.examplebank-local.example",
            "https://qa70-examplebank-mobile.examplebank-local.example",
            "https://qa71-examplebank-mobile.examplebank-cloud.example",
            "https://qa72-examplebank-mobile.examplebank-cloud.example",
            "https://qa73-examplebank-mobile.examplebank-cloud.example",
            "https://qa-partner-mobile.examplebank-cloud.example",
            "https://master-examplebank-mobile.examplebank-local.example",
            "https://rel45-examplebank-mobile.examplebank-local.example",
            "https://rel46-examplebank-mobile.examplebank-local.example",
            "https://rel47-examplebank-mobile.examplebank.example",
            "https://rel50-examplebank-mobile.examplebank.example",
            "https://rel51-examplebank-mobile.examplebank.example",
            "https://rel52-examplebank-mobile.examplebank.example",
            "https://rel53-examplebank-mobile.examplebank.example",
            "https://rel60-examplebank-mobile.examplebank.example",
            "https://rel61-examplebank-mobile.examplebank.example",
            "https://rel62-examplebank-mobile.examplebank.example",
            "https://rel63-examplebank-mobile.examplebank.example",
            "https://rel70-examplebank-mobile.examplebank.example",
            "https://rel71-examplebank-mobile.examplebank.example",
            "https://rel72-examplebank-mobile.examplebank.example",
            "https://rel73-examplebank-mobile.examplebank.example",
            "https://auto-examplebank-mobile.examplebank-local.example",
            "http://dev-examplebank-mobile.examplebank-local.example",
            "https://demo4-mobile.examplebank.example",
            "https://demo5-mobile.examplebank.example",
            "https://demo6-mobile.examplebank.example"));
    /**
     * Left null in this build, so any reader of this field must cope with a null id.
     */
    public static final String FORCED_TIMEZONE_ID = null;

    public static final String OAUTH_CLIENT_ID = "";

    public static final int RECYCLER_VIEW_MORE_TRIGGER = 10;

    public static final String CLIENT_REDIRECT_URI = "examplebank:/idsCallback";
    public static final String CLIENT_POST_LOGOUT_REDIRECT_URI = "examplebank:/idsHome";

    public static final String OPEN_BANKING_CALLBACK_URI = "examplebankpsd2:/PSD2Callback";

    public static final boolean ENCRYPT_BODY = false;
    public static final boolean ENCRYPT_LOGS_CONTENT = true;
    public static final boolean ENCRYPT_CACHE = false;

    public static final boolean SLOW_COMMUNICATIONS = false;
    public static final boolean OAUTH_ENABLE = true;
    public static final boolean SEND_LOGS_TO_MONITORING = false;
    /**
     * The underscore is only a digit separator, so the value is 50000; its unit is set by
     * whichever code reads it.
     */
    public static final long DEFAULT_CACHE_DURATION = 50_000;

    public static final CredentialType AUTH_CREDENTIAL_TYPE = CredentialType.PASSWORD;

    public static final int NUMBER_OF_DECIMAL_PLACES_EXCHANGE_RATES = 4;

    public static final int DATE_DEFAULT_MINUS_MONTHS = 6;

    public static final String PASSWORD_REGEX_DEVELOPMENT = "^(3213213$)|((?=.{11,48}$)(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[\\W_]).*)$";

    // passwords should have the following constraints:
    // -at least one digit (0-9)
    // -at least one lowercase character
    // -at least one uppercase character
    // -at least one special character
    // -at least one digit (0-9)
    // -at least the same length as the min password length
    public static final String PASSWORD_REGEX_RELEASE = "^(?=.{11,48}$)(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[\\W_]).*$";

    public static final String SMS_ORIGIN = "910000000";
    public static final boolean VALIDATE_SMS_ORIGIN = false;

    /**
     * Connection and read timeouts share the same value here; the unit is set by the code that
     * consumes them.
     */
    public static final int TIMEOUT_CONNECTION = 200000;
    public static final int TIMEOUT_READ = 200000;

    public static final String APP_CURRENCY = "EUR";
    public static final boolean IS_FINGERPRINT_ENABLED = true;
    public static final boolean IS_VOICE_ENABLED = true;
    public static final boolean IS_FACIAL_RECOGNITION_ENABLED = true;
    public static final boolean IS_VOICE_RECOGNITION_ENABLED = true;
    public static final boolean IS_MESSAGES_ENABLED = true;
    public static final boolean RECEIVE_REFRESH_ACCOUNTS_NOTIFICATION = false;
    public static final boolean HAS_BEARER_HEADER_TOKEN = true;
    public static final boolean SHOULD_BLOCK_SCREENSHOTS = false;
    public static final boolean SHOULD_BLOCK_ROOTED = false;
    public static final boolean SHOULD_DETECT_ROOTED = true;
    public static final boolean SHOULD_CHECK_DEBUGGABLE = true;
    public static final boolean SHOULD_CHECK_EMULATOR_DETECTION = true;
    public static final boolean SHOULD_CHECK_APP_SIGNATURE = true;
    public static final boolean SHOULD_CHECK_FINGERPRINT_CHANGE = true;
    public static final boolean SHOULD_CHECK_PACKAGE_INSTALLER = false;
    /**
     * The value works out as 10 * 60 * 1000 = 600000, which is milliseconds.
     */
    public static final int SESSION_TIMEOUT = 10 * 60 * 1000; // 10 minutes
    /**
     * Language code "en" paired with region code "GB", used as the locale before any other choice
     * is applied.
     */
    public static final LanguageRegionDefinition INITIAL_APP_LOCALE = new LanguageRegionDefinition("en", "GB");
    public static final boolean SHOULD_RECORD_COMMS_FOR_OFFLINE_USE = true;
    public static final boolean VALIDATE_TRANSACTION_COUNT_LIMIT = true;
    public static final boolean FILTER_PRODUCTS_BY_EXTENDED_PROPERTIES = false;
    /**
     * Holds an R resource id, which is an integer handle to an XML resource and not the font data
     * itself.
     */
    public static final int APP_FONTS = R.xml.font_provider_request;

    /**
     * Together with the height below, this gives a fixed 300 by 300 size, so images sent this way
     * are square.
     */
    public static final int SEND_TO_SERVER_BITMAP_WIDTH = 300;
    public static final int SEND_TO_SERVER_BITMAP_HEIGHT = 300;
    public static final boolean BYPASS_SELF_SIGNED_CA = true;
    /**
     * Upper bound on concurrent request workers; raising it raises parallel load on whichever
     * server from the lists is in use.
     */
    public static final int NBR_OF_THREADS_TO_PROCESS_REQUESTS = 8;
    /**
     * Counted in seconds, so a key gated on user authentication stays usable for 2 seconds after
     * the user authenticates.
     */
    public static final int KEY_GEN_USER_AUTHENTICATION_VALIDITY_DURATION_SECONDS = 2;
    public static final boolean WRITE_LOGS_TO_FILE = true;
    public static final boolean SECURE_VERIFICATION_FREQUENCY_SECTION_ENABLED = true;

    public static final boolean CALL_ALL_TRANSACTION_CONFIG_SERVICE_AFTER_LOGIN = true;

    /**
     * Starts empty; because the map is a plain HashMap, writes from several threads need outside
     * synchronization.
     */
    public static final HashMap<String, String> SERVICE_CUSTOM_ENDPOINTS = new HashMap<>();

    /**
     * Evaluated during this class's static initialization, which forces NotExecutedFragment's enum
     * to initialize first; the stored number is whatever ONE_MONTH.getMonth() returns at that
     * moment.
     */
    public static final int pendingOperationsNotExecutedBeginDateMinusMonths = NotExecutedFragment.FilterBeginDateBackMonth.ONE_MONTH.getMonth();

    /**
     * Two entries end with a trailing slash and the rest do not, so code that appends paths to
     * these bases must handle both forms.
     */
    public static final ArrayList<String> IDS_SERVER_URLS = new ArrayList<String>(Arrays.asList(
            "https://ci8-examplebank-ids.examplebank-cloud.example",
            "https://ci10-examplebank-ids.examplebank-cloud.example",
            "https://qa-examplebank-ids.examplebank-cloud.example",
            "https://examplebank-qa70-examplebank-ids.examplebank-local.example",
            "https://examplebank-qa71-examplebank-ids.examplebank-cloud.example",
            "https://examplebank-qa72-examplebank-ids.examplebank-cloud.example",
            "https://examplebank-qa73-examplebank-ids.examplebank-cloud.example",
            "https://nebula-qa70-examplebank-ids.examplebank-local.example",
            "https://nebula-qa71-examplebank-ids.examplebank-cloud.example",
            "https://nebula-qa72-examplebank-ids.examplebank-cloud.example",
            "https://nebula-qa73-examplebank-ids.examplebank-cloud.example",
            "https://rel51-examplebank-ids.examplebank.example",
            "https://rel52-examplebank-ids.examplebank.example",
            "https://rel53-examplebank-ids.examplebank.example",
            "https://demo5-ids.examplebank.example/",
            "https://demo6-ids.examplebank.example/"));
    public static final String TENANT_HEADER_VALUE = "";

    /**
     * Not final, so code elsewhere can replace the whole list as well as edit it; it starts empty.
     */
    public static ArrayList<String> AVOID_ENCRYPTION_URLS = new ArrayList<>();

    /*
    LOYALTY CARDS AND OFFERS
     */
    public static LoyaltyCardCategory LOYALTY_CARDS_MAIN_CATEGORY = new LoyaltyCardCategory(R.string.all, R.drawable.all_category_selector, 1, false);
    /**
     * The default categories take the ids 2 to 6, following the main category's id 1. They use the
     * three-argument constructor, while the main category passes an extra false flag.
     */
    public static ArrayList<LoyaltyCardCategory> LOYALTY_CARDS_DEFAULTS_CATEGORIES = new ArrayList<>(Arrays.asList(
            new LoyaltyCardCategory(R.string.lifestyle, R.drawable.lifestyle_category_selector, 2),
            new LoyaltyCardCategory(R.string.health, R.drawable.health_category_selector, 3),
            new LoyaltyCardCategory(R.string.mobility, R.drawable.mobility_category_selector, 4),
            new LoyaltyCardCategory(R.string.education, R.drawable.education_category_selector, 5),
            new LoyaltyCardCategory(R.string.bank, R.drawable.bank_category_selector, 6))
    );

    /**
     * The empty braces create an anonymous subclass of HashMap with no overrides. It behaves as an
     * empty HashMap, but its runtime class is not HashMap itself.
     */
    public static final HashMap<String, String> CUSTOM_HEADERS = new HashMap<String, String>() {};

}
