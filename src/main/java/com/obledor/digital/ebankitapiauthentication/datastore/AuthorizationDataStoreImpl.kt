package com.obledor.digital.ebankitapiauthentication.datastore

/**
 * Keeps the values of the login in progress in memory: the interaction handed out by authorize
 * and the tokens that validate returns. A new login overwrites them.
 */
class AuthorizationDataStoreImpl : AuthorizationDataStore {
    override var interaction: String? = null

    override var accessToken: String? = null
    override var refreshToken: String? = null
    override var sessionToken: String? = null
    override var idToken: String? = null
}
