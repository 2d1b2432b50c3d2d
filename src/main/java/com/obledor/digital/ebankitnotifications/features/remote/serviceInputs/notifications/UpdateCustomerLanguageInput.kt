/*
 * Holds a language string for a customer language update, with the shared ServiceInput options
 * defaulting to no extended properties, no extra headers and no caching.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class UpdateCustomerLanguageInput(
    val language : String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
