/*
 * Names the schedule to cancel by its integer id and passes the common request options on to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * scheduleId has no default, so a cancel input cannot be built without it. The empty body adds no
 * members.
 */
class CancelScheduleOperationInput(val scheduleId: Int,
                                   extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                   extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                   useCache: Boolean = false): ServiceInput(extendedProperties, extraHeaders, useCache) {
}
