/*
 * Pairs a sourceId with the common ServiceInput options; callers that pass only sourceId get new
 * empty property and header collections and no caching.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetGlobalsNotificationsSubscriptionServiceInput(
    val sourceId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
