/*
 * Holds the extra data for the identity-validation step, filled from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, after the part
 * written by super.writeToParcel.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.DocumentsResponse
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountValidateIdentityAdditionalInfo(
    @SerializedName(value = "PS_Documents")
    var documentsList: List<DocumentsResponse>?,
    @SerializedName(value = "GroupIds")
    val groupIds: List<Int>?,
    @SerializedName(value = "PS_ProductId")
    val productTypeId: Int,
    @SerializedName(value = "PS_IsFinal")
    val isFinal: Boolean,
    @SerializedName(value = "PS_Order")
    val order: Int,
    @SerializedName(value = "PS_StepName")
    val stepName: String?,
) : BaseAdditionalInfo(){
    /**
     * A BaseAdditionalInfo is built from the parcel before the first field is read, then thrown
     * away. A null list or int array written by writeToParcel reads back as null, and isFinal
     * comes back true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(DocumentsResponse.CREATOR),
        parcel.createIntArray()?.toList(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(documentsList)
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeInt(productTypeId)
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, so the companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountValidateIdentityAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountValidateIdentityAdditionalInfo {
            return OpenAccountValidateIdentityAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountValidateIdentityAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
