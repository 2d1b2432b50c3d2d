/*
 * Carries the extra data for a transfer-between-own-accounts input form: source and target product
 * lists, account groups, the selected group and product ids, favourite ids, product type codes and
 * two scheduling flags. Gson fills it from JSON by the SerializedName keys, and Parcelable lets
 * Android pass it between components. The Parcel constructor has to read the fields in exactly the
 * order writeToParcel writes them, with the base class data first.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX00004InputFormAdditionalInfo(
	@SerializedName("Available_Favourites")
	var availableFavourites: List<Int>?,

	@SerializedName("Available_Products")
	var availableProducts: List<ProductDTO>?,

	@SerializedName("Target_Available_Products")
	var targetAvailableAccounts: List<ProductDTO>?,

	@SerializedName("Available_Groups")
	var availableGroups: List<AccountingGroupsListDTO>?,

	@SerializedName("Selected_Group_Id")
	var selectedGroupId: String?,

	@SerializedName("Selected_Target_Group_Id")
	var selectedTargetGroupId: String?,

	@SerializedName("Selected_Product_Id")
	var selectedProductId: String?,

	@SerializedName("Selected_Target_Product_Id")
	var selectedTargetProductId: String?,

	@SerializedName("Allow_Schedule")
	var allowSchedule: Boolean = false,

	@SerializedName("IsRescheduling")
	var isRescheduling: Boolean = false,

	@SerializedName("Available_ProductTypes")
	val productTypes: List<Int>?

) : BaseAdditionalInfo() {
	/**
	 * The base class data is read before any field, because super.writeToParcel writes it first. A
	 * null list was written as length -1, so it comes back as null rather than empty.
	 */
	constructor(parcel: Parcel) : this(
		parcel.also { BaseAdditionalInfo(it) }.createIntArray()?.toList(),
		parcel.createTypedArrayList(ProductDTO.CREATOR),
		parcel.createTypedArrayList(ProductDTO.CREATOR),
		parcel.createTypedArrayList(AccountingGroupsListDTO.CREATOR),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readByte() != 0.toByte(),
		parcel.readByte() != 0.toByte(),
		parcel.createIntArray()?.toList()
	) {
	}

	/**
	 * After the base data, the eleven fields go out in constructor order. Adding or moving a field
	 * means changing both methods the same way.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		super.writeToParcel(parcel, flags)
		parcel.writeIntArray(availableFavourites?.toIntArray())
		parcel.writeTypedList(availableProducts)
		parcel.writeTypedList(targetAvailableAccounts)
		parcel.writeTypedList(availableGroups)
		parcel.writeString(selectedGroupId)
		parcel.writeString(selectedTargetGroupId)
		parcel.writeString(selectedProductId)
		parcel.writeString(selectedTargetProductId)
		// Each flag is one byte, 1 or 0. It is read back as true for any nonzero value.
		parcel.writeByte(if (allowSchedule) 1 else 0)
		parcel.writeByte(if (isRescheduling) 1 else 0)
		parcel.writeIntArray(productTypes?.toIntArray())
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks for a static field named CREATOR to rebuild the object from a parcel.
	 */
	companion object CREATOR : Parcelable.Creator<TRX00004InputFormAdditionalInfo> {
		override fun createFromParcel(parcel: Parcel): TRX00004InputFormAdditionalInfo {
			return TRX00004InputFormAdditionalInfo(parcel)
		}

		override fun newArray(size: Int): Array<TRX00004InputFormAdditionalInfo?> {
			return arrayOfNulls(size)
		}
	}
}
