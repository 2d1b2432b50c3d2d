/*
 * Serializable schedule model that uses Joda DateTime dates and a SchedulePeriodicity frequency.
 * The date getters return a date only when the schedule's own recurrence type matches the one
 * asked for. equals and hashCode cover all seven constructor properties.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects

import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity

import java.io.Serializable

import org.joda.time.DateTime

open class ScheduleData(
        var scheduleRecurrenceTypeId: Int,
        var scheduleStartDate: DateTime?,
        var scheduleEndDate: DateTime?,
        var scheduleFrequency: SchedulePeriodicity = SchedulePeriodicity.Unknown,
        var scheduleFrequencyDisplayLabel: String?,
        var scheduleType: Int,
        var scheduleNumberOfTimes: Int?
) : Serializable{

    /**
     * Returns the start date when the stored recurrence type equals the argument, otherwise null;
     * e.g. stored 1 and asked 2 gives null even when a start date is set.
     */
    open fun getStartDateAccordingRecurrenceType(scheduleRecurrenceTypeId: Int): DateTime? {
        return if (this.scheduleRecurrenceTypeId == scheduleRecurrenceTypeId)
            this.scheduleStartDate
        else
            null
    }

    open fun getEndDateAccordingRecurrenceType(scheduleRecurrenceTypeId: Int): DateTime? {
        return if (this.scheduleRecurrenceTypeId == scheduleRecurrenceTypeId)
            this.scheduleEndDate
        else
            null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance is never equal to a plain ScheduleData
        // with the same values.
        if (javaClass != other?.javaClass) return false

        other as ScheduleData

        if (scheduleRecurrenceTypeId != other.scheduleRecurrenceTypeId) return false
        if (scheduleStartDate != other.scheduleStartDate) return false
        if (scheduleEndDate != other.scheduleEndDate) return false
        if (scheduleFrequency != other.scheduleFrequency) return false
        if (scheduleFrequencyDisplayLabel != other.scheduleFrequencyDisplayLabel) return false
        if (scheduleType != other.scheduleType) return false
        if (scheduleNumberOfTimes != other.scheduleNumberOfTimes) return false

        return true
    }

    /**
     * Uses the same seven fields as equals, combined with the factor 31 and with null fields
     * counted as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = scheduleRecurrenceTypeId
        result = 31 * result + (scheduleStartDate?.hashCode() ?: 0)
        result = 31 * result + (scheduleEndDate?.hashCode() ?: 0)
        result = 31 * result + scheduleFrequency.hashCode()
        result = 31 * result + (scheduleFrequencyDisplayLabel?.hashCode() ?: 0)
        result = 31 * result + scheduleType
        result = 31 * result + (scheduleNumberOfTimes ?: 0)
        return result
    }
}
