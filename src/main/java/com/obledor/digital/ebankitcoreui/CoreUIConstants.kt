/*
 * Holds the fixed keys, names and limits the core UI uses for shared preferences, navigation and
 * deep-link arguments, favourite queries, counters and campaign positions, so every caller uses
 * the same string or number.
 */
package com.obledor.digital.ebankitcoreui

object CoreUIConstants {
    const val SHARED_PREF_KEY = "ObledorSharedPrefs"
    const val SHARED_PREF_CORE_UI_CONFIGURATIONS = "ObledorCoreUiConfigurationsShared"
    const val MAX_COUNTER = 99
    const val MAX_COUNTER_99_PLUS = "99+"
    const val PAGE_DATA = "pageData"
    const val OPERATION_ID = "OPERATION_ID"
    /**
     * Zero matches Resources.ID_NULL, which Android never gives to a real resource, so it can
     * stand for no resource.
     */
    const val INVALID_RESOURCE_ID = 0
    const val IS_DIALOG_OPENED = "IS_DIALOG_OPENED"
    const val REUSE_OPERATION_ID_KEY = "REUSE_OPERATION_ID_KEY"
    const val ADD_FAVOURITE_OPERATION_ID_KEY = "ADD_FAVOURITE_OPERATION_ID_KEY"
    const val ADD_FAVOURITE_FUNCTIONALITY_ID_KEY = "ADD_FAVOURITE_FUNCTIONALITY_ID_KEY"
    const val SELECTED_FAVOURITE_ID_KEY = "SELECTED_FAVOURITE_ID_KEY"
    const val SELECTED_PRODUCT_KEY = "SELECTED_PRODUCT_KEY"
    const val FREQUENCY_TABLE_NAME = "TransferFrequency"
    /**
     * Same string as the Navigation library's NavController.KEY_DEEP_LINK_INTENT, under which that
     * library puts the launching intent into a destination's arguments.
     */
    const val DEEPLINK_INTENT = "android-support-nav:controller:deepLinkIntent"
    const val EMAIL_SENT = "EMAIL_SENT"
    const val FAVOURITE_CREATED = "FAVOURITE_CREATED"

    const val QUERY_KEY_GROUP_ID = "GroupId"
    const val QUERY_KEY_INTERNAL_ID = "InternalId"
    const val FAVOURITES_ORDER_BY = "order"

    const val BOTTOM_NAVIGATION_MAX_ITEM_COUNT = 5

    /**
     * Each position carries a fixed code in positionValue, and the codes are not in declaration
     * order, so read positionValue and not ordinal.
     */
    enum class EbkCampaignPosition(val positionValue: Int) {
        DashboardBottom(48),
        Onboarding(52),
        StartWizard(46),
        TransactionGenericEnd(53)
    }
}
