/*
 * Describes a full-page alert: its kind, an optional icon or animation, a title and message each
 * with an accessibility variant, one optional button, colors, icon size and a free tag. It is open
 * and Serializable. A hand-written copy builds variations of it, and value equality and a matching
 * hash cover all fourteen properties.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

import java.io.Serializable

/**
 * Serializing an instance also serializes buttonObj and tag, so a tag whose runtime class is not
 * Serializable makes serialization throw NotSerializableException.
 */
open class EbkPageAlertData(
    val alertType: EbkPageAlertType,
    val iconVisibility: Boolean,
    val iconIdRes: Int? = null,
    val iconAnimationIdRes: Int? = null,
    val titleText: String? = null,
    val titleAccessibilityText: String? = null,
    val messageText: String? = null,
    val messageAccessibilityText: String? = null,
    val buttonObj: EbkAlertButtonObj? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val tag: Any? = null
) : Serializable {
    /**
     * Each parameter defaults to the current value, so copy(titleText = "Hi") keeps the other
     * thirteen values. Called on a subclass, it still returns a base EbkPageAlertData and drops
     * any extra subclass state.
     */
    fun copy(
        alertType: EbkPageAlertType = this.alertType,
        iconVisibility: Boolean = this.iconVisibility,
        iconIdRes: Int? = this.iconIdRes,
        iconAnimationIdRes: Int? = this.iconAnimationIdRes,
        titleText: String? = this.titleText,
        titleAccessibilityText: String? = this.titleAccessibilityText,
        messageText: String? = this.messageText,
        messageAccessibilityText: String? = this.messageAccessibilityText,
        buttonObj: EbkAlertButtonObj? = this.buttonObj,
        backgroundColor: Int? = this.backgroundColor,
        textColor: Int? = this.textColor,
        iconWidth: Int? = this.iconWidth,
        iconHeight: Int? = this.iconHeight,
        tag: Any? = this.tag
    ): EbkPageAlertData = EbkPageAlertData(
        alertType,
        iconVisibility,
        iconIdRes,
        iconAnimationIdRes,
        titleText,
        titleAccessibilityText,
        messageText,
        messageAccessibilityText,
        buttonObj,
        backgroundColor,
        textColor,
        iconWidth,
        iconHeight,
        tag
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a subclass instance never equals a base instance, even with
        // identical values, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as EbkPageAlertData

        if (alertType != other.alertType) return false
        if (iconVisibility != other.iconVisibility) return false
        if (iconIdRes != other.iconIdRes) return false
        if (iconAnimationIdRes != other.iconAnimationIdRes) return false
        if (titleText != other.titleText) return false
        if (titleAccessibilityText != other.titleAccessibilityText) return false
        if (messageText != other.messageText) return false
        if (messageAccessibilityText != other.messageAccessibilityText) return false
        if (buttonObj != other.buttonObj) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        // tag is compared with its own equals, so two alerts whose tags are distinct objects with
        // identity equality are unequal.
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alertType.hashCode()
        result = 31 * result + iconVisibility.hashCode()
        // Nullable Ints add their own value or 0, so null and 0 hash alike: iconIdRes null and 0
        // give equal hashes, while equals still tells them apart.
        result = 31 * result + (iconIdRes ?: 0)
        result = 31 * result + (iconAnimationIdRes ?: 0)
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (titleAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (messageText?.hashCode() ?: 0)
        result = 31 * result + (messageAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (buttonObj?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor ?: 0)
        result = 31 * result + (textColor ?: 0)
        result = 31 * result + (iconWidth ?: 0)
        result = 31 * result + (iconHeight ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
