/*
 * Carries the two device identifiers of a logout request and passes extended properties, extra
 * headers and the cache flag (off by default) to the ServiceInput base.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.manageDevices

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to request the logout of a device
 */
class RequestDeviceLogoutServiceInput constructor(
    deviceId: String,
    deviceExternalId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache) {
    /**
     * Both identifiers are vars, so a caller may reassign them after construction.
     */
    var deviceId: String = deviceId
    var deviceExternalId: String = deviceExternalId
}
