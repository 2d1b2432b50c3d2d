/*
 * Carries only an instanceId and an authentication type that defaults to Private; properties,
 * headers and the cache flag go unchanged to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Caching stays off unless useCache is passed as true.
 */
class ResumeServiceInput(
    val instanceId: String,
    val authenticationType: AuthenticationType = AuthenticationType.Private,
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
