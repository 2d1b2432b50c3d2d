/*
 * Parameters for validating a token of one authentication type, with the outcome reported through
 * an OAuthRequestResultListener.
 */
package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import java.util.ArrayList
import java.util.HashMap

/**
 * isToRefreshToken defaults to false. The extras default to fresh empty collections and useCache
 * to false, and all three are forwarded to ServiceInput.
 */
class ValidateTokenInput(
    val authenticationType: AuthenticationType,
    val oAuthRequestResultListener: OAuthRequestResultListener,
    val isToRefreshToken: Boolean = false,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
