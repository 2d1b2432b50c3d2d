/*
 * Carries an internalId together with the RequestUpdateSubscription items to send for it, plus
 * ServiceInput options that default to no extended properties, no extra headers and caching off.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateSubscription

class UpdateAccountSubscriptionServiceInput(
    val internalId: String,
    val items: List<RequestUpdateSubscription>,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
