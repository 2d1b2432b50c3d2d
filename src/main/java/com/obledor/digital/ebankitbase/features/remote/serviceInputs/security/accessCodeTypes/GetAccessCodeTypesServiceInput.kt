package com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to retrieve the available access code types
 */

class GetAccessCodeTypesServiceInput constructor(
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
