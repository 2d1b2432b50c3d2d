package com.obledor.digital.ebankitcore.security.encryption

/**
 * Pack with methods for decrypting password
 */
interface DecryptionService {
    fun decryptPasswordInteractionId(passwordEncrypted: String): String
    /**
     * Takes the interaction id as its own argument, while decryptPasswordInteractionId receives
     * only the encrypted text.
     */
    fun decryptPassword(passwordEncrypted: String, interactionId: String): String
}
