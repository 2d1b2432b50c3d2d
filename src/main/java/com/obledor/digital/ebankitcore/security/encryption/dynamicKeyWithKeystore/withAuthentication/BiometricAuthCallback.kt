package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication

import android.util.Base64
import androidx.biometric.BiometricPrompt
import java.security.Key
import javax.crypto.Cipher

/**
 * After the biometric prompt unlocks the RSA key, unwraps the stored AES key with it and hands it to
 * the listener; a prompt error goes to the listener as it is.
 */
internal class BiometricAuthCallback(
    private val cipher: Cipher,
    private val key: Key,
    private val authListener: BiometricsProtectionKeyDecryptor.GetAesKeyListener,
    private val wrappedAesKey: String
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        try {
            // Without a crypto object the prompt only unlocked the key, so the cipher is initialised
            // again.
            val authorizedCipher = result.cryptoObject?.cipher ?: cipher.apply { init(Cipher.UNWRAP_MODE, key) }
            val unwrappedKey = authorizedCipher.unwrap(Base64.decode(wrappedAesKey, Base64.DEFAULT), "AES", Cipher.SECRET_KEY)
            authListener.onAuthorizedSuccess(unwrappedKey)
        } catch (e: Exception) {
            authListener.onAuthorizedError(BiometricPrompt.ERROR_VENDOR, e.message)
        }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        authListener.onAuthorizedError(errorCode, errString)
    }
}
