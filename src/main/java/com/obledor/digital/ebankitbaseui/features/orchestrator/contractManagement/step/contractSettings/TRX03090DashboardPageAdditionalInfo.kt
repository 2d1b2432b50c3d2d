/*
 * Carries the server's additional info for the contract settings dashboard step. Gson fills the
 * fields from the JSON keys in the SerializedName annotations, and the Parcelable implementation
 * lets the object travel through Android bundles. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with the same encodings. The header and limits are
 * nested parcelables that may be null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.contractSettings

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractLimitsDTO
import com.google.gson.annotations.SerializedName

data class TRX03090DashboardPageAdditionalInfo(
    @SerializedName("Allow_Schedule")
    val allowSchedule: Boolean,
    @SerializedName("Contract_EditionTypeId")
    val contractEditionTypeId: Int,
    @SerializedName("Contract_FutureAccounts")
    val contractFutureAccounts: Boolean,
    @SerializedName("Contract_Header")
    val contractHeader: ContractHeaderDTO?,
    @SerializedName("Contract_Limits")
    val contractLimits: ContractLimitsDTO?,
    @SerializedName("Data_HasChanges")
    val dataHasChanges: Boolean,
    @SerializedName("Data_HasUncommittedChanges")
    val dataHasUncommittedChanges: Boolean
) : BaseAdditionalInfo(), Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each Boolean comes back as
     * true for any nonzero byte, so reordering or adding a field in one place but not the other
     * corrupts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ContractHeaderDTO::class.java.classLoader),
        parcel.readParcelable(ContractLimitsDTO::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (allowSchedule) 1 else 0)
        parcel.writeInt(contractEditionTypeId)
        parcel.writeByte(if (contractFutureAccounts) 1 else 0)
        // Nested nullable objects go through writeParcelable, which records a null marker, so a
        // missing header or missing limits read back as null.
        parcel.writeParcelable(contractHeader, flags)
        parcel.writeParcelable(contractLimits, flags)
        parcel.writeByte(if (dataHasChanges) 1 else 0)
        parcel.writeByte(if (dataHasUncommittedChanges) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX03090DashboardPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03090DashboardPageAdditionalInfo {
            return TRX03090DashboardPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03090DashboardPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
