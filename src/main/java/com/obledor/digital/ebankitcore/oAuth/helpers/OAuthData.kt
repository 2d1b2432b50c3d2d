package com.obledor.digital.ebankitcore.oAuth.helpers

import java.io.Serializable

/**
 * What OAuthCallbackActivity is asked to open, passed in its extras: for a Web request, the path on
 * the identity server (for instance the credentials recovery page).
 */
class OAuthData(
    val path: String? = null
) : Serializable
