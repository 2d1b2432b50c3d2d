/*
 * Dashboard widget entry holding class name, order and visibility, usable both as a Parcelable and
 * through Java serialization; className may be null because Parcel.readString can return null.
 */
package com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class DashboardLocalWidget(
    var className: String?,
    var order: Int,
    var isVisible: Boolean,
) : Parcelable, Serializable {

    /**
     * Fields are read in exactly the order writeToParcel writes them (string, int, byte); the byte
     * is 1 or 0 when written, and any nonzero value reads back as visible.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(className)
        parcel.writeInt(order)
        parcel.writeByte(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DashboardLocalWidget> {
        override fun createFromParcel(parcel: Parcel): DashboardLocalWidget = DashboardLocalWidget(parcel)

        override fun newArray(size: Int): Array<DashboardLocalWidget?> = arrayOfNulls(size)
    }
}
