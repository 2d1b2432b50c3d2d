/*
 * Success callback delivering a nullable AppAuth AuthState; failures use onError.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

import net.openid.appauth.AuthState

interface GetCurrentAuthStateListener : BaseOAuthResultListener {

    fun onSuccess(authState: AuthState?)

}
