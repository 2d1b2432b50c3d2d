/*
 * Holds the contract limits page data, with JSON keys mapped by the serialized names, and passes
 * it between Android components as a Parcelable. writeToParcel writes the base data first and then
 * each field in declaration order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must always change together. Booleans travel as single
 * bytes, and a missing list or limits object is read back as an empty default.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractLimitsDTO
import com.google.gson.annotations.SerializedName

data class TRX03090EssentialContractLimitsPageAdditionalInfo(
    @SerializedName("Allow_Schedule")
    val allowSchedule: Boolean,
    @SerializedName("Contract_HasPendingOperations")
    val contractHasPendingOperations: Boolean? = false,
    @SerializedName("Contract_ConsumptionType")
    val contractConsumptionType: String,
    @SerializedName("Contract_EditionTypeId")
    val contractEditionTypeId: Int,
    @SerializedName("Contract_FutureAccounts")
    val contractFutureAccounts: Boolean,
    @SerializedName("Contract_LimitTimeUnits")
    val contractLimitTimeUnits: List<ContractLimitTimeUnitDTO>,
    @SerializedName("Contract_Limits")
    val contractLimits: ContractLimitsDTO,
    @SerializedName("Data_HasChanges")
    val dataHasChanges: Boolean,
    @SerializedName("Data_HasUncommittedChanges")
    val dataHasUncommittedChanges: Boolean,
    @SerializedName("Previous_ClientId")
    val previousClientId: String
): BaseAdditionalInfo(){
    /**
     * Reads in exactly the order writeToParcel writes, with the base class's parcel constructor
     * run first to match super.writeToParcel. A null time-unit list becomes an empty list, and a
     * null limits object becomes one with an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(ContractLimitTimeUnitDTO.CREATOR) ?: emptyList(),
        parcel.readParcelable(ContractLimitsDTO::class.java.classLoader) ?: ContractLimitsDTO(
            emptyList(),null),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base data must come before this class's fields, because the Parcel constructor reads it
        // first.
        super.writeToParcel(parcel, flags)
        // True is written as byte 1 and false as 0; on reading, any nonzero byte counts as true.
        parcel.writeByte(if (allowSchedule) 1 else 0)
        // A missing value is written as false
        parcel.writeValue(contractHasPendingOperations == true)
        parcel.writeString(contractConsumptionType)
        parcel.writeInt(contractEditionTypeId)
        parcel.writeByte(if (contractFutureAccounts) 1 else 0)
        parcel.writeTypedList(contractLimitTimeUnits)
        parcel.writeParcelable(contractLimits, flags)
        parcel.writeByte(if (dataHasChanges) 1 else 0)
        parcel.writeByte(if (dataHasUncommittedChanges) 1 else 0)
        parcel.writeString(previousClientId)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this static CREATOR to rebuild instances, and each call delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TRX03090EssentialContractLimitsPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03090EssentialContractLimitsPageAdditionalInfo {
            return TRX03090EssentialContractLimitsPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03090EssentialContractLimitsPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
