/*
 * Builds a sample page that shows the progress tracker component in twelve configurations, each
 * next to a code snippet. onCreateView inflates the data-binding layout before handing off to
 * BaseFragment, which gets it through contentBinding. onViewCreated then sets up every tracker and
 * fills the snippet views, and onDestroyView drops the binding. The binding exists only between
 * onCreateView and onDestroyView, and any access through binding outside that window throws.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProgressTrackerBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkProgressTrackerFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Backing field for the view binding; it is null before onCreateView and again after
     * onDestroyView.
     */
    private var _binding: FragmentUiSampleEbkProgressTrackerBinding? = null
    /**
     * Non-null accessor over _binding using !!, so reading it while no view exists throws
     * NullPointerException rather than returning null.
     */
    private val binding get() = _binding!!

    /**
     * Fixed page id handed to the base fragment for this sample screen.
     */
    override var applicationPageId: String? = "EbkProgressTrackerSamplePage"

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before calling super so that contentBinding already has a binding to
        // return. Reading it while still null would throw.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ui_sample_ebk_progress_tracker, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the layout's data-binding observers to the view lifecycle rather than the
        // fragment's, so they stop when the view is destroyed even if the fragment itself lives
        // on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Every tracker is first reset with a fresh EbkProgressTrackerContent carrying its page
        // count (7, 10 or 3 here), then given a state call. This one gets only the reset and no
        // state call.
        binding.ebkProgressTrackerDisabled.reset(EbkProgressTrackerContent(nbOfPages = 7))
        binding.ebkProgressTrackerFirstPage.reset(EbkProgressTrackerContent(nbOfPages = 10))
        binding.ebkProgressTrackerFirstPage.setProgress(1)

        // Uses the same 10-page setup as the tracker above but with progress 4 instead of 1, so
        // the pair contrasts two positions on the same length.
        binding.ebkProgressTrackerFirstPageActive.reset(EbkProgressTrackerContent(nbOfPages = 10))
        binding.ebkProgressTrackerFirstPageActive.setProgress(4)

        binding.ebkProgressTrackerSecondPage.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerSecondPage.setProgress(2)

        binding.ebkProgressTrackerThirdPage.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerThirdPage.setProgress(3)

        binding.ebkProgressTrackerCompleted.reset(EbkProgressTrackerContent(nbOfPages = 3))
        // Completed and error states take a page number just as setProgress does; here the
        // completed mark is set at 3 with nbOfPages = 3.
        binding.ebkProgressTrackerCompleted.setCompleted(3)

        binding.ebkProgressTrackerError.reset(EbkProgressTrackerContent(nbOfPages = 10))
        binding.ebkProgressTrackerError.setError(2)

        binding.ebkProgressTrackerDisable1.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerDisable1.setProgress(2)
        // setTrackerEnable(false) comes after the state call, so each disabled sample still
        // carries the progress or error position set just before it.
        binding.ebkProgressTrackerDisable1.setTrackerEnable(false)

        binding.ebkProgressTrackerDisable2.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerDisable2.setError(2)
        binding.ebkProgressTrackerDisable2.setTrackerEnable(false)

        binding.ebkProgressTrackerCustom1.reset(EbkProgressTrackerContent(nbOfPages = 3))
        // setCustom takes a page number and a drawable resource. The three custom samples use
        // pages 2, 1 and 3 with different drawables, and only the third is also disabled.
        binding.ebkProgressTrackerCustom1.setCustom(2, R.drawable.ic_myprof_personal_data)

        binding.ebkProgressTrackerCustom2.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerCustom2.setCustom(1, R.drawable.acti_customise_favourites_background)

        binding.ebkProgressTrackerCustom3.reset(EbkProgressTrackerContent(nbOfPages = 3))
        binding.ebkProgressTrackerCustom3.setCustom(3, R.drawable.acti_preferences_background)
        binding.ebkProgressTrackerCustom3.setTrackerEnable(false)

        // Each tracker has its own snippet file and TextView. Only the first is an xml_ file; the
        // others are kotlin_ files numbered 1 to 11 in the order the trackers are set up above.
        // requireContext() is usable here because the fragment is attached while its view exists.
        addPaintedTextToTextView(
            requireContext(),
            "xml_ebkProgressTracker_snippet1.txt",
            binding.progressTrackerDisabledSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet1.txt",
            binding.progressTrackerFirstPageSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet2.txt",
            binding.progressTrackerFirstPageActiveSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet3.txt",
            binding.progressTrackerSecondPageSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet4.txt",
            binding.progressTrackerThirdPageSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet5.txt",
            binding.progressTrackerCompletedSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet6.txt",
            binding.progressTrackerErrorSnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet7.txt",
            binding.progressTrackerDisable1SnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet8.txt",
            binding.progressTrackerDisable2SnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet9.txt",
            binding.progressTrackerCustom1SnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet10.txt",
            binding.progressTrackerCustom2SnippetCodeTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProgressTracker_snippet11.txt",
            binding.progressTrackerCustom3SnippetCodeTv
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy;
        // a new binding is inflated if onCreateView runs again.
        _binding = null
    }
}
