/*
 * Declares typed key-value storage: put and get pairs for numbers, strings and booleans, generic
 * objects by Class or Type, string maps, raw stored text, and removal.
 */
package com.obledor.digital.ebankitcore.storage.sharedprefs

import java.lang.reflect.Type

interface PersistentStorage {
    fun put(key: String, value: Double)
    fun get(key: String, defaultValue: Double): Double

    fun put(key: String, value: Float)
    fun get(key: String, defaultValue: Float): Float

    fun put(key: String, value: Int)
    fun get(key: String, defaultValue: Int): Int

    fun put(key: String, value: Long)
    fun get(key: String, defaultValue: Long): Long

    fun put(key: String, value: String)
    /**
     * Like the other getters, a missing key gives the default.
     */
    fun get(key: String, defaultValue: String): String

    fun put(key: String, value: Boolean)
    fun get(key: String, defaultValue: Boolean): Boolean

    fun <T> put(key: String, value: T)
    /**
     * Takes no default: EncryptedSharedPreferences returns null when the key is missing.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T?

    fun <T> put(key: String, typeToken: Type, value: T)
    fun <T> get(key: String, typeToken: Type, defaultValue: T): T?

    fun put(key: String, value: HashMap<String, String>)
    /**
     * EncryptedSharedPreferences returns an empty map, never null, when nothing is stored.
     */
    fun getMap(key: String): HashMap<String, String>

    /**
     * Gives the stored text without parsing; EncryptedSharedPreferences returns "" when nothing
     * readable is stored.
     */
    fun getSerializedObjectList(key: String): String?

    fun remove(key: String)
}
