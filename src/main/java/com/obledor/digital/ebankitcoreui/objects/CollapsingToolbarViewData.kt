package com.obledor.digital.ebankitcoreui.objects

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * What a screen hands the private activity so its toolbar can collapse over the screen's header:
 * the header view that fades out, the expanded title, the title shown once collapsed, the icon that
 * shrinks into the toolbar, and whether the toolbar collapses at all.
 */
data class CollapsingToolbarViewData(
    val rootView: View? = null,
    val TitleTextView: TextView? = null,
    val titleValue: String? = null,
    val iconImageView: ImageView? = null,
    val isCollapsingToolbarVisible: Boolean = true,
    val fontScaleRatio: Float = 1f
) {
    val canCollapse: Boolean get() = isCollapsingToolbarVisible
    val collapsingLayout: View? get() = rootView
    val expandedTextView: TextView? get() = TitleTextView
    val collapsedText: String? get() = titleValue
    val imageView: ImageView? get() = iconImageView
}
