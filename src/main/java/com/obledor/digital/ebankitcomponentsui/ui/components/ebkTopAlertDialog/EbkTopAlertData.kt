/*
 * Holds what a top alert shows (its type, an optional icon, a title and a message each with its
 * own accessibility text, and a caller tag) as a Serializable value whose equality and hash use
 * all eight properties.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Serializing an instance also serializes tag, so tag must be null or itself serializable.
 */
open class EbkTopAlertData (
    val topAlertType: EbkTopAlertType,
    val iconVisibility: Boolean,
    @DrawableRes val iconIdRes: Int? = null,
    val titleText: String? = null,
    val titleAccessibilityText: String? = null,
    val messageText: String? = null,
    val messageAccessibilityText: String? = null,
    val tag: Any? = null
    ): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as EbkTopAlertData

        if (topAlertType != other.topAlertType) return false
        if (iconVisibility != other.iconVisibility) return false
        if (iconIdRes != other.iconIdRes) return false
        if (titleText != other.titleText) return false
        if (titleAccessibilityText != other.titleAccessibilityText) return false
        if (messageText != other.messageText) return false
        if (messageAccessibilityText != other.messageAccessibilityText) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, over the same fields that
        // equals compares.
        var result = topAlertType.hashCode()
        result = 31 * result + iconVisibility.hashCode()
        // The resource id serves as its own hash, and null adds 0, as for the other nullable
        // fields.
        result = 31 * result + (iconIdRes ?: 0)
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (titleAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (messageText?.hashCode() ?: 0)
        result = 31 * result + (messageAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
