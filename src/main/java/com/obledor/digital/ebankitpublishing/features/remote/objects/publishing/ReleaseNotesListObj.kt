/*
 * Gson-mapped entry of a release-notes list: phone and tablet image strings, a preview flag, text,
 * content type, timestamps, an integer identifier and a title.
 */
package com.obledor.digital.ebankitpublishing.features.remote.objects.publishing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Dates stay raw strings and are not parsed here; every field defaults to null when its key is
 * absent.
 */
data class ReleaseNotesListObj(
    @SerializedName("imagePhone")
    var imagePhone: String? = null,
    @SerializedName("imageTablet")
    var imageTablet: String? = null,
    @SerializedName("isPreview")
    var isPreview: Boolean? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("contentType")
    var contentType: String? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("internalID")
    var internalID: Int? = null,
    @SerializedName("modified")
    var modified: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Serializable
