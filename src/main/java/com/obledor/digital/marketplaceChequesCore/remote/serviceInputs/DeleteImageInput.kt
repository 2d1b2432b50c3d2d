/*
 * Service input carrying a nullable image id and instance id on top of ServiceInput. The extended
 * properties and extra headers default to new empty collections on each call, and caching defaults
 * to off, so callers may pass only the two ids.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class DeleteImageInput(val imageId: Int?,
                       val instanceId: Int?,
                       extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                       extraHeaders: MutableMap<String, String> = HashMap(),
                       useCache: Boolean = false) :
    ServiceInput(
        extendedProperties,
        extraHeaders,
        useCache
    )
