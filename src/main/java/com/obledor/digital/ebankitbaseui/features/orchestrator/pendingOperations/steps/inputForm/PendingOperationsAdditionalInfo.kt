/*
 * Holds the additional info for a pending-operations input form, read from JSON through the Gson
 * keys on each field and passed between Android components as a Parcelable. Gson-filled fields
 * keep the serialized key names, and any of the list fields may be null. writeToParcel writes the
 * base class data first, then each field in a fixed order. The parcel constructor reads them back
 * in that same order. CREATOR builds instances from a parcel through that constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class PendingOperationsAdditionalInfo(
    @SerializedName("Allow_Schedule")
    val allowSchedule: Boolean = false,
    @SerializedName("Pending_Operations")
    var pendingOperations: List<PendingOperation>?,
    @SerializedName("Operation_Creators")
    var operationCreators: List<OperationCreator>?,
    @SerializedName("Operation_Views")
    var operationViews: List<OperationView>?,
    @SerializedName("Filters")
    var filters: Filters?,
    @SerializedName("Operation_Status")
    var operationStatusList: List<OperationStatus>?,
    @SerializedName("Transactions_Descriptions")
    var transactionTypeList: List<TransactionTypeDTO>? = null,
    @SerializedName("Available_Currencies")
    var operationCurrencyList: List<String>?,
    @SerializedName("Beneficiary")
    var beneficiary: String? = null,
    @SerializedName("Available_Products")
    var sourceAccountList: List<AccountDescription>? = null,
    @SerializedName("Available_Groups")
    var availableGroups: List<AvailableGroups>?,
    @SerializedName("Selected_Group_Id")
    var selectedGroupId: Int?,
    @SerializedName("Available_Transactions")
    var availableTransactions: List<AvailableTransaction>?
) : BaseAdditionalInfo() {
    /**
     * Every read must match the write order in writeToParcel. The parcel is handed to a
     * BaseAdditionalInfo constructor before the first read, mirroring super.writeToParcel running
     * first, so the field reads that follow line up with what was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.createTypedArrayList(PendingOperation),
        parcel.createTypedArrayList(OperationCreator),
        parcel.createTypedArrayList(OperationView),
        parcel.readParcelable(Filters::class.java.classLoader),
        parcel.createTypedArrayList(OperationStatus),
        parcel.createTypedArrayList(TransactionTypeDTO),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createTypedArrayList(AccountDescription),
        parcel.createTypedArrayList(AvailableGroups),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(AvailableTransaction)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The Boolean travels as a byte, 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        parcel.writeByte(if (allowSchedule) 1 else 0)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null
        // rather than an empty list.
        parcel.writeTypedList(pendingOperations)
        parcel.writeTypedList(operationCreators)
        parcel.writeTypedList(operationViews)
        parcel.writeParcelable(filters, flags)
        parcel.writeTypedList(operationStatusList)
        parcel.writeTypedList(transactionTypeList)
        parcel.writeStringList(operationCurrencyList)
        parcel.writeString(beneficiary)
        parcel.writeTypedList(sourceAccountList)
        parcel.writeTypedList(availableGroups)
        // writeValue keeps a null selectedGroupId. The safe cast in the constructor then yields
        // null instead of throwing.
        parcel.writeValue(selectedGroupId)
        parcel.writeTypedList(availableTransactions)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when it recreates instances of the class.
     */
    companion object CREATOR : Parcelable.Creator<PendingOperationsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): PendingOperationsAdditionalInfo {
            return PendingOperationsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<PendingOperationsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
