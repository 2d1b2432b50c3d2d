/*
 * Parameters for a Cp authorization request: the authentication type, interaction id, contract id
 * and the listener that receives the result, plus the common ServiceInput options.
 */
package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import java.util.ArrayList
import java.util.HashMap

/**
 * The username defaults to null. Each call that omits the extras gets a fresh empty list and map,
 * and useCache is false unless set. These three go unchanged to the ServiceInput constructor.
 */
class PerformCpAuthorizationRequestInput(
    val authenticationType: AuthenticationType,
    val interactionId: String,
    val contractId: Int,
    val oAuthRequestResultListener: OAuthRequestResultListener,
    val username: String? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
