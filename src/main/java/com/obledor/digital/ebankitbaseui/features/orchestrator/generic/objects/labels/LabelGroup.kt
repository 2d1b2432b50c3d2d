/*
 * Groups a named, ordered list of Label entries that Gson maps from JSON and that can be passed as
 * Serializable or Parcelable. The list is parcelled through Label.CREATOR, so each nested label
 * uses Label's own writeToParcel and parcel constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelGroup (
    @SerializedName("name")
    var name: String?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("labels")
    var labels: List<Label>
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(Label.CREATOR) ?: ArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(order)
        parcel.writeTypedList(labels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelGroup> {
        override fun createFromParcel(parcel: Parcel): LabelGroup {
            return LabelGroup(parcel)
        }

        override fun newArray(size: Int): Array<LabelGroup?> {
            return arrayOfNulls(size)
        }
    }
}
