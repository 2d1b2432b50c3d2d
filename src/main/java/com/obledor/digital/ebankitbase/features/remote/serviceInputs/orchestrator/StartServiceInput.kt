/*
 * Carries the functionalityId of a start request, an optional operationId and favouriteId, and an
 * authentication type that defaults to Private; query parameters and the other settings pass to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Only functionalityId is required; omitted ids stay null and omitted collections start empty.
 */
class StartServiceInput(
    val functionalityId: String,
    val operationId: String? = null,
    val favouriteId: String? = null,
    val authenticationType: AuthenticationType = AuthenticationType.Private,
    queryParameters: Map<String, String> = hashMapOf(),
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache, queryParameters)
