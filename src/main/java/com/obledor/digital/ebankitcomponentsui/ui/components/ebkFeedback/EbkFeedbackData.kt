/*
 * Serializable feedback content: a required type, an optional drawable icon, title and message
 * lines, and a message line limit that defaults to two.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback

import androidx.annotation.DrawableRes
import java.io.Serializable

open class EbkFeedbackData(
    val feedbackType: EbkFeedbackType,
    @DrawableRes val iconIdRes: Int? = null,
    val titleText: String? = null,
    val messageTextList: List<String>? = null,
    val messageMaxLines: Int = 2
) : Serializable
