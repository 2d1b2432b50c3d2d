package com.obledor.digital.ebankitcore.security.encryption

import android.util.Base64
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a credential for one login interaction: AES-GCM under the SHA-256 of the interaction id,
 * sent as Base64 of the 12-byte IV followed by the cipher text. The identity server, which issued
 * the interaction id, reverses it (DecryptionServiceImpl).
 */
class EncryptionServiceImpl(
    private val coreModuleDataStore: CoreModuleDataStore
) : EncryptionService {

    override fun encryptPasswordInteractionId(password: String): String =
        encryptPassword(password, coreModuleDataStore.sessionManagerStore.interactionId)

    override fun encryptPassword(password: String, interactionId: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, interactionKey(interactionId), GCMParameterSpec(TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    internal companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128

        fun interactionKey(interactionId: String) = SecretKeySpec(
            MessageDigest.getInstance("SHA-256").digest(interactionId.toByteArray(Charsets.UTF_8)), "AES"
        )
    }
}
