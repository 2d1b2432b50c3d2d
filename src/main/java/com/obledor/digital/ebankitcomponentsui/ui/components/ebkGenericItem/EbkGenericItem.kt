/*
 * Custom item view that inflates its own layout, reads icon, label, description, accessibility
 * text and enabled state from XML attributes, and keeps them in fields until the view is attached.
 * On attach, setupUI pushes the stored values into the child views through the update methods,
 * which are also the public way to change them later. setItem fills the same fields from a list
 * model, so the view can be driven by XML or by an adapter. Child views are reached through
 * BindingManager, whose nullable fields let the update code run even when a layout lacks some of
 * the ids.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAsButtonForAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class EbkGenericItem : FrameLayout {

    /**
     * Built once in the constructor from whatever getContentBinding returns, so a subclass layout
     * is mapped by the same ids.
     */
    private val bindingManager: BindingManager

    /**
     * Zero means no icon, and updateIcon hides the start image for it.
     */
    private var mIcon: Int = INVALID_RESOURCE_ID
    private var mLabel: String? = null
    private var mAccessibilityText: String? = null
    private var mDescription: String? = null
    private var mIsEnabled: Boolean = DEFAULT_IS_ENABLED

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Must run before the attributes are read, since it inflates the layout and attaches it to
        // this view.
        bindingManager = this.getBindingManager()

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EbkGenericItem, 0, 0
        ).apply {
            // Recycling in finally returns the typed array even if a lookup throws.
            try {
                mIcon = getResourceId(
                    R.styleable.EbkGenericItem_genericItemIcon,
                    INVALID_RESOURCE_ID
                )
                mLabel = getString(R.styleable.EbkGenericItem_genericItemLabel)
                mAccessibilityText = getString(R.styleable.EbkGenericItem_genericItemAccessibilityText)
                mDescription = getString(R.styleable.EbkGenericItem_genericItemDescription)
                // A missing android:enabled attribute falls back to DEFAULT_IS_ENABLED, which is
                // true.
                mIsEnabled = getBoolean(R.styleable.EbkGenericItem_android_enabled, DEFAULT_IS_ENABLED)
            } finally {
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        // Re-applies the stored flag so the panel and end icon get the same enabled state before
        // the view is shown.
        isEnabled = mIsEnabled
        // In the layout editor the update methods are skipped, so the preview shows the layout as
        // inflated.
        if (!isInEditMode){
            setupUI()
        }
        super.onAttachedToWindow()
    }

    /**
     * Passes the state to the root view, the panel and the end icon so their state-based drawables
     * follow it; mIsEnabled is what onAttachedToWindow applies again.
     */
    override fun setEnabled(enabled: Boolean) {
        mIsEnabled = enabled
        super.setEnabled(enabled)
        rootView?.isEnabled = enabled
        bindingManager.ebkGenericItemPanel?.isEnabled = enabled
        bindingManager.ebkGenericItemIconEnd?.isEnabled = enabled
    }

    /**
     * Copies selection and enabled state from the model onto this view, then rewrites icon, label,
     * description and accessibility text from the same model.
     */
    open fun setItem(item: EbkGenericListItem) {
        with(item){
            mIsEnabled = this.isEnabled
            this@EbkGenericItem.isSelected = this.isSelected
            this@EbkGenericItem.isEnabled = this.isEnabled
            updateIcon(this.iconResource)
            updateLabel(this.label)
            updateDescription(this.description)
            updateAccessibility(this.accessibility)
        }
    }

    open fun updateIcon(icon: Int) {
        mIcon = icon
        bindingManager.ebkGenericItemIconStart?.apply {
            setImageResourceAndTag(icon)
            // GONE frees the icon's space: icon 0 hides it, any other resource id shows it.
            visibility = if (icon != INVALID_RESOURCE_ID) VISIBLE else GONE
            // The tint comes from a color selector resource, so the icon color follows this view's
            // state.
            imageTintList = ResourcesCompat.getColorStateList(
                this.context.resources,
                R.color.generic_item_color_selector,
                this.context.theme
            )
        }
    }

    open fun updateLabel(label: String) {
        mLabel = label
        // The label is stored even when the layout has no label view, in which case nothing is
        // shown.
        bindingManager.ebkGenericItemLabel?.text = label
    }

    open fun updateDescription(description: String?) {
        mDescription = description
        bindingManager.ebkGenericItemDescription?.text = description
        bindingManager.ebkGenericItemDescription?.apply {
            // Only null hides the description; an empty string keeps the row visible but blank.
            visibility = if (description != null) VISIBLE else GONE
        }
    }

    /**
     * Marks the item as a focusable button for accessibility services and uses the given text as
     * its content description, so a null text leaves none.
     */
    open fun updateAccessibility(accessibility: String?) {
        mAccessibilityText = accessibility
        this.setAsButtonForAccessibility()
        isFocusable = true
        contentDescription = accessibility
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Runs from the constructor, so an override can't rely on its own class's fields being set
     * yet; the returned layout is searched for the ids BindingManager expects.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_generic_item,
            this,
            true
        )
    }

    private fun setupUI() {
        updateIcon(mIcon)
        // updateLabel takes a non-null string, so a missing label attribute becomes empty text.
        updateLabel(this.mLabel ?: "")
        updateDescription(this.mDescription)
        updateAccessibility(this.mAccessibilityText)
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    class BindingManager(
        val ebkGenericItemPanel: ConstraintLayout? = null,
        val ebkGenericItemIconStart: ImageView? = null,
        val ebkGenericItemLabel: TextView? = null,
        val ebkGenericItemDescription: TextView? = null,
        val ebkGenericItemIconEnd: AppCompatImageView? = null
    ) : Serializable {
        companion object {
            /**
             * Looks up each child by id under the binding root; a missing id or a view of another
             * type gives null for that field. A null binding or root yields an all-null manager,
             * so every update through it does nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        ebkGenericItemPanel = it.findViewById<View>(R.id.ebkGenericItemPanel) as? ConstraintLayout,
                        ebkGenericItemIconStart = it.findViewById<View>(R.id.ebkGenericItemIconStart) as? ImageView,
                        ebkGenericItemLabel = it.findViewById<View>(R.id.ebkGenericItemLabel) as? TextView,
                        ebkGenericItemDescription = it.findViewById<View>(R.id.ebkGenericItemDescription) as? TextView,
                        ebkGenericItemIconEnd = it.findViewById<View>(R.id.ebkGenericItemIconEnd) as? AppCompatImageView
                    )
                }
                return BindingManager()
            }

        }
    }

    companion object {
        private const val INVALID_RESOURCE_ID = 0
        const val DEFAULT_IS_ENABLED = true
    }
}
