/*
 * Provides helpers for org.json objects and a Gson factory. The jsonPut overloads store a value
 * only when the key and value are non-null, and jsonGetString reads a string or returns null.
 * gsonConstructor builds a Gson set up for snake_case field names, Date parsing and the pattern
 * singletons.
 */
package com.obledor.android.core.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.obledor.android.core.model.database.CurrencyPatterns;
import com.obledor.android.core.model.database.DateAndTimePatterns;
import com.obledor.android.core.model.database.NumberPatterns;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * A null key or value leaves json untouched. A JSONException is printed and not rethrown, so
     * callers never see a failed put. json itself must not be null.
     */
    public static void jsonPut(JSONObject json, String key, String value) {
        if (key != null && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void jsonPut(JSONObject json, String key, Integer value) {
        if (key != null && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void jsonPut(JSONObject json, String key, Boolean value) {
        if (key != null && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static Gson gsonConstructor() {
        final GsonBuilder builder = new GsonBuilder();

        // JSON keys in lower_case_with_underscores map to camelCase Java fields.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        // Each pattern class registers its shared singleton instance as its own adapter, so every
        // Gson built here uses the same adapter objects.
        builder.registerTypeAdapter(DateAndTimePatterns.class, DateAndTimePatterns.getSingleton());
        builder.registerTypeAdapter(CurrencyPatterns.class, CurrencyPatterns.getSingleton());
        builder.registerTypeAdapter(NumberPatterns.class, NumberPatterns.getSingleton());

        return builder.create();
    }

    /**
     * Returns null for a null key, an absent key, or a value that getString rejects.
     */
    public static String jsonGetString(JSONObject json, String key) {
        if (key != null && json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
