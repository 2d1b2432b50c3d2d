/*
 * Parameters for starting the auth manager: an authentication type and a StartAuthStateListener
 * for the outcome, plus the common ServiceInput options.
 */
package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import java.util.ArrayList
import java.util.HashMap

/**
 * By default each instance gets its own empty properties list and header map, with caching off.
 * All three values pass unchanged to ServiceInput.
 */
class StartAuthManagerInput(
    val authenticationType: AuthenticationType,
    val startAuthStateListener: StartAuthStateListener,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
