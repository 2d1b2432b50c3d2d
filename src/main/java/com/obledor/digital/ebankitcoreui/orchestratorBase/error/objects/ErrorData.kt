/*
 * Holds resource ids for an error screen and resolves them through the stored context on every
 * property read, so nothing is cached. One optional button controls the label, visibility and
 * listener together.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.res.ResourcesCompat

class ErrorData(
    private val context: Context,
    val iconResource: Int?,
    val iconAnimationIdRes: Int? = null,
    private val titleResource: Int?,
    private val messageResource: Int,
    private val okButton: ErrorButtonActionData? = null
) {
    val icon: Drawable?
        get() = iconResource?.let { ResourcesCompat.getDrawable(context.resources, it, context.theme) }
    val titleText: String?
        get() = titleResource?.let { context.getString(it) }
    val messageText: String
        get() = context.getString(messageResource)
    /**
     * Without a button, the label is an empty string, visibility is GONE and the listener is null.
     */
    val buttonText: String
        get() = okButton?.let { context.getString(it.buttonResource) } ?: ""
    val buttonVisibility: Int
        get() = okButton?.let { View.VISIBLE } ?: run { View.GONE }
    val clickListener: View.OnClickListener?
        get() = okButton?.clickListener

}
