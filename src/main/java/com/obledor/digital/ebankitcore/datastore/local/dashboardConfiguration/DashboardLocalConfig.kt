/*
 * Parcelable wrapper around an optional list of dashboard widgets; the list goes out through
 * writeTypedList and comes back through DashboardLocalWidget.CREATOR, so a null list stays null
 * and each element uses the widget's own parcel layout.
 */
package com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration

import android.os.Parcel
import android.os.Parcelable

data class DashboardLocalConfig(val widgetsConfiguration: List<DashboardLocalWidget>?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(DashboardLocalWidget.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(widgetsConfiguration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DashboardLocalConfig> {
        override fun createFromParcel(parcel: Parcel): DashboardLocalConfig = DashboardLocalConfig(parcel)

        override fun newArray(size: Int): Array<DashboardLocalConfig?> = arrayOfNulls(size)
    }
}
