/*
 * Dialog that emails a document to an address the user types in. onCreateView inflates the binding
 * and looks up the title, field and button into a BindingManager. onViewCreated wires the send
 * button and starts observing the view model's sendEmail state. On each resume the EmailObject is
 * re-read from the nav back stack, and its ids go with the typed address to sendDocument. A
 * Content result closes the dialog with an EMAIL_SENT pair, an Error shows a top alert, and the
 * close menu item closes it with a null result.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.email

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
import com.obledor.digital.marketplaceChequesUI.features.utils.VoidCheque
import java.io.Serializable

open class SendDocumentPageFragment : BaseDialogFragment<SendDocumentViewModel>(
    R.layout.fragment_send_document,
    SendDocumentViewModel::class
) {

    override var applicationPageId: String? = "1014"

    // The menu is only shown when the M3 design is not applied
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null else R.menu.send_document_menu

    companion object {

        /**
         * Key of the single result pair returned after a successful send. Its value is the view
         * model's content data.
         */
        const val EMAIL_SENT = "EMAIL_SENT"

    }

    private var binding: FragmentSendDocumentBinding? = null
    /**
     * Assigned in onCreateView and replaced by an empty manager in onDestroyView. Every view
     * access goes through nullable properties, so calls after teardown do nothing.
     */
    private lateinit var bindingManager: BindingManager

    override fun getContentBinding(): ViewDataBinding? =
        binding

    private var emailObject: EmailObject? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before the base onCreateView runs, so getContentBinding already returns this
        // binding by then.
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingManager.fragmentSendDocumentButton?.setOnClickListener {
            //Close keyboard
            bindingManager.fragmentSendDocumentTf?.let {
                ComponentsUtils.forceHideKeyboard(requireContext(), it.windowToken)
            }
            // Sends only when the field exists and validates; validation also shows or clears the
            // error on the field.
            if (bindingManager.fragmentSendDocumentTf?.let {
                    validateEmailTextField(it)
                } == true) {
                // If the field has no input text, nothing is sent. The typed address is the last
                // argument.
                bindingManager.fragmentSendDocumentTf?.getTextFieldInputText()?.let {
                    viewModel.sendDocument(
                        emailObject?.documentId,
                        emailObject?.sourceAccount,
                        emailObject?.deliveryId ?: null,
                        it
                    )
                }
            }
        }

        // When the button loses focus, the field is revalidated so any error appears without a
        // send attempt.
        bindingManager.fragmentSendDocumentButton?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                bindingManager.fragmentSendDocumentTf?.let {
                    validateEmailTextField(it)
                }
            }
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        binding = null
        // An empty manager has all-null views, so listeners and menu handling that fire late touch
        // no destroyed views.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun onMenuClickListener(menu: MenuItem) {
        if (menu.itemId == R.id.action_close) {
            bindingManager.fragmentSendDocumentTf?.let {
                ComponentsUtils.forceHideKeyboard(requireContext(), it.windowToken)
            }
            // A null result lets the caller tell a user close apart from the EMAIL_SENT result.
            closeDialogWithResult(null)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Loading
        // hides the content, and each other state except Empty shows it again.
        viewModel.sendEmail.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    // Error data is expected to be an EbkTopAlertData, and the cast throws for any
                    // other type.
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    closeDialogWithResult(listOf(Pair(EMAIL_SENT, it.contentData)))
                }
                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    private fun validateEmailTextField(ebkTextField: EbkTextField): Boolean {
        // isValidEmail returns a pair: whether the email is valid, plus a message used when it is
        // not. The field text must be non-null, and the message must be non-null when invalid.
        val emailIsValid = viewModel.isValidEmail(ebkTextField.getTextFieldInputText()!!)
        // Clears any earlier error first, so a field that is now valid shows none.
        ebkTextField.clearError()
        if (!emailIsValid.first) {
            ebkTextField.showError(
                errorText = emailIsValid.second!!,
                accessibilityErrorText = emailIsValid.second!!
            )
        }
        return emailIsValid.first
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so emailObject reflects the latest back-stack state when
        // returning to this dialog.
        getDataFromArguments()
    }

    private fun getDataFromArguments() {
        // Checks the previous entry's handle first, where the calling screen stores the object
        // under "EmailDetails". It falls back to this entry's own handle, and stays null if
        // neither has it.
        emailObject = findNavController().previousBackStackEntry?.savedStateHandle?.get<EmailObject>(
            VoidCheque.EMAIL_DETAILS_KEY.fieldName
        ) ?: findNavController().currentBackStackEntry?.savedStateHandle?.get(
            VoidCheque.EMAIL_DETAILS_KEY.fieldName
        )
    }

    /**
     * Holds the three views as nullable references, all null by default. The fragment uses it
     * instead of the generated binding's fields.
     */
    class BindingManager(
        val fragmentSendDocumentTitle: TextView? = null,
        val fragmentSendDocumentTf: EbkTextField? = null,
        val fragmentSendDocumentButton: EbkButton? = null
    ) : Serializable {

        companion object {

            /**
             * Looks each view up by id on the binding root, and as? gives null for a missing or
             * mismatched view. A null binding or root yields an empty manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.run {
                BindingManager(
                    fragmentSendDocumentTitle = findViewById<View>(R.id.fragmentSendDocumentTitle) as? TextView,
                    fragmentSendDocumentTf = findViewById<View>(R.id.fragmentSendDocumentTf) as? EbkTextField,
                    fragmentSendDocumentButton = findViewById<View>(R.id.fragmentSendDocumentButton) as? EbkButton
                )
            } ?: BindingManager()

        }

    }

}
