/*
 * Shows a three-option theme picker (light, dark, system) and hands the user's choice to
 * ThemeViewModel. onCreateView inflates the data binding, lets BindingManager look up the views it
 * needs, then defers to BaseFragment, which gets the binding through contentBinding. onViewCreated
 * fills the radio group with options whose checked state comes from the stored user theme, then
 * attaches a listener. On a change, the listener maps the selected option back to a Themes value,
 * passes it to updateTheme, and posts on coreUiInformation.resetTheme. The option list and the
 * listener setup are open, so subclasses can replace either.
 */
package com.obledor.digital.ebankitbaseui.features.theme

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentThemeBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.Themes
import java.io.Serializable

open class ThemeFragment : BaseFragment<ThemeViewModel>(ThemeViewModel::class) {

    /**
     * Page id this fragment reports through the BaseFragment override.
     */
    override var applicationPageId: String? = "ThemePage"

    /**
     * Stays null until onCreateView inflates the layout.
     */
    private var binding: FragmentThemeBinding? = null
    /**
     * lateinit: reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Exposes the current binding to the base class; it is null before inflation.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before the BindingManager so contentBinding is non-null when
        // the views are looked up.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_theme, container, false)
        bindingManager = BindingManager.bind(contentBinding)

        // The returned view comes from BaseFragment's onCreateView, not directly from
        // binding.root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UI setup runs after the base class has finished its own onViewCreated.
        setupUI()
    }

    /**
     * The expression body yields the safe-call result. If the radio group was not found, no
     * listener is attached and the value is null.
     */
    protected open fun setupSetOnCheckedChangeListener() =
        bindingManager.themeOptionsRadioGroup?.setOnCheckedChangeListener { radioGroup, id ->
            viewModel.updateTheme((radioGroup as EbkRadioButtonGroup).getSelectedOption().getSelectedTheme())
            // The resetTheme signal is posted only after updateTheme has been called with the new
            // choice.
            coreUiInformation.resetTheme.postValue(Unit)
        }

    /**
     * The three options differ only in id, label and checked state. Layout values come from the
     * same dimension resources.
     */
    protected open fun setupThemeOptions(): List<EbkRadioOption?> {

        // Compared against each theme's delegateValue, while options are keyed by value. For
        // example, if this returns Themes.Dark.delegateValue, only Dark is checked; if it is null,
        // System is checked; if it matches no entry, nothing is checked.
        val userSelectedTheme = viewModel.getUserSelectedTheme()

        return arrayListOf(
            EbkRadioOption(
                optionId = Themes.Light.value,
                label = R.string.myProfile_preferencesThemeLightOption,
                labelStyle = R.style.ThemeOptionLabel,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.themeOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.themeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.themeMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.themeMarginEnd),
                isEnabled = true,
                isChecked = userSelectedTheme == Themes.Light.delegateValue
            ),
            EbkRadioOption(
                optionId = Themes.Dark.value,
                label = R.string.myProfile_preferencesThemeDarkOption,
                labelStyle = R.style.ThemeOptionLabel,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.themeOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.themeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.themeMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.themeMarginEnd),
                isEnabled = true,
                isChecked = userSelectedTheme == Themes.Dark.delegateValue
            ),
            EbkRadioOption(
                optionId = Themes.System.value,
                label = R.string.myProfile_preferencesThemeDeviceOption,
                labelStyle = R.style.ThemeOptionLabel,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.themeOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.themeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.themeMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.themeMarginEnd),
                isEnabled = true,
                isChecked = (userSelectedTheme == Themes.System.delegateValue) || userSelectedTheme == null
            )
        )
    }

    private fun setupUI() {
        // filterNotNull drops any null entries an overriding setupThemeOptions may return. Options
        // are set before the listener exists, so any event raised while the initial checked state
        // is applied does not reach updateTheme.
        bindingManager.themeOptionsRadioGroup?.setOptions(setupThemeOptions().filterNotNull())
        setupSetOnCheckedChangeListener()
    }

    /**
     * A null selection falls back to Themes.System; otherwise the option id is mapped back with
     * Themes.getValueOf.
     */
    private fun EbkRadioOption?.getSelectedTheme(): Themes {
        return if (this != null) Themes.getValueOf(optionId) else Themes.System
    }

    /**
     * Holds the views looked up by id. Each field is null when its id is missing or the view has a
     * different type, because of the as? casts.
     */
    class BindingManager(
        val themeFragmentScrollView: NestedScrollView? = null,
        val themeHeadingSectionCl: ConstraintLayout? = null,
        val themeInformationMessageTv: TextView? = null,
        val themeOptionsRadioGroup: EbkRadioButtonGroup? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Without a binding or root view, an empty manager is returned, so every view
                // field is null and callers must use safe calls.
                if (viewDataBinding != null && viewDataBinding.root != null) {
                    // themeHeadingSectionCl is looked up under R.id.themeFragmentCl, not under an
                    // id matching its own name.
                    return BindingManager(
                        themeFragmentScrollView = viewDataBinding.root.findViewById<View>(R.id.themeFragmentScrollView) as? NestedScrollView,
                        themeHeadingSectionCl = viewDataBinding.root.findViewById<View>(R.id.themeFragmentCl) as? ConstraintLayout,
                        themeInformationMessageTv = viewDataBinding.root.findViewById<View>(R.id.themeInformationMessageTv) as? TextView,
                        themeOptionsRadioGroup = viewDataBinding.root.findViewById<View>(R.id.themeOptionsRadioGroup) as? EbkRadioButtonGroup,
                    )
                } else {
                    return BindingManager()
                }
            }
        }
    }
}
