/*
 * Holds a nullable document type id, email, account number and delivery type id as a service
 * request input, passing the remaining arguments to ServiceInput.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * By default caching is off, and the extended properties and extra headers are empty.
 */
class SendEmailInput (
    val documentTypeId: Int?,
    val email: String?,
    val accountNumber: String?,
    val deliveryTypeId: Int?,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
    ) : ServiceInput(extendedProperties, extraHeaders, useCache){
}
