/*
 * Describes a popup alert with up to three optional buttons plus icon, texts, colors and icon
 * size. Unlike EbkPageAlertData, it has no copy and keeps default identity equality.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

import java.io.Serializable

class EbkPopupAlertData(
    val alertType: EbkPopupAlertType,
    val iconVisibility: Boolean,
    val iconIdRes: Int? = null,
    val titleText: String? = null,
    val titleAccessibilityText: String? = null,
    val messageText: String? = null,
    val messageAccessibilityText: String? = null,
    val buttonObj: EbkAlertButtonObj? = null,
    val secondaryButtonObj: EbkAlertButtonObj? = null,
    val tertiaryButtonObj: EbkAlertButtonObj? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null
) : Serializable
