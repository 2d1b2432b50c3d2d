/*
 * Success callback with no payload; failures use the inherited onError.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

interface UpdateCurrentAuthStateListener : BaseOAuthResultListener {

    fun onSuccess()

}
