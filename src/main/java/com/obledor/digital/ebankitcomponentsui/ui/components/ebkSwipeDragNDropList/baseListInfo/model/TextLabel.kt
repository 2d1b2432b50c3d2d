/*
 * Holds one row's text as a spannable or plain string, with an optional color, left drawable and
 * accessibility text. Every field is nullable and defaults to null, and textStyle and
 * contentDescription can be changed after construction.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model

import android.text.SpannableString
import java.io.Serializable

open class TextLabel(
    val spannableString: SpannableString? = null,
    val value: String? = null,
    val color: Int? = null,
    val leftDrawable: Int? = null,
    val leftDrawableAccessibilityText: String? = null,
    var textStyle: Int? = null,
    var contentDescription: String? = null,
) : Serializable
