/*
 * Gson target for one stage's JSON object, mapping its Top and Bottom strings, either possibly
 * absent.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.google.gson.annotations.SerializedName

class DisclaimerTypeDTO(
    @SerializedName("Top")
    val topDisclaimer: String?,

    @SerializedName("Bottom")
    val bottomDisclaimer: String?
)
