/*
 * Holds one account filter, mapping the JSON key "id" to accountFilterId alongside a nullable
 * name. It is parceled as an int followed by a string, and the Parcel constructor must read them
 * back in that order.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountFilterDTO(
    @SerializedName("id") var accountFilterId: Int,
    @SerializedName("name") var name: String?
) : Serializable, Parcelable {

    /**
     * readInt has no null marker, which is why the id is a non-null Int while the name may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountFilterId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountFilterDTO> {
        override fun createFromParcel(parcel: Parcel): AccountFilterDTO {
            return AccountFilterDTO(parcel)
        }

        override fun newArray(size: Int): Array<AccountFilterDTO?> {
            return arrayOfNulls(size)
        }
    }
}
