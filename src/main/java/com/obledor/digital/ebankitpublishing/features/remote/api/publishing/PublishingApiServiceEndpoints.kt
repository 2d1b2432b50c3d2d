/*
 * Holds compile-time URL templates, which Retrofit annotations require. The braced segments are
 * filled by the matching @Path arguments.
 */
package com.obledor.digital.ebankitpublishing.features.remote.api.publishing

object PublishingApiServiceEndpoints {

    private const val API_VERSION = "v1"

    const val GetContentByModule = "/$API_VERSION/publishing/modules/{module}/contents"
    const val GetContentByContentId = "/$API_VERSION/publishing/modules/{module}/contents/{contentId}"
    const val GetReleaseNotes = "/$API_VERSION/publishing/release-notes/{platform}"
}
