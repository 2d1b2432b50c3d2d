/*
 * Builds one radio option as a LinearLayout that inflates ebk_radio_button into itself.
 * BindingManager finds the inner radio button, the description flipper and two description labels
 * in that layout. The class then forwards text, checked state, tint, enabled state, listeners and
 * styling to those views. The type passed to the constructor picks which flipper child and which
 * description label are used. Each forwarding call goes through nullable references, so a view
 * missing from the layout turns that call into a no-op rather than a crash.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils

import java.io.Serializable

open class EbkRadioButton(
    context: Context,
    private val radioButtonType: RadioButtonType = RadioButtonType.Vertical) :
    LinearLayout(context) {
    /**
     * Label that setDescription writes to: the flipper child matching radioButtonType, or a
     * detached TextView when that child isn't found, in which case text set here is never shown.
     */
    private val descriptionText: TextView

    /**
     * textViewFlipper is the flipper child index shown for the type: 0 for Vertical, 1 for RTL, so
     * it has to follow the child order in the layout.
     */
    enum class RadioButtonType(val textViewFlipper: Int) {
        Vertical(0),
        RTL(1)
    }

    class BindingManager(
        val layoutToChangeOrientation: LinearLayout? = null,
        val radioButton: RadioButton? = null,
        val descriptionTextViewFlipper: ViewFlipper? = null,
        val radioButtonVerticalDescription: TextView? = null,
        val radioButtonRTLDescription: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding gives a manager with every field null, and a view found under an id
             * but of another type also becomes null through the safe cast.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null && viewDataBinding.root != null)
                    BindingManager(
                        viewDataBinding.root.findViewById<View>(R.id.layoutToChangeOrientation) as? LinearLayout,
                        viewDataBinding.root.findViewById<View>(R.id.radioButton) as? RadioButton,
                        viewDataBinding.root.findViewById<View>(R.id.descriptionTextViewFlipper) as? ViewFlipper,
                        viewDataBinding.root.findViewById<View>(R.id.radioButtonVerticalDescription) as? TextView,
                        viewDataBinding.root.findViewById<View>(R.id.radioButtonRTLDescription) as? TextView
                    )
                else
                    BindingManager()
            }
        }
    }

    private lateinit var bindingManager: BindingManager

    init {
        // Reading binding inflates and attaches the layout; getContentBinding is open and runs
        // here, during construction, before a subclass's own fields are set.
        val bindingManager: BindingManager = binding
        this.descriptionText = when (radioButtonType) {
            RadioButtonType.RTL -> bindingManager.radioButtonRTLDescription ?: TextView(context)
            RadioButtonType.Vertical -> bindingManager.radioButtonVerticalDescription ?: TextView(context)
        }

        // Shows child 0 or 1 of the flipper, so only the label picked above is visible.
        bindingManager.descriptionTextViewFlipper?.displayedChild = radioButtonType.textViewFlipper
        // Each instance gets a freshly generated id, and getId reports this id instead of the
        // layout's own.
        bindingManager.radioButton?.id = ViewCompat.generateViewId()
        // Until this assignment the lateinit is unset, so getId falls back and any other member
        // that reads it would throw.
        this.bindingManager = bindingManager
    }

    /**
     * Every read inflates and attaches another copy of the layout, so it is read only once, in
     * init.
     */
    private val binding: BindingManager
        get() = getContentBinding().let{ binding ->
            BindingManager.bind(binding)
        }

    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_radio_button, this, true
        )
    }

    // Falls back to -1 while the inner radio button is not bound yet
    override fun getId(): Int = runCatching { bindingManager.radioButton?.id ?: -1 }.getOrDefault(-1)

    /**
     * Returns an empty string when the radio button isn't in the layout; isChecked likewise
     * returns false.
     */
    fun getText(): CharSequence = bindingManager.radioButton?.text ?: ""

    fun setText(text: CharSequence) { bindingManager.radioButton?.text = text }

    fun isChecked(): Boolean = bindingManager.radioButton?.isChecked ?: false

    fun setChecked(checked: Boolean) { bindingManager.radioButton?.isChecked = checked }

    fun getButtonTintList(): ColorStateList? = bindingManager.radioButton?.buttonTintList

    fun setButtonTintList(tint: ColorStateList?) { bindingManager.radioButton?.buttonTintList = tint}

    /** Hides the round button, leaving the label (and background) as the whole option. */
    fun hideButton() { bindingManager.radioButton?.buttonDrawable = null }

    /**
     * Only the inner radio button receives the description; this layout's own content description
     * is left unchanged.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        bindingManager.radioButton?.contentDescription = contentDescription
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bindingManager.radioButton?.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(changeListener: CompoundButton.OnCheckedChangeListener){
        bindingManager.radioButton?.setOnCheckedChangeListener(changeListener)
    }

    /**
     * Example: showLabelOnTheLeft true with RTL off gives true xor false = true, so the button
     * uses RTL direction and its drawable sits on the right with the label to its left. With RTL
     * on, the same flag gives LTR, and a false flag reverses both cases.
     */
    open fun updateTextAppearance(showLabelOnTheLeft: Boolean, labelStyle: Int) {
        bindingManager.radioButton?.let {
            with(it) {
                layoutDirection =
                    if (showLabelOnTheLeft xor ComponentsUtils.isRtlEnabled()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                setTextAppearance(labelStyle)
            }
        }
    }

    open fun setMaxLines(numberOfLines: Int = 1) {
        bindingManager.radioButton?.maxLines = numberOfLines
    }

    open fun setEllipsize(truncateAt: TextUtils.TruncateAt) {
        bindingManager.radioButton?.ellipsize = truncateAt
    }

    open fun setDescription(@StringRes description: Int?, @StringRes descriptionAccessibilityText: Int?, descriptionStyle:Int, descriptionVerticalStyle:Int) {
        if (description != null) {
            bindingManager.descriptionTextViewFlipper?.visibility = VISIBLE
            var descriptionStyle = descriptionStyle
            // RTL keeps descriptionStyle, while Vertical swaps in descriptionVerticalStyle.
            when (radioButtonType) {
                RadioButtonType.RTL -> {

                }
                RadioButtonType.Vertical -> {
                    descriptionStyle = descriptionVerticalStyle
                }
            }
            descriptionText.text = context.getText(description)
            descriptionText.contentDescription =
                descriptionAccessibilityText?.let { context.getText(it) }

            if (ComponentsUtils.isRtlEnabled()) {
                descriptionText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }

            // Copies this view's enabled state at call time; later setEnabled calls reach only the
            // radio button, so the label keeps this value until setDescription runs again.
            descriptionText.isEnabled = isEnabled

            descriptionText.setTextAppearance(descriptionStyle)
        } else
            bindingManager.descriptionTextViewFlipper?.visibility = GONE
    }

    /**
     * Applies params to this view, stretches the inner layout to fill it with the same gravity,
     * and sizes the radio button from params.width.
     */
    fun setLayoutParams(params: LinearLayout.LayoutParams, radioButtonType: RadioButtonType) {
        super.setLayoutParams(params)
        val contentLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        contentLayoutParams.gravity = params.gravity
        bindingManager.layoutToChangeOrientation?.gravity = params.gravity
        bindingManager.layoutToChangeOrientation?.layoutParams = contentLayoutParams
        // Height always wraps the label, whatever height params asked for.
        bindingManager.radioButton?.layoutParams = RadioGroup.LayoutParams(params.width,LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
