/*
 * Carries the start wizard's campaign list next to the base additional info and sends it through a
 * Parcel as one JSON string. writeToParcel writes the base fields first and then the Gson JSON of
 * the list. The parcel constructor reads them back in that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.campaigns.CampaignsExternalDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CampaignAdditionalInfo(
    @SerializedName("StartWizard_Campaigns")
    val campaigns: List<CampaignsExternalDTO>
) : BaseAdditionalInfo() {

    /**
     * This mirrors writeToParcel: the parcel first goes through BaseAdditionalInfo(parcel), and
     * then the campaigns string is read and parsed into a mutable list of CampaignsExternalDTO.
     */
    constructor(parcel: Parcel) : this(
        with(JSONUtils) { parcel.also { BaseAdditionalInfo(it) }.readString().fromJsonToMutableList<CampaignsExternalDTO>() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(Gson().toJson(campaigns))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignAdditionalInfo {
            return CampaignAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
