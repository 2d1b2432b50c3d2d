/*
 * Single-method contract that turns a string into its encrypted string form.
 */
package com.obledor.digital.ebankitcore.security.encryption

interface Encryptor {
    fun encrypt(value: String): String
}
