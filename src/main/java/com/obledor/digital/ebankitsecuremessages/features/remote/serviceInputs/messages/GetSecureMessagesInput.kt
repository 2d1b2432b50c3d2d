/*
 * Input for listing the secure messages of a mailbox. Paging, date range and message type default
 * to null when not given. The dates are plain Strings whose format is not checked here. The
 * remaining parameters go to ServiceInput with a new empty list and map per call and caching off.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetSecureMessagesInput(
    val mailboxType: Int,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val initDate: String? = null,
    val endDate: String? = null,
    val messageType: Int? = null,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties = extendedProperties, extraHeaders = extraHeaders, useCache = useCache)
