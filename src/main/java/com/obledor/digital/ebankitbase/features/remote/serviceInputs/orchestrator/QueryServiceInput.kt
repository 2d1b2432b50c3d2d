/*
 * Carries an instanceId and a syncToken, defaults authentication to Private, and forwards query
 * parameters, properties, headers and the cache flag to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * queryParameters comes fourth here but last in the base call, so positional callers must follow
 * this constructor's order.
 */
class QueryServiceInput(
    var instanceId: String,
    var syncToken: String,
    val authenticationType: AuthenticationType = AuthenticationType.Private,
    queryParameters: Map<String, String> = hashMapOf(),
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache, queryParameters)
