/*
 * Carries the validation pattern that a change-password step receives as additional info. Gson
 * reads it from the "pattern" JSON key, and the class moves between components as a Parcelable.
 * writeToParcel writes the base fields first and the pattern after, and the parcel constructor
 * reads them back in that order, so both must change together.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ChangePasswordInputFormAdditionalInfo(
    @SerializedName(value = "pattern") var pattern: String?,
) : BaseAdditionalInfo() {

    /**
     * Reads past the base data, then pattern, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(pattern)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR field to rebuild instances from a parcel. Each slot of an array
     * from newArray starts as null.
     */
    companion object CREATOR : Parcelable.Creator<ChangePasswordInputFormAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordInputFormAdditionalInfo {
            return ChangePasswordInputFormAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChangePasswordInputFormAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
