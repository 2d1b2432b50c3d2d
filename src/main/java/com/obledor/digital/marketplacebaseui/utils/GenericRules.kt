/*
 * Three rule constants, each carrying its string key in rule.
 */
package com.obledor.digital.marketplacebaseui.utils

enum class GenericRules(val rule: String) {
    CAN_EDIT("CanEdit"),
    CAN_DELETE("CanDelete"),
    CAN_VIEW_DETAIL("CanViewDetail")
}
