/*
 * Describes one app release through mutable nullable fields, including per-platform download links
 * and a nested ReleaseNotesObj from the remote layer.
 */
package com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing

import com.obledor.digital.ebankitpublishing.features.remote.objects.publishing.ReleaseNotesObj

/**
 * Unlike Content, this is neither a data class nor Serializable, so equality is by reference.
 */
class ReleaseNotes(
    var date: String? = null,
    var number: String? = null,
    var isMandatory: Boolean? = null,
    var releaseNotes: ReleaseNotesObj? = null,
    var androidDownloadLink: String? = null,
    var iosDownloadLink: String? = null
)
