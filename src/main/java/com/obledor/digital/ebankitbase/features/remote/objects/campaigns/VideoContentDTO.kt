/*
 * Holds one video campaign item read from JSON by Gson, each key mapped by its serialized name;
 * every field is nullable, so any absent key stays null.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.campaigns

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VideoContentDTO(

    @SerializedName("clickToReadMore")
    val clickToReadMore: String?,

    @SerializedName("clickUrl")
    val clickUrl: String?,

    @SerializedName("contentDescription")
    val contentDescription: String?,

    @SerializedName("ctaLabel")
    val ctaLabel: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("videoUrl")
    val videoUrl: String?,

    ) : Serializable
