/*
 * Success callback handing over a nullable AuthStateManager; failures use the inherited onError.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

import com.obledor.digital.ebankitcore.oAuth.helpers.AuthStateManager

interface StartAuthStateListener : BaseOAuthResultListener {

    fun onSuccess(authStateManager: AuthStateManager?)

}
