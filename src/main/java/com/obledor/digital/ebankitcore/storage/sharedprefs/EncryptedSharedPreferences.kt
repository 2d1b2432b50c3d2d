/*
 * Keeps typed values in a private KsPrefs file, each one encrypted with AES-GCM under secretKey.
 * Every put turns its value into text, raw for strings and Gson JSON otherwise, then encrypts it
 * and stores "base64 IV->base64 ciphertext". Every get pulls that string, decrypts it and parses
 * it back. A blank or absent entry counts as missing, and a failed decryption falls back the same
 * way, to the default or an empty result. All members share one lazily created KsPrefs instance
 * and the one key.
 */
package com.obledor.digital.ebankitcore.storage.sharedprefs

import android.content.Context
import android.util.Base64
import com.cioccarellia.ksprefs.KsPrefs
import com.cioccarellia.ksprefs.config.KspConfig
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

internal class EncryptedSharedPreferences(appContext: Context, val secretKey: Key?) :
        PersistentStorage {

    /**
     * Built on the first put, get or remove rather than in the constructor, so creating this
     * object does not yet create the KsPrefs store.
     */
    private val prefsLazy: Lazy<KsPrefs> = lazy {
        createPrefs(appContext, "OBLEDOR_SHARED_PREFERENCES")
    }

    override fun put(key: String, value: Double) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    /**
     * Pulls with "" as fallback, so an absent key and an empty stored value both take the default
     * branch; a decryption failure yields null and also returns defaultValue.
     */
    override fun get(key: String, defaultValue: Double): Double {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted)?.toDouble() ?: defaultValue
        } else {
            return defaultValue
        }
    }

    override fun put(key: String, value: Float) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun get(key: String, defaultValue: Float): Float {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted)?.toFloat() ?: defaultValue
        } else {
            return defaultValue
        }
    }


    override fun put(key: String, value: Int) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun get(key: String, defaultValue: Int): Int {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted)?.toInt() ?: defaultValue
        } else {
            return defaultValue
        }
    }

    override fun put(key: String, value: Long) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun get(key: String, defaultValue: Long): Long {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted)?.toLong() ?: defaultValue
        } else {
            return defaultValue
        }
    }

    /**
     * Strings are encrypted as they are, without JSON quoting, so get(key, String) and
     * getSerializedObjectList return exactly the stored text.
     */
    override fun put(key: String, value: String) {
        prefsLazy.value.push(key, encrypt(value).orEmpty())
    }

    override fun get(key: String, defaultValue: String): String {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted) ?: defaultValue
        } else {
            return defaultValue
        }
    }

    override fun put(key: String, value: Boolean) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun get(key: String, defaultValue: Boolean): Boolean {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            decrypt(encrypted)?.toBoolean() ?: defaultValue
        } else {
            return defaultValue
        }
    }

    override fun <T> put(key: String, value: T) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    /**
     * Returns null when nothing is stored; otherwise Gson parses the decrypted JSON into clazz.
     */
    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            JSONUtils.uriDeserializableGsonInstance().fromJson(decrypt(encrypted), clazz)
        } else {
            return null
        }
    }

    /**
     * defaultValue is used only when the entry is missing; a stored entry is returned as Gson
     * parses it, which can itself be null.
     */
    override fun <T> get(key: String, typeToken: Type, defaultValue: T): T? {
        val encrypted = prefsLazy.value.pull(key, "")
        return if (!encrypted.isNullOrBlank()) {
            JSONUtils.uriDeserializableGsonInstance().fromJson<T?>(decrypt(encrypted), typeToken)
        } else {
            return defaultValue
        }
    }

    override fun <T> put(key: String, typeToken: Type, value: T) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value, typeToken)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun put(key: String, value: HashMap<String, String>) {
        val json = JSONUtils.uriSerializableGsonInstance().toJson(value)
        prefsLazy.value.push(key, encrypt(json).orEmpty())
    }

    override fun getMap(key: String): HashMap<String, String> {
        val encrypted = prefsLazy.value.pull(key, "")

        // The anonymous TypeToken subclass keeps the HashMap<String, String> type arguments at
        // runtime, so Gson builds a map of strings.
        val collectionType: Type = object : TypeToken<HashMap<String, String>>() {}.type

        // A missing entry and a null Gson result both give a fresh empty map, so callers never
        // receive null.
        return if (!encrypted.isNullOrBlank()) {
            JSONUtils.uriDeserializableGsonInstance()
                .fromJson<HashMap<String, String>?>(decrypt(encrypted), collectionType) ?: HashMap()
        } else {
            return HashMap()
        }
    }

    /**
     * Returns decrypted text unparsed, for callers that deserialize it themselves; a missing entry
     * and a failed decryption both give "", never null.
     */
    override fun getSerializedObjectList(key: String): String? {
        val prefsString: String = prefsLazy.value.pull(key, "")

        return if (!prefsString.isBlank()) {
            decrypt(prefsString) ?: ""
        } else {
            ""
        }
    }

    override fun remove(key: String) {
        prefsLazy.value.remove(key)
    }

    /**
     * The cipher generates a new IV on each init, read back from cipher.iv, so equal texts encrypt
     * differently and the IV must be stored with the ciphertext. Base64 output holds only letters,
     * digits, +, /, = and line breaks, so the "->" separator cannot occur inside either part. Any
     * exception is logged and gives null.
     */
    fun encrypt(text: String): String? {
        try {
            val data = text.toByteArray()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            val output = cipher.doFinal(data)
            return iv + "->" + Base64.encodeToString(output, Base64.DEFAULT)

        } catch (err: Exception) {
            Logger.error("EncryptedSharedPreferences", "Unable to encrypt data")
        }

        return null
    }

    /**
     * Splits at "->", rebuilds the GCM parameters from the stored IV with a 128-bit tag and
     * decrypts; doFinal checks the tag, so altered data or a different key throws. Every
     * exception, including input with no separator, becomes null.
     */
    fun decrypt(text: String): String? {

        try {
            val textSplit = text.split("->")
            val iv = textSplit[0]
            val encryptedData = textSplit[1]

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

            val output = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
            return String(output)
        } catch (err: Exception) {
            Logger.error("EncryptedSharedPreferences", "Unable to decrypt data")
        }
        return null
    }

    companion object {
        /**
         * Passes configureKsPrefs as the configuration callback, so each store made here uses
         * MODE_PRIVATE.
         */
        internal fun createPrefs(context: Context, name: String): KsPrefs {
            return KsPrefs(context, name, ::configureKsPrefs)
        }

        internal fun configureKsPrefs(config: KspConfig) {
            config.mode = Context.MODE_PRIVATE
        }
    }
}
