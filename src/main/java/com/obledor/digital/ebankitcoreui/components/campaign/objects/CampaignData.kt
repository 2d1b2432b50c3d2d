/*
 * Holds display data for one campaign and can be sent in a Parcel. The Parcel constructor and
 * writeToParcel must mirror each other, and CREATOR rebuilds instances through that constructor.
 * The context is never written, so restored objects get one from Koin.
 */
package com.obledor.digital.ebankitcoreui.components.campaign.objects

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcoreui.R
import org.koin.java.KoinJavaComponent
import java.io.Serializable

/**
 * imagePlaceHolder defaults to the campaign placeholder drawable. imageContentDescription is
 * private and is read only through getImageAccessibility.
 */
open class CampaignData(
    val context: Context,
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val clickToReadMoreUrl: String?,
    val clickUrl: String?,
    val ctaLabel: String?,
    val imagePlaceHolder: Int = R.drawable.ic_campaign_placeholder,
    private val imageContentDescription: String? = null
): Serializable, Parcelable {

    /**
     * Uses the alternative text when present; otherwise it uses the general campaign string.
     */
    fun getImageAccessibility(): String {
        return imageContentDescription ?: context.getString(R.string.general_campaign)
    }

    /**
     * Reads must follow exactly the order and types written in writeToParcel; a new field needs
     * the same position in both. A context cannot travel in a parcel, so the restored object
     * takes the application's.
     */
    constructor(parcel: Parcel) : this(
        KoinJavaComponent.get(Context::class.java),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Writes eight values: six strings, one int, then the description string; the context is left
     * out.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(clickToReadMoreUrl)
        parcel.writeString(clickUrl)
        parcel.writeString(ctaLabel)
        parcel.writeInt(imagePlaceHolder)
        parcel.writeString(imageContentDescription)

    }

    /**
     * Zero means the parcel has no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignData> {
        override fun createFromParcel(parcel: Parcel): CampaignData {
            return CampaignData(parcel)
        }

        /**
         * Arrays start with all slots null.
         */
        override fun newArray(size: Int): Array<CampaignData?> {
            return arrayOfNulls(size)
        }
    }
}
