/*
 * Holds a configuration flag and an optional list of IDashboardItem entries, with JSON keys given
 * for Gson, and is Parcelable so it can pass between Android components.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DashboardConfiguration(
    @SerializedName("hasConfiguration")
    var hasConfiguration: Boolean = false,

    @SerializedName("items")
    var items: List<IDashboardItem>? = null,
) : Serializable,
    Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    constructor(
        parcel: Parcel,
    ) : this(
        hasConfiguration = parcel.readByte() != 0.toByte(),
        items = parcel.createTypedArrayList(IDashboardItem),
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Written as 1 or 0; any non-zero byte reads back as true.
        parcel.writeByte(if (hasConfiguration) 1 else 0)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardConfiguration> {
        override fun createFromParcel(parcel: Parcel): DashboardConfiguration {
            return DashboardConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<DashboardConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
