/*
 * Holds the input for a prepaid card details request, identified by internalId.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * The list and map defaults are created anew for each instance and, like useCache, are forwarded
 * to ServiceInput.
 */
class PrepaidCardDetailsServiceInput(
    val internalId: String,
    extendedProperties: MutableList<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
