/*
 * Runs a sample page where each of six buttons opens a popup alert built from the same title,
 * message and button constants, varying only the icon and which buttons are present. The layout is
 * inflated through data binding in onCreateView and assigned before the base call, since
 * contentBinding goes through the non-null binding getter. onViewCreated sets the binding's
 * lifecycle owner, attaches the six click listeners and fills six snippet text views in the same
 * order as the listeners. onDestroyView releases the binding, which ends the window in which
 * binding may be read.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPopupAlertDialogBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

internal class UISampleEbkPopupAlertDialogFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkPopupAlertDialogBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentUiSampleEbkPopupAlertDialogBinding get() = _binding!!
    override var applicationPageId: String? = "EbkPopupAlertDialogSamplePage"

    override val contentBinding: ViewDataBinding
        get() = binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater,R.layout.fragment_ui_sample_ebk_popup_alert_dialog,container,false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Data binding observes LiveData in the layout only while this view lifecycle is active,
        // and stops when the view is destroyed even if the fragment itself remains.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.run {
            // Two-button variant: the primary button shows "Button" but reports the key "Button4",
            // while the secondary, styled Secondary, uses "Button 1" for its label and both keys.
            buttonPopupAlertNormal.setOnClickListener {
                // also only binds the constant to a local name, so the visible title and the
                // accessibility title are always the same string.
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = true,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                        buttonObj = EbkAlertButtonObj(
                            text = BUTTON_TEXT,
                            accessibilityText = BUTTON_TEXT,
                            alertResultKey = BUTTON4_TEXT,
                            buttonClickKey = BUTTON4_TEXT,
                        ),
                        secondaryButtonObj = EbkAlertButtonObj(
                            text = BUTTON1_TEXT,
                            accessibilityText = BUTTON1_TEXT,
                            alertResultKey = BUTTON1_TEXT,
                            buttonClickKey = BUTTON1_TEXT,
                            buttonType = EbkButton.ButtonType.Secondary
                        )
                    ))
                }

            }

            // Same as the two-button dialog but with only the primary button, since
            // secondaryButtonObj is left out.
            buttonPopUpAlertOneButton.setOnClickListener {
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = true,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                        buttonObj = EbkAlertButtonObj(
                            text = BUTTON_TEXT,
                            accessibilityText = BUTTON_TEXT,
                            alertResultKey = BUTTON4_TEXT,
                            buttonClickKey = BUTTON4_TEXT,
                        )
                    ))
                }
            }

            // Three-button variant: it adds a LightLink tertiary button whose visible text is a
            // long placeholder paragraph, while its accessibility text and both keys stay the
            // short "Link Button", so a screen reader announces the short label.
            buttonPopupAlertLink.setOnClickListener {
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = true,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                        buttonObj = EbkAlertButtonObj(
                            text = BUTTON_TEXT,
                            accessibilityText = BUTTON_TEXT,
                            alertResultKey = BUTTON4_TEXT,
                            buttonClickKey = BUTTON4_TEXT,
                        ),
                        secondaryButtonObj = EbkAlertButtonObj(
                            text = BUTTON1_TEXT,
                            accessibilityText = BUTTON1_TEXT,
                            alertResultKey = BUTTON1_TEXT,
                            buttonClickKey = BUTTON1_TEXT,
                            buttonType = EbkButton.ButtonType.Secondary
                        ),
                        tertiaryButtonObj = EbkAlertButtonObj(
                            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas ac venenatis quam. Orci varius natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Praesent sed orci est. Fusce vel lobortis sem. Aenean ac varius diam. Nullam auctor vulputate nunc at interdum. Aenean non massa laoreet, facilisis massa eu, tempus dui.",
                            accessibilityText = LINK_BUTTON_TEXT,
                            alertResultKey = LINK_BUTTON_TEXT,
                            buttonClickKey = LINK_BUTTON_TEXT,
                            buttonType = EbkButton.ButtonType.LightLink,
                        ),
                    ))
                }
            }


            // Passes no button arguments at all, so every button field takes whatever default
            // EbkPopupAlertData declares; this dialog shows only the icon, title and message.
            buttonPopupAlertText.setOnClickListener {
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = true,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                    ))
                }
            }

            // Identical to the text-only dialog except that iconVisibility is false.
            buttonPopupAlertNoIcon.setOnClickListener {
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = false,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                    ))
                }
            }

            // Mirrors the one-button dialog with the icon hidden: iconVisibility is false and the
            // primary button is kept with the same label and keys.
            buttonPopupAlertNoIconButton.setOnClickListener {
                TITLE_TEXT.also { title ->
                    showPopupAlertDialog(EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
                        iconVisibility = false,
                        titleText = title,
                        titleAccessibilityText = title,
                        messageText = MESSAGE_TEXT,
                        messageAccessibilityText = MESSAGE_TEXT,
                        buttonObj = EbkAlertButtonObj(
                            text = BUTTON_TEXT,
                            accessibilityText = BUTTON_TEXT,
                            alertResultKey = BUTTON4_TEXT,
                            buttonClickKey = BUTTON4_TEXT,
                        )
                    ))
                }
            }

            // Snippet files 1 to 6 map in order to the normal, one-button, link, text-only,
            // no-icon and no-icon-with-button dialogs above; reordering either list breaks that
            // pairing.
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet1.txt",popupAlertNormalCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet2.txt",popupAlertOneButtonCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet3.txt",popupAlertLinkCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet4.txt",popupAlertTextCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet5.txt",popupAlertNoIconCodeSnippetKotlinTv)
            addPaintedTextToTextView(requireContext(),"kotlin_ebkPopupAlertDialog_snippet6.txt",popupAlertNoIconButtonCodeSnippetKotlinTv)

        }

    }

    /**
     * Clears the binding after the base teardown so the destroyed view hierarchy is not retained;
     * click listeners set on those views go away with them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    /**
     * Shared by all six dialogs, so editing a value changes every dialog that uses it. Some label
     * strings are reused as the alertResultKey and buttonClickKey values.
     */
    companion object {
        private const val TITLE_TEXT = "This is the title"
        private const val MESSAGE_TEXT = "This is the message"
        private const val BUTTON_TEXT = "Button"
        /**
         * Never shown as text. It is only the result and click key of the primary button in each
         * of the four dialogs here that define one.
         */
        private const val BUTTON4_TEXT = "Button4"
        private const val BUTTON1_TEXT = "Button 1"
        /**
         * Used only as the accessibility text and both keys of the tertiary link button, never as
         * its visible label.
         */
        private const val LINK_BUTTON_TEXT = "Link Button"
    }
}
