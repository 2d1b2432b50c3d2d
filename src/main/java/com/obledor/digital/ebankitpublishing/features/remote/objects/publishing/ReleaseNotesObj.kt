/*
 * Gson-mapped container for a page of release-note entries.
 */
package com.obledor.digital.ebankitpublishing.features.remote.objects.publishing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the list is readable outside; it has no default, so direct construction must supply it.
 */
data class ReleaseNotesObj(
    @SerializedName("totalResults")
    private var totalResults: Int? = null,
    @SerializedName("releaseNotes")
    var releaseNotesList: List<ReleaseNotesListObj>?
) : Serializable
