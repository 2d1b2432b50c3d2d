package com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to update the protocol used to send the access code delivery type
 */
class UpdateAccessCodeDeliveryTypeServiceInput constructor(
    val accessCodeId: String,
    val deliveryTypeId: Int,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
