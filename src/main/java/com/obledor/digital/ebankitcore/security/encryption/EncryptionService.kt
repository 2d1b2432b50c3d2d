package com.obledor.digital.ebankitcore.security.encryption

/**
 * Pack with methods for encrypting password
 */
interface EncryptionService {
    fun encryptPasswordInteractionId(password: String): String
    /**
     * Takes the interaction id as its own argument, while encryptPasswordInteractionId receives
     * only the password.
     */
    fun encryptPassword(password: String, interactionId: String): String
}
