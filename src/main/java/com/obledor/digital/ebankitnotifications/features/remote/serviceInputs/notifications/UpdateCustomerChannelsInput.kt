/*
 * Holds channel codes as a list of Int, which UpdateCustomerChannelsUseCase passes as is to
 * NotificationsService, with the ServiceInput options defaulting to empty and uncached.
 */
package com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class UpdateCustomerChannelsInput(
    val channels: List<Int>,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
) : ServiceInput(extendedProperties, extraHeaders, useCache)
