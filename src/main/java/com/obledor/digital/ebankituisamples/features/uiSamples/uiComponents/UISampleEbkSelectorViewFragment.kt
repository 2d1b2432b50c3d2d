package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkSelectorViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkSelectorViewFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    override var applicationPageId: String? = "EbkSelectorViewSamplePage"
    private var _binding: FragmentUiSampleEbkSelectorViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The binding is inflated before super.onCreateView runs, so binding and getContentBinding are
     * already usable during that call; the view returned is the one super.onCreateView builds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ui_sample_ebk_selector_view, container, false)
        setupUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to release the destroyed
        // view hierarchy.
        _binding = null
    }

    private fun setupUI() {
        // Sample for selector showing helper text and clearing helper text displaying an error text when selector is clicked.
        with(binding.ebkSelectorHelperAndError) {
            // Captured by the click listener and flipped on every click: click 1 shows the error,
            // click 2 clears it, click 3 shows it again. It restarts at false whenever the view is
            // recreated, because setupUI runs again.
            var triggerError = false
            setHelperText(getString(R.string.uISamples_ebkSelectorHelperAndErrorHelperText))
            setOnClickListener {
                if (triggerError) {
                    binding.ebkSelectorHelperAndError.clearError()
                } else {
                    binding.ebkSelectorHelperAndError.showErrorText(getString(R.string.uISamples_ebkSelectorHelperAndErrorErrorText))
                }
                triggerError = !triggerError
            }
        }

        // Sample of selector showing an error text and a content description for a11y.
        with(binding.ebkSelectorError) {
            // The same string is passed as both arguments.
            showErrorText(
                getString(R.string.uISamples_ebkSelectorWithErrorDescription),
                getString(R.string.uISamples_ebkSelectorWithErrorDescription)
            )
        }

        // Sample of selector showing helper text with a high number of characters as an example, and a content description for a11y.
        with(binding.ebkSelectorHelper) {
            setHelperText(
                helperText = getString(R.string.uISamples_ebkSelectorLongLabel),
                accessibilityHelperText = getString(R.string.uISamples_ebkSelectorAccessibilityText)
            )
        }

        // Sample of enabled selector displaying a default value and with listener launching a toast showing that it was clicked.
        binding.enabledSelectorWithDefaultValue.setOnClickListener(getClickListener())

        // Sample of enabled selector displaying an icon start, no helper text and with listener launching a toast showing that it was clicked.
        binding.selectorWithIconStart.setOnClickListener(getClickListener())

        // Sample of enabled selector displaying text label + description providing an output, and with listener launching a toast showing that it was clicked.
        with(binding.selectorWithLongOutput) {
            // The null icon and colour resource ids leave only the label and the output text set
            // on this selector.
            setSelectorData(
                EbkSelectorData(
                    label = getString(R.string.uISamples_ebkSelectorLongLabel),
                    description = getString(R.string.uISamples_ebkSelectorLongDescription),
                    iconResourceId = null)
            )
            setOnClickListener(getClickListener())
        }

        // Sample of disabled selector displaying text label + description providing an output.
        with(binding.disabledSelectorWithOutput) {
            setSelectorData(
                EbkSelectorData(
                    label = getString(R.string.uISamples_ebkSelectorTestLabel),
                    description = getString(R.string.uISamples_ebkSelectorTestDescription),
                    iconResourceId = null)
            )
        }

        setupSnippets()
    }

    private fun setupSnippets() {
        // The first argument of each call is a file name, and each file is painted into the
        // TextView that follows it.
        with(binding) {
            // xml code
            addPaintedTextToTextView(requireContext(), "xml_ebkSelector_snippet1.txt", codeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkSelector_snippet2.txt", withIconCodeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "xml_ebkSelector_snippet3.txt", disabledCodeSnippetXmlTv)
        }
        // kotlin code
        with(binding) {
            addPaintedTextToTextView(requireContext(), "kotlin_ebkSelector_snippet1.txt", defaultCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkSelector_snippet2.txt", withIconCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkSelector_snippet3.txt", withOutputCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkSelector_snippet4.txt", disabledCodeSnippetKotlinTv)
        }
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    /**
     * Each call returns a new listener instance. All the selectors that use it show the same short
     * toast.
     */
    private fun getClickListener(): View.OnClickListener {
        return View.OnClickListener {
            Toast.makeText(context, R.string.uISamples_ebkSelectorClickText, Toast.LENGTH_SHORT).show()
        }
    }
}
