/*
 * A dialog that takes an email address and asks SendDocumentViewModel to send a document for an
 * operation. The operation id is read from the saved state of the previous back-stack entry.
 * onCreateView inflates the data binding and wraps its views in a BindingManager, and
 * onViewCreated wires the send button and observes the view model's sendEmail state. Loading shows
 * progress, an error shows a top alert, and success closes the dialog with an EMAIL_SENT result.
 * The close menu item closes the dialog with a null result.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.sendEmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentSendDocumentBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

open class SendDocumentPageFragment :
    BaseDialogFragment<SendDocumentViewModel>(
        R.layout.fragment_send_document,
        SendDocumentViewModel::class
    ) {

    companion object {
        /**
         * The caller must put the operation id under this key in its own saved state handle before
         * navigating here, because getOperationId reads it from the previous back-stack entry.
         */
        const val OPERATION_ID = "OPERATION_ID"
        /**
         * Result key that closeDialogWithResult pairs with the view model's content data after a
         * successful send.
         */
        const val EMAIL_SENT = "EMAIL_SENT"
    }

    /**
     * Set to null in onDestroyView, so the fragment does not keep the view hierarchy once the view
     * is gone.
     */
    private var binding: FragmentSendDocumentBinding? = null
    override fun getContentBinding() = binding

    /**
     * Assigned in onCreateView, and read later by onViewCreated and onMenuClickListener.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * The getter ignores the backing field. It returns no menu when the context applies M3 design,
     * and returns the send document menu otherwise, including when there is no context.
     */
    override var optionsMenuId: Int? = null
        get() {
            context?.let {
                if (it.isToApplyM3Design())
                    return null
            }
            return R.menu.send_document_menu
        }

    override var applicationPageId: String? = "522"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        DataBindingUtil.inflate<FragmentSendDocumentBinding>(
            inflater,
            layoutResourceId,
            container,
            false
        ).run {
            // getContentBinding() returns binding, so binding must be assigned before
            // BindingManager.bind reads it. The view returned is whatever super.onCreateView
            // gives.
            binding = this
            bindingManager =
                BindingManager.bind(getContentBinding())
            super.onCreateView(inflater, container, savedInstanceState)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingManager.run {
            // A tap first hides the keyboard. It then sends only if validation passes and the text
            // is non-null, and a null operation id is passed through unchanged.
            fragmentSendDocumentButton?.setOnClickListener {
                fragmentSendDocumentTf?.run {
                    ComponentsUtils.forceHideKeyboard(requireContext(), windowToken)
                }
                if (fragmentSendDocumentTf?.run { validateEmailTextField(this) } == true)
                    fragmentSendDocumentTf?.getTextFieldInputText()
                        ?.let { emailAddress ->
                            viewModel.sendDocument(
                                operationId = getOperationId(),
                                email = emailAddress
                            )
                        }
            }
            // When the button loses focus, the field is validated so its error is shown or
            // cleared, but nothing is sent.
            fragmentSendDocumentButton?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus)
                    fragmentSendDocumentTf?.run { validateEmailTextField(this) }
            }
        }
        observeViewModel()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onMenuClickListener(menu: MenuItem) {
        when (menu.itemId) {
            R.id.action_close -> {
                bindingManager.run {
                    fragmentSendDocumentTf?.run {
                        ComponentsUtils.forceHideKeyboard(requireContext(), windowToken)
                    }
                    // Closes the dialog with a null result instead of an EMAIL_SENT pair.
                    closeDialogWithResult(null)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.sendEmail.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> {
                    // The error data is cast to a nullable EbkTopAlertData, and when it is null no
                    // alert is shown.
                    showContent()
                    (it.errorData as EbkTopAlertData?)?.let { alert -> showTopAlertDialog(alert) }
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    closeDialogWithResult(listOf(EMAIL_SENT to it.contentData))
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null when there is no previous entry or when that entry has no OPERATION_ID.
     */
    private fun getOperationId() =
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            OPERATION_ID
        )

    /**
     * isValidEmail returns a pair: first is whether the email is valid, and second is the message
     * used as both the error title and text. The field's text must be non-null, and any old error
     * is cleared first so a corrected field loses it.
     */
    private fun validateEmailTextField(
        ebkTextField: EbkTextField
    ): Boolean = viewModel.isValidEmail(ebkTextField.getTextFieldInputText()!!).apply {
        ebkTextField.run {
            clearError()
            if (!first)
                showError(second!!, second!!)
        }
    }.first

    /**
     * Holds nullable references to the title, the email field and the send button, so every use
     * goes through safe calls.
     */
    class BindingManager(
        val fragmentSendDocumentTitle: TextView? = null,
        val fragmentSendDocumentTf: EbkTextField? = null,
        val fragmentSendDocumentButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * A view that is missing or has the wrong type stays null. With no binding or root,
             * all three views are null, so no listeners get set.
             */
            fun bind(biding: ViewDataBinding?): BindingManager =
                biding?.root?.run {
                    BindingManager(
                        fragmentSendDocumentTitle =
                            findViewById<View>(R.id.fragmentSendDocumentTitle) as? TextView,
                        fragmentSendDocumentTf =
                            findViewById<View>(R.id.fragmentSendDocumentTf) as? EbkTextField,
                        fragmentSendDocumentButton =
                            findViewById<View>(R.id.fragmentSendDocumentButton) as? EbkButton
                    )
                } ?: BindingManager()
        }
    }
}
