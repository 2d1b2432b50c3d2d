package com.obledor.digital.ebankitcore.security.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicConstants
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * The app's keys in the Android key store. A key is an RSA pair under the alias of its
 * [KeyStoreType.KeyStoreConfig]; when the config asks for it, the private key can only be used after
 * the user authenticates with a strong biometric, and a new enrolment invalidates it. Data is
 * encrypted with a fresh AES key, which is kept wrapped by the RSA public key in the data store's
 * encryption store under the same alias (where BiometricsProtectionKeyDecryptor reads it), so
 * decrypting needs the private key.
 */
class AppKeyStoreImpl(private val coreModuleDataStore: CoreModuleDataStore) : AppKeyStore {

    private val keyStore: KeyStore
        get() = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    override fun createKey(keyStoreType: KeyStoreType) {
        val config = keyStoreType.config()
        when (config.keyUsage) {
            KeyStoreType.KeyUsage.RSA_ENCRYPTION -> {
                val spec = KeyGenParameterSpec.Builder(
                    config.alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or
                            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setKeySize(RSA_KEY_SIZE)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(config.isAuthorizationRequired)
                    .apply { if (config.isAuthorizationRequired) setInvalidatedByBiometricEnrollment(true) }
                    .build()
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE).run {
                    initialize(spec)
                    generateKeyPair()
                }
            }
        }
    }

    override fun checkKeyExistence(keyStoreType: KeyStoreType): Boolean =
        keyStore.containsAlias(keyStoreType.config().alias)

    override fun deleteKey(keyStoreType: KeyStoreType) {
        val alias = keyStoreType.config().alias
        keyStore.run { if (containsAlias(alias)) deleteEntry(alias) }
    }

    /**
     * Creates the key pair on first use. A new AES key is wrapped and stored for each call, so only
     * the last result under an alias can be decrypted.
     */
    override fun encrypt(data: String, keyType: KeyStoreType): EncryptionResult {
        val alias = keyType.config().alias
        if (!checkKeyExistence(keyType)) createKey(keyType)
        val aesKey = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).run {
            init(DynamicConstants.KEY_LENGTH)
            generateKey()
        }
        val wrapper = Cipher.getInstance(DynamicConstants.CIPHER_RSA)
        wrapper.init(Cipher.WRAP_MODE, getKeyPair(keyType).public)
        coreModuleDataStore.encryptionStore.addKey(alias, Base64.encodeToString(wrapper.wrap(aesKey), Base64.DEFAULT))

        val iv = ByteArray(DynamicConstants.IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(AES_CIPHER)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(DynamicConstants.GCM_TAG_LENGTH, iv))
        return EncryptionResult(
            encryptedData = Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP),
            iv = Base64.encodeToString(iv, Base64.NO_WRAP)
        )
    }

    /**
     * Throws when the key or its wrapped AES key is gone, and UserNotAuthenticatedException when the
     * private key needs a biometric authentication first.
     */
    override fun decrypt(keyPreferencesResult: EncryptionResult, keyType: KeyStoreType): String {
        val alias = keyType.config().alias
        val wrappedAesKey = requireNotNull(coreModuleDataStore.encryptionStore.keysSaved[alias]) { "No key saved under $alias" }
        val unwrapper = Cipher.getInstance(DynamicConstants.CIPHER_RSA)
        unwrapper.init(Cipher.UNWRAP_MODE, getKey(keyType))
        val aesKey = unwrapper.unwrap(Base64.decode(wrappedAesKey, Base64.DEFAULT), KeyProperties.KEY_ALGORITHM_AES, Cipher.SECRET_KEY)

        val iv = Base64.decode(requireNotNull(keyPreferencesResult.iv) { "No initialisation vector" }, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(AES_CIPHER)
        cipher.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(DynamicConstants.GCM_TAG_LENGTH, iv))
        return String(cipher.doFinal(Base64.decode(keyPreferencesResult.encryptedData, Base64.NO_WRAP)))
    }

    /**
     * False when there is no key or a change of the enrolled biometrics invalidated it (the key is
     * deleted then); a key that waits for the user's authentication is still valid.
     */
    override fun validateBiometricKey(keyType: KeyStoreType): Boolean {
        if (!checkKeyExistence(keyType)) return false
        return try {
            Cipher.getInstance(DynamicConstants.CIPHER_RSA).init(Cipher.DECRYPT_MODE, getKey(keyType))
            true
        } catch (e: KeyPermanentlyInvalidatedException) {
            deleteKey(keyType)
            false
        } catch (e: UserNotAuthenticatedException) {
            true
        }
    }

    override fun getSignature(keyStoreType: KeyStoreType): KeyResult<Signature> =
        try {
            val signature = Signature.getInstance(SIGNATURE_ALGORITHM)
            signature.initSign(getKey(keyStoreType) as PrivateKey)
            KeyResult.Success(signature)
        } catch (e: Exception) {
            KeyResult.Error(e)
        }

    override fun getKeyPair(keyType: KeyStoreType): KeyPair {
        val alias = keyType.config().alias
        val store = keyStore
        val certificate = requireNotNull(store.getCertificate(alias)) { "No key under $alias" }
        return KeyPair(certificate.publicKey, store.getKey(alias, null) as PrivateKey)
    }

    override fun getKey(keyStoreType: KeyStoreType): Key {
        val alias = keyStoreType.config().alias
        return requireNotNull(keyStore.getKey(alias, null)) { "No key under $alias" }
    }

    private fun KeyStoreType.config(): KeyStoreType.KeyStoreConfig = when (this) {
        is KeyStoreType.KeyStoreConfig -> this
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val RSA_KEY_SIZE = 2048
        const val AES_CIPHER = "AES/GCM/NoPadding"
        const val SIGNATURE_ALGORITHM = "SHA256withRSA"
    }
}
