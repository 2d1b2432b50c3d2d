/*
 * Gson deserializer that turns JSON date strings into Date by trying three patterns in order:
 * milliseconds with a zone offset, milliseconds alone, then whole seconds. All three use the
 * current app locale and the device time zone, or the forced time zone from ConfigData when one is
 * set, so strings without an offset are read in that zone.
 */
package com.obledor.android.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import android.util.Log;

import com.obledor.android.core.model.database.ConfigData;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    public final SimpleDateFormat offsetFormat;
    public final SimpleDateFormat millisFormat;
    public final SimpleDateFormat secondsFormat;

    /**
     * The time zone is fixed at construction, so an existing instance does not see later changes
     * to the forced zone id.
     */
    public DateDeserializer() {
        Locale locale = LocaleUtils.getCurrentLocale().getLocale();

        TimeZone localTimeZone = TimeZone.getDefault();
        if (ConfigData.getForcedTimezoneId() != null)
            localTimeZone = TimeZone.getTimeZone(ConfigData.getForcedTimezoneId());

        offsetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale);
        offsetFormat.setTimeZone(localTimeZone);
        millisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale);
        millisFormat.setTimeZone(localTimeZone);
        secondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        secondsFormat.setTimeZone(localTimeZone);
    }

    /**
     * Blank or empty strings give null. Each pattern is tried only after the previous one fails,
     * and only the last failure is logged and rethrown as JsonParseException. For example, a value
     * with seconds but no fraction fails the first two patterns and is read by secondsFormat.
     */
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            String dateStr = json.getAsString();

            if (dateStr == null || dateStr.trim().length() <= 0) {
                return null;
            }

            try {
                return offsetFormat.parse(dateStr);
            } catch (ParseException e) {
                try {
                    return millisFormat.parse(dateStr);
                } catch (ParseException e1) {
                    return secondsFormat.parse(dateStr);
                }
            }
        } catch (ParseException e) {
            Log.e("DateParser", "Failed to parse Date due to:" + e);
            throw new JsonParseException(e.getMessage(), e);
        }
    }


}
