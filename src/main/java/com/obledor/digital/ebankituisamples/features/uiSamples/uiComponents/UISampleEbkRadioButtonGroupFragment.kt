/*
 * Builds a sample page for the radio button group component, showing four groups each with a code
 * snippet. It follows the same binding lifecycle as the progress tracker sample: inflate before
 * BaseFragment.onCreateView, configure in onViewCreated, and clear in onDestroyView. onViewCreated
 * builds three two-option lists that differ only in enabled state and label side, then hands them
 * to the groups.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkRadioButtonGroupBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkRadioButtonGroupFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Null outside the window from onCreateView to onDestroyView; binding dereferences it with !!,
     * so a read outside that window throws.
     */
    private var _binding: FragmentUiSampleEbkRadioButtonGroupBinding? = null
    private val binding get() = _binding!!

    /**
     * Fixed page id handed to the base fragment for this sample screen.
     */
    override var applicationPageId: String? = "EbkRadioButtonGroupSamplePage"

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView so contentBinding can return it.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_radio_button_group,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list holds two options with ids "label1" and "label2". The first starts checked;
        // the second passes no isChecked argument and adds a description. This list keeps both
        // options enabled, with showLabelOnTheLeft = false.
        val optionLeftIcon = listOf(
            EbkRadioOption(
                optionId = "label1",
                label = R.string.uISamples_ebkRadioButtonGroupLabel1,
                isChecked = true,
                isEnabled = true,
                showLabelOnTheLeft = false,
            ),
            EbkRadioOption(
                optionId = "label2",
                label = R.string.uISamples_ebkRadioButtonGroupLabel2,
                description = R.string.uISamples_ebkRadioButtonGroupDescription,
                isEnabled = true,
                showLabelOnTheLeft = false,
            )
        )

        // Same two options as optionLeftIcon, but with isEnabled = false on both, so the group
        // appears in its disabled form with label1 still checked.
        val optionDisables = listOf(
            EbkRadioOption(
                optionId = "label1",
                label = R.string.uISamples_ebkRadioButtonGroupLabel1,
                isChecked = true,
                isEnabled = false,
                showLabelOnTheLeft = false,
            ),
            EbkRadioOption(
                optionId = "label2",
                label = R.string.uISamples_ebkRadioButtonGroupLabel2,
                description = R.string.uISamples_ebkRadioButtonGroupDescription,
                isEnabled = false,
                showLabelOnTheLeft = false,
            )
        )

        // Same as optionLeftIcon except that showLabelOnTheLeft = true on both options.
        val optionRightIcon = listOf(
            EbkRadioOption(
                optionId = "label1",
                label = R.string.uISamples_ebkRadioButtonGroupLabel1,
                isChecked = true,
                isEnabled = true,
                showLabelOnTheLeft = true
            ),
            EbkRadioOption(
                optionId = "label2",
                label = R.string.uISamples_ebkRadioButtonGroupLabel2,
                description = R.string.uISamples_ebkRadioButtonGroupDescription,
                isEnabled = true,
                showLabelOnTheLeft = true
            )
        )

        // One list feeds both the vertical and horizontal groups, so editing optionLeftIcon
        // changes both samples. With identical options, any difference between the two comes from
        // their views in the layout.
        binding.verticalRadioGroup.setOptions(optionLeftIcon)
        binding.horizontalRadioGroup.setOptions(optionLeftIcon)

        binding.disabledRadioGroup.setOptions(optionDisables)
        binding.rightRadioGroup.setOptions(optionRightIcon)

        // The two XML snippets go with the vertical and horizontal groups, and the two Kotlin
        // snippets with the disabled and right groups, each into its own TextView.
        addPaintedTextToTextView(
            requireContext(),
            "xml_ebkRadioButtonGroup_snippet1.txt",
            binding.verticalRadioGroupCodeSnippetXmlTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "xml_ebkRadioButtonGroup_snippet2.txt",
            binding.horizontalRadioGroupCodeSnippetXmlTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkRadioButtonGroup_snippet1.txt",
            binding.disabledRadioGroupCodeSnippetKotlinTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkRadioButtonGroup_snippet2.txt",
            binding.rightRadioGroupCodeSnippetKotlinTv
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after super so the destroyed view hierarchy is not kept alive through the
        // binding.
        _binding = null
    }
}
