/*
 * Carries the conclusion step's metadata: the documents, product id, group ids, final flag, order
 * and step name, read by Gson from PS_-prefixed keys. As a Parcelable, writeToParcel and the
 * Parcel constructor must handle the base part and then each field in one shared order.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.DocumentsResponse
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountConclusionAdditionalInfo(
    @SerializedName("PS_Documents")
    var documents: List<DocumentsResponse>,
    @SerializedName("PS_ProductId")
    var productTypeId: Int,
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
    @SerializedName("PS_IsFinal")
    val isFinal: Boolean,
    @SerializedName("PS_Order")
    val order: Int,
    @SerializedName("PS_StepName")
    val stepName: String?,
) : BaseAdditionalInfo() {
    /**
     * Reads the base part first, then each field in the same order writeToParcel writes them. A
     * missing documents list becomes an empty list, while a null group id array stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(DocumentsResponse.CREATOR) ?: arrayListOf(),
        parcel.readInt(),
        parcel.createIntArray()?.toList(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * isFinal is written as a single byte, 1 for true and 0 for false. The constructor maps any
     * nonzero byte back to true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(documents)
        parcel.writeInt(productTypeId)
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild an instance from a Parcel. newArray returns an array of the requested
     * size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountConclusionAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountConclusionAdditionalInfo {
            return OpenAccountConclusionAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountConclusionAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
