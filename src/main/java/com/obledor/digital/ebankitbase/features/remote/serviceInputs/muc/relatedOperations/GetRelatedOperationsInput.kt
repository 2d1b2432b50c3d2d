/*
 * Identifies one operation along with optional paging and return-type settings, with the request
 * options forwarded to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.relatedOperations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Unlike the other fields, operationId is a var, so it can be reassigned after construction, while
 * pageNumber, pageSize and returnType default to null when omitted.
 */
class GetRelatedOperationsInput(
    var operationId: UUID,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val returnType: Int? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
