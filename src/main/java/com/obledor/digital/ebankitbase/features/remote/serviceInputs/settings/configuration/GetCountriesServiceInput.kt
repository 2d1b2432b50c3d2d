package com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to get the countries configuration
 */
class GetCountriesServiceInput constructor(
    val twoCharCode: String? = null,
    val threeCharCode: String? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
