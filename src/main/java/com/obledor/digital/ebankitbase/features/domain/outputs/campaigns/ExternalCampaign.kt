/*
 * Describes one campaign entry by pairing UUID identifiers for campaign, content, media type and
 * position with lists of CampaignContent and VideoContent items.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.campaigns

import java.util.UUID

/**
 * All parameters have defaults: the content lists start empty, isDefault starts false and
 * positionKey starts at 0, while the other ids stay null.
 */
class ExternalCampaign(
    val campaignDescription: String? = null,
    val campaignId: UUID? = null,
    val content: List<CampaignContent>? = emptyList(),
    val contentId: UUID? = null,
    val contentKey: Int? = null,
    val isDefault: Boolean? = false,
    val mediaTypeDescription: String? = null,
    val mediaTypeId: UUID? = null,
    val positionId: UUID? = null,
    val positionKey: Int? = 0,
    val videoContent: List<VideoContent>? = emptyList(),
)
