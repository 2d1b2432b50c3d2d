package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication

import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcore.R
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicConstants
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.ErrorCode
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Class that handles the key unwrap with the biometric authorization.
 *
 * @param coreConfigurations the SDK's configurations.
 * @param coreModuleDataStore the module's data store holding the wrapped keys.
 */
class BiometricsProtectionKeyDecryptor constructor(
    coreConfigurations: CoreConfigurations,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val appKeyStore: AppKeyStore,
    val authenticationTitle: String,
    val authenticationCancelButton: String
) {

    /**
     * The listener to know when an authenticated call is done.
     */
    interface GetAesKeyListener {
        /**
         * Function called when biometrics auth is successful.
         * @param aesKey the unwrapped AES key.
         */
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class
        )
        fun onAuthorizedSuccess(aesKey: Key)

        /**
         * Function called when biometrics auth returned an error.
         * @param errorCode the error code. Can see possible errors on the [BiometricPrompt] class constants.
         * @param errString the error string.
         */
        fun onAuthorizedError(errorCode: Int, errString: CharSequence?)
    }

    /**
     * Listener to get the result of the decryption.
     */
    interface DecryptListener {
        /**
         * Function called when the decryption succeeds.
         * @param content the provided content after the decryption.
         */
        fun decryptWithSuccess(content: String)

        /**
         * Function called when the decryption fails.
         * @param errorCode the decrypt error code.
         * @param errString the decrypt error string.
         */
        fun decryptWithError(errorCode: Int, errString: CharSequence?)
    }

    /**
     * Uses biometrics to authorize the unwrap the key used to encrypt the user's credentials
     *
     * @param activity the current activity.
     * @param key the RSA key (currently needed to proceed with a fresh user authentication upon its initialization).
     * @param authListener the listener for the authentication result.
     */
    fun unwrapAesKey(activity: FragmentActivity?, key: PrivateKey, authListener: GetAesKeyListener) {
        // The wrapped key is stored as Base64 text under this fixed name, not under a
        // caller-supplied alias.
        val wrappedAesKey = coreModuleDataStore.encryptionStore.keysSaved["BiometricEncryptedAuthState"]
        if (wrappedAesKey != null) {
            // The same cipher instance is handed to the callback, so the unwrap can be retried
            // after authentication succeeds.
            val cipher = Cipher.getInstance(DynamicConstants.CIPHER_RSA)
            // The AES key is wrapped with the RSA key, so the RSA key must be usable to unwrap it
            try {
                // UserNotAuthenticatedException from here or from unwrap is what triggers the
                // biometric prompt. Any other exception, including those thrown by
                // onAuthorizedSuccess, propagates to the caller.
                cipher.init(Cipher.UNWRAP_MODE, key)
                // The decoding flag must match how the key was encoded when it was saved.
                val unwrappedKey = cipher.unwrap(Base64.decode(wrappedAesKey, Base64.DEFAULT), "AES", Cipher.SECRET_KEY)
                authListener.onAuthorizedSuccess(unwrappedKey)
            } catch (ex: UserNotAuthenticatedException) {
                // Without an activity no prompt can be hosted, so the failure is reported as
                // NOT_FOUND with a null message.
                activity?.run {
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(authenticationTitle)
                        .setNegativeButtonText(authenticationCancelButton)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .setConfirmationRequired(true)
                        .build()
                    // Callbacks are delivered on the main thread.
                    val executor = ContextCompat.getMainExecutor(activity)
                    val biometricPrompt =
                        BiometricPrompt(
                            activity,
                            executor,
                            BiometricAuthCallback(
                                cipher,
                                key,
                                authListener,
                                wrappedAesKey
                            )
                        )
                    // The result arrives later through BiometricAuthCallback, so this method
                    // returns before the listener is called on this path.
                    biometricPrompt.authenticate(promptInfo)
                } ?: run {
                    authListener.onAuthorizedError(ErrorCode.NOT_FOUND, null)
                }
            }
        } else {
            // A missing wrapped key is reported as UNAUTHORIZED. The message is an empty string
            // when no activity is available.
            authListener.onAuthorizedError(ErrorCode.UNAUTHORIZED, activity?.getString(R.string.authenticationEncryption_authenticationFailed) ?: "")
        }
    }
}
