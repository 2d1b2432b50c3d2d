/*
 * Holds the biometric wizard step's extra settings (previous client id, schedule flag, PIN flag),
 * mapped from JSON by Gson through the serialized names and passed between Android components as a
 * Parcelable. The parcel constructor reads fields in the same order writeToParcel writes them,
 * after the base class data.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class BiometricWizardAdditionalInfo(
    @SerializedName("Previous_ClientId")
    var previousClientId : String?,
    @SerializedName("Allow_Schedule")
    var allowSchedule : Boolean,
    @SerializedName("PIN_Enabled")
    var pinEnabled : Boolean
) : BaseAdditionalInfo() {

    /**
     * The parcel first goes to a BaseAdditionalInfo built from it, then the client id is read,
     * then each Boolean as one byte where any non-zero value means true.
     */
    constructor(parcel : Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.previousClientId)
        // Booleans are written as 1 or 0 to match the != 0 check in the parcel constructor.
        parcel.writeByte(if (this.allowSchedule) 1 else 0)
        parcel.writeByte(if (this.pinEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BiometricWizardAdditionalInfo> {
        override fun createFromParcel(parcel : Parcel) : BiometricWizardAdditionalInfo {
            return BiometricWizardAdditionalInfo(parcel)
        }

        override fun newArray(size : Int) : Array<BiometricWizardAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
