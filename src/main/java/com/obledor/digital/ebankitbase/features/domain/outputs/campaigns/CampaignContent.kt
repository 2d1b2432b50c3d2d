/*
 * Holds the nullable text, link and per-device (desktop, phone, tablet) strings for one campaign
 * content item.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.campaigns

/**
 * Unlike VideoContent, it does not implement Serializable, and none of its properties have
 * defaults.
 */
class CampaignContent(
    val clickToReadMore: String?,
    val clickUrl: String?,
    val alternativeText: String?,
    val contentDescription: String?,
    val ctaLabel: String?,
    val desktop: String?,
    val phone: String?,
    val tablet: String?,
    val title: String?,
)
