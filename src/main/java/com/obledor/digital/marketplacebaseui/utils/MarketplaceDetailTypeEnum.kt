package com.obledor.digital.marketplacebaseui.utils

/**
 * Maps detail layout kinds to field strings; only GROUP_LABEL_TYPE uses upper-case spelling.
 */
enum class MarketplaceDetailTypeEnum(val field: String) {
    GENERIC_LABEL_TYPE("genericLabelType"),
    GROUP_LABEL_TYPE("GROUP_LABEL_TYPE"),
    STATUS_HISTORY_TYPE("statusHistoryType")
}
