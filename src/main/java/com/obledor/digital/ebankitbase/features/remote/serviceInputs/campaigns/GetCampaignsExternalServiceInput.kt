/*
 * Carries the parameters of an external campaigns request as a ServiceInput; only
 * authenticationType is required, and the base fields pass unchanged to the ServiceInput
 * constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns

import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * positions defaults to an empty list rather than null, whereas filterInputData stays null when
 * omitted.
 */
class GetCampaignsExternalServiceInput(
    val authenticationType: AuthenticationType,
    val positions: List<Int> = emptyList(),
    val filterInputData: Map<String, String>? = null,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
