/*
 * Shared constants: the saved-state key carrying the update type, and a segment value.
 */
package com.obledor.digital.ebankitpublishingui.features

internal object PublishingApplicationConstants {

    internal const val UPDATE_TYPE_KEY = "updateType"
    internal const val APP_SEGMENT = "Private"
}
