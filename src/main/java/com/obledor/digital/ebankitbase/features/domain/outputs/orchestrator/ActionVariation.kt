/*
 * Pairs an integer action id with an optional variation string so the pair can be passed through
 * Java serialization or an Android Parcel.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ActionVariation(
    var actionId: Int,
    var variation: String? = null
) : Serializable, Parcelable {
    /**
     * Fields must be read in the same order writeToParcel writes them, int first and then string;
     * swapping either side would shift every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionId)
        parcel.writeString(variation)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionVariation> {
        override fun createFromParcel(parcel: Parcel): ActionVariation {
            return ActionVariation(parcel)
        }

        /**
         * Gives the framework an array of nulls of the requested size, which it fills by calling
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<ActionVariation?> {
            return arrayOfNulls(size)
        }
    }
}
