/*
 * Carries the text of a consent, with an optional language and optional accept and decline texts.
 * It is mapped by Gson and parcelled as four strings.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentsContent(
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("content")
    var content: String,
    @SerializedName("acceptContent")
    var acceptContent: String? = null,
    @SerializedName("declineContent")
    var declineContent: String? = null) : Parcelable
{
    // Reads the four strings in the order writeToParcel writes them. Because content is non-null,
    // a null read becomes an empty string, while the other three fields stay null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(content)
        parcel.writeString(acceptContent)
        parcel.writeString(declineContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentsContent> {
        override fun createFromParcel(parcel: Parcel): ConsentsContent {
            return ConsentsContent(parcel)
        }

        override fun newArray(size: Int): Array<ConsentsContent?> {
            return arrayOfNulls(size)
        }
    }
}
