/*
 * Declares mutable slots for AppAuth state: nullable public and private AuthState objects,
 * biometric- and PIN-protected states held as non-null strings, and the authorization service with
 * its configuration.
 */
package com.obledor.digital.ebankitcore.oAuth.persistence

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

interface AuthStatePersistence {
    var publicAuthState : AuthState?
    var privateAuthState : AuthState?
    var userBiometricProtectedAuthState: String
    var userPinProtectedAuthState: String
    var authStateService: AuthorizationService?
    var authStateServiceConfiguration: AuthorizationServiceConfiguration?
}
