/*
 * Carries the RequestUpdateGlobalNotificationSubscription entries for a global subscription
 * update; unlike the account variant it takes no identifier, and its ServiceInput options default
 * to empty collections with caching off.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateGlobalNotificationSubscription

class UpdateGlobalsNotificationsSubscriptionServiceInput(
    val subscriptionNotifications: List<RequestUpdateGlobalNotificationSubscription>,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
