package com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.credentials

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to request available delivery channels
 * @param accessCodeTypeId - The type of the access code
 */

class RequestOtpDeliveryChannelsServiceInput constructor(
    accessCodeTypeId: Int,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache){
    /**
     * Mutable, so the same input can be retargeted to another access code type; the accessors only
     * store and return the backing field.
     */
    var accessCodeTypeId: Int = accessCodeTypeId
        set(value) {field = value}
        get() = field
}
