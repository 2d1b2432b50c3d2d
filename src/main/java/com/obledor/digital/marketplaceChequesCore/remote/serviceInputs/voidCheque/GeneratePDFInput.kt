/*
 * Holds a nullable document type id and account number as a service request input, on top of the
 * base request settings.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * By default there are no extended properties, no extra headers, and caching is off.
 */
class GeneratePDFInput (
    val documentTypeId: Int?,
    val accountNumber: String?,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache){
}
