/*
 * Holds this step's additional info, read from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes the base fields first, then the
 * schedule flag, groups, selected group id, products and selected product id. The Parcel
 * constructor reads them back in that same order, so a new field must be added at the same
 * position in both.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName

data class TRX03080EndPageAdditionalInfo(
    @SerializedName("Allow_Schedule")
    var allowSchedule: Boolean,
    @SerializedName("Available_Groups")
    var availableGroups: List<AccountingGroupsListDTO>,
    @SerializedName("Selected_Group_Id")
    var selectedGroupId: Int,
    @SerializedName("Available_Products")
    var availableProducts: List<ProductDTO>,
    @SerializedName("Selected_Product_Id")
    var selectedProductId: String
) : BaseAdditionalInfo() {

    /**
     * The parcel first goes through BaseAdditionalInfo's parcel constructor before this class's
     * own fields are read, mirroring the super call in writeToParcel. Lists that come back null
     * are replaced by empty lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AccountingGroupsListDTO.CREATOR) ?: emptyList(),
        parcel.readInt(),
        parcel.createTypedArrayList(ProductDTO.CREATOR) ?: emptyList(),
        parcel.readString().toDisplay()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The flag is stored as one byte, 1 or 0. Reading treats any non-zero byte as true.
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
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TRX03080EndPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03080EndPageAdditionalInfo {
            return TRX03080EndPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03080EndPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
