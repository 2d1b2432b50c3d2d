/*
 * Callback pair, onLoadCampaign and onEmpty, that is also Serializable and Parcelable.
 */
package com.obledor.digital.ebankitcoreui.components.campaign.objects

import android.os.Parcelable
import java.io.Serializable

interface OnCampaignLoadListener: Serializable, Parcelable {
    fun onLoadCampaign()
    fun onEmpty()
}
