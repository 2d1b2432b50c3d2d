/*
 * Carries the instanceId, actionVariation, optional inputData and syncToken for an execute
 * request, plus an authentication type that defaults to Private; other settings pass through to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * The four leading fields are var, so callers may change them after construction; only inputData
 * accepts null.
 */
class ExecuteServiceInput(
    var instanceId: String,
    var actionVariation: ActionVariation,
    var inputData: String?,
    var syncToken: String,
    val authenticationType: AuthenticationType = AuthenticationType.Private,
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
