/*
 * Keeps cookies under one storage key, "cookiesList", which all three methods share. Saving hands
 * the list to the storage, reading decodes it back with Gson, and clearing removes the key. After
 * a clear, getCookies finds no value and returns an empty list.
 */
package com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore

import com.obledor.digital.ebankitcore.storage.sharedprefs.EncryptedSharedPreferences
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Cookie

internal class CookiePersisterImpl(storage: EncryptedSharedPreferences) : CookiePersister {

    private val storage: PersistentStorage = storage

    override fun getCookies(): ArrayList<Cookie> {
        // The anonymous TypeToken subclass keeps the ArrayList<Cookie> element type at runtime, so
        // Gson does not lose it to erasure.
        val type: Type = object : TypeToken<ArrayList<Cookie>>() {}.type
        val raw = storage.get("cookiesList", "")
        // When the key is missing, the stored default is returned, and a new empty list is built
        // instead of parsing.
        return if (raw == "") ArrayList() else Gson().fromJson(raw, type)
    }

    override fun saveCookies(cookieList: List<Cookie>) {
        storage.put("cookiesList", cookieList)
    }

    override fun clearCookies() {
        storage.remove("cookiesList")
    }
}
