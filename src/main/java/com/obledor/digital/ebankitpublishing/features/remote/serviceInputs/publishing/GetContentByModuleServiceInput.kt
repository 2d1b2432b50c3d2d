/*
 * Carries the module name for a content-list request. It forwards extended properties, extra
 * headers and the cache flag, which is off by default, to ServiceInput.
 */
package com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetContentByModuleServiceInput(
    val module: String,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
