/*
 * Service input holding only a nullable instance id; the remaining arguments go unchanged to
 * ServiceInput, and caching stays off unless the caller sets useCache.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetImageInput(
    val instanceId: Int?,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties, extraHeaders, useCache
)
