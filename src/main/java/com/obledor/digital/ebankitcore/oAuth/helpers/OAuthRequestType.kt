package com.obledor.digital.ebankitcore.oAuth.helpers

/**
 * What OAuthCallbackActivity does: the browser sign-in (after asking for the location permission),
 * the end of the session on the identity server, or opening an identity server page.
 */
enum class OAuthRequestType {
    IoCoroutine, EndSession, Web, Unknown
}
