/*
 * Holds an AppAuth AuthState with its authentication type and an optional pin that defaults to
 * null.
 */
package com.obledor.digital.ebankitcore.oAuth.objects

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import net.openid.appauth.AuthState

class SaveCurrentAuthStateInput(
    val authState: AuthState?,
    val authenticationType: AuthenticationType,
    val pin: String? = null
)
