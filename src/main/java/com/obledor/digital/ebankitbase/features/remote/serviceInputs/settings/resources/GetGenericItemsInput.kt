package com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to get generic resources for the specified tableName field
 */
class GetGenericItemsInput constructor(
    val tableName: String? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
