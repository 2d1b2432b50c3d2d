/*
 * Carries per-step metadata that Gson maps from the PS_-prefixed keys and that Android passes
 * between components as a Parcelable; the parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class OnBoardingAdditionalInfo(
    @SerializedName("PS_OBLEDOR-INTERACTION")
    var interaction: UUID? = null,

    @SerializedName("PS_IsFinal")
    var isFinal: Boolean,

    @SerializedName("PS_Order")
    var order: Int? = null,

    @SerializedName("PS_StepName")
    var stepName: String? = null
) : BaseAdditionalInfo() {
    /**
     * Reads in the order writeToParcel writes: the base-class part first, then interaction, then
     * the isFinal byte, where any non-zero value means true, then order and stepName.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readSerializable() as? UUID,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSerializable(interaction)
        parcel.writeByte(if (isFinal) 1 else 0)
        // writeValue keeps a null order as null, and the cast in the parcel constructor restores
        // it.
        parcel.writeValue(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OnBoardingAdditionalInfo {
            return OnBoardingAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
