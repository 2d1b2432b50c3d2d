/*
 * Carries a schedule id and a flag for whether to skip the next recurrence, and forwards the
 * common options to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * scheduleId and skipNextRecurrence are both required and read-only, so changing either takes a
 * new instance.
 */
class SkipNextRecurrenceScheduledOperationInput(
        val scheduleId: Int,
        val skipNextRecurrence: Boolean,
        extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
        extraHeaders: MutableMap<String, String> = mutableMapOf(),
        useCache: Boolean = false
        ): ServiceInput(extendedProperties, extraHeaders, useCache) {
}
