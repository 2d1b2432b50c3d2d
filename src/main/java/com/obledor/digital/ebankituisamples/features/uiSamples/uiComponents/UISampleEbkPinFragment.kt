/*
 * Hosts a sample page for the PIN component. It inflates its layout through data binding in
 * onCreateView, then in onViewCreated disables one PIN, attaches a validation rule to another, and
 * fills four code-snippet text views. The binding lives only between onCreateView and
 * onDestroyView. It is assigned before the base call because contentBinding reads it through the
 * non-null getter.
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
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPinBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

internal class UISampleEbkPinFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkPinBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it, so every use must sit inside the view's lifetime.
     */
    private val binding: FragmentUiSampleEbkPinBinding get() = _binding!!
    override var applicationPageId: String? = "EbkPinSamplePage"
    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater,R.layout.fragment_ui_sample_ebk_pin,container,false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            ebkPinDisabled.isEnabled = false
            // The checks stop at the first failure, so an incomplete PIN only ever gets the
            // completion error, even if its digits already repeat; the toast appears only when
            // both checks pass.
            validatePin.setOnClickListener {
                if (!ebkPinErrorValidation.isPinCompleted()) ebkPinErrorValidation.showError(R.string.pin_errorMessageSample)
                // Rejects PINs made of a repeated digit
                else if (ebkPinErrorValidation.pinMatch("([0-9])\\1+".toRegex())) ebkPinErrorValidation.showError(R.string.pin_errorConsecutiveMessage)
                else Toast.makeText(context, getString(R.string.pin_valid), Toast.LENGTH_LONG).show()
            }

            // Each call pairs a snippet text file name with the TextView it is shown in; the file
            // names must match the files exactly.
            addPaintedTextToTextView(requireContext(),"xml_ebkPin_snippet1.txt",pinCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(),"xml_ebkPin_snippet2.txt",pinFiveDigitsCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPin_snippet1.txt",pinDisabledCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPin_snippet2.txt",pinErrorValidationCodeSnippetKotlinTv)

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone, so the fragment does not keep destroyed
        // views alive; any later binding access throws.
        this._binding = null
    }
}
