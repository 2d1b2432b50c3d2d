package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformTokenRequestInput

/**
 * Subclasses must supply onSuccess and onError; results of requestNewAuthentication are forwarded
 * to them.
 */
abstract class ValidateAuthenticationActionsListener : OAuthRequestResultListener {

    /**
     * Requests a new private authentication token for the given user.
     * The result is delivered to this listener.
     *
     * @param username    current username
     * @param errorCode   error code from first validation
     * @param pin         pin set by user
     */
    open fun requestNewAuthentication(
        username: String?,
        authManagerService: AuthManagerService,
        pin: String? = null,
        errorCode: String?
    ) {
        // The authentication type is fixed to Private here, and the listener passed is a fresh
        // TokenRequestCallback.
        authManagerService.performTokenRequest(
            PerformTokenRequestInput(
                username,
                AuthenticationType.Private,
                TokenRequestCallback(),
                pin
            )
        )
    }

    /**
     * An inner class, so it can forward each result to the enclosing listener's own callbacks.
     */
    private inner class TokenRequestCallback : OAuthRequestResultListener {

        override fun onSuccess(username: String?, token: String?) {
            this@ValidateAuthenticationActionsListener.onSuccess(username, token)
        }

        override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
            this@ValidateAuthenticationActionsListener.onError(errorObj, errorMessage)
        }
    }
}
