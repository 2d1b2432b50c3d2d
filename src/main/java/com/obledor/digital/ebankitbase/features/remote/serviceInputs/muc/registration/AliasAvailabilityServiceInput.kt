/*
 * Carries an alias value and its numeric type identifier, forwarding the request options to the
 * ServiceInput base unchanged.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.registration

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap

/**
 * Both alias fields are required and non-null, and only the three request options have defaults.
 */
class AliasAvailabilityServiceInput(
    val aliasValue: String,
    val aliasTypeId: Int,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
