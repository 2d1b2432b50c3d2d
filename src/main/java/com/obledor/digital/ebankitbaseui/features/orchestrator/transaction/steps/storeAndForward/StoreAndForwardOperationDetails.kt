/*
 * Holds a store-and-forward operation's combination group and authorization detail. Gson reads
 * both from JSON by their serialized names, and the object can be passed through a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.OperationAuthorizerContent
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoreAndForwardOperationDetails(
    @SerializedName("combinationGroup") 
    var combinationGroup: String?,
    @SerializedName("operationAuthorizationsDetail")
    var operationAuthorizationsDetail: OperationAuthorizerContent?
): Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the string first, then the
     * parcelable. Reordering either side makes the other read the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(OperationAuthorizerContent::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(combinationGroup)
        dest.writeParcelable(operationAuthorizationsDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable creator used to rebuild instances from a Parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<StoreAndForwardOperationDetails> {
        override fun createFromParcel(parcel: Parcel): StoreAndForwardOperationDetails {
            return StoreAndForwardOperationDetails(parcel)
        }

        override fun newArray(size: Int): Array<StoreAndForwardOperationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
