/*
 * Describes a single limit by its type ids, order, currency and value, mapped by Gson and passed
 * as a Parcel or Serializable. A Parcel stores values by position with no keys, so writeToParcel
 * and the Parcel constructor must list all seven fields in the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LimitDTO(
    @SerializedName("consumptionTypeId")
    val consumptionTypeId: Int,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("limitTypeId")
    val limitTypeId: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("timeUnitId")
    val timeUnitId: Int,
    @SerializedName("value")
    val value: Double,
)  : Serializable, Parcelable {
    /**
     * Reads consumptionTypeId, currency, id, limitTypeId, order, timeUnitId and value in the order
     * writeToParcel writes them. A new field must go at the same position in both methods, or
     * every later value is read into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consumptionTypeId)
        parcel.writeString(currency)
        parcel.writeInt(id)
        parcel.writeInt(limitTypeId)
        parcel.writeInt(order)
        parcel.writeInt(timeUnitId)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LimitDTO> {
        override fun createFromParcel(parcel: Parcel): LimitDTO {
            return LimitDTO(parcel)
        }

        override fun newArray(size: Int): Array<LimitDTO?> {
            return arrayOfNulls(size)
        }
    }
}
