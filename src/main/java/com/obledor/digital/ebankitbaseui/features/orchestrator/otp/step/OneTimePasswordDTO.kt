/*
 * Carries the additional info of the one-time-password step: the available delivery channels, the
 * customer's delivery channel as an int, and an access code id. It extends BaseAdditionalInfo, so
 * the parcel holds the base fields first and this class's three fields after them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

class OneTimePasswordDTO(
    @SerializedName("Delivery_Channels")
    val deliveryChannels: List<DeliveryChannelDTO>? = null,
    @SerializedName("Customer_Delivery_Channel")
    var defaultCustomerChannel: Int,
    @SerializedName("Access_Code_Id")
    var accessCodeId: String? = null
) : BaseAdditionalInfo() {
    /**
     * The BaseAdditionalInfo(it) call runs against the parcel before these reads, so reading the
     * list, int and string is meant to start where super.writeToParcel stopped.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(DeliveryChannelDTO),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a marker, and createTypedArrayList gives null back for it, so
        // a missing channel list survives the round trip.
        parcel.writeTypedList(deliveryChannels)
        parcel.writeInt(defaultCustomerChannel)
        parcel.writeString(accessCodeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OneTimePasswordDTO> {
        override fun createFromParcel(parcel: Parcel): OneTimePasswordDTO {
            return OneTimePasswordDTO(parcel)
        }

        override fun newArray(size: Int): Array<OneTimePasswordDTO?> {
            return arrayOfNulls(size)
        }
    }
}
