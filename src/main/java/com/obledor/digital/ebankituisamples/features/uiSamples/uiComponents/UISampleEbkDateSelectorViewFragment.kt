/*
 * Shows a sample screen for EbkDateSelectorView in four setups. It follows the same binding
 * lifecycle as the other sample fragments: inflate in onCreateView, configure in onViewCreated and
 * clear in onDestroyView. A button reads the default selector's selected date and reports it in a
 * toast. One selector is put into an error state, another gets a custom display format, and text
 * views are filled with code snippets.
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
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkDateSelectorViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import java.text.SimpleDateFormat
import java.util.Locale

class UISampleEbkDateSelectorViewFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkDateSelectorViewBinding? = null
    private val binding: FragmentUiSampleEbkDateSelectorViewBinding
        get() = _binding!!

    override var applicationPageId: String? = "EbkDateSelectorViewSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_date_selector_view,
            container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.showSelectedDateEbkButton.setOnClickListener {
            // When no date is selected, getSelectedDate returns null and the no-date string is
            // shown. Otherwise the label string is followed by the date's string form.
            val text = binding.ebkDateSelectorViewDefault.getSelectedDate()?.let {
                "${getString(R.string.uISamples_ebkDateSelectorViewDate)} $it"
            } ?: run {
                getString(R.string.uISamples_ebkDateSelectorViewNoDate)
            }
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }

        // The error text, its accessibility text and showError run inside a posted block, so they
        // happen on the UI thread after onViewCreated has returned rather than during it. The
        // texts are set before showError is called.
        binding.ebkDateSelectorViewError.post {
            binding.ebkDateSelectorViewError.setDateSelectorErrorText(getString(R.string.uISamples_ebkDateSelectorViewErrorText))
            binding.ebkDateSelectorViewError.setDateSelectorErrorAccessibilityText(
                getString(
                    R.string.uISamples_ebkDateSelectorViewErrorAccessibilityText
                )
            )
            binding.ebkDateSelectorViewError.showError()
        }
        // The pattern gives an abbreviated weekday, an abbreviated month, the day without padding
        // and a two-digit year, with names in the device's default locale.
        binding.ebkDateSelectorViewCustomDateFormat.setDateFormat(
            SimpleDateFormat(
                "EEE, MMM d, yy",
                Locale.getDefault()
            )
        )

        with(binding) {
            // Lets data-binding expressions in the layout observe LiveData only while the
            // fragment's view exists.
            lifecycleOwner = viewLifecycleOwner

            with(requireContext()) {
                addPaintedTextToTextView(this,  "xml_ebkDateSelectorView_snippet1.txt", ebkDateSelectorViewDefaultPinCodeSnippetXmlTv)

                addPaintedTextToTextView(this,  "xml_ebkDateSelectorView_snippet2.txt", ebkDateSelectorViewInactivePinCodeSnippetXmlTv)

                addPaintedTextToTextView(this,  "kotlin_ebkDateSelectorView_snippet1.txt", ebkDateSelectorViewErrorPinCodeSnippetKotlinTv)

                addPaintedTextToTextView(this,  "kotlin_ebkDateSelectorView_snippet2.txt", ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinTv)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so contentBinding still resolves if the base reads it
        // during teardown.
        _binding = null
    }
}
