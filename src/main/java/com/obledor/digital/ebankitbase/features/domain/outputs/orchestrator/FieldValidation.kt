/*
 * Pairs an optional field name with an optional message, both nullable strings, and makes the pair
 * passable through Java serialization or a Parcel.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FieldValidation(
    var name: String?,
    var message: String?
) : Serializable, Parcelable {
    /**
     * Name is read before message because writeToParcel writes them in that order; the two are
     * both strings, so a mismatch would silently swap them rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(message)
    }

    /**
     * Zero tells the framework no file descriptors are inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldValidation> {
        override fun createFromParcel(parcel: Parcel): FieldValidation {
            return FieldValidation(parcel)
        }

        override fun newArray(size: Int): Array<FieldValidation?> {
            return arrayOfNulls(size)
        }
    }
}
