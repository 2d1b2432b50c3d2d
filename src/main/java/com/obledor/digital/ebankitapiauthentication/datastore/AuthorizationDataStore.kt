/*
 * Mutable store for an interaction identifier and four nullable token strings.
 */
package com.obledor.digital.ebankitapiauthentication.datastore

interface AuthorizationDataStore {
    var interaction: String?

    var accessToken: String?
    var refreshToken: String?
    var sessionToken: String?
    var idToken: String?
}
