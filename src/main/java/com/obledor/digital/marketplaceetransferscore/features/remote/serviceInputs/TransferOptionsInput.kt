/*
 * Bundles the contact, the transfer method and the email, phone and account details for a
 * transfer-options request, and forwards the extended properties, headers and cache flag to
 * ServiceInput. All five of its own fields are nullable.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class TransferOptionsInput (
    val contactId: String?,
    val transferMethodId: String?,
    val email: String?,
    val phoneNumber: String?,
    val accountNumber: String?,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
