/*
 * Holds the channels a one-time password can be sent through and the customer's default channel
 * id, on top of the data kept by BaseAdditionalInfo. writeToParcel writes the base data first,
 * then the channel list, then the default id, and the Parcel constructor must read them back in
 * that order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TransactionOneTimePasswordDTO(
    @SerializedName("Delivery_Channels")
    val deliveryChannels: List<TransactionDeliveryChannelDTO>? = null,
    @SerializedName("Customer_Delivery_Channel")
    var defaultCustomerChannel: Int
) : BaseAdditionalInfo() {
    /**
     * The parcel first goes to a BaseAdditionalInfo constructor whose result is discarded, and
     * only then are the list and the default id read.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(TransactionDeliveryChannelDTO),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list written by writeTypedList comes back from createTypedArrayList as null, so a
        // missing channel list stays null.
        parcel.writeTypedList(deliveryChannels)
        parcel.writeInt(defaultCustomerChannel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionOneTimePasswordDTO> {
        override fun createFromParcel(parcel: Parcel): TransactionOneTimePasswordDTO {
            return TransactionOneTimePasswordDTO(parcel)
        }

        override fun newArray(size: Int): Array<TransactionOneTimePasswordDTO?> {
            return arrayOfNulls(size)
        }
    }
}
