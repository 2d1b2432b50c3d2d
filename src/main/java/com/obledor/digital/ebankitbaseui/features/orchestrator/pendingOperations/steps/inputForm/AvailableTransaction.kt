package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A pending-operations action (single or bulk approval/cancel, by transaction id) and whether the
 * user may authorise it; the screen offers only the actions with hasAuthorization.
 */
data class AvailableTransaction(

    @SerializedName("TransactionId")
    var transactionId: Int?,

    @SerializedName("HasAuthorization")
    var hasAuthorization: Boolean?

) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(transactionId)
        parcel.writeValue(hasAuthorization)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableTransaction> {
        override fun createFromParcel(parcel: Parcel): AvailableTransaction {
            return AvailableTransaction(parcel)
        }

        override fun newArray(size: Int): Array<AvailableTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
