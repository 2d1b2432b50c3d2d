/*
 * Holds one shared set of date and time format patterns, filled in one of two ways. As a Gson
 * JsonDeserializer, deserialize overwrites the fields of this instance from JSON with snake_case
 * keys. loadPatterns instead reads the CultureSettings cached for the current locale and falls
 * back, field by field, to the JDK's built-in patterns for that locale. Callers reach the instance
 * through getSingleton and read it through the getters, which return whatever the last fill left,
 * or null before any fill.
 */
package com.obledor.android.core.model.database;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.utils.LocaleUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

public class DateAndTimePatterns implements Serializable, JsonDeserializer<DateAndTimePatterns> {

    /**
     * loadPatterns uses this separator whenever no culture value exists for it; deserialize never
     * uses it and leaves null instead.
     */
    public static final String DEFAULT_DATE_AND_TIME_SEPARATOR = " ";

    private String dateAndTimeSeparator;
    private String shortDate;
    private String mediumDate;
    private String longDate;
    private String fullDate;

    private String shortTime;
    private String longTime;
    private String fullTime;

    /**
     * The single shared instance, created lazily by getSingleton and never reset in this class.
     */
    private static DateAndTimePatterns dateAndTimePatterns;

    /**
     * Every non-null call overwrites all eight fields, so patterns set earlier by loadPatterns are
     * lost even for keys the JSON omits; a JSON null instead returns the singleton untouched.
     */
    @Override
    public DateAndTimePatterns deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonNull) {
            return DateAndTimePatterns.getSingleton();
        }

        // getAsJsonObject throws IllegalStateException when the element is an array or a
        // primitive, so only objects and JSON null get through.
        JsonObject jsonObject = json.getAsJsonObject();

        DateAndTimePatterns.getSingleton();

        // A missing key, or a key whose value is JSON null, gives null.
        shortDate = jsonObject.get("short_date") != null && !jsonObject.get("short_date").isJsonNull() ? jsonObject.get("short_date").getAsString() : null;
        mediumDate = jsonObject.get("medium_date") != null && !jsonObject.get("medium_date").isJsonNull() ? jsonObject.get("medium_date").getAsString() : null;
        longDate = jsonObject.get("long_date") != null && !jsonObject.get("long_date").isJsonNull() ? jsonObject.get("long_date").getAsString() : null;
        fullDate = jsonObject.get("full_date") != null && !jsonObject.get("full_date").isJsonNull() ? jsonObject.get("full_date").getAsString() : null;

        dateAndTimeSeparator = jsonObject.get("date_and_time_separator") != null && !jsonObject.get("date_and_time_separator").isJsonNull() ? jsonObject.get("date_and_time_separator").getAsString() : null;

        shortTime = jsonObject.get("short_time") != null && !jsonObject.get("short_time").isJsonNull() ? jsonObject.get("short_time").getAsString() : null;
        longTime = jsonObject.get("long_time") != null && !jsonObject.get("long_time").isJsonNull() ? jsonObject.get("long_time").getAsString() : null;
        fullTime = jsonObject.get("full_time") != null && !jsonObject.get("full_time").isJsonNull() ? jsonObject.get("full_time").getAsString() : null;

        return this;
    }

    /**
     * Throws once the shared instance exists, so the first construction in getSingleton succeeds
     * and any later one fails.
     */
    private DateAndTimePatterns() {
        if (dateAndTimePatterns != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * Asks the JDK for the locale's date format at the given style and reads back its pattern; the
     * cast expects a SimpleDateFormat and throws ClassCastException otherwise.
     */
    private String getDateDefaultPattern(int formatStyle, java.util.Locale locale) {
        return ((SimpleDateFormat) java.text.DateFormat.getDateInstance(formatStyle, locale)).toPattern();
    }

    /**
     * Double-checked: the unlocked test skips the lock once the instance exists, and the second
     * test inside the lock keeps two racing first callers from both constructing one.
     */
    public static DateAndTimePatterns getSingleton() {
        if (dateAndTimePatterns == null) {
            synchronized (DateAndTimePatterns.class) {
                if (dateAndTimePatterns == null) {
                    dateAndTimePatterns = new DateAndTimePatterns();
                }
            }
        }

        return dateAndTimePatterns;
    }

    private String getTimeDefaultPattern(int formatStyle, java.util.Locale locale) {
        return ((SimpleDateFormat) java.text.DateFormat.getTimeInstance(formatStyle, locale)).toPattern();
    }

    public String getDateAndTimeSeparator() {
        return dateAndTimeSeparator;
    }

    public String getFullDate() {
        return fullDate;
    }

    public String getFullTime() {
        return fullTime;
    }

    public String getLongDate() {
        return longDate;
    }

    public String getLongTime() {
        return longTime;
    }

    public String getMediumDate() {
        return mediumDate;
    }

    public String getShortDate() {
        return shortDate;
    }

    public String getShortTime() {
        return shortTime;
    }

    /**
     * Looks up culture settings by the current locale's language tag, such as "en-US" for English
     * in the United States. When settings exist, each field takes the culture value if it is
     * non-null and the JDK default at the matching style otherwise.
     */
    public void loadPatterns() {
        java.util.Locale locale = LocaleUtils.getCurrentLocale().getLocale();
        CultureSettings cultureSettings = DataCacheData.getCultureSettingsByIsoCode(locale.toLanguageTag());

        if (cultureSettings != null) {
            dateAndTimeSeparator = cultureSettings.getDateTimeSeparator() != null ? cultureSettings.getDateTimeSeparator() : DEFAULT_DATE_AND_TIME_SEPARATOR;

            shortDate = cultureSettings.getDateFormat() != null ? cultureSettings.getDateFormat() : getDateDefaultPattern(java.text.DateFormat.SHORT, locale);
            mediumDate = cultureSettings.getDateMediumFormat() != null ? cultureSettings.getDateMediumFormat() : getDateDefaultPattern(java.text.DateFormat.MEDIUM, locale);
            // longDate takes getDateCompleteFormat with the LONG default, and fullDate takes
            // getDateFullFormat with the FULL default.
            longDate = cultureSettings.getDateCompleteFormat() != null ? cultureSettings.getDateCompleteFormat() : getDateDefaultPattern(java.text.DateFormat.LONG, locale);
            fullDate = cultureSettings.getDateFullFormat() != null ? cultureSettings.getDateFullFormat() : getDateDefaultPattern(java.text.DateFormat.FULL, locale);

            // Every lowercase t becomes a, the SimpleDateFormat letter for AM/PM, so "h:mm tt"
            // becomes "h:mm aa".
            shortTime = cultureSettings.getTimeFormat() != null ? cultureSettings.getTimeFormat().replace("t", "a") : getTimeDefaultPattern(java.text.DateFormat.SHORT, locale);
            longTime = cultureSettings.getTimeCompleteFormat() != null ? cultureSettings.getTimeCompleteFormat().replace("t", "a") : getTimeDefaultPattern(java.text.DateFormat.LONG, locale);
            fullTime = cultureSettings.getTimeFullFormat() != null ? cultureSettings.getTimeFullFormat().replace("t", "a") : getTimeDefaultPattern(java.text.DateFormat.FULL, locale);
        } else {
            dateAndTimeSeparator = DateAndTimePatterns.DEFAULT_DATE_AND_TIME_SEPARATOR;
            shortDate = getDateDefaultPattern(java.text.DateFormat.SHORT, locale);
            mediumDate = getDateDefaultPattern(java.text.DateFormat.MEDIUM, locale);
            longDate = getDateDefaultPattern(java.text.DateFormat.LONG, locale);
            fullDate = getDateDefaultPattern(java.text.DateFormat.FULL, locale);

            shortTime = getTimeDefaultPattern(java.text.DateFormat.SHORT, locale);
            longTime = getTimeDefaultPattern(java.text.DateFormat.LONG, locale);
            fullTime = getTimeDefaultPattern(java.text.DateFormat.FULL, locale);
        }
    }
}
