/*
 * Persists app configuration as string key/value rows in the SQLCipher "config" table, reached
 * through the session's database helper, and wraps those rows in typed getters and setters. Every
 * table setter goes through setValue, which writes one row. Every table getter goes through
 * getValueFromKey, which returns the first matching value or null. Booleans are stored as the
 * strings true/false, numbers as decimal text and structured objects as Gson JSON, so each getter
 * converts back and picks its own default when the row is missing. The widget-filter lists skip
 * the table and go through DataCacheData under keys built from the current username.
 */
package com.obledor.android.core.model.database;

import app.network.callbacks.SecureDatabaseHelper;

import com.google.gson.Gson;

import android.content.ContentValues;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import android.text.TextUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.JSONUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no instance state; the shared state is the config
 * table itself, so a value written by any setter is what every later getter sees until it is
 * overwritten. Each call reaches the database through SessionInformation's helper, so that helper
 * has to be set up before any method here runs.
 */
public class ConfigData {
    /**
     * Single write path for every table setter in this class. It first waits for the lock, then
     * writes the key and value as one row.
     */
    public static void setValue(String key, String value) {
        SecureDatabaseHelper dbHelper = SessionInformation.getSingleton().getDatabaseHelper();
        // busy-wait until no other thread holds the database lock
        while (dbHelper.database.isDbLockedByOtherThreads()) {

        }
        // Only reached once isDbLockedByOtherThreads reports false; the loop above has no sleep,
        // timeout or exit other than that check.
        ContentValues params = new ContentValues();
        params.put(Keys.KEY, key);
        params.put(Keys.VALUE, value);
        // CONFLICT_REPLACE makes SQLite delete any existing row that violates a uniqueness
        // constraint before inserting, which lets a setter overwrite an earlier value for the same
        // key where the table enforces such a constraint.
        dbHelper.database.insertWithOnConflict(Keys.CONFIG_TABLE, null, params, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Single read path for every table getter. It selects only the value column for rows whose key
     * equals the argument, bound as a ? parameter rather than spliced into the SQL. It returns the
     * first row's value, or null when no row matches, and callers treat that null as "not
     * configured". String.valueOf turns a null key into the text null, so such a call looks up a
     * row literally keyed null.
     */
    public static String getValueFromKey(String key) {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().getDatabase().query(Keys.CONFIG_TABLE, new String[]{Keys.VALUE}, Keys.KEY + " = ?", new String[]{String.valueOf(key)}, null, null, null);
        // The cursor is closed on both the empty and the found path before returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // Column 0 is the value column, the only one in the projection.
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Like the other plain string getters here, this returns null when no row exists for the key
     * and supplies no default.
     */
    public static String getProjectEndPoint() {
        String endpoint = getValueFromKey(Keys.ENDPOINT);
        return endpoint;
    }


    public static void setProjectEndpoint(String endpoint) {
        setValue(Keys.ENDPOINT, endpoint);
    }

    public static String getProjectIDSEndPoint() {
        String idsEndpoint = getValueFromKey(Keys.IDS_ENDPOINT);
        return idsEndpoint;
    }


    public static void setProjectIDSEndpoint(String endpoint) {
        setValue(Keys.IDS_ENDPOINT, endpoint);
    }

    public static String getCurrencySymbol() {
        String symbol = getValueFromKey(Keys.SIMBOL);
        return symbol;
    }

    public static void setCurrencySymbol(String symbol) {
        setValue(Keys.SIMBOL, symbol);
    }

    /**
     * This getter has no default, unlike getNegativeSignPosition. If the key was never stored,
     * Integer.parseInt receives null and throws NumberFormatException, so
     * setCurrencySymbolPosition must have run first.
     */
    public static int getCurrencySymbolPosition() {
        String s = getValueFromKey(Keys.SYMBOL_POSITION);
        return Integer.parseInt(s);
    }

    /**
     * Stored as decimal text, so 1 becomes "1", which the getter parses back to 1.
     */
    public static void setCurrencySymbolPosition(int currencySymbolPosition) {
        setValue(Keys.SYMBOL_POSITION, String.valueOf(currencySymbolPosition));
    }

    public static void setNegativeSignPosition(int negativeSignPosition) {
        setValue(Keys.NEGATIVE_SIGN_POSITION, String.valueOf(negativeSignPosition));
    }

    /**
     * Falls back to 0 when the row is missing and does not write that default back. Stored
     * non-numeric text still makes parseInt throw.
     */
    public static int getNegativeSignPosition() {
        String s = getValueFromKey(Keys.NEGATIVE_SIGN_POSITION);
        int negativeSignPosition = 0;
        if (s != null) {
            negativeSignPosition = Integer.parseInt(s);
        }
        return negativeSignPosition;
    }

    /**
     * Like getCurrencySymbolPosition, this needs a stored value: a missing row or text such as
     * "two" makes Integer.parseInt throw NumberFormatException.
     */
    public static int getCurrencyDecimalPlaces() {
        String s = getValueFromKey(Keys.DECIMAL_PLACES);
        return Integer.parseInt(s);
    }

    public static void setCurrencyDecimalPlaces(int places) {
        setValue(Keys.DECIMAL_PLACES, String.valueOf(places));
    }

    public static String getCurrencyDecimalSeparator() {
        String decimalSeparator = getValueFromKey(Keys.DECIMAL_SEPARATOR);
        return decimalSeparator;
    }

    public static void setCurrencyDecimalSeparator(String decimalSeparator) {
        setValue(Keys.DECIMAL_SEPARATOR, decimalSeparator);
    }

    public static String getCurrencyThousandSeparator() {
        String thousandsSeparator = getValueFromKey(Keys.THOUSAND_SEPARATOR);
        return thousandsSeparator;
    }

    public static void setCurrencyThousandSeparator(String thousandsSeparator) {
        setValue(Keys.THOUSAND_SEPARATOR, thousandsSeparator);
    }

    public static String getDateFormat() {
        return getValueFromKey(Keys.DATE_FORMAT);
    }

    public static void setDateFormat(String dateFormat) {
        setValue(Keys.DATE_FORMAT, dateFormat);
    }

    @Deprecated
    public static boolean getFingerprintAuthenticationEnabled() {
        // A missing or empty value counts as false. Any casing of true, for example "TRUE", reads
        // as true, and every other text reads as false.
        String fingerprintEnabled = getValueFromKey(Keys.FINGER_PRINT_AUTHENTICATION_ENABLED);
        if (TextUtils.isEmpty(fingerprintEnabled)) {
            return false;
        }
        return fingerprintEnabled.equalsIgnoreCase("true") ? true : false;
    }

    @Deprecated
    public static void setFingerprintAuthenticationEnabled(boolean fingerprintAuthenticationEnabled) {
        // The boolean setters in this class write exactly the strings true or false, which is what
        // the getters' string comparisons expect to read back.
        String val = "";
        if (fingerprintAuthenticationEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.FINGER_PRINT_AUTHENTICATION_ENABLED, val);
    }

    /**
     * A stored non-empty JSON string is deserialized into a new NumberPatterns each call.
     * Otherwise the getter falls back to NumberPatterns.getSingleton() without writing anything,
     * so the fallback is requested again on every call until setNumberPatterns stores JSON.
     */
    public static NumberPatterns getNumberPatterns() {
        NumberPatterns ret = null;
        String patterns = getValueFromKey(Keys.NUMBER_PATTERNS);
        if (patterns != null && !patterns.isEmpty()) {
            ret = JSONUtils.gsonConstructor().fromJson(patterns, NumberPatterns.class);
        } else {
            ret = NumberPatterns.getSingleton();
        }

        return ret;
    }


    /**
     * Serializes with the same JSONUtils Gson constructor the getter uses, so the JSON written
     * here is read back by that same setup.
     */
    public static void setNumberPatterns(NumberPatterns patterns) {
        setValue(Keys.NUMBER_PATTERNS, JSONUtils.gsonConstructor().toJson(patterns));
    }

    /**
     * Same scheme as getNumberPatterns: stored non-empty JSON is deserialized, otherwise
     * DateAndTimePatterns.getSingleton() is returned without being stored.
     */
    public static DateAndTimePatterns getDatePatterns() {
        DateAndTimePatterns ret = null;
        String patterns = getValueFromKey(Keys.DATE_TIME_PATTERNS);
        if (patterns != null && !patterns.isEmpty()) {
            ret = JSONUtils.gsonConstructor().fromJson(patterns, DateAndTimePatterns.class);
        } else {
            ret = DateAndTimePatterns.getSingleton();
        }

        return ret;
    }

    public static void setDatePatterns(DateAndTimePatterns patterns) {
        setValue(Keys.DATE_TIME_PATTERNS, JSONUtils.gsonConstructor().toJson(patterns));
    }


    public static String getDeviceId() {
        String deviceId = getValueFromKey(Keys.DEVICE_ID);
        return deviceId;
    }

    public static void setDeviceId(String value) {
        setValue(Keys.DEVICE_ID, value);
    }

    public static void setInteractionId(String value) {
        setValue(Keys.INTERACTION_ID, value);
    }

    public static String getInteractionId() {
        String interactionId = getValueFromKey(Keys.INTERACTION_ID);
        return interactionId;
    }

    public static void setAccountToken(String value) {
        setValue(Keys.ACCOUNT_TOKEN, value);
    }

    public static String getAccountToken() {
        String accountToken = getValueFromKey(Keys.ACCOUNT_TOKEN);
        return accountToken;
    }

    public static void setConfigUsername(String username) {
        setValue(Keys.USERNAME, username);
    }

    public static String getConfigUsername() {
        String username = getValueFromKey(Keys.USERNAME);
        return username;
    }

    public static String getStringMenuImagePath() {
        String path = getValueFromKey(Keys.MENU_IMG_PATH);
        return path;
    }

    public static void setLanguage(String value) {
        setValue(Keys.LANGUAGE, value);
    }

    public static String getLanguage() {
        String language = getValueFromKey(Keys.LANGUAGE);
        return language;
    }

    public static String getTenantHeaderValue() {
        String value = getValueFromKey(Keys.TENANT_HEADER_VALUE);
        return value;
    }

    public static void setTenantHeaderValue(String value) {
        setValue(Keys.TENANT_HEADER_VALUE, value);
    }

    public static void setCountry(String country) {
        setValue(Keys.COUNTRY, country);
    }

    public static String getCountry() {
        String country = getValueFromKey(Keys.COUNTRY);
        return country;
    }

    public static String getSyncPushToken() {
        String token = getValueFromKey(Keys.PUSH_TOKEN);
        return token;
    }

    public static void setSyncPushToken(String value) {
        setValue(Keys.PUSH_TOKEN, value);
    }

    /**
     * Writes true or false; getBiometricIsLocked also calls this to seed the false default.
     */
    public static void setBiometricIsLocked(boolean isLocked) {
        String val = "";
        if (isLocked) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.BIOMETRIC_IS_LOCKED, val);
    }

    /**
     * A null or empty value is treated as unlocked, and false is written back, so the first read
     * of a fresh table also writes a row and passes through setValue's lock wait. Comparison
     * ignores case.
     */
    public static boolean getBiometricIsLocked() {
        String s = getValueFromKey(Keys.BIOMETRIC_IS_LOCKED);
        if (TextUtils.isEmpty(s)) {
            setBiometricIsLocked(false);
            return false;
        }
        return s.equalsIgnoreCase("true") ? true : false;
    }

    /**
     * Uses the same read-with-write-back default as getBiometricIsLocked: a missing or empty value
     * stores and returns false.
     */
    public static boolean getReceiveRefreshAccountsNotification() {
        String receive = getValueFromKey(Keys.RECEIVE_REFRESH_ACCOUNTS_NTF);
        if (TextUtils.isEmpty(receive)) {
            setReceiveRefreshAccountsNotification(false);
            return false;
        }
        return receive.equalsIgnoreCase("true") ? true : false;
    }

    public static void setReceiveRefreshAccountsNotification(boolean receive) {
        String val = null;
        if (receive) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.RECEIVE_REFRESH_ACCOUNTS_NTF, val);
    }


    public static void setAccessCodeTypeMatriz(String matriz) {
        setValue(Keys.ACCESS_CODE_TYPE_MATRIZ, matriz);
    }

    public static void setAccessCodeTypeSms(String sms) {
        setValue(Keys.ACCESS_CODE_TYPE_SMS, sms);
    }

    /**
     * This is a presence check only. Any stored string, including "false" or an empty string,
     * makes the result true, and only a missing row gives false.
     */
    public static boolean getAccessCodeTypeMatriz() {
        String matrizEnabled = getValueFromKey(Keys.ACCESS_CODE_TYPE_MATRIZ);
        return matrizEnabled != null;
    }

    /**
     * Same presence check as getAccessCodeTypeMatriz, applied to the SMS key.
     */
    public static boolean getAccessCodeTypeSms() {
        String smsEnabled = getValueFromKey(Keys.ACCESS_CODE_TYPE_SMS);
        return smsEnabled != null;
    }

    @Deprecated
    public static void setCurrenciesDecimalPlaces(String currenciesDecimalPlaces) {
        setValue(Keys.CURRENCIES_DECIMAL_PLACES, currenciesDecimalPlaces);
    }

    @Deprecated
    public static String getCurrenciesDecimalPlaces() {
        return getValueFromKey(Keys.CURRENCIES_DECIMAL_PLACES);
    }

    public static void setUseDefaultCurrency(boolean defaultCurrency) {
        String val = null;
        if (defaultCurrency) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.CURRENCY_DEFAULT, val);
    }

    /**
     * There is no default here: equals is called on the stored value directly, so a missing row
     * throws NullPointerException, and setUseDefaultCurrency must have run first. The comparison
     * is case-sensitive, so "TRUE" reads as false.
     */
    public static boolean getUseDefaultCurrency() {
        return getValueFromKey(Keys.CURRENCY_DEFAULT).equals("true") ? true : false;
    }


    /**
     * Only a null value (a missing row) gets the false default written back. An empty string goes
     * on to the case-sensitive equals and returns false without any write.
     */
    public static boolean isDeviceAuthenticationAccessCodeRegistered() {
        String val = getValueFromKey(Keys.BIOMETRIC_OPTION_DEVICE_AUTHENTICATION_ACCESS_CODE_REGISTERED);
        if (val == null) {
            setDeviceAuthenticationAccessCodeRegistered(false);
            val = "false";
        }
        return val.equals("true") ? true : false;
    }

    public static void setDeviceAuthenticationAccessCodeRegistered(boolean deviceAuthenticationAccessCodeRegistered) {
        String val = "";
        if (deviceAuthenticationAccessCodeRegistered) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.BIOMETRIC_OPTION_DEVICE_AUTHENTICATION_ACCESS_CODE_REGISTERED, val);
    }

    /**
     * Same null-only default and case-sensitive comparison as
     * isDeviceAuthenticationAccessCodeRegistered, applied to the fingerprint key.
     */
    @Deprecated
    public static boolean isFingerPrintAuthenticationAccessCodeRegistered() {
        String val = getValueFromKey(Keys.BIOMETRIC_OPTION_FINGERPRINT_AUTHENTICATION_ACCESS_CODE_REGISTERED);
        if (val == null) {
            setFingerPrintAuthenticationAccessCodeRegistered(false);
            val = "false";
        }
        return val.equals("true") ? true : false;
    }

    @Deprecated
    public static void setFingerPrintAuthenticationAccessCodeRegistered(boolean fingerPrintAuthenticationAccessCodeRegistered) {
        String val = "";
        if (fingerPrintAuthenticationAccessCodeRegistered) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.BIOMETRIC_OPTION_FINGERPRINT_AUTHENTICATION_ACCESS_CODE_REGISTERED, val);
    }

    /**
     * Returns null when nothing is stored, unlike the pattern getters, which fall back to a
     * singleton. Callers must handle a null configuration.
     */
    public static CoreConfigurationObject.MTlsConfigurations getMtlsConfigurations() {
        CoreConfigurationObject.MTlsConfigurations ret = null;
        String mTLSConfigurations = getValueFromKey(Keys.MTLS_CONFIGURATIONS);
        if (mTLSConfigurations != null && !TextUtils.isEmpty(mTLSConfigurations)) {
            ret = JSONUtils.gsonConstructor().fromJson(mTLSConfigurations, CoreConfigurationObject.MTlsConfigurations.class);
        }
        return ret;
    }

    /**
     * The object is stored as JSON built by the same Gson constructor the getter uses to read it
     * back.
     */
    public static void setMtlsConfigurations(CoreConfigurationObject.MTlsConfigurations mTlsConfigurations) {
        setValue(Keys.MTLS_CONFIGURATIONS, JSONUtils.gsonConstructor().toJson(mTlsConfigurations));
    }

    /**
     * The raw stored string, which may be null, is passed to PinningMode.stringValueOf for
     * conversion.
     */
    public static CoreConfigurationObject.PinningMode getPinningMode() {
        String mode = getValueFromKey(Keys.PINNING_MODE);
        return CoreConfigurationObject.PinningMode.stringValueOf(mode);
    }

    /**
     * A missing or empty value stores false and returns it. A stored value is compared ignoring
     * case.
     */
    public static boolean isLocaleChangedByGlobalization() {
        String val = getValueFromKey(Keys.IS_LOCALE_CHANGED_BY_GLOBALIZATION);
        if (TextUtils.isEmpty(val)) {
            setLocaleChangedByGlobalization(false);
            return false;
        }
        return val.equalsIgnoreCase("true") ? true : false;
    }

    public static void setLocaleChangedByGlobalization(boolean localeChangedByGlobalization) {
        String val = "";
        if (localeChangedByGlobalization) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_LOCALE_CHANGED_BY_GLOBALIZATION, val);
    }

    /**
     * A null mode is ignored, so the previously stored mode stays in place rather than being
     * cleared.
     */
    public static void setPinningMode(CoreConfigurationObject.PinningMode pinningMode) {
        if (pinningMode != null) {
            setValue(Keys.PINNING_MODE, pinningMode.getValue());
        }
    }

    public static String getForcedTimezoneId() {
        String val = getValueFromKey(Keys.FORCED_TIMEZONE);
        return val;
    }

    public static void setForcedTimezoneId(String val) {
        setValue(Keys.FORCED_TIMEZONE, val);
    }

    public static void setOfflineMode(boolean offlineMode) {
        String val = null;
        if (offlineMode) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.OFFLINE_MODE, val);
    }

    /**
     * A missing or empty value means false, and no default is written back.
     */
    public static boolean getOfflineMode() {
        String val = getValueFromKey(Keys.OFFLINE_MODE);
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        return val.equalsIgnoreCase("true") ? true : false;
    }

    /**
     * Only a null value gets the false default written back. The comparison is case-sensitive, so
     * only the exact text true enables it.
     */
    public static boolean isWatchEnabled() {
        String val = getValueFromKey(Keys.IS_WATCH_ENABLED);
        if (val == null) {
            setWatchEnabled(false);
            val = "false";
        }
        return val.equals("true") ? true : false;
    }

    /**
     * Defaults to true when the value is missing or empty, without storing it, so this reads as
     * true until false is explicitly stored.
     */
    public static boolean getCallAllTransactionConfigServiceAfterLogin() {
        String val = getValueFromKey(Keys.CALL_ALL_TRANSACTION_CONFIG_SERVICE_AFTER_LOGIN);
        if (TextUtils.isEmpty(val)) {
            return true;
        }
        return val.equalsIgnoreCase("true") ? true : false;
    }

    public static void setCallAllTransactionConfigServiceAfterLogin(boolean call) {
        String val = null;
        if (call) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.CALL_ALL_TRANSACTION_CONFIG_SERVICE_AFTER_LOGIN, val);
    }

    public static void setWatchEnabled(boolean isWatchEnabled) {
        String val = "";
        if (isWatchEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_WATCH_ENABLED, val);
    }

    public static void setOauthResponseType(String value) {
        setValue(Keys.OAUTH_RESPONSE_TYPE, value);
    }

    public static String getOauthResponseType() {
        return getValueFromKey(Keys.OAUTH_RESPONSE_TYPE);
    }

    public static void setOAuthClientSecret(String clientSecret) {
        setValue(Keys.OAUTH_CLIENT_SECRET, clientSecret);
    }

    public static String getOAuthClientSecret() {
        return getValueFromKey(Keys.OAUTH_CLIENT_SECRET);
    }

    public static void setOAuthClientId(String clientId) {
        setValue(Keys.OAUTH_CLIENT_ID, clientId);
    }

    public static String getOAuthClientId() {
        return getValueFromKey(Keys.OAUTH_CLIENT_ID);
    }

    public static void setOAuthBiometricRefreshToken(String oAuthRefreshToken) {
        setValue(Keys.OAUTH_BIOMETRICS_REFRESH_TOKEN, oAuthRefreshToken);
    }

    public static String getOAuthBiometricRefreshToken() {
        return getValueFromKey(Keys.OAUTH_BIOMETRICS_REFRESH_TOKEN);
    }

    /**
     * A null list is stored as the JSON [], so a later read returns an empty list instead of null.
     */
    public static void setOAuthScopeList(List<String> scope) {
        if (scope != null)
            setValue(Keys.OAUTH_SCOPE_LIST, new Gson().toJson(scope));
        else
            setValue(Keys.OAUTH_SCOPE_LIST, new Gson().toJson(new ArrayList<String>()));
    }

    /**
     * Uses a plain new Gson, matching the setter, instead of JSONUtils. If the key was never
     * written, Gson.fromJson receives null and returns null, so callers may get null until
     * setOAuthScopeList has run at least once, even with a null argument.
     */
    public static ArrayList<String> getOAuthScopeList() {
        String value = getValueFromKey(Keys.OAUTH_SCOPE_LIST);
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which erasure
        // would otherwise lose, so Gson builds String elements.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> scopeList = new Gson().fromJson(value, listType);
        return scopeList;
    }

    public static void setOauthClientRedirectUri(String value) {
        setValue(Keys.OAUTH_CLIENT_REDIRECT_URI, value);
    }

    public static String getOauthClientRedirectUri() {
        return getValueFromKey(Keys.OAUTH_CLIENT_REDIRECT_URI);
    }

    public static void setOauthClientPostLogoutUri(String value) {
        setValue(Keys.OAUTH_CLIENT_POST_LOGOUT_URI, value);
    }

    public static String getOauthClientPostLogoutUri() {
        return getValueFromKey(Keys.OAUTH_CLIENT_POST_LOGOUT_URI);
    }

    public static void setExternalProviderId(String externalProviderId) {
        setValue(Keys.OAUTH_EXTERNAL_PROVIDER_ID, externalProviderId);
    }

    public static String getExternalProviderId() {
        return getValueFromKey(Keys.OAUTH_EXTERNAL_PROVIDER_ID);
    }

    public static void setCookiesList(String cookies) {
        setValue(Keys.COOKIES_LIST, cookies);
    }

    public static String getCookiesList() {
        return getValueFromKey(Keys.COOKIES_LIST);
    }

    public static void setCustomerDataId(String customerDataId) {
        setValue(Keys.CUSTOMER_DATA_ID, customerDataId);
    }

    public static String getCustomerDataId() {
        return getValueFromKey(Keys.CUSTOMER_DATA_ID);
    }

    /**
     * The stored customer data id is itself used as the config key, so each customer id gets its
     * own row. For example, with customerDataId "c1" the path is stored under key "c1". Nothing is
     * written when no id is stored, and the id is queried twice, once for the check and once for
     * the key.
     */
    public static void setCustomerBackgroundPath(String token) {
        if (getCustomerDataId() != null)
            setValue(getCustomerDataId(), token);
    }

    /**
     * Reads the row keyed by the current customer data id, so storing a different id switches
     * which path comes back. Returns null when no id is stored or that id has no row.
     */
    public static String getCustomerBackgroundPath() {
        if (getCustomerDataId() == null)
            return null;
        return getValueFromKey(getCustomerDataId());
    }

    public static void setLoginAccounts(LoginAccounts loginAccounts) {
        setValue(Keys.LOGIN_ACCOUNTS, JSONUtils.gsonConstructor().toJson(loginAccounts));
    }

    /**
     * Returns null when nothing or an empty string is stored. No empty LoginAccounts object is
     * created as a fallback.
     */
    public static LoginAccounts getLoginAccounts() {
        LoginAccounts ret = null;
        String loginAccounts = getValueFromKey(Keys.LOGIN_ACCOUNTS);
        if (loginAccounts != null && !loginAccounts.isEmpty()) {
            ret = JSONUtils.gsonConstructor().fromJson(loginAccounts, LoginAccounts.class);
        }

        return ret;
    }

    /**
     * Read-modify-write of the whole JSON list: the stored list is deserialized, the account is
     * appended and the list is written back. When no list is stored yet the account is not saved,
     * so setLoginAccounts must seed the list first. Duplicate accounts are not checked.
     */
    public static void addLoginAccount(LoginAccount account) {
        LoginAccounts loginAccounts = getLoginAccounts();
        if (loginAccounts != null) {
            loginAccounts.getAccounts().add(account);
            setLoginAccounts(loginAccounts);
        }
    }

    /**
     * A missing row maps to the empty string, so callers never see null. An explicitly stored
     * empty string reads back the same way.
     */
    public static String getOmnichannelCode() {
        String val = getValueFromKey(Keys.OMNICHANNEL_CODE);
        return val == null ? "" : val;
    }

    public static void setOmnichannelCode(String omnichannelCode) {
        setValue(Keys.OMNICHANNEL_CODE, omnichannelCode);
    }

    /**
     * Round-trips with setMinCharsToMask: null is stored as "", and "" or a missing row reads back
     * as null, while "4" becomes 4. Non-numeric text makes parseInt throw NumberFormatException.
     */
    public static Integer getMinCharsToMask() {
        String ret = getValueFromKey(Keys.MIN_CHARS_TO_MASK);
        if (ret != null && !ret.isEmpty()) {
            return Integer.parseInt(ret);
        } else
            return null;
    }

    public static void setMinCharsToMask(Integer minChars) {
        setValue(Keys.MIN_CHARS_TO_MASK, minChars == null ? "" : minChars.toString());
    }

    /**
     * A missing or empty value stores false and returns it. A stored value is compared ignoring
     * case.
     */
    public static boolean hasBearerHeaderToken() {
        String val = getValueFromKey(Keys.HAS_BEARER_HEADER_TOKEN);
        if (TextUtils.isEmpty(val)) {
            setHasBearerHeaderToken(false);
            return false;
        }
        return val.equalsIgnoreCase("true") ? true : false;
    }


    public static void setHasBearerHeaderToken(boolean val) {
        String valToUse = "";
        if (val) {
            valToUse = "true";
        } else {
            valToUse = "false";
        }
        setValue(Keys.HAS_BEARER_HEADER_TOKEN, valToUse);
    }

    /**
     * The list is stored outside the config table, through DataCacheData, under the current
     * username followed by a fixed suffix, so each user has a separate list. A null list is stored
     * as an empty one. The Boolean result is whatever DataCacheData.storeObject returns.
     */
    public static Boolean setWidgetsFilteredFavourites(ArrayList<Favourite> favourites) {
        if (favourites == null)
            return DataCacheData.storeObject(CustomLogin.getUsername() + keyDataCacheFilteredFavouritesWidgetsList, new ArrayList<Favourite>());
        else
            return DataCacheData.storeObject(CustomLogin.getUsername() + keyDataCacheFilteredFavouritesWidgetsList, favourites);
    }

    /**
     * Same as setWidgetsFilteredFavourites, but uses the products suffix. That suffix holds the
     * same text as the field getWidgetsFilteredProducts uses, so the write and the read refer to
     * the same key.
     */
    public static Boolean setWidgetsFilteredProducts(ArrayList<PreLoginWidgets> favourites) {
        if (favourites == null)
            return DataCacheData.storeObject(CustomLogin.getUsername() + keyDataCacheFilteredProductsWidgetsList, new ArrayList<PreLoginWidgets>());
        else
            return DataCacheData.storeObject(CustomLogin.getUsername() + keyDataCacheFilteredProductsWidgetsList, favourites);
    }

    /**
     * Never returns null. A missing object and any exception thrown inside the try, including one
     * from CustomLogin.getUsername or the lookup, both produce a fresh empty list.
     */
    public static ArrayList<Favourite> getWidgetsFilteredFavourites() {
        try {
            // The TypeToken carries the element type so the cached object is rebuilt as a list of
            // Favourite.
            ArrayList<Favourite> objectFromKey = DataCacheData.getObjectFromKey(CustomLogin.getUsername() + keyDataCacheFilteredFavouritesWidgetsList, new TypeToken<ArrayList<Favourite>>() {
            }.getType());
            if (objectFromKey == null) {
                objectFromKey = new ArrayList<>();
            }
            return objectFromKey;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Builds the key from keyDataCacheFiltereProductsWidgetsList, which holds the same text as the
     * setter's keyDataCacheFilteredProductsWidgetsList. That is why reads find what
     * setWidgetsFilteredProducts wrote. As with favourites, a null result or an exception yields
     * an empty list.
     */
    public static ArrayList<PreLoginWidgets> getWidgetsFilteredProducts() {
        try {
            ArrayList<PreLoginWidgets> objectNewFromKey = DataCacheData.getObjectFromKey(CustomLogin.getUsername() + keyDataCacheFiltereProductsWidgetsList, new TypeToken<ArrayList<PreLoginWidgets>>() {
            }.getType());
            if (objectNewFromKey == null) {
                objectNewFromKey = new ArrayList<>();
            }
            return objectNewFromKey;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Only a null value gets false written back. The comparison is case-sensitive, so only the
     * exact text true enables it.
     */
    public static boolean isFavouritesWidgetsEnabled() {
        String val = getValueFromKey(Keys.IS_FAVOURITE_WIDGET_ENABLED);
        if (val == null) {
            setFavouritesWidgetsEnabled(false);
            val = "false";
        }
        return val.equals("true") ? true : false;
    }

    /**
     * Same null-only default and case-sensitive comparison as isFavouritesWidgetsEnabled, applied
     * to the products key.
     */
    public static boolean isProductsWidgetsEnabled() {
        String val = getValueFromKey(Keys.IS_PRODUCT_WIDGET_ENABLED);
        if (val == null) {
            setProductsWidgetsEnabled(false);
            val = "false";
        }
        return val.equals("true") ? true : false;
    }

    public static void setFavouritesWidgetsEnabled(boolean isWidgetEnabled) {
        String val = "";
        if (isWidgetEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_FAVOURITE_WIDGET_ENABLED, val);
    }

    public static void setProductsWidgetsEnabled(boolean isWidgetEnabled) {
        String val = "";
        if (isWidgetEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_PRODUCT_WIDGET_ENABLED, val);
    }


    /**
     * A missing row maps to the empty string, so callers can compare versions without a null
     * check.
     */
    public static String getReleaseNotesAppVersion() {
        String val = getValueFromKey(Keys.RELEASE_NOTES_APP_VERSION);
        return val == null ? "" : val;
    }

    public static void setReleaseNotesAppVersion(String val) {
        setValue(Keys.RELEASE_NOTES_APP_VERSION, val);
    }

    public static String getVariant() {
        return getValueFromKey(Keys.VARIANT);
    }

    public static void setVariant(String val) {
        setValue(Keys.VARIANT, val);
    }

    /**
     * Defaults to true when the value is missing or empty, without writing it back. Only a stored
     * value other than true, in any casing, turns it off.
     */
    public static boolean isEncryptBodyEnabled() {
        String encryptBodyEnabled = getValueFromKey(Keys.IS_ENCRYPT_BODY_ENABLED);
        if (TextUtils.isEmpty(encryptBodyEnabled)) {
            return true;
        }
        return encryptBodyEnabled.equalsIgnoreCase("true") ? true : false;
    }

    public static void setEncryptBodyEnabled(boolean isEnabled) {
        String val = "";
        if (isEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_ENCRYPT_BODY_ENABLED, val);
    }

    /**
     * Defaults to false when the value is missing or empty, the opposite default to
     * isEncryptBodyEnabled, and nothing is written back.
     */
    public static boolean isEncryptLogsContentEnabled() {
        String isEncryptLogsContentEnabled = getValueFromKey(Keys.IS_ENCRYPT_LOGS_CONTENT_ENABLED);
        if (TextUtils.isEmpty(isEncryptLogsContentEnabled)) {
            return false;
        }
        return isEncryptLogsContentEnabled.equalsIgnoreCase("true") ? true : false;
    }

    public static void setEncryptLogsContentEnabled(boolean isEnabled) {
        String val = "";
        if (isEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_ENCRYPT_LOGS_CONTENT_ENABLED, val);
    }


    /**
     * A missing or empty value means false, and no default is stored. A stored value is compared
     * ignoring case.
     */
    public static boolean isHuaweiPhoneDeviceType() {
        String val = getValueFromKey(Keys.IS_HUAWEI_PHONE_DEVICE_TYPE);
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        return val.equalsIgnoreCase("true") ? true : false;
    }

    public static void setIsHuaweiPhoneDeviceType(boolean isEnabled) {
        String val = "";
        if (isEnabled) {
            val = "true";
        } else {
            val = "false";
        }
        setValue(Keys.IS_HUAWEI_PHONE_DEVICE_TYPE, val);
    }

    /**
     * Same scheme as getNumberPatterns: non-empty JSON is deserialized into a new object,
     * otherwise CurrencyPatterns.getSingleton() is returned without being stored.
     */
    public static CurrencyPatterns getCurrencyPatterns() {

        CurrencyPatterns ret;
        String patterns = getValueFromKey(Keys.CURRENCY_PATTERNS);
        if (patterns != null && !patterns.isEmpty()) {
            ret = JSONUtils.gsonConstructor().fromJson(patterns, CurrencyPatterns.class);
        } else {
            ret = CurrencyPatterns.getSingleton();
        }

        return ret;

    }

    public static void setCurrencyPatterns(CurrencyPatterns currencyPatterns) {
        setValue(Keys.CURRENCY_PATTERNS, JSONUtils.gsonConstructor().toJson(currencyPatterns));
    }

    /**
     * Holds the table and column names and the row keys of the config table. The string values are
     * what is persisted, so renaming one makes rows stored under the old text unreachable. The
     * text must therefore stay as it is even where it differs from the constant's name, for
     * example SIMBOL is stored as currencySymbol.
     */
    class Keys {

        /**
         * CONFIG_TABLE, KEY and VALUE name the table and its two columns, and every constant below
         * is a row key.
         */
        public static final String CONFIG_TABLE = "config";
        public static final String KEY = "key";
        public static final String VALUE = "value";
        public static final String ENDPOINT = "endpoint";
        public static final String IDS_ENDPOINT = "idsEndpoint";
        public static final String SIMBOL = "currencySymbol";
        public static final String SYMBOL_POSITION = "currencySymbolPosition";
        public static final String NEGATIVE_SIGN_POSITION = "negativeSignPosition";
        public static final String DECIMAL_PLACES = "decimalPlaces";
        public static final String DECIMAL_SEPARATOR = "decimalSeparator";
        public static final String THOUSAND_SEPARATOR = "thousandsSeparator";
        public static final String DATE_FORMAT = "dateFormat";
        public static final String FINGER_PRINT_AUTHENTICATION_ENABLED = "isFingerPrintAuthenticationEnabled";
        public static final String NUMBER_PATTERNS = "NumberPatterns";
        public static final String DATE_TIME_PATTERNS = "DateAndTimePatterns";
        public static final String DEVICE_ID = "accountPublicDeviceID";
        public static final String INTERACTION_ID = "accountPublicInteractionID";
        public static final String ACCOUNT_TOKEN = "accountPublicDataToken";
        public static final String USERNAME = "username";
        public static final String MENU_IMG_PATH = "menuImgPath";
        public static final String LANGUAGE = "language";
        public static final String COUNTRY = "country";
        public static final String PUSH_TOKEN = "pushToken";
        public static final String BIOMETRIC_IS_LOCKED = "BiometricIsLockedLocal";
        public static final String RECEIVE_REFRESH_ACCOUNTS_NTF = "ReceiveRefreshAccountsNotification";
        public static final String ACCESS_CODE_TYPE_MATRIZ = "accessCodeTypesMatriz";
        public static final String ACCESS_CODE_TYPE_SMS = "accessCodeTypesSms";
        public static final String CURRENCIES_DECIMAL_PLACES = "currenciesDecimalPlaces";
        public static final String CURRENCY_DEFAULT = "currencyDefault";
        public static final String CALL_ALL_TRANSACTION_CONFIG_SERVICE_AFTER_LOGIN = "callAllTransactionConfigServiceAfterLogin";
        public static final String BIOMETRIC_OPTION_DEVICE_AUTHENTICATION_ACCESS_CODE_REGISTERED = "biometricOptionDeviceAccessCodeRegistered";
        public static final String BIOMETRIC_OPTION_FINGERPRINT_AUTHENTICATION_ACCESS_CODE_REGISTERED = "biometricOptionFingerprintAccessCodeRegistered";
        public static final String MTLS_CONFIGURATIONS = "MTLSConfigurations";
        public static final String OFFLINE_MODE = "isConsumingOffline";
        public static final String IS_WATCH_ENABLED = "isWatchEnabled";
        public static final String FORCED_TIMEZONE = "forcedTimezoneId";
        public static final String PINNING_MODE = "PinningMode";
        public static final String IS_LOCALE_CHANGED_BY_GLOBALIZATION = "isLocaleChangedByGlobalization";
        public static final String OAUTH_RESPONSE_TYPE = "oauthResponseType";
        public static final String OAUTH_CLIENT_SECRET = "oauthClientSecret";
        public static final String OAUTH_CLIENT_ID = "oauthClientId";
        public static final String OAUTH_BIOMETRICS_REFRESH_TOKEN = "oAuthBiometricRefreshToken";
        public static final String OAUTH_SCOPE_LIST = "oauthScopeList";
        public static final String OAUTH_CLIENT_REDIRECT_URI = "oauthClientAuthorizationRedirect";
        public static final String OAUTH_CLIENT_POST_LOGOUT_URI = "oauthClientLogoutRedirect";
        public static final String OAUTH_EXTERNAL_PROVIDER_ID = "oauthExternalProviderId";
        public static final String COOKIES_LIST = "cookiesList";
        public static final String CUSTOMER_DATA_ID = "customerDataId";
        public static final String LOGIN_ACCOUNTS = "loginAccounts";
        public static final String OMNICHANNEL_CODE = "omnichannelCode";
        public static final String MIN_CHARS_TO_MASK = "minCharsToMask";
        public static final String HAS_BEARER_HEADER_TOKEN = "hasBearerHeaderToken";
        public static final String IS_FAVOURITE_WIDGET_ENABLED = "isFavouritesWidgetEnabled";
        public static final String IS_PRODUCT_WIDGET_ENABLED = "isProductsWidgetEnabled";
        public static final String RELEASE_NOTES_APP_VERSION = "releaseNotesAppVersion";
        public static final String VARIANT = "variant";
        public static final String IS_ENCRYPT_BODY_ENABLED = "isEncryptBodyEnabled";
        public static final String IS_ENCRYPT_LOGS_CONTENT_ENABLED = "isEncryptLogsContentEnabled";
        public static final String IS_HUAWEI_PHONE_DEVICE_TYPE = "isHuaweiPhoneDeviceType";
        public static final String TENANT_HEADER_VALUE = "tenantHeaderValue";
        public static final String CURRENCY_PATTERNS = "CurrencyPatterns";

    }

    /**
     * These suffixes are appended to the username to form DataCacheData keys. For example, user
     * "u1" gets "u1_dataCacheFilteredFavouritesWidgetsList".
     */
    private static String keyDataCacheFilteredFavouritesWidgetsList = "_dataCacheFilteredFavouritesWidgetsList";
    private static String keyDataCacheFilteredProductsWidgetsList = "_SystemProductsWidget";

    /**
     * Holds the same text as keyDataCacheFilteredProductsWidgetsList. The products getter reads
     * through this field and the setter writes through the other, so both must change together.
     */
    private static String keyDataCacheFiltereProductsWidgetsList = "_SystemProductsWidget";
}
