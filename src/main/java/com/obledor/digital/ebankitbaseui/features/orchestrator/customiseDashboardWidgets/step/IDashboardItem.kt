/*
 * Holds one dashboard widget's coordinates, custom info, class name, order and visibility, with
 * field names that Gson maps to and from JSON. It can travel as Serializable or as Parcelable. The
 * parcel constructor reads fields in the exact order writeToParcel writes them, so both must
 * change together.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IDashboardItem (
    @SerializedName("coordinates")
    var coordinates: String?,
    @SerializedName("customInfo")
    var customInfo: String?,
    @SerializedName("className")
    var className: String?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("isVisible")
    var isVisible: Boolean?
) : Serializable, Parcelable {

    /**
     * Reads the fields in write order. Here order is a plain int, while isVisible is read as a
     * boxed value so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coordinates)
        parcel.writeString(customInfo)
        parcel.writeString(className)
        parcel.writeInt(order)
        // writeValue stores a type tag along with the value, which lets a null isVisible survive
        // parceling instead of turning into false.
        parcel.writeValue(isVisible)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IDashboardItem> {
        override fun createFromParcel(parcel: Parcel): IDashboardItem {
            return IDashboardItem(parcel)
        }

        override fun newArray(size: Int): Array<IDashboardItem?> {
            return arrayOfNulls(size)
        }
    }
}
