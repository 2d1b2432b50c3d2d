/*
 * Shows four large text field samples alongside painted code snippets that configure them. setupUI
 * gives each field its grandparent view for nested scrolling, adds required-field checks on focus
 * loss to two fields, and makes a button force an error on a third. applyCodeSnippets then sets
 * the lifecycle owner and paints six snippet files into their TextViews. The binding exists only
 * between onCreateView and onDestroyView.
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
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkLargeTextFieldBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkLargeTextFieldFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    private var _binding: FragmentUiSampleEbkLargeTextFieldBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override var applicationPageId: String? = "EbkLargeTextFieldSamplePage"

    /**
     * Goes through binding, so the base class gets this layout's binding and a failure if _binding
     * is null.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView so contentBinding already resolves if the base call
        // reads it; false keeps the layout detached from container.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ui_sample_ebk_large_text_field, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Runs after setupUI, so the binding's lifecycle owner is set only after the listeners are
        // attached.
        applyCodeSnippets()
    }

    private fun setupUI() {

        // Each field is passed its grandparent (parent.parent), so moving a field to a different
        // nesting depth in the layout changes which view it receives.
        binding.ebkLargeTextFieldDefault.attachNestedScrollHandler(binding.ebkLargeTextFieldDefault.parent.parent)

        binding.ebkLargeTextFieldSmall.attachNestedScrollHandler(binding.ebkLargeTextFieldSmall.parent.parent)

        binding.ebkLargeTextFieldBigError.attachNestedScrollHandler(binding.ebkLargeTextFieldBigError.parent.parent)

        binding.ebkLargeTextFieldBiggerText.attachNestedScrollHandler(binding.ebkLargeTextFieldBiggerText.parent.parent)

        // On focus loss, null, empty or whitespace-only text counts as blank. Leaving the field
        // with "   " shows the required-field error, while leaving it with "1" does nothing.
        binding.ebkLargeTextFieldDefault.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.ebkLargeTextFieldDefault.getText().isNullOrBlank()) {
                binding.ebkLargeTextFieldDefault.showError(getString(R.string.general_errorRequiredField))
            }
        }
        binding.ebkLargeTextFieldSmall.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.ebkLargeTextFieldSmall.getText().isNullOrBlank()) {
                binding.ebkLargeTextFieldSmall.showError(getString(R.string.general_errorRequiredField))
            }
        }

        // Calls showError with no message, unlike the focus checks above, which pass the
        // required-field string.
        binding.ebkLargeTextFieldBigErrorButton.setOnClickListener {
            binding.ebkLargeTextFieldBigError.showError()
        }
    }

    private fun applyCodeSnippets() {
        with(binding) {
            // Ties data-binding observation to the view's lifecycle so bindings stop when the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner

            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "kotlin_ebkLargeTextField_snippet1.txt",
                textView = ebkLargeTextFieldDefaultPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "xml_ebkLargeTextField_snippet1.txt",
                textView = ebkLargeTextFieldDefaultPinCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "xml_ebkLargeTextField_snippet2.txt",
                textView = ebkLargeTextFieldSmallPinCodeSnippetXmlTv
            )
            // This snippet's TextView belongs to a disabled-field sample that setupUI does not
            // configure.
            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "xml_ebkLargeTextField_snippet3.txt",
                textView = ebkLargeTextFieldDisabledPinCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "xml_ebkLargeTextField_snippet4.txt",
                textView = ebkLargeTextFieldBigErrorPinCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                context = requireContext(),
                codeSnippetFileName = "xml_ebkLargeTextField_snippet5.txt",
                textView = ebkLargeTextFieldBiggerTextPinCodeSnippetXmlTv
            )
        }
    }

    /**
     * Drops the binding after the base teardown; any later access to binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
