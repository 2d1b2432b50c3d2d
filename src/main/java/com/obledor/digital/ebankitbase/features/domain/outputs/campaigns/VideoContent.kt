/*
 * Holds the nullable text, link and video URL strings for one campaign video item.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.campaigns

import java.io.Serializable

/**
 * Serializable, and every property must be passed at construction because none have defaults.
 */
class VideoContent(
    val clickToReadMore: String?,
    val clickUrl: String?,
    val contentDescription: String?,
    val ctaLabel: String?,
    val title: String?,
    val videoUrl: String?,
) : Serializable
