/*
 * A request input that adds no fields of its own and only forwards the request options to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap

/**
 * Calling it with no arguments gives empty extended properties and headers, and useCache false.
 */
class PendingOperationsOverviewServiceInput(
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
