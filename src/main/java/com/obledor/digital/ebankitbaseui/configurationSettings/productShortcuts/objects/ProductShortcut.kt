/*
 * Describes a single shortcut by its name resource and its optional target.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects

/**
 * Only the name resource is required, while the accessibility name, icon key, destination page and
 * transaction id may each be null.
 */
data class ProductShortcut (val shortcutNameResource: String,
                            val shortcutAccessibilityNameResource:String?,
                            val shortcutIconResourceKey:String?,
                            val destinationPageId:String?,
                            val transactionId: Int?)
