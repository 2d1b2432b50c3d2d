/*
 * Carries an instanceId and an authentication type that defaults to Private, and passes the other
 * request settings on to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * No query parameters reach ServiceInput here, and the default list and map are created fresh for
 * each instance.
 */
class CancelServiceInput(
    val instanceId: String,
    val authenticationType: AuthenticationType = AuthenticationType.Private,
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
