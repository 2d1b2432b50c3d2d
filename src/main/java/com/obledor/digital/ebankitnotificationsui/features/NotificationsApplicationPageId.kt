/*
 * Holds the string identifiers that the notifications feature uses to name its application pages.
 * NotificationsFragment reports NOTIFICATIONS_PAGE as its own page id.
 */
package com.obledor.digital.ebankitnotificationsui.features

object NotificationsApplicationPageId {
    const val NOTIFICATIONS_PAGE = "NotificationsPage"
    const val NOTIFICATIONS_SETTINGS_PAGE = "NotificationsSettingsPage"

    /**
     * Numeric identifiers are still String constants, matching the String page id type.
     */
    const val GLOBAL_NOTIFICATIONS_PAGE = "3058"
    const val CHANNELS_AND_LANGUAGE_NOTIFICATIONS_PAGE = "3059"
    const val ACCOUNT_NOTIFICATIONS_PAGE = "3060"

    const val OPEN_ACCOUNT_PAGE = "521"
    const val NOTIFICATIONS_ACCOUNT_LIMITS = "525"
    const val NOTIFICATIONS_GLOBAL_LIMITS = "526"
    const val NOTIFICATIONS_FILTERS_PAGE = "540"

    const val NOTIFICATIONS_HISTORY_PAGE = "3087"
    const val NOTIFICATIONS_DETAILS_PAGE = "3088"
}
