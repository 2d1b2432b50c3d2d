/*
 * Holds one consent's texts for both Gson and Parcel. writeToParcel writes the four strings in
 * constructor order, and the Parcel constructor reads them back in that same order. content is
 * non-null, so a null read there becomes an empty string; the other three strings may stay null.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Texts of one account opening consent: the consent itself and the optional notes shown beside the
 * accept and decline buttons.
 */
data class OpenAccountConsentsContent(
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("content")
    var content: String,
    @SerializedName("acceptContent")
    var acceptContent: String? = null,
    @SerializedName("declineContent")
    var declineContent: String? = null
) : Serializable, Parcelable {
    /**
     * The read order must match writeToParcel: language, content, acceptContent, declineContent.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString() ?: "", parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(content)
        parcel.writeString(acceptContent)
        parcel.writeString(declineContent)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the field named CREATOR to rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountConsentsContent> {
        override fun createFromParcel(parcel: Parcel): OpenAccountConsentsContent = OpenAccountConsentsContent(parcel)

        override fun newArray(size: Int): Array<OpenAccountConsentsContent?> = arrayOfNulls(size)
    }
}
