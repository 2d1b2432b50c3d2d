/*
 * Specializes the shared ResponseObject envelope so that its payload is a list of
 * AccountSubscriptionDTO.
 */
package com.obledor.digital.ebankitnotifications.features.remote.responses.notifications

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitnotifications.features.remote.objects.notifications.AccountSubscriptionDTO

class ResponseAccountSubscriptions : ResponseObject<List<AccountSubscriptionDTO>>()
