/*
 * Builds a sample screen for the EbkTextField component from a data-binding layout. After the view
 * is created, it fills six code-snippet TextViews through addPaintedTextToTextView. Two buttons
 * show the input text of ebkTextField1 in a Toast, and two other fields are put into their success
 * and error states. The nullable _binding is set in onCreateView and cleared in onDestroyView, so
 * binding and contentBinding can be read only between those two calls.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkTextFieldBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkTextFieldFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    /**
     * Holds the inflated layout only while the fragment has a view; it is null before onCreateView
     * and after onDestroyView.
     */
    private var _binding: FragmentUiSampleEbkTextFieldBinding? = null
    /**
     * Non-null accessor that throws NullPointerException when it is read while _binding is null.
     */
    private val binding: FragmentUiSampleEbkTextFieldBinding
        get() = _binding!!
    override var applicationPageId: String? = "EbkTextFieldSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false and assigned before the base call, because
        // contentBinding resolves only once _binding is set.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_text_field,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Ties data-binding observation to the view's lifecycle, which ends before the
            // fragment's own lifecycle.
            lifecycleOwner = viewLifecycleOwner

            addPaintedTextToTextView(requireContext(), "xml_ebkTextField_snippet1.txt", codeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkTextField_snippet2.txt", codeSnippetXml2Tv)
            addPaintedTextToTextView(requireContext(), "xml_ebkTextField_snippet3.txt", codeSnippetXml3Tv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkTextField_snippet1.txt", codeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkTextField_snippet2.txt", codeSnippetKotlin2Tv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkTextField_snippet3.txt", codeSnippetKotlin3Tv)

            // Both buttons read ebkTextField1 when clicked; they differ only in their label string
            // and in the false argument passed to getTextFieldInputText.
            showInputTextTrim.setOnClickListener {
                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.uISamples_trimmedText)} \"${binding.ebkTextField1.getTextFieldInputText()}\"",
                    Toast.LENGTH_LONG
                ).show()
            }
            showInputTextNotTrim.setOnClickListener {
                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.uISamples_notTrimmedText)} \"${binding.ebkTextField1.getTextFieldInputText(false)}\"",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Each message is set before its showDefault call on the same field.
            ebkTextFieldSuccess.setTextFieldSuccessText(getString(R.string.uISamples_itsASuccess))
            ebkTextFieldSuccess.showDefaultSuccess()

            ebkTextFieldError.setTextFieldErrorText(getString(R.string.uISamples_hasAErrorBigText))
            ebkTextFieldError.showDefaultError()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may still be kept, for example
        // on the back stack.
        _binding = null
    }
}
