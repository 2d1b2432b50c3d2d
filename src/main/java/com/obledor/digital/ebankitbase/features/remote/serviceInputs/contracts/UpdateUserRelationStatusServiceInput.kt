/*
 * Carries the contract id, user id and relation status id for a relation status update as a
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.contracts

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Unlike the other inputs here, it also forwards queryParameters to the ServiceInput constructor
 * as a fourth argument, defaulting to an empty map.
 */
class UpdateUserRelationStatusServiceInput(
    val contractId: Int,
    val userId: String,
    val relationStatusId: Int,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false, queryParameters: Map<String, String> = hashMapOf()
) : ServiceInput(extendedProperties, extraHeaders, useCache, queryParameters)
