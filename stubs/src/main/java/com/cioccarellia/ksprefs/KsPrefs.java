/*
 * Stand-in for the ksprefs library (com.cioccarellia:ksprefs), which no registry serves: a SharedPreferences
 * wrapper with only the members the digital app calls (constructor with a config block, push, pull, remove).
 * Values are kept as strings in the named SharedPreferences file.
 */
package com.cioccarellia.ksprefs;

import android.content.Context;
import android.content.SharedPreferences;
import com.cioccarellia.ksprefs.config.KspConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class KsPrefs {
    private final SharedPreferences prefs;

    public KsPrefs(Context context, String namespace, Function1<? super KspConfig, Unit> config) {
        KspConfig kspConfig = new KspConfig();
        if (config != null) config.invoke(kspConfig);
        prefs = context.getSharedPreferences(namespace, kspConfig.getMode());
    }

    /** Stores the value's text under key, replacing any earlier one. */
    public void push(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    /** The text stored under key, or fallback when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T pull(String key, T fallback) {
        if (!prefs.contains(key)) return fallback;
        String stored = prefs.getString(key, null);
        if (fallback instanceof String || fallback == null) return (T) stored;
        if (fallback instanceof Integer) return (T) Integer.valueOf(stored);
        if (fallback instanceof Long) return (T) Long.valueOf(stored);
        if (fallback instanceof Float) return (T) Float.valueOf(stored);
        if (fallback instanceof Double) return (T) Double.valueOf(stored);
        if (fallback instanceof Boolean) return (T) Boolean.valueOf(stored);
        return (T) stored;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
