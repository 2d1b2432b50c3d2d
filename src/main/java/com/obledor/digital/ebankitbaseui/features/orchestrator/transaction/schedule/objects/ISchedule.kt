/*
 * Abstract contract for a schedule's recurrence type, start and end dates, frequency, repetition
 * count and type.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects

abstract class ISchedule {

    abstract var scheduleRecurrenceTypeId: Int

    abstract var scheduleStartDate: String?

    abstract var scheduleEndDate: String?

    abstract var scheduleFrequency: String?

    abstract var scheduleNumberOfTimes: Int?

    abstract var scheduleType: Int
}
