/*
 * Carries the contracting step's additional info, mapped from Gson keys: the interaction UUID, the
 * document list, the final flag, the order and the step name. The Parcel constructor reads fields
 * in the same order that writeToParcel writes them, with the base class's data first.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class OnBoardingContractingAdditionalInfo(
    @SerializedName("PS_OBLEDOR-INTERACTION")
    var interaction: UUID? = null,
    @SerializedName("PS_Documents")
    var documentsList: List<OnBoardingContractingDocumentItem>,
    @SerializedName("PS_IsFinal")
    var isFinal: Boolean,
    @SerializedName("PS_Order")
    var order: Int? = null,
    @SerializedName("PS_StepName")
    var stepName: String? = null
) : BaseAdditionalInfo() {

    /**
     * The read order must match writeToParcel. The BaseAdditionalInfo built from the parcel is
     * thrown away, and the reads then follow in order: the UUID, the typed list, the byte, the
     * boxed Int and the string. A null list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readSerializable() as? UUID,
        parcel.createTypedArrayList(OnBoardingContractingDocumentItem.CREATOR)
            ?: arrayListOf(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSerializable(interaction)
        parcel.writeTypedList(documentsList)
        // Stored as 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isFinal) 1 else 0)
        // writeValue keeps a null order separate from 0, and readValue gives it back as null.
        parcel.writeValue(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingContractingAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OnBoardingContractingAdditionalInfo {
            return OnBoardingContractingAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingContractingAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
