/*
 * Bundles an internalId with the common ServiceInput options, which default to an empty property
 * list, no extra headers and caching turned off.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetAccountSubscriptionServiceInput(
    val internalId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
