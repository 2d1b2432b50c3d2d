/*
 * Carries the data for the account notifications step, with Gson mapping each property to a fixed
 * JSON key. It is Parcelable so it can travel inside a Bundle or Intent. writeToParcel writes the
 * base class data, then each property in a fixed order, and the parcel constructor reads them back
 * in that same order. CREATOR exposes that constructor to the framework.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationOperator
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationSourceGroup
import com.google.gson.annotations.SerializedName

/**
 * availableGroups, selectedGroupId, selectedProductId, accountId and productTypes have no defaults
 * and must always be passed, even as null; the other properties default to null.
 */
class NotificationsAccountDTO(@SerializedName("Available_Groups")
                              var availableGroups: List<AccountingGroupsListDTO>?,@SerializedName("Available_Products")
                                                        var availableProducts: List<ProductDTO>? = null,
                                                        @SerializedName("Notifications_Account")
                                                        var notificationsAccounts: NotificationSourceGroup? = null,
                                                        @SerializedName("Notifications_Operators")
                                                        var notificationsOperators: List<NotificationOperator>? = null,
                                                        @SerializedName("Notifications_Frequencies")
                                                        var notificationsFrequencies: List<NotificationFrequency>? = null,
                                                        @SerializedName("Selected_Group_Id")
                                                        var selectedGroupId: String?,
                                                        @SerializedName("Selected_Product_Id")
                                                        var selectedProductId: String?,@SerializedName("Account_Id")
                                                        var accountId: String?,@SerializedName("Available_ProductTypes")
                                                        val productTypes: List<Int>?) : BaseAdditionalInfo() {
    // Reads must stay in the same order and use the same types as the writes in writeToParcel.
    // Reordering either side shifts every later field. The base class data, written first, is
    // read past; the base properties keep their defaults.
    constructor(parcel: Parcel) : this(
            parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(AccountingGroupsListDTO),
            parcel.createTypedArrayList(ProductDTO),
            parcel.readParcelable(NotificationSourceGroup::class.java.classLoader),
            parcel.createTypedArrayList(NotificationOperator),
            parcel.createTypedArrayList(NotificationFrequency),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createIntArray()?.toList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must come first, since the parcel constructor reads the base data before the group list.
        super.writeToParcel(parcel, flags)
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // and empty lists keep their difference.
        parcel.writeTypedList(availableGroups)
        parcel.writeTypedList(availableProducts)
        // The class loader passed to readParcelable must be able to load the concrete class
        // recorded here.
        parcel.writeParcelable(notificationsAccounts, flags)
        parcel.writeTypedList(notificationsOperators)
        parcel.writeTypedList(notificationsFrequencies)
        parcel.writeString(selectedGroupId)
        parcel.writeString(selectedProductId)
        parcel.writeString(accountId)
        // The list becomes an IntArray for writing; null stays null and createIntArray gives back
        // a List through toList.
        parcel.writeIntArray(productTypes?.toIntArray())
    }

    // 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
    // requires.
    companion object CREATOR : Parcelable.Creator<NotificationsAccountDTO> {
        override fun createFromParcel(parcel: Parcel): NotificationsAccountDTO {
            return NotificationsAccountDTO(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<NotificationsAccountDTO?> {
            return arrayOfNulls(size)
        }
    }
}
