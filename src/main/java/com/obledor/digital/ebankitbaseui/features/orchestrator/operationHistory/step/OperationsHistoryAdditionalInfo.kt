/*
 * Holds the filter options for an operations history step, filled by Gson from the keys in the
 * SerializedName annotations and passed between Android components as a Parcelable. Writing puts
 * the base class data first and then the four lists in a fixed order, and the Parcel constructor
 * reads them back in that same order, so any new field must go at the same position in both.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OperationsHistoryAdditionalInfo(
    @SerializedName("Operation_Creators")
    val operationCreator: List<OperationCreatorDTO> = emptyList(),

    @SerializedName("Operation_Status_Filter")
    val operationStatusFilter: List<OperationsHistoryStatusFilterDTO> = emptyList(),

    @SerializedName("Transactions_Descriptions")
    val transactionsDescriptions : List<TransactionTypeDTO> = emptyList(),

    @SerializedName("Transaction_Categories")
    val transactionCategories : List<OperationsHistoryCategoriesFilterDTO> = emptyList()
) : BaseAdditionalInfo(), Parcelable {

    constructor(parcel: Parcel) : this(

        operationCreator = parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(OperationCreatorDTO) ?: emptyList(),
        operationStatusFilter = parcel.createTypedArrayList(OperationsHistoryStatusFilterDTO) ?: emptyList(),
        transactionsDescriptions = parcel.createTypedArrayList(TransactionTypeDTO) ?: emptyList(),
        transactionCategories = parcel.createTypedArrayList(OperationsHistoryCategoriesFilterDTO) ?: emptyList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // Keep this list order identical to the constructor's reads, or each list is decoded with
        // the wrong creator.
        dest.writeTypedList(operationCreator)
        dest.writeTypedList(operationStatusFilter)
        dest.writeTypedList(transactionsDescriptions)
        dest.writeTypedList(transactionCategories)
    }

    override fun describeContents() =0

    companion object CREATOR : Parcelable.Creator<OperationsHistoryAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OperationsHistoryAdditionalInfo {
            return OperationsHistoryAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OperationsHistoryAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
