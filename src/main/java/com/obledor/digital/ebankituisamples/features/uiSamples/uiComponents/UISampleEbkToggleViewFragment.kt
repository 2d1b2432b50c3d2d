/*
 * Builds a sample screen for the EbkToggleView component from a data-binding layout. After the
 * view is created, it fills eight code-snippet TextViews through addPaintedTextToTextView, each
 * paired with a numbered snippet file. The nullable _binding is set in onCreateView and cleared in
 * onDestroyView, so binding and contentBinding can be read only between those two calls.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkToggleViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkToggleViewFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    /**
     * It is null before onCreateView and after onDestroyView, so any read of binding outside that
     * window throws.
     */
    private var _binding: FragmentUiSampleEbkToggleViewBinding? = null
    private val binding: FragmentUiSampleEbkToggleViewBinding
        get() = _binding!!
    override var applicationPageId: String? = "EbkToggleViewSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before delegating to the base class, since contentBinding needs _binding to be
        // set.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_toggle_view,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Scopes data-binding observation to the view's lifecycle instead of the fragment's.
            lifecycleOwner = viewLifecycleOwner

            // Each call pairs one snippet file name with the TextView that displays it; the number
            // in the file name matches the order of the calls.
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet1.txt", leftEnabledToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet2.txt", leftEnabledCheckedToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet3.txt", withoutTextToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet4.txt", enabledCheckedToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet5.txt", disabledUncheckedToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet6.txt", leftDisabledCheckedCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet7.txt", rightToggleCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkToggleView_snippet8.txt", bigSizeLabelToggleCodeSnippetXmlTv)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view hierarchy while the fragment object
        // may live on.
        _binding = null
    }
}
