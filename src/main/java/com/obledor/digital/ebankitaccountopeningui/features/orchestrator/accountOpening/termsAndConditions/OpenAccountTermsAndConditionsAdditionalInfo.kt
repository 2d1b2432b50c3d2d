/*
 * Carries the additional data of a terms and conditions step, mapped from PS_ keys and GroupIds in
 * JSON: its documents, group ids, product id, a final flag, its order and its name. It extends
 * BaseAdditionalInfo and moves through a Parcel, where writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountTermsAndConditionsAdditionalInfo(
    @SerializedName("PS_Documents")
    var documents: MutableList<DocumentsResponse?>,
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
    @SerializedName("PS_ProductId")
    val productTypeId: Int,
    @SerializedName("PS_IsFinal")
    val isFinal: Boolean,
    @SerializedName("PS_Order")
    val order: Int,
    @SerializedName("PS_StepName")
    val stepName: String?
): BaseAdditionalInfo() {

    /**
     * A null documents list is read back as an empty list, so documents is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DocumentsResponse) ?: arrayListOf(),
        parcel.createIntArray()?.toList(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(documents)
        // Group ids travel as an int array, so [3, 7] is read back as [3, 7], and a null list
        // stays null.
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeInt(productTypeId)
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenAccountTermsAndConditionsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountTermsAndConditionsAdditionalInfo {
            return OpenAccountTermsAndConditionsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountTermsAndConditionsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
