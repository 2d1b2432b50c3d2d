/*
 * Input for fetching the details of one message by its id. The other parameters go straight to
 * ServiceInput. A call that omits them gets a new empty list and map, with caching off.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetMessageDetailsInput(
    val messageId: Int,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties = extendedProperties, extraHeaders = extraHeaders, useCache = useCache)
