/*
 * Declares, in one interface, the authentication operations the rest of the module calls:
 * validating a user, requesting and refreshing tokens, saving or encrypting the current AuthState,
 * and clearing stored credentials. AuthStateManager holds an implementation and, from its replace
 * method, passes each new PRIVATE or PUBLIC AuthState to saveCurrentAuthState. Most methods take a
 * single input object rather than loose arguments. Defaults on isAuthentication, the optional
 * listener and the recovery endpoint let callers leave those arguments out.
 */
package com.obledor.digital.ebankitcore.oAuth

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.UpdateCurrentAuthStateListener
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.ValidateAuthenticationActionsListener
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformCpAuthorizationRequestInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformTokenRequestInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.StartAuthManagerInput
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.ValidateTokenInput

/**
 * Declares the operations needed to start and drive the authentication manager.
 */
interface AuthManagerService {

    /**
     * The two validateAuthentication overloads differ only in taking a FragmentActivity or a PIN
     * string, and both report through the same listener type.
     */
    fun validateAuthentication(
        username : String,
        fragmentActivity: FragmentActivity,
        validateAuthenticationActionsListener: ValidateAuthenticationActionsListener,
        isAuthentication : Boolean = false)

    fun validateAuthentication(
        username : String,
        pin: String,
        validateAuthenticationActionsListener: ValidateAuthenticationActionsListener,
        isAuthentication : Boolean = false)

    /**
     * The only method here that returns a value; every other method returns Unit.
     */
    fun checkAndSavePinEncryptedAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput) : Boolean

    fun saveCurrentAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput)

    /**
     * All three token strings are non-null, and the listener may be left out, in which case null
     * is passed.
     */
    fun updateAuthStateWithTokens(authenticationType: AuthenticationType,
                                  refreshToken : String,
                                  accessToken : String,
                                  idToken : String,
                                  updateCurrentAuthStateListener: UpdateCurrentAuthStateListener? = null)

    fun performCpAuthorizationRequest(performCpAuthorizationRequestInput: PerformCpAuthorizationRequestInput)

    /**
     * Nullable, so callers must handle an absent endpoint.
     */
    val userInfoEndpoint: String?

    fun validateToken(
        fragmentActivity: FragmentActivity? = null,
        validateTokenInput: ValidateTokenInput,
        isAuthentication : Boolean = false)

    fun startAuthManager(startAuthManagerInput: StartAuthManagerInput)

    fun encryptCurrentAuthState(saveCurrentAuthStateInput: SaveCurrentAuthStateInput)

    fun performTokenRequest(performTokenRequestInput: PerformTokenRequestInput)
    fun deleteBiometricInfo()
    fun deletePinInfo()
    fun cleanUserData()
    /**
     * A call with no argument uses the shared recovery endpoint constant.
     */
    fun recoverCredentials(endpoint: String = AuthConstants.RECOVER_CREDENTIALS_ENDPOINT)
}
