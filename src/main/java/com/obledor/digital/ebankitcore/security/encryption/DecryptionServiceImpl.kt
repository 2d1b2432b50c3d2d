/*
 * Takes the transformation, IV size, tag length and key derivation from EncryptionServiceImpl's
 * companion, so a change to any of them changes both sides together.
 */
package com.obledor.digital.ebankitcore.security.encryption

import android.util.Base64
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.security.encryption.EncryptionServiceImpl.Companion.IV_SIZE
import com.obledor.digital.ebankitcore.security.encryption.EncryptionServiceImpl.Companion.TAG_BITS
import com.obledor.digital.ebankitcore.security.encryption.EncryptionServiceImpl.Companion.TRANSFORMATION
import com.obledor.digital.ebankitcore.security.encryption.EncryptionServiceImpl.Companion.interactionKey
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Reverses EncryptionServiceImpl for the same interaction id.
 */
class DecryptionServiceImpl(
    private val coreModuleDataStore: CoreModuleDataStore
) : DecryptionService {

    /**
     * The interaction id is read at call time; a different id than the one used for encryption
     * derives another key, and the GCM tag check then throws.
     */
    override fun decryptPasswordInteractionId(passwordEncrypted: String): String =
        decryptPassword(passwordEncrypted, coreModuleDataStore.sessionManagerStore.interactionId)

    override fun decryptPassword(passwordEncrypted: String, interactionId: String): String {
        val data = Base64.decode(passwordEncrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first IV_SIZE (12) bytes are the IV, and the rest is cipher text that ends in the
        // 128-bit tag. For example, 40 decoded bytes leave 28, of which the last 16 are the tag
        // and 12 are the UTF-8 text.
        cipher.init(Cipher.DECRYPT_MODE, interactionKey(interactionId), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }
}
