/*
 * Shows the feedback component on a sample page, with one feedback widget for each of four fixed
 * messages, stacked in the order they are listed. onCreateView inflates the page binding before
 * handing off to the base class. onViewCreated first drops any EbkFeedbackFragment children left
 * in the child fragment manager. It then turns each Feedback into an EbkFeedbackData and hosts it
 * in its own runtime FrameLayout, appended to the binding's container. Finally it loads a Kotlin
 * code snippet into a text view.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFeedbackFragmentBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

/**
 * Sample page fragment with no view model logic of its own; all its state is the inflated binding.
 */
class UISampleEbkFeedbackFragment: BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Set in onCreateView and not reset anywhere in this class.
     */
    private var _binding: FragmentUiSampleEbkFeedbackFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Reads through the non-null getter, so reading it before inflation throws rather than
     * returning null.
     */
    override val contentBinding: ViewDataBinding? get() = binding
    override var applicationPageId: String? = "EbkFeedbackFragmentSamplePage"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container (false); inflation must come before super.onCreateView so
        // that contentBinding already holds a value.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_feedback_fragment,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child manager can still hold feedback fragments whose containers used
        // generated ids that do not exist in the new view tree, so they are removed first.
        val staleTransaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filterIsInstance<EbkFeedbackFragment>().forEach { staleTransaction.remove(it) }
        // commitNow runs the removal at once, so it finishes before the new widgets are queued;
        // with no matching children the transaction is empty and changes nothing.
        staleTransaction.commitNow()
        // The entries come out top to bottom as Information, Success, Error, Warning, because each
        // call to inflateWidget appends a new frame.
        setupFeedbackList(
                listOf(
                        Feedback(
                                FeedbackType.Information,
                                getString(R.string.uISamples_ebkFeedbackFragmentInformation),
                                listOf(getString(R.string.uISamples_ebkFeedbackFragmentFirstMessage),
                                        getString(R.string.uISamples_ebkFeedbackFragmentSecondMessage),
                                        getString(R.string.uISamples_ebkFeedbackFragmentThirdMessage)),
                                null,
                                null
                        ),
                        Feedback(
                                FeedbackType.Success,
                                getString(R.string.uISamples_ebkFeedbackFragmentSuccess),
                                listOf(getString(R.string.uISamples_ebkFeedbackFragmentSuccessMessage)),
                                null,
                                null
                        ),
                        Feedback(
                                FeedbackType.Error,
                                getString(R.string.uISamples_ebkFeedbackFragmentError),
                                listOf(getString(R.string.uISamples_loremIpsumText)),
                                null,
                                null
                        ),
                        Feedback(
                                FeedbackType.Warning,
                                getString(R.string.uISamples_ebkFeedbackFragmentWarning),
                                listOf(""),
                                null,
                                null
                        )
                )
        )

        // Passes the snippet file name and the target text view to the shared helper.
        addPaintedTextToTextView(requireContext(), "kotlin_ebkFeedbackFragment_snippet1.txt", binding.ebkFeedbackFragmentPinCodeSnippetKotlinTv)
    }

    /**
     * Maps each FeedbackType to an EbkFeedbackType, where Information becomes Info and any other
     * type falls back to Error. Each entry gets one widget, in list order, and an empty list adds
     * nothing.
     */
    private fun setupFeedbackList(feedbackList: List<Feedback>) {
        for (feedback in feedbackList) {
            when(feedback.type) {
                FeedbackType.Error -> {
                    inflateWidget(EbkFeedbackFragment.newInstance(EbkFeedbackData(EbkFeedbackType.Error, null, titleText = feedback.title, messageTextList = feedback.messages)))
                }
                FeedbackType.Success -> {
                    inflateWidget(EbkFeedbackFragment.newInstance(EbkFeedbackData(EbkFeedbackType.Success, null, titleText = feedback.title, messageTextList = feedback.messages)))
                }
                FeedbackType.Warning -> {
                    inflateWidget(EbkFeedbackFragment.newInstance(EbkFeedbackData(EbkFeedbackType.Warning, null, titleText = feedback.title, messageTextList = feedback.messages)))
                }
                FeedbackType.Information -> {
                    inflateWidget(EbkFeedbackFragment.newInstance(EbkFeedbackData(EbkFeedbackType.Info, null, titleText = feedback.title, messageTextList = feedback.messages)))
                }
                else -> {
                    // Fallback for types not listed above, rendered with the Error style.
                    inflateWidget(EbkFeedbackFragment.newInstance(EbkFeedbackData(EbkFeedbackType.Error, null, titleText = feedback.title, messageTextList = feedback.messages)))
                }
            }
        }
    }

    /**
     * Builds a full-width, content-height FrameLayout, gives it a fresh id and appends it to the
     * page container. It then asks the child manager to place the given fragment into that frame.
     */
    private fun inflateWidget(feedbackFragment: EbkFeedbackFragment){
        val layout = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            )
        }
        // generateViewId returns ids that do not clash with resource-generated ids, so each frame
        // can be told apart when looked up by id.
        val layoutId = View.generateViewId()
        layout.id = layoutId

        // The frame must be in the view tree before the transaction runs, because the fragment
        // manager finds its container by this id.
        binding.ebkFeedbackFragmentLl.addView(layout)

        val transition = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; turning it on animates the frame's size
        // when the hosted fragment's content changes height.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.enableTransitionType(LayoutTransition.APPEARING)
        layout.layoutTransition = transition

        // The child manager is used, so the feedback fragments belong to this page, and
        // layoutId is looked up in this page's view tree.
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        try {
            // replace on an empty frame acts as an add; commit is asynchronous, so the fragment's
            // view appears on a later main-thread pass.
            transaction.replace(layoutId, feedbackFragment).commit()

        } catch (e: Exception) {
            // The failure is only logged, and the loop in setupFeedbackList goes on with the
            // remaining entries; the empty frame stays in the layout.
            Logger.error("UISampleEbkFeedbackFragment", "Error instantiating feedback fragment")
        }
    }
}
