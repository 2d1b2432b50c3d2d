/*
 * Request parameters for the payees call. Only categoryId is new here; the rest goes to
 * ServiceInput, defaulting to no extended properties, no extra headers and no cache.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class PayeesInput(
    val categoryId: String?,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
