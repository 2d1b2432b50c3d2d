/*
 * Gson-mapped record of one app release: its date, number, mandatory flag, nested notes and
 * per-platform download links.
 */
package com.obledor.digital.ebankitpublishing.features.remote.objects.publishing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null.
 */
data class ReleaseNotesDTO(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("isMandatory")
    var isMandatory: Boolean? = null,
    @SerializedName("releaseNotes")
    var releaseNotes: ReleaseNotesObj? = null,
    @SerializedName("androidDownloadLink")
    var androidDownloadLink: String? = null,
    @SerializedName("iosDownloadLink")
    var iosDownloadLink: String? = null
) : Serializable
