/*
 * Carries the module and content id for a single-content request. The other arguments pass
 * straight to ServiceInput, with caching off and no extra headers by default.
 */
package com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetContentByContentIdServiceInput(
    val module: String,
    val contentId: String,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
