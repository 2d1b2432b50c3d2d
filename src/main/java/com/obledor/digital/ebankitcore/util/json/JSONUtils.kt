/*
 * Helpers around org.json and Gson. The put and get helpers on JSONObject ignore null keys or
 * values and swallow JSONException. The String extensions parse JSON into lists or maps and give
 * empty collections instead of null. The factories build Gson instances that read and write Uri as
 * plain strings.
 */
package com.obledor.digital.ebankitcore.util.json

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

object JSONUtils {
    fun jsonPut(jsonObject: JSONObject, field: String?, value: Int?) {
        // A null field or value leaves the object unchanged, so the key stays absent rather than
        // being set to JSON null.
        if (field == null || value == null) {
            return
        }

        try {
            jsonObject.put(field, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun jsonPut(jsonObject: JSONObject, field: String?, value: String?) {
        if (field == null || value == null) {
            return
        }

        try {
            jsonObject.put(field, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun <T> String?.fromJsonToList(): List<T> {
        // A null, blank or literal "null" input returns an empty list without calling Gson, and a
        // null result from Gson is also mapped to empty.
        return when (this.isNullOrBlank() || this == "null") {
            true -> emptyList()
            false -> {
                Gson().fromJson<List<T>>(this, object : TypeToken<List<T>>() {}.type)
                    ?: emptyList()
            }
        }
    }

    /**
     * Reified K and V let the TypeToken carry the real key and value types to Gson; empty or
     * "null" input gives an empty map.
     */
    inline fun <reified K, reified V> String?.fromJsonToMap(): Map<K, V> {
        return when (this.isNullOrBlank() || this == "null") {
            true -> emptyMap()
            false -> {
                Gson().fromJson<Map<K, V>>(this, object : TypeToken<Map<K, V>>() {}.type)
                    ?: emptyMap()
            }
        }
    }

    fun <T> String?.fromJsonToMutableList(): MutableList<T> {
        return when (this.isNullOrBlank() || this == "null") {
            true -> mutableListOf()
            false -> {
                Gson().fromJson<MutableList<T>>(this, object : TypeToken<MutableList<T>>() {}.type)
                    ?: mutableListOf()
            }
        }
    }

    inline fun <reified K, reified V> String?.fromJsonToMutableMap(): MutableMap<K, V> {
        return when (this.isNullOrBlank() || this == "null") {
            true -> mutableMapOf()
            false -> {
                Gson().fromJson<MutableMap<K, V>>(this, object : TypeToken<MutableMap<K, V>>() {}.type)
                    ?: mutableMapOf()
            }
        }
    }

    fun jsonGetString(jsonObject: JSONObject, key: String?): String? {
        // A null or absent key returns null without touching the object, and a JSONException from
        // the read is logged and also returns null.
        return if (key != null && jsonObject.has(key))
            try {
                jsonObject.getString(key)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        else {
            null
        }
    }

    fun uriDeserializableGsonInstance(): Gson =
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriDeserializer()).create()

    /**
     * Besides writing Uri as a string, this instance drops any field named in the list below from
     * every class it handles.
     */
    fun uriSerializableGsonInstance(): Gson =
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriSerializer())
            .setExclusionStrategies(
                EbkExclusionStrategy(
                    listOf(
                        "mLifecycleRegistry",
                        "mFragments",
                        "mResumed",
                        "mStopped",
                        "mResources"
                    )
                )
            )
            .create()


}
