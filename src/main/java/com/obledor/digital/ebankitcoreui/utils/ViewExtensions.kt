package com.obledor.digital.ebankitcoreui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * On API 31 and above the blur is applied to the view as a render effect. Below that, the view's
 * current drawing is blurred into a bitmap that replaces its background.
 */
fun View.blur(radius: Float) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.DECAL))
    } else {
        // The bitmap is sized from the last measure pass, so the view must already be measured.
        // Bitmap.createBitmap throws when either size is 0.
        val outBitmap = Bitmap.createBitmap(
            this.measuredWidth,
            this.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        blurWithRenderScript(this, outBitmap, radius)
        background = BitmapDrawable(resources, outBitmap)
    }
}

/**
 * Measures at exactly the current width with unbounded height, so measuredHeight then holds the
 * height the content wants at that width.
 */
fun View.makeMeasureSpec() {
    measure(
        View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
}

fun View.isKeyboardShowing(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(this)
    // False when the view has no root insets, for example when it is not attached.
    return insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

fun View.getKeyboardHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())
    // 0 when the view is detached or the keyboard is hidden.
    return insets?.bottom ?: 0
}

fun View.getBottomNavHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())
    return insets?.bottom ?: 0
}

/**
 * At or above the top (yValue of 0 or less) the button extends, and any positive scroll shrinks
 * it. The state checks stop an animation from restarting when the button is already in that state.
 */
fun ExtendedFloatingActionButton.startScrollAnimation(yValue: Int) {
    if (yValue <= 0 && !this.isExtended) {
        this.extend()
    } else if (yValue > 0 && this.isExtended) {
        this.shrink()
    }
}

fun RecyclerView.startScrollAnimationWithoutScrollView(fab: ExtendedFloatingActionButton?) {
    // Replaces any earlier scroll change listener on this view. A layout manager that isn't linear
    // counts as position 0, so the button stays extended.
    this.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        if ((this.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0 > 0){
            fab?.shrink()
        } else {
            fab?.extend()
        }
    }
}

fun View?.viewId(): String {
    // A null view gives the text "null". The id must be a resource id, or the name lookup throws.
    return this?.let {
        it.resources.getResourceEntryName(it.id)
    }.toString()
}

/**
 * Sets this view's height to what `view` needs at its current width, raised to minHeight if that
 * is larger (needs 120, min 200 gives 200). T must match the real LayoutParams type, or the cast
 * throws.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.doOnLayoutWithHeight(view: View, minHeight: Int? = null) {
    view.makeMeasureSpec()
    var newMeasuredHeight = view.measuredHeight
    if (minHeight != null && minHeight > newMeasuredHeight) {
        newMeasuredHeight = minHeight
    }
    // Reassigning layoutParams requests a layout, so it is only done when the height actually
    // changes.
    if (this.layoutParams.height != newMeasuredHeight) {
        this.layoutParams = (this.layoutParams as T).also { it.height = newMeasuredHeight }
    }
}

/**
 * Same rule with a given height: with 80 and min 100, this sets 100.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.doOnLayoutWithHeight(newMeasuredHeight: Int, minHeight: Int?) {
    var newMeasuredHeightInt = newMeasuredHeight
    if (minHeight != null && minHeight > newMeasuredHeightInt) {
        newMeasuredHeightInt = minHeight
    }
    if (this.layoutParams.height != newMeasuredHeightInt) {
        this.layoutParams = (this.layoutParams as T).also { it.height = newMeasuredHeightInt }
    }
}


/**
 * Draws the view into the bitmap, then blurs that bitmap in place through a separate output
 * allocation. ScriptIntrinsicBlur accepts radii above 0 up to 25.
 */
private fun blurWithRenderScript(view: View, mBlurredBitmap: Bitmap, radius: Float) {
    val canvas = Canvas(mBlurredBitmap)
    view.draw(canvas)
    var mRenderScript = RenderScript.create(view.context)
    val input = Allocation.createFromBitmap(mRenderScript, mBlurredBitmap)
    val output = Allocation.createTyped(mRenderScript, input.type)
    // U8_4 matches the four 8-bit channels of ARGB_8888.
    var script = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript))
    script.setRadius(radius)
    script.setInput(input)
    script.forEach(output)
    output.copyTo(mBlurredBitmap)
    script.destroy()
    input.destroy()
    output.destroy()
    mRenderScript.destroy()
}

/**
 * Applies visibility changes for views identified by their IDs based on a boolean flag indicating visibility.
 *
 * @param binding The ViewDataBinding containing the views to be modified.
 * @receiver List of pairs where each pair consists of an Integer representing the view ID
 *           and a boolean indicating whether the view should be visible [true] or hidden [false].
 *
 * Each pair is processed to find the corresponding view within the given binding's root view.
 * If a view is found with the specified ID, its visibility is updated accordingly:
 * - [true]: View.VISIBLE
 * - [false]: View.GONE
 *
 * If the view with the specified ID is not found or if the binding or its root view is null,
 * the operation is silently ignored for that entry.
 */
fun List<Pair<Int?, Boolean>>.applyIsVisible(binding: ViewDataBinding?) {
    for (item in this) {
        val viewId = item.first
        val isVisible = item.second
        viewId?.let {
            binding?.root?.findViewById<View>(it)?.let { view ->
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
