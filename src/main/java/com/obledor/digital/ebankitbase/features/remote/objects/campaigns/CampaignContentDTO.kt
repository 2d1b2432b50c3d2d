/*
 * Holds one campaign content item as Gson decodes it from JSON. It keeps a title, a description,
 * link and call-to-action texts, and a separate value for each device class: desktop, phone and
 * tablet. Every field is nullable, so an absent key stays null.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.campaigns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CampaignContentDTO(
    @SerializedName("clickToReadMore")
    val clickToReadMore: String?,
    @SerializedName("clickUrl")
    val clickUrl: String?,
    @SerializedName("contentDescription")
    val contentDescription: String?,
    @SerializedName("alternativeText")
    val alternativeText: String?,
    @SerializedName("ctaLabel")
    val ctaLabel: String?,
    @SerializedName("desktop")
    val desktop: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("tablet")
    val tablet: String?,
    @SerializedName("title")
    val title: String?
) : Serializable
