/*
 * Shows a sample page of EbkButton variants next to code snippets for declaring them in XML and
 * Kotlin. onCreateView inflates the data-binding layout before BaseFragment's onCreateView runs.
 * onViewCreated adjusts the buttons that depend on state and fills each snippet TextView from a
 * named text file, and onDestroyView drops the binding once the view is gone.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkButtonBinding
import com.obledor.digital.ebankituisamples.features.UISamplesApplicationPageId
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkButtonFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkButtonBinding? = null
    private val binding get() = _binding!!

    override var applicationPageId: String? = UISamplesApplicationPageId.EBK_BUTTON_SCREEN

    /**
     * lazy reads the is_night_mode boolean resource on first access, in onViewCreated, and keeps
     * that value for this fragment instance.
     */
    private val isDarkMode: Boolean by lazy {
        resources.getBoolean(com.obledor.digital.ebankituisamples.R.bool.is_night_mode)
    }

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_button,
            container,
            false
        )
        // Runs after _binding is set, since BaseFragment reads the layout through contentBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The disabled primary sample is switched off here in code rather than by the layout.
            primaryDisabled.isEnabled = false
            // The link button changes only in dark mode, to the DarkLink type with a matching
            // label; otherwise it keeps what the layout gives it.
            if (isDarkMode) {
                linkButton.setButtonType(EbkButton.ButtonType.DarkLink)
                linkButton.setText("Dark Link")
            }

            // Each call pairs a snippet file name with the TextView that shows it: the xml_ files
            // fill the XML snippet views and the kotlin_ files fill the Kotlin ones.
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkButton_snippet1.txt",
                primaryButtonSnippetCodeTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkButton_snippet2.txt",
                secondaryButtonCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkButton_snippet3.txt",
                destructiveButtonCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkButton_snippet4.txt",
                disabledButtonCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkButton_snippet5.txt",
                linkButtonCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkButton_snippet1.txt",
                primaryButtonDisabledCodeSnippetImportKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkButton_snippet2.txt",
                primaryButtonDisabledCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkButton_snippet3.txt",
                linkButtonCodeSnippetKotlinTv
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment stops holding the destroyed view hierarchy; binding
        // throws if used after this point until onCreateView runs again.
        _binding = null
    }
}
