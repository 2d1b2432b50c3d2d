/*
 * Holds the text, accessibility text, two keys, button style and two flags of one alert button. It
 * is Serializable so that the Serializable page and popup alert data objects can hold it as a
 * field, and it defines value equality and a matching hash.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import java.io.Serializable

class EbkAlertButtonObj(
    val text: String,
    val accessibilityText: String,
    val alertResultKey: String,
    val buttonClickKey: String,
    val buttonType: EbkButton.ButtonType = EbkButton.ButtonType.Primary,
    val isEnabled: Boolean = true,
    val ellipsizeText: Boolean = true
) : Serializable {
    /**
     * Value equality over all seven constructor properties; the exact-class check makes an
     * instance of any other class unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EbkAlertButtonObj

        if (text != other.text) return false
        if (accessibilityText != other.accessibilityText) return false
        if (alertResultKey != other.alertResultKey) return false
        if (buttonClickKey != other.buttonClickKey) return false
        if (buttonType != other.buttonType) return false
        if (isEnabled != other.isEnabled) return false
        if (ellipsizeText != other.ellipsizeText) return false

        return true
    }

    /**
     * Folds the same seven properties with the multiplier 31, so objects that are equal under
     * equals always share a hash code.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + accessibilityText.hashCode()
        result = 31 * result + alertResultKey.hashCode()
        result = 31 * result + buttonClickKey.hashCode()
        result = 31 * result + buttonType.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + ellipsizeText.hashCode()
        return result
    }
}
