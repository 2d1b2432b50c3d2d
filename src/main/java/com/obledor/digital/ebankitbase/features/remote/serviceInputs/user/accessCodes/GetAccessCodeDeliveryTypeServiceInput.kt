package com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to get the current access code delivery type
 */
class GetAccessCodeDeliveryTypeServiceInput constructor(
    val accessCodeId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
