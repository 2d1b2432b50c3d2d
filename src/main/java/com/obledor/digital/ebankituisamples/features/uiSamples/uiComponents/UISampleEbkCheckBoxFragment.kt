/*
 * Shows a sample screen for EbkCheckBox. It inflates a data-binding layout, sets up several
 * checkbox variants and fills text views with code snippets. onCreateView stores the binding
 * before delegating to the base fragment, which receives it through contentBinding. onViewCreated
 * then reads that binding, and onDestroyView clears it. Each enabled checkbox gets its own
 * listener from onCheckedChangeListener, which shows a toast with the box's tag and a checked or
 * unchecked label.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkCheckBoxBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkCheckBoxFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkCheckBoxBinding? = null
    /**
     * Non-null access to _binding. It throws if read before onCreateView sets it or after
     * onDestroyView clears it.
     */
    private val binding: FragmentUiSampleEbkCheckBoxBinding
        get() = _binding!!

    override var applicationPageId: String? = "EbkCheckBoxSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before calling super, so contentBinding, which reads it, already
        // has a value if the base class uses it during its own onCreateView.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_check_box,
            container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Only this box is disabled, and it gets no listener, so it shows the disabled look
            // without reacting to taps.
            checkboxDisable.disable()

            checkboxWithoutDescription.setOnCheckedChangeListener(
                onCheckedChangeListener(checkboxWithoutDescription)
            )

            checkboxWithDescription.setOnCheckedChangeListener(
                onCheckedChangeListener(checkboxWithDescription)
            )

            // The error state is set once here at setup, and this fragment never turns it off.
            checkboxWithDescriptionAndError.showError()
            checkboxWithDescriptionAndError.setOnCheckedChangeListener(
                onCheckedChangeListener(checkboxWithDescriptionAndError)
            )

            checkboxWithDescriptionAndHelp.setOnCheckedChangeListener(
                onCheckedChangeListener(checkboxWithDescriptionAndHelp)
            )

            checkboxIsChecked.setOnCheckedChangeListener(
                onCheckedChangeListener(checkboxIsChecked)
            )

            // Each call pairs a snippet file name with the text view that displays it. The context
            // is passed through as the first argument.
            with(requireContext()) {
                addPaintedTextToTextView(this,
                    "xml_ebkCheckBox_snippet1.txt", checkboxWithoutDescriptionCodeSnippetXmlTv
                )

                addPaintedTextToTextView(this,
                    "xml_ebkCheckBox_snippet2.txt", checkboxWithDescriptionCodeSnippetXmlTv
                )

                addPaintedTextToTextView(this,
                    "xml_ebkCheckBox_snippet3.txt", checkboxWithDescriptionHelpCodeSnippetKotlinTv
                )

                addPaintedTextToTextView(this,
                    "xml_ebkCheckBox_snippet4.txt", checkboxIsCheckedCodeSnippetKotlinTv
                )

                addPaintedTextToTextView(this,
                    "xml_ebkCheckBox_snippet5.txt", checkboxWithLongTextCodeSnippetKotlinTv
                )

                addPaintedTextToTextView(this,
                    "kotlin_ebkCheckBox_snippet1.txt", checkboxWithDescriptionErrorCodeSnippetXmlTv
                )

                addPaintedTextToTextView(this,
                    "kotlin_ebkCheckBox_snippet2.txt", checkboxDisableCodeSnippetKotlinTv
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only after super.onDestroyView returns, so contentBinding still resolves if the
        // base reads it during teardown. Any later read of binding then throws.
        _binding = null
    }

    /**
     * Builds one listener per checkbox. The callback ignores the button and the boolean it
     * receives and reads the state back from the captured EbkCheckBox instead. For example, a box
     * whose tag is some label and that has just been checked shows a toast with that label
     * followed by the checked string.
     */
    private fun onCheckedChangeListener(
        ebkCheckBox: EbkCheckBox
    ) = CompoundButton.OnCheckedChangeListener { _, _ ->

        val textState = if (ebkCheckBox.isChecked())
            R.string.uISamples_ebkCheckBoxChecked
        else
            R.string.uISamples_ebkCheckBoxUnchecked

        Toast.makeText(
            context,
            "${ebkCheckBox.tag} ${getString(textState)}",
            Toast.LENGTH_SHORT
        ).show()
    }

}
