/*
 * Bundles a numeric delivery type and two string identifiers with the common request options that
 * ServiceInput takes.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * No query parameter argument is exposed, and caching stays off unless the caller passes true.
 */
class ResetDelegateAccessCodeServiceInput(
    val deliveryTypeId: Int,
    val delegateId: String,
    val accessCodeId: String,
    extendedProperties: MutableList<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
