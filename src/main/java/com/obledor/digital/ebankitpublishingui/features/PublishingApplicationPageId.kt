/*
 * Page ids: one tags the release notes page, one is the Maybe later target.
 */
package com.obledor.digital.ebankitpublishingui.features

internal object PublishingApplicationPageId {
    internal const val PRE_LOGIN = "508"
    internal const val RELEASE_NOTES_PAGE = "527"
}
