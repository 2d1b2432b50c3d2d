/*
 * Input for sending a secure message. Here subject and message cannot be null, although
 * RequestSendSecureMessage allows it, while parentMessageId may be null. The remaining parameters
 * go to ServiceInput with new empty defaults and caching off.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class SendSecureMessageInput(
    val parentMessageId: Int?,
    val subject: String,
    val message: String,
    val messageTypeId: Int,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties = extendedProperties, extraHeaders = extraHeaders, useCache = useCache)
