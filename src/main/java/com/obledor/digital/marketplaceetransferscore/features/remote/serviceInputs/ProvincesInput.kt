/*
 * Holds the functionality and country id for a provinces request and passes the extended
 * properties, extra headers and cache flag, off by default, unchanged to ServiceInput.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class ProvincesInput (
    val functionality: String?,
    val countryId: String?,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
