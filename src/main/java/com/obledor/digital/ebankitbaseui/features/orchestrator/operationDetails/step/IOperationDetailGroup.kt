/*
 * Holds one named, ordered group of labels for operation details. It can be serialized and also
 * parcelled, field by field, in a fixed order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.domain.inputs.security.Label
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IOperationDetailGroup(
    @SerializedName("name")
    var title: String? = null,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("labels")
    var labels: List<Label>? = null,
) : Serializable, Parcelable {
    /**
     * Reads title, order, then labels, matching writeToParcel. A null title or a null label list
     * comes back as null, and order defaults to 0 only in the JSON path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(Label.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(order)
        // Labels are written with Label's typed-list format, which the Label.CREATOR read above
        // must match.
        parcel.writeTypedList(labels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IOperationDetailGroup> {
        override fun createFromParcel(parcel: Parcel): IOperationDetailGroup {
            return IOperationDetailGroup(parcel)
        }

        override fun newArray(size: Int): Array<IOperationDetailGroup?> {
            return arrayOfNulls(size)
        }
    }
}
