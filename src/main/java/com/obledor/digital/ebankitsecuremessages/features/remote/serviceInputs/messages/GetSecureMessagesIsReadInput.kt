/*
 * Input for asking the read state of every message whose id is in messagesIds. The remaining
 * parameters are forwarded to ServiceInput. When omitted, they default to a new empty list and
 * map, with caching off.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetSecureMessagesIsReadInput(
    val messagesIds: List<Int>,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties = extendedProperties, extraHeaders = extraHeaders, useCache = useCache)
