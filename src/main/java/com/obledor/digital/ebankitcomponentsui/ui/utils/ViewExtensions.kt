/*
 * Extension helpers for Android views: listeners that drop or flag events arriving within a time
 * window of the previous one, text setters that also set visibility, drawables, colour and
 * accessibility, and a lookup of the hosting activity. Each throttling helper keeps its last-event
 * time in a local captured by its lambda, so every call starts a fresh window for that
 * registration.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.ContextWrapper
import android.os.SystemClock
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView

const val DEFAULT_CLICK_THRESHOLD_MILLIS = 1_000L
const val DEFAULT_NAV_CLICK_THRESHOLD_MILLIS = 350L

fun View.setOnSingleClickListener(listener: View.OnClickListener, blockInMillis: Long = DEFAULT_CLICK_THRESHOLD_MILLIS) {
    var lastClickTime: Long = 0

    setOnClickListener {
        // Ignored clicks leave lastClickTime alone, so with a 1000 ms window clicks at 5000, 5600
        // and 6100 run, skip, run, because 6100 − 5000 ≥ 1000.
        if (SystemClock.elapsedRealtime() - lastClickTime < blockInMillis) {
            return@setOnClickListener
        }
        lastClickTime = SystemClock.elapsedRealtime()
        listener.onClick(this)
    }
}

fun View.setOnSingleClickListenerWithBlock(blockInMillis: Long = DEFAULT_CLICK_THRESHOLD_MILLIS, block:()->Unit) {
    var lastClickTime: Long = 0
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime < blockInMillis) {
            return@setOnClickListener
        }
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}

/**
 * Clears any click listener on the view, including those set by the helpers above, and with it
 * their stored click time.
 */
fun View.removeOnSingleClickListenerWithBlock() {
    setOnClickListener(null)
}


fun TextView.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    // Returning false from onCreateActionMode stops the selection action mode from starting, so no
    // copy or paste menu appears.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }
    }
}

fun ImageView.setImageResourceAndTag(drawableRes: Int) {
    setImageResource(drawableRes)
    tag = drawableRes
}

fun View.getActivity(): AppCompatActivity? {
    var context = context
    // Walks the ContextWrapper chain through baseContext and returns null once it reaches a
    // non-wrapper without meeting an AppCompatActivity.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.setAccessibility(description: String) = with(this) {
    isFocusable = true
    contentDescription = description
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

fun TextView.setTextAndVisibility(value: String?) {
    // Null, empty or whitespace-only values hide the view with GONE; the text is assigned either
    // way.
    visibility = if (!value.isNullOrBlank()) View.VISIBLE else View.GONE
    text = value
}

/**Loads the label's text, left drawable, color, style and content description into this text view.
 * It works with all text views.*/
fun TextView.loadText(textLabel: TextLabel?) {
    val spannableString = textLabel?.spannableString
    // A spannable string wins over the plain value, and on this path visibility is left unchanged.
    if (textLabel != null && spannableString != null) {
        text = spannableString
    } else {
        setTextAndVisibility(textLabel?.value)
    }

    textLabel?.leftDrawable?.toInt()?.let { drawable ->
        textLabel.leftDrawableAccessibilityText?.let {
            // Uses the text just set, so the accessibility text prefixes the label; a
            // contentDescription on the label replaces this further down.
            contentDescription = "$it $text"
        }
        if (ComponentsUtils.isRtlEnabled()) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        }
    }

    textLabel?.color?.toInt()?.let {
        setTextColor(it)
    }

    textLabel?.textStyle?.toInt()?.let {
        setTextAppearance(it)
    }

    textLabel?.contentDescription?.let {
        contentDescription = it
    }
}

fun EbkToggleView.setOnSingleCheckedChangeListenerWithBlock(blockInMillis: Long = DEFAULT_CLICK_THRESHOLD_MILLIS, block:(Boolean, isClickTooEarly:Boolean)->Unit) {
    var lastClickTime: Long = 0
    setOnCheckedChangeListener { _, isChecked ->
        val isTooEarly = SystemClock.elapsedRealtime() - lastClickTime < blockInMillis
        // Updated on every change, even early ones, and block always runs; with 1000 ms, changes
        // at 5000, 5400 and 5800 are flagged false, true, true.
        lastClickTime = SystemClock.elapsedRealtime()
        block(isChecked, isTooEarly)

    }
}

fun RadioGroup.setOnSingleCheckedChangeListenerWithBlock(blockInMillis: Long = DEFAULT_CLICK_THRESHOLD_MILLIS, block:(RadioGroup, Int)->Unit) {
    var lastClickTime: Long = 0
    setOnCheckedChangeListener { radioGroup, checkedId ->
        val nowTimeMillis = SystemClock.elapsedRealtime()
        // Only delivered changes reset the window; a change inside it is never passed to block.
        if (nowTimeMillis - lastClickTime >= blockInMillis) {
            block(radioGroup,checkedId)
            lastClickTime = nowTimeMillis
        }
    }
}
