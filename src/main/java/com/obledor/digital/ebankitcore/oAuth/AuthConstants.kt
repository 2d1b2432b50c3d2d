/*
 * Holds string constants used by the auth classes: a custom grant type, the names of extra
 * token-request parameters, an endpoint name, a key alias and a scope delimiter.
 */
package com.obledor.digital.ebankitcore.oAuth

/**
 * Internal constants shared across authentication components.
 */
internal object AuthConstants {

    const val CP_AUTHORIZATION_GRANT_TYPE = "cp_authorization"
    const val RECOVER_CREDENTIALS_ENDPOINT = "Recover"
    const val BIOMETRIC_KEY_ALIAS = "BiometricEncryptedAuthState"
    const val SCOPE_DELIMITERS = " "

    const val TOKEN = "token"
    const val INTERACTION_ID = "interactionId"
    const val CONTRACT_ID = "contractId"
}
