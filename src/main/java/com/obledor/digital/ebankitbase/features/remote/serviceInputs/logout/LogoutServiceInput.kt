/*
 * Carries a single required flag, isToCallCancelInteraction, for the logout request and forwards
 * the shared fields to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.logout

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * The flag has no default, so every caller must set it explicitly.
 */
class LogoutServiceInput(
    val isToCallCancelInteraction: Boolean,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
