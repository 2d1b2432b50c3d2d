/*
 * Carries the contact id for a manage-contact service call and passes the extended properties,
 * extra headers and cache flag, off by default, on to ServiceInput.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class ManageContactInput (
    val contactId: String?,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties,  extraHeaders, useCache)
