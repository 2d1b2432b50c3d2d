/*
 * Holds the arguments for declining several pending operations in one request and passes the
 * shared request options up to the ServiceInput base constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Omitting the last three arguments gives new empty list and map instances and useCache false.
 */
class DeclineBulkPendingInput(
    val operationIds: List<UUID>,
    val reason: String?,
    val authorizationStatusId: Int?,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
