/*
 * Carries the extra data for an orchestrator input page: whether scheduling is allowed, the groups
 * and products on offer, and the selected group and product ids. Gson fills the fields from the
 * JSON keys named in the annotations. The Parcelable members let the object travel inside an
 * Android Parcel, and the parcel constructor must read values in the same order that writeToParcel
 * writes them.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName

data class TRX03079InputPageAdditionalInfo(
    @SerializedName("Allow_Schedule")
    var allowSchedule: Boolean,
    @SerializedName("Available_Groups")
    var availableGroups: List<AccountingGroupsListDTO>,
    @SerializedName("Selected_Group_Id")
    var selectedGroupId: Int,
    @SerializedName("Available_Products")
    var availableProducts: List<ProductDTO>?,
    @SerializedName("Selected_Product_Id")
    var selectedProductId: String,
) : BaseAdditionalInfo() {
    /**
     * A BaseAdditionalInfo is built from the parcel first, matching super.writeToParcel running
     * first. The byte written as 1 or 0 becomes true or false again. A list written as null comes
     * back as an empty list through orEmpty, so availableProducts is never null after this.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AccountingGroupsListDTO.CREATOR).orEmpty(),
        parcel.readInt(),
        parcel.createTypedArrayList(ProductDTO.CREATOR).orEmpty(),
        parcel.readString().toDisplay()
    ) {
    }

    /**
     * The base class part goes first, then the five fields in constructor order; changing this
     * order breaks the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (allowSchedule) 1 else 0)
        parcel.writeTypedList(availableGroups)
        parcel.writeInt(selectedGroupId)
        parcel.writeTypedList(availableProducts)
        parcel.writeString(selectedProductId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, so naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<TRX03079InputPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03079InputPageAdditionalInfo {
            return TRX03079InputPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03079InputPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
