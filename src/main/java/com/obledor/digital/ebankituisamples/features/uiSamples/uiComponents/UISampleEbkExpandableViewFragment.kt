/*
 * Shows a sample screen for EbkExpandableView. The fragment does no setup of the expandable views
 * themselves. It inflates its binding before calling the base onCreateView so contentBinding can
 * return it. Once the view exists, applyCodeSnippets ties the binding to the view lifecycle and
 * loads three XML snippet files into their text views.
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
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkExpandableViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkExpandableViewFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkExpandableViewBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentUiSampleEbkExpandableViewBinding
        get() = _binding!!

    override var applicationPageId: String? = "EbkExpandableViewSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView, so contentBinding has a value if the base reads it
        // during that call.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_expandable_view,
            container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyCodeSnippets()
    }

    /**
     * Must run after onCreateView, because it reads binding and viewLifecycleOwner, which exist
     * only once the view has been created.
     */
    private fun applyCodeSnippets() {
        with(binding) {
            // Lets data-binding expressions in the layout observe LiveData only while the
            // fragment's view exists.
            lifecycleOwner = viewLifecycleOwner

            // Each call pairs a snippet file name with the text view that displays it, and passes
            // the context as the first argument.
            with(requireContext()) {
                addPaintedTextToTextView(this,  "xml_ebkExpandableView_snippet1.txt", ebkExpandableViewFirstPinCodeSnippetXmlTv)

                addPaintedTextToTextView(this,  "xml_ebkExpandableView_snippet2.txt", ebkExpandableViewSecondPinCodeSnippetXmlTv)

                addPaintedTextToTextView(this,  "xml_ebkExpandableView_snippet3.txt", ebkExpandableViewThirdPinCodeSnippetXmlTv)
            }

        }
    }
}
