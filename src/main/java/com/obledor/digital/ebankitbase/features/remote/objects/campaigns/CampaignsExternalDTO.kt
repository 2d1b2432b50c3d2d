/*
 * Describes one campaign placement as Gson decodes it. It holds the ids of the campaign, content,
 * media type and position, the numeric content and position keys, and lists of CampaignContentDTO
 * items and video entries. It is Serializable, so it can be passed around whole.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.campaigns

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class CampaignsExternalDTO(
    @SerializedName("campaignDescription")
    val campaignDescription: String?,
    @SerializedName("campaignId")
    val campaignId: UUID?,
    @SerializedName("content")
    val content: List<CampaignContentDTO> = listOf(),
    @SerializedName("contentId")
    val contentId: UUID?,
    @SerializedName("contentKey")
    val contentKey: Int,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("mediaTypeDescription")
    val mediaTypeDescription: String?,
    @SerializedName("mediaTypeId")
    val mediaTypeId: UUID?,
    @SerializedName("positionId")
    val positionId: UUID?,
    @SerializedName("positionKey")
    val positionKey: Int,
    @SerializedName("video")
    val video: List<VideoContentDTO> = listOf()
) : Serializable
