/*
 * Success callback carrying a nullable username and token; errors arrive through onError.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

interface OAuthRequestResultListener : BaseOAuthResultListener {

    fun onSuccess(username: String?, token: String?)

}
