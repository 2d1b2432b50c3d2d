/*
 * Maps each contact permission rule to its string key in type.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class AvailableRules(val type: String) {
    CAN_DELETE("CanDelete"),
    CAN_VIEW_DETAIL("CanViewDetail"),
    CAN_RENOTIFY("CanRenotify"),
    CAN_EDIT("CanEdit")
}
