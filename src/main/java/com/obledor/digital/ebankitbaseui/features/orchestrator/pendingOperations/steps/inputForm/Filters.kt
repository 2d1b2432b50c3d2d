/*
 * Carries the server's OperationView value from Gson JSON and passes it between Android components
 * through Java serialization or a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The filters the server applied to the pending operations; operationView is the tab (page key)
 * the list shows.
 */
data class Filters(

    @SerializedName("OperationView")
    var operationView: Int?

) : Serializable, Parcelable {

    /**
     * Reads back the single value written by writeToParcel; writeValue and readValue keep a null
     * operationView null, and the safe cast yields null for anything that is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(operationView)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filters> {
        override fun createFromParcel(parcel: Parcel): Filters {
            return Filters(parcel)
        }

        override fun newArray(size: Int): Array<Filters?> {
            return arrayOfNulls(size)
        }
    }
}
