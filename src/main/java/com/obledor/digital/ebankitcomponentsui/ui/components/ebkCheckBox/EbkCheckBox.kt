/*
 * Builds a compound checkbox view with a description label, an error row and a help label, all
 * inflated from one layout into a LinearLayout. XML attributes are read once during construction
 * into private fields, and those fields are pushed into the child views when the view is attached
 * to a window or when a setter is called. A BindingManager holds nullable references to the child
 * views, so every update is skipped silently for any view that could not be found. The current
 * ViewState is held separately and merged into the drawable state, so selectors in the layout can
 * react to states such as Error or Disabled.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.ViewState
import com.obledor.digital.ebankitcomponentsui.ui.utils.getFloatValue
import com.obledor.digital.ebankitcomponentsui.ui.utils.toEditable
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag

import java.io.Serializable

/**
 * Property initializers and the init block run in declaration order, so the layout is inflated
 * through bindingManager before the attributes are read.
 */
open class EbkCheckBox(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null means no extra drawable states are added, which is the result of cleanAllStates;
     * hideError sets Default instead of null.
     */
    private var actualState: ViewState? = null
    /**
     * Holds only the last value given through XML or setChecked and is reapplied on every attach;
     * isChecked reads the live checkbox instead.
     */
    private var mIsChecked: Boolean? = false
    private var mCheckboxDescriptionText: String? = null

    @StyleRes
    private var mCheckboxDescriptionTextStyle = R.style.EbkCheckBoxDescriptionLabel

    private var mCheckboxDescriptionAccessibilityText: String? = null

    private var mCheckboxErrorText: String? = null

    @StyleRes
    private var mCheckboxErrorTextStyle = R.style.EbkCheckBoxErrorLabel

    private var mCheckboxErrorAccessibilityText: String? = null

    @DrawableRes
    private var mCheckboxErrorIcon = R.drawable.ic_icon_small_error
    private var mCheckboxHelpText: String? = null

    @StyleRes
    private var mCheckboxHelpTextStyle = R.style.EbkCheckBoxHelpLabel

    private var mCheckboxHelpAccessibilityText: String? = null

    /**
     * getContentBinding is open and is called here during superclass construction, so an override
     * runs before the subclass's own properties are initialized.
     */
    private var bindingManager: BindingManager = getBindingManager()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skipped in the layout editor preview, where only the inflated defaults are shown.
        if (!isInEditMode)
            setupUI()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add the state to admit to the current drawable state list
        val statesCount = (actualState as? ViewState)?.states?.size ?: 0
        // Reserves room for the state's entries, e.g. a state with 2 entries gets an array sized
        // extraSpace + 2, which mergeDrawableStates then fills.
        val drawableState = super.onCreateDrawableState(extraSpace + statesCount)

        // Merge the field state to the current list of states
        (actualState as? ViewState)?.let {
            mergeDrawableStates(drawableState, it.states)
        }

        return drawableState
    }

    /**
     * Each attribute falls back to null text or to the default style and icon resources when it is
     * absent from the XML; the TypedArray is recycled even if a read throws.
     */
    init {
        // Create a new TypedArray with the attributes of the input xml layout
        context.theme.obtainStyledAttributes(attrs, R.styleable.EbkCheckBox, 0, 0).also {
            try {
                // Set the different values
                mIsChecked = it.getBoolean(R.styleable.EbkCheckBox_checkboxIsChecked, false)
                mCheckboxDescriptionText = it.getString(R.styleable.EbkCheckBox_checkboxDescriptionText)
                mCheckboxDescriptionAccessibilityText = it.getString(R.styleable.EbkCheckBox_checkboxDescriptionAccessibilityText)
                mCheckboxDescriptionTextStyle = it.getResourceId(R.styleable.EbkCheckBox_checkboxDescriptionTextStyle, R.style.EbkCheckBoxDescriptionLabel)
                mCheckboxErrorText = it.getString(R.styleable.EbkCheckBox_checkboxErrorText)
                mCheckboxErrorAccessibilityText = it.getString(R.styleable.EbkCheckBox_checkboxErrorAccessibilityText)
                mCheckboxErrorTextStyle = it.getResourceId(R.styleable.EbkCheckBox_checkboxErrorTextStyle, R.style.EbkCheckBoxErrorLabel)
                mCheckboxErrorIcon = it.getResourceId(R.styleable.EbkCheckBox_checkboxErrorIcon, R.drawable.ic_icon_small_error)
                mCheckboxHelpText = it.getString(R.styleable.EbkCheckBox_checkboxHelpText)
                mCheckboxHelpAccessibilityText = it.getString(R.styleable.EbkCheckBox_checkboxHelpAccessibilityText)
                mCheckboxHelpTextStyle = it.getResourceId(R.styleable.EbkCheckBox_checkboxHelpTextStyle, R.style.EbkCheckBoxHelpLabel)
            } finally {
                // Clean the TypedArray for next usages
                it.recycle()
            }
        }

        // Refresh drawable state to update the drawableState
        refreshDrawableState()
    }

    /**
     * Returns false when the checkbox view is missing from the layout.
     */
    open fun isChecked(): Boolean = bindingManager.ebkCheckBox?.isChecked ?: false

    /**
     * Updates the view at once, and the stored value is also reapplied by setupUI on the next
     * attach.
     */
    open fun setChecked(isChecked: Boolean) {
        mIsChecked = isChecked

        updateIsChecked()
    }

    /**
     * Passing null removes the listener; nothing happens if the checkbox view is missing.
     */
    open fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        bindingManager.ebkCheckBox?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    // State functions
    open fun setActualState(viewState: ViewState?) {
        actualState = viewState
        refreshDrawableState()
    }

    /**
     * Undoes disable, restoring full opacity and enabling every child, and drops any error or
     * disabled state from the drawable state.
     */
    open fun cleanAllStates() {
        actualState = null
        bindingManager.ebkCheckBox?.isEnabled = true
        bindingManager.ebkCheckBox?.alpha = 1f
        bindingManager.ebkCheckboxDescriptionLabel?.isEnabled = true
        bindingManager.ebkCheckboxHelpLabel?.isEnabled = true
        bindingManager.ebkCheckboxErrorIcon?.isEnabled = true
        bindingManager.ebkCheckboxErrorLabel?.isEnabled = true

        refreshDrawableState()
    }

    open fun disable() {
        actualState = BasicViewStates.Disabled

        bindingManager.ebkCheckBox?.let {
            it.isEnabled = false
            // Opacity comes from a dimension resource, which is read as a float.
            it.alpha = it.context.getFloatValue(R.dimen.disabledOpacity)
        }
        bindingManager.ebkCheckboxDescriptionLabel?.isEnabled = false
        bindingManager.ebkCheckboxHelpLabel?.isEnabled = false
        bindingManager.ebkCheckboxErrorIcon?.isEnabled = false
        bindingManager.ebkCheckboxErrorLabel?.isEnabled = false

        refreshDrawableState()
    }

    // Description functions
    open fun setDescriptionText(description: String) {
        mCheckboxDescriptionText = description
        updateDescription()
    }

    open fun hideDescription() {
        bindingManager.ebkCheckboxDescriptionLabel?.visibility = View.GONE
    }

    // Error functions
    open fun showError(errorText: String) {
        mCheckboxErrorText = errorText
        updateError()
    }

    /**
     * Changes the state and visibility only, keeping whatever error text was set before.
     */
    open fun showError() {
        actualState = BasicViewStates.Error
        bindingManager.ebkCheckboxErrorIconLl?.visibility = View.VISIBLE
        hideHelp()
        refreshDrawableState()
    }

    /**
     * Sets Default rather than null, so drawable selectors keyed on Default still match
     * afterwards.
     */
    open fun hideError() {
        actualState = BasicViewStates.Default
        bindingManager.ebkCheckboxErrorIconLl?.visibility = View.GONE
        refreshDrawableState()
    }

    // Help functions
    open fun setHelpText(help: String) {
        mCheckboxHelpText = help
        updateHelp()
    }

    /**
     * Showing help always hides the error row and resets the state to Default, so help and error
     * are never shown together through these methods.
     */
    open fun showHelp() {
        hideError()
        bindingManager.ebkCheckboxHelpLabel?.visibility = View.VISIBLE
    }

    open fun hideHelp() {
        bindingManager.ebkCheckboxHelpLabel?.visibility = View.GONE
    }

    // Inflate the layout and attach it to this view
    protected open fun getContentBinding(): ViewDataBinding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.ebk_checkbox,
                    this,
                    true
            )

    // Setup the views with the input data
    private fun setupUI() {
        // Order matters: updateHelp runs after updateError and calls showHelp, so when both error
        // and help text are set, the help label wins and the error row ends up hidden.
        updateIsChecked()
        updateDescription()
        updateError()
        updateHelp()
    }

    private fun updateIsChecked() {
        // mIsChecked is only null-checked here; in the code shown it is always assigned a non-null
        // value.
        mIsChecked?.let {
            bindingManager.ebkCheckBox?.isChecked = it
        }
    }

    private fun updateDescription() {
        bindingManager.ebkCheckboxDescriptionLabel?.let {
            // The style is applied before the text, and both are skipped when no description was
            // given, leaving the layout's own text.
            mCheckboxDescriptionText?.let { description ->
                it.setTextAppearance(mCheckboxDescriptionTextStyle)
                it.text = description.toEditable()
            }

            mCheckboxDescriptionAccessibilityText?.let { accessibility ->
                it.contentDescription = accessibility
            }
        }
    }

    /**
     * Only makes the error row visible and fills it; hiding it is left to hideError or showHelp.
     */
    private fun updateError() {
        bindingManager.let { bindingManager ->
            mCheckboxErrorText?.let { error ->
                bindingManager.ebkCheckboxErrorIconLl?.visibility = View.VISIBLE
                // Uses the icon from the checkboxErrorIcon attribute or the default small error
                // icon.
                bindingManager.ebkCheckboxErrorIcon?.setImageResourceAndTag(mCheckboxErrorIcon)
                bindingManager.ebkCheckboxErrorLabel?.text = error.toEditable()
                bindingManager.ebkCheckboxErrorLabel?.setTextAppearance(mCheckboxErrorTextStyle)
            }

            mCheckboxErrorAccessibilityText?.let { error ->
                bindingManager.ebkCheckboxErrorLabel?.contentDescription = error
            }
        }
    }

    /**
     * Setting help text also makes it visible through showHelp, which clears any error shown.
     */
    private fun updateHelp() {
        bindingManager.ebkCheckboxHelpLabel?.let {
            mCheckboxHelpText?.let { help ->
                it.text = help.toEditable()
                it.setTextAppearance(mCheckboxHelpTextStyle)
                showHelp()
            }

            mCheckboxHelpAccessibilityText?.let { accessibility ->
                it.contentDescription = accessibility
            }
        }
    }

    // Getter of UI components
    private fun getBindingManager() = BindingManager.bind(getContentBinding())

    // UI components manager
    class BindingManager(
            val ebkCheckBox: AppCompatCheckBox? = null,
            val ebkCheckboxDescriptionLabel: AppCompatTextView? = null,
            val ebkCheckboxErrorIconLl: LinearLayout? = null,
            val ebkCheckboxErrorIcon: AppCompatImageView? = null,
            val ebkCheckboxErrorLabel: TextView? = null,
            val ebkCheckboxHelpLabel: AppCompatTextView? = null
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses a safe cast, so a missing id or a view of another type gives null
             * for that field instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.let {
                    it.root?.let { rootView ->
                        return BindingManager(
                                rootView.findViewById<View>(R.id.ebkCheckBox) as? AppCompatCheckBox,
                                rootView.findViewById<View>(R.id.ebkCheckboxDescriptionLabel) as? AppCompatTextView,
                                rootView.findViewById<View>(R.id.ebkCheckboxErrorIconLl) as? LinearLayout,
                                rootView.findViewById<View>(R.id.ebkCheckboxErrorIcon) as? AppCompatImageView,
                                rootView.findViewById<View>(R.id.ebkCheckboxErrorLabel) as? TextView,
                                rootView.findViewById<View>(R.id.ebkCheckboxHelpLabel) as? AppCompatTextView
                        )
                    }
                }

                // Reached when the binding or its root is null; every field is then null, so all
                // updates in EbkCheckBox do nothing.
                return BindingManager()
            }
        }
    }
}
