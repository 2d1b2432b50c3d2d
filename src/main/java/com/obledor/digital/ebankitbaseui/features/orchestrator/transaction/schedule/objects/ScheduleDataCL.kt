/*
 * Serializable schedule model built on java.util.Date, plus two extensions that turn any object
 * into Java-serialized bytes and back. Here the nullable scheduleType is the recurrence type the
 * date getters check. ValidationsForScheduled uses the byte helpers to carry its lists through a
 * Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

open class ScheduleDataCL(
    var scheduleStartDate: java.util.Date?,
    var scheduleEndDate: java.util.Date?,
    var scheduleType: Int? = null,
    var scheduleFrequencyDisplayLabel: String? = null,
    var scheduleNumberOfTimes: Int? = null,
    var nextOcurrenceDate: String? = null
) : Serializable {
    open fun getStartDateAccordingRecurrenceType(scheduleRecurrenceTypeId: Int): java.util.Date? {
        // A null scheduleType gives null for every argument; e.g. type 2 asked with 2 returns the
        // start date, and asked with 1 returns null.
        return if (this.scheduleType != null && this.scheduleType == scheduleRecurrenceTypeId)
            this.scheduleStartDate
        else
            null
    }

    open fun getEndDateAccordingRecurrenceType(scheduleRecurrenceTypeId: Int): java.util.Date? {
        return if (this.scheduleType != null && this.scheduleType == scheduleRecurrenceTypeId)
            this.scheduleEndDate
        else
            null
    }

    /**
     * Equality ignores nextOcurrenceDate, so two schedules that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScheduleDataCL

        if (scheduleStartDate != other.scheduleStartDate) return false
        if (scheduleEndDate != other.scheduleEndDate) return false
        if (scheduleFrequencyDisplayLabel != other.scheduleFrequencyDisplayLabel) return false
        if (scheduleType != other.scheduleType) return false
        if (scheduleNumberOfTimes != other.scheduleNumberOfTimes) return false

        return true
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal objects still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = scheduleType.hashCode()
        result = 31 * result + (scheduleStartDate?.hashCode() ?: 0)
        result = 31 * result + (scheduleEndDate?.hashCode() ?: 0)
        result = 31 * result + (scheduleFrequencyDisplayLabel?.hashCode() ?: 0)
        return result
    }


}

/**
 * Writes the receiver with ObjectOutputStream, which throws NotSerializableException if the
 * receiver or anything it references is not Serializable.
 */
fun Any.serializeObject(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(this)
    objectOutputStream.flush()
    return byteArrayOutputStream.toByteArray()
}

/**
 * Reads one object back, and the caller must cast the result to the expected type.
 */
fun ByteArray.deserializaObject(): Any {
    val byteArrayInputStream = ByteArrayInputStream(this)
    val objectInputStream = ObjectInputStream(byteArrayInputStream)
    return objectInputStream.readObject()
}
