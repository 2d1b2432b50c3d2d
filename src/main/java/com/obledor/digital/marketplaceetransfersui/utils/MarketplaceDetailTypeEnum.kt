/*
 * Pairs detail item kinds with their field strings; GROUP_LABEL_TYPE keeps an uppercase value
 * unlike the other two.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceDetailTypeEnum(val field: String) {
    GENERIC_LABEL_TYPE("genericLabelType"),
    GROUP_LABEL_TYPE("GROUP_LABEL_TYPE"),
    STATUS_HISTORY_TYPE("statusHistoryType")
}
