/*
 * Gson-mapped model of one publishing content item. Every field is a nullable var defaulting to
 * null, so keys missing from the JSON stay null. It implements java.io.Serializable, and its
 * properties map and children list are plain strings.
 */
package com.obledor.digital.ebankitpublishing.features.remote.objects.publishing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can call before it fills in the fields present in the JSON.
 */
data class ContentDTO(

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("hyperlink")
    var hyperlink: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("landscape")
    var landscape: String? = null,

    @SerializedName("large")
    var large: String? = null,

    @SerializedName("portrait")
    var portrait: String? = null,

    @SerializedName("properties")
    var properties: Map<String, String>? = null,

    @SerializedName("small")
    var small: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("valueAsHtml")
    var valueAsHtml: String? = null,

    @SerializedName("valueAsText")
    var valueAsText: String? = null,

    @SerializedName("children")
    var children: List<String>? = null
) : Serializable
