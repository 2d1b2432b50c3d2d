/*
 * Single-operation version of the bulk decline input: one operation identifier replaces the list,
 * with the same nullable reason and status fields and the same forwarded request options.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * reason and authorizationStatusId may be null, but operationId may not.
 */
class DeclinePendingInput(
    val operationId: UUID,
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
