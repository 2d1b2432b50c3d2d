/*
 * Gson-mapped shortcut entry that has the same five fields as ProductShortcut.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects

import com.google.gson.annotations.SerializedName

data class ProductShortcutDTO (
    @SerializedName("shortcutNameResource")
    val shortcutNameResource: String,
    @SerializedName("shortcutAccessibilityNameResource")
    val shortcutAccessibilityNameResource: String? = null,
    @SerializedName("shortcutIconResourceKey")
    val shortcutIconResourceKey: String? = null,
    @SerializedName("destinationPageId")
    val destinationPageId: String? = null,
    @SerializedName("transactionId")
    val transactionId: Int? = null)
