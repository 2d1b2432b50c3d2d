/*
 * Shows the floating menu action view on a sample screen. After the view is created it loads XML
 * and Kotlin snippets and gives the button two labelled actions, each of which shows a Toast. It
 * also links the scroll view's direction to the button, which extends when scrolling up and
 * shrinks when scrolling down. The binding is cleared in onDestroyView, so later callbacks reach
 * nothing through the safe calls.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFloatingMenuActionViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkFloatingMenuActionViewFragment: BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Nullable because it is cleared in onDestroyView, so every access goes through a safe call.
     */
    private var binding: FragmentUiSampleEbkFloatingMenuActionViewBinding? = null
    /**
     * Returns null once onDestroyView has run.
     */
    override val contentBinding: ViewDataBinding? get() = binding
    override var applicationPageId: String? = "EbkFloatingMenuActionViewSamplePage"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_floating_menu_action_view,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data binding updates to the view lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        setupSnippets()
        setupMenuActions()
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing in the base teardown can reach this view binding
        // through contentBinding.
        binding = null
        super.onDestroyView()
    }

    private fun setupSnippets() {
        binding?.let {
            addPaintedTextToTextView(requireContext(), "xml_ebkFloatingMenuActionView_snippet1.txt", it.codeSnippetXmlTv)
            addPaintedTextToTextView(requireContext(), "kotlin_ebkFloatingMenuActionView_snippet1.txt", it.codeSnippetKotlinTv)
        }
    }

    /**
     * Actions are listed top to bottom in menu order, each with its label, click lambda and icon
     * resource.
     */
    private fun setupMenuActions() {
        binding?.manageButtonSample?.apply {

            setActionsList(mutableListOf(
                    FloatingAction("Test label 1", {
                        // Qualified with the fragment, because inside apply a plain this would be
                        // the menu button.
                        Toast.makeText(this@UISampleEbkFloatingMenuActionViewFragment.context, "Test label 1 with icon ACTION!", Toast.LENGTH_LONG).show()
                    }, R.drawable.ic_sample_action),
                    FloatingAction("Test with a long but really really long label", {
                        Toast.makeText(this@UISampleEbkFloatingMenuActionViewFragment.context, "Test with a long but really really long label ACTION!", Toast.LENGTH_LONG).show()
                    }, R.drawable.ic_action_edit)
            ))
        }
        // Only the direction matters: going from scrollY 120 to 80 extends the button, 80 to 120
        // shrinks it, and equal values leave it unchanged.
        binding?.floatingMenuActionSampleScrollView?.setOnScrollChangeListener { _, _, scrollY, _, oldY ->
            when {
                scrollY < oldY -> {
                    binding?.manageButtonSample?.extend()
                }
                scrollY > oldY -> {
                    binding?.manageButtonSample?.shrink()
                }
            }
        }
    }


}
