/*
 * Opens the full-page alert component in four forms, one from each button on the sample screen.
 * Each click listener builds an EbkPageAlertData and passes it to showFullPageAlert from the base
 * fragment. The four forms are a complete alert, a text-only alert without a button, an alert with
 * a custom drawable and no title, and one whose long message needs scrolling. A Kotlin snippet is
 * also loaded into a text view. The binding exists only between onCreateView and onDestroyView.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFullPageAlertBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

/**
 * Sample fragment whose screen state is only the binding and a fixed long text.
 */
class UISampleEbkFullPageAlertFragment: BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkFullPageAlertBinding? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Reads through the non-null getter, so reading it outside that span throws rather than
     * returning null.
     */
    override val contentBinding: ViewDataBinding? get() = binding
    override var applicationPageId: String? = "EbkFullPageAlertSamplePage"
    /**
     * Three paragraphs split by newline characters, used below as both the message and its
     * accessibility text so that the alert body is longer than the screen.
     */
    private val massiveText = "But I must explain to you how all this mistaken idea of denouncing pleasure and praising pain was born and I will give you a complete account of the system, and expound the actual teachings of the great explorer of the truth, the master-builder of human happiness.\nNo one rejects, dislikes, or avoids pleasure itself, because it is pleasure, but because those who do not know how to pursue pleasure rationally encounter consequences that are extremely painful. Nor again is there anyone who loves or pursues or desires to obtain pain of itself, because it is pain, but because occasionally circumstances occur in which toil and pain can procure him some great pleasure.\nTo take a trivial example, which of us ever undertakes laborious physical exercise, except to obtain some advantage from it? But who has any right to find fault with a man who chooses to enjoy a pleasure that has no annoying consequences, or one who avoids a pain that produces no resultant pleasure?But I must explain to you how all this mistaken idea of denouncing pleasure and praising pain was born and I will give you a complete account of the system, and expound the actual teachings of the great explorer of the truth, the master-builder of human happiness."

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated unattached, and before super.onCreateView, so contentBinding already holds the
        // binding when the base class runs.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_full_page_alert,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data binding updates to the view lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Complete form: the boolean is true, both middle arguments are null, and title, message
        // and a button object are all given.
        binding.buttonFullErrorComplete.setOnClickListener {
            showFullPageAlert(
                    pageAlertData = EbkPageAlertData(
                            EbkPageAlertType.Alert,
                            true,
                            null,
                            null,
                            titleText = "Title",
                            titleAccessibilityText = "Title",
                            messageText = "Message",
                            messageAccessibilityText = "Message",
                            buttonObj = EbkAlertButtonObj("Button","Button","Button1","Button1")
                    )
            )
        }

        // Same as the complete form except that the boolean is false and buttonObj is null,
        // leaving only the title and message text.
        binding.buttonFullErrorJustText.setOnClickListener {
            showFullPageAlert(
                    pageAlertData = EbkPageAlertData(
                            EbkPageAlertType.Alert,
                            false,
                            null,
                            null,
                            titleText = "Title",
                            titleAccessibilityText = "Title",
                            messageText = "Message",
                            messageAccessibilityText = "Message",
                            buttonObj = null
                    )
            )
        }

        // A drawable resource goes in the third argument, while the title and its accessibility
        // text are null, so only the message and button are given.
        binding.buttonFullErrorCustomIcon.setOnClickListener {
            showFullPageAlert(
                    pageAlertData = EbkPageAlertData(
                            EbkPageAlertType.Alert,
                            true,
                            R.drawable.acti_customise_products_background,
                            null,
                            titleText = null,
                            titleAccessibilityText = null,
                            messageText = "Message",
                            messageAccessibilityText = "Message",
                            buttonObj = EbkAlertButtonObj("Button","Button","Button3","Button3")
                    )
            )
        }

        // Same layout as the complete form, but with massiveText as the message to show the alert
        // when its content has to scroll.
        binding.buttonFullErrorWithScroll.setOnClickListener {
            showFullPageAlert(
                    pageAlertData = EbkPageAlertData(
                            EbkPageAlertType.Alert,
                            true,
                            null,
                            null,
                            titleText = "Title",
                            titleAccessibilityText = "Title",
                            messageText = massiveText,
                            messageAccessibilityText = massiveText,
                            buttonObj = EbkAlertButtonObj("Button","Button","Button4","Button4")
                    )
            )
        }

        // Passes the snippet file name and the target text view to the shared helper.
        addPaintedTextToTextView(requireContext(), "kotlin_ebkFullPageAlert_snippet1.txt", binding.fullErrorCompleteCodeSnippetKotlinTv)
    }

    /**
     * After this runs the binding getter throws, so no code may touch binding until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
