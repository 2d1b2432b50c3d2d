/*
 * Carries the extra fields of the end page for transaction TRX03090, read from JSON through the
 * Gson names and passed between Android components as a Parcelable. The secondary constructor
 * reads fields in exactly the order writeToParcel writes them. It first lets the base class
 * consume the parcel, mirroring super.writeToParcel going first. Reordering or adding a field on
 * one side only misaligns every later read.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.end

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractLimitsDTO
import com.google.gson.annotations.SerializedName

data class TRX03090EndPageAdditionalInfo(
    @SerializedName("Allow_Shortcuts")
    val allowShortcuts: Boolean,
    @SerializedName("Contract_EditionTypeId")
    val contractEditionTypeId: Int,
    @SerializedName("Contract_FutureAccounts")
    val contractFutureAccounts: Boolean,
    @SerializedName("Contract_Limits")
    val contractLimits: ContractLimitsDTO?,
    @SerializedName("Previous_ClientId")
    val previousClientId: String,
    @SerializedName("Print_Proof")
    val printProof: Boolean,
    @SerializedName("Reload_Profile")
    val reloadProfile: Int?,
) : BaseAdditionalInfo() {

    /**
     * A BaseAdditionalInfo is built from the parcel and thrown away, so whatever the base
     * constructor reads is taken before allowShortcuts. Booleans come back as a byte compared with
     * zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ContractLimitsDTO::class.java.classLoader),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (allowShortcuts) 1 else 0)
        parcel.writeInt(contractEditionTypeId)
        parcel.writeByte(if (contractFutureAccounts) 1 else 0)
        parcel.writeParcelable(contractLimits, flags)
        parcel.writeString(previousClientId)
        parcel.writeByte(if (printProof) 1 else 0)
        // writeValue records null as well as a number, so a null reloadProfile reads back as null
        // through readValue and the safe cast.
        parcel.writeValue(reloadProfile)
    }

    /**
     * Zero means no file descriptors are among the written fields.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TRX03090EndPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03090EndPageAdditionalInfo {
            return TRX03090EndPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03090EndPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
