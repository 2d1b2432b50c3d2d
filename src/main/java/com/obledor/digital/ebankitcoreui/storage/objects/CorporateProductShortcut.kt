/*
 * Describes one shortcut; every field except the name resource may be null.
 */
package com.obledor.digital.ebankitcoreui.storage.objects

data class CorporateProductShortcut(
    val shortcutNameResource: String,
    val shortcutAccessibilityNameResource: String?,
    val shortcutIconResourceKey: String?,
    val destinationPageId: String?,
    val transactionId: Int?,
)
