/*
 * Parcelable holder for schedule frequency options and configurator fields; each list travels
 * through the Parcel as a Java-serialized byte array.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.marketplacebaseui.utils.Field
import com.obledor.digital.marketplacebaseui.utils.IdDescription

open class ValidationsForScheduled(var scheduleFrequency: List<IdDescription>?, var configuratorValidator: List<Field>?): Parcelable  {

    // A null list is written as a null byte array and read back as null
    constructor(parcel: Parcel) : this(
        parcel.createByteArray()?.deserializaObject() as List<IdDescription>?,
        parcel.createByteArray()?.deserializaObject() as List<Field>?
    )

    /**
     * Writes the two arrays in the same order the Parcel constructor reads them, and swapping
     * either side would mix up the lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(scheduleFrequency?.serializeObject())
        parcel.writeByteArray(configuratorValidator?.serializeObject())
    }

    /**
     * Zero marks that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidationsForScheduled> {
        override fun createFromParcel(parcel: Parcel): ValidationsForScheduled {
            return ValidationsForScheduled(parcel)
        }

        override fun newArray(size: Int): Array<ValidationsForScheduled?> {
            return arrayOfNulls(size)
        }
    }

}
