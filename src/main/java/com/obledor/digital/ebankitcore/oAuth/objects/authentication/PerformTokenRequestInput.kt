/*
 * Parameters for a token request: username, authentication type, result listener and an optional
 * pin, plus the common ServiceInput options.
 */
package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import java.util.ArrayList
import java.util.HashMap

/**
 * ValidateAuthenticationActionsListener builds this with AuthenticationType.Private and a callback
 * that forwards results to itself. The pin defaults to null, and the extras default to new empty
 * collections.
 */
class PerformTokenRequestInput(
    val username: String?,
    val authenticationType: AuthenticationType,
    val oAuthRequestResultListener: OAuthRequestResultListener,
    val pin: String? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
