/*
 * Runs an identity-confirmation step of an orchestrated flow: it can show an SMS code field, and
 * it turns the entered code into the step's result through its view model. onCreateView inflates
 * the layout and caches its views in a BindingManager. setupUI, given the step body, then decides
 * whether the code field is shown, wires the resend link and starts observing the OTP request
 * output. The resend link either opens another page, with channel data stored in saved state, or
 * asks the view model for a new code. registerSwitchOTPCallback picks up a channel chosen on that
 * page and requests the code again.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionCredentialsPageBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp.TransactionOneTimePasswordDTO
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode

import java.io.Serializable

open class TransactionCredentialsFragment :
    OrchestratorStepBaseFragment<CredentialsBody, TransactionOneTimePasswordDTO, TransactionCredentialsViewModel.TransactionCredentialsData, TransactionCredentialsViewModel>(
        TransactionCredentialsViewModel::class
    ) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view hierarchy
     * between those calls.
     */
    private var binding: FragmentTransactionCredentialsPageBinding? = null
    /**
     * Filled once per onCreateView; touching it before the first onCreateView throws
     * UninitializedPropertyAccessException, and after onDestroyView it still points at the old
     * views.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Stays null until setupUI runs, and validateData treats null as invalid.
     */
    private var bodyContent: TransactionCredentialsViewModel.TransactionCredentialsData? = null

    override val bodyClass = CredentialsBody::class.java
    override val additionalInfoClass = TransactionOneTimePasswordDTO::class.java


    /**
     * Exposes the nullable binding to the base class, so it is null again after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and bindingManager are both set before super.onCreateView, so contentBinding is
        // already non-null during the base call.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_transaction_credentials_page,
                container,
                false
            )
        // If an id is missing or the view has another type, that field is null and every later ?.
        // call on it does nothing.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingManager.smsEbkTextField?.setNumberFormat(null)
    }

    override fun onResume() {
        // The soft input mode is switched off adjust-pan on every resume but switched back only in
        // onDestroy, not in onPause.
        requireActivity().setSoftInputMode(shouldAdjustPan = false)
        super.onResume()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        requireActivity().setSoftInputMode(shouldAdjustPan = true)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setInitialCall(true)
    }

    override fun getData(): String? {
        // The SMS receiver is unregistered before the code is read; a missing field or null text
        // becomes an empty string for getFinalResult.
        bindingManager.smsEbkTextField?.unregisterSmsBroadcastReceiver()

        return viewModel.getFinalResult(bindingManager.smsEbkTextField?.getTextFieldInputText().orEmpty())
    }

    /**
     * Null body gives false; a visible credential layout with an empty field shows the field error
     * and gives false; otherwise true, including whenever the field is hidden.
     */
    override fun validateData(): Boolean {
        bodyContent?.let {
            if (it.showCredentialLayout) {
                if (bindingManager.smsEbkTextField?.getTextFieldInputText().isNullOrEmpty()) {
                    bindingManager.smsEbkTextField?.showDefaultError()
                    return false
                }
            }
            return true
        }
        return false
    }


    override fun setupUI(
        body: TransactionCredentialsViewModel.TransactionCredentialsData
    ) {
        bodyContent = body

        // Ties data-binding updates to the view lifecycle rather than the fragment's.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        // Animates size changes inside the layout, such as the link and sending texts swapping
        // visibility.
        bindingManager.confirmIdentityLayout?.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )

        // With showCredentialLayout true the message names body.messageReceiver and the field is
        // visible; with false the no-credentials text is shown, the field is gone and validateData
        // skips the empty check.
        if (body.showCredentialLayout) {
            bindingManager.confirmMessageTv?.text = getString(
                R.string.general_otpConfirmIdentityMessage,
                body.messageReceiver
            )
            bindingManager.smsCredentialLayout?.visibility = View.VISIBLE
        } else {
            bindingManager.confirmMessageTv?.text = getString(
                R.string.transferAuthentication_confirmIdentityNoCredentialsMessage
            )
            bindingManager.smsCredentialLayout?.visibility = View.GONE
        }

        // The lambda captures this body, so later clicks use the flags from this setupUI call.
        bindingManager.requestSmsLinkTv?.setOnSingleClickListenerWithBlock {
            if (body.isOthersOTPChannels) {
                // store the OTP channel data for the next page
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "otp_channels_data",
                    viewModel.getParsedAdditionalInfo()
                )
                goToPage("528")
            } else {
                // A null or non-numeric functionality id is passed on as null.
                viewModel.requestOtp(getFunctionalityId()?.toIntOrNull())
            }
        }
        setupResponseListener()

        // Leaving the field while it is empty shows the error at once rather than waiting for
        // validateData.
        bindingManager.smsEbkTextField?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                bindingManager.smsEbkTextField?.let {
                    if (it.getTextFieldInputText().isNullOrEmpty()) it.showDefaultError()
                }
            }
        }
    }


    /**
     * Loading hides the resend link and shows the sending text; Error and Content restore both and
     * show a top alert.
     */
    protected open fun setupResponseListener() {
        registerSwitchOTPCallback()

        viewModel.requestOtpOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                    bindingManager.requestSmsLinkTv?.visibility = View.GONE
                    bindingManager.requestSmsSendingTv?.visibility = View.VISIBLE
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    bindingManager.requestSmsLinkTv?.visibility = View.VISIBLE
                    bindingManager.requestSmsSendingTv?.visibility = View.GONE
                    (output.errorData as TransactionCredentialsViewModel.OtpRequestErrorMessage).let {
                        showTopAlertDialog(errorTopAlertData(it.messageText, it.messageAccessibilityText))
                    }
                }

                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    bindingManager.requestSmsLinkTv?.visibility = View.VISIBLE
                    bindingManager.requestSmsSendingTv?.visibility = View.GONE
                    (output.contentData as TransactionCredentialsViewModel.TransactionCredentialsData).let {
                        bindingManager.confirmMessageTv?.text = getString(
                            R.string.general_otpConfirmIdentityMessage,
                            it.messageReceiver
                        )
                        showTopAlertDialog(resentSuccessAlertDataData(it.messageReceiver))
                    }
                }

                is ViewModelOutputUIModel.Empty -> {}
                else -> {}
            }
        }
    }

    /**
     * The observer runs on every lifecycle event of the current entry. When the key holds a
     * non-null Int, it removes the key so the choice is handled once, sets it as
     * defaultCustomerChannel and requests a new code. A key with a null value is left in place.
     */
    protected fun registerSwitchOTPCallback() {
        val navBackStackEntry = findNavController().currentBackStackEntry

        val observer = LifecycleEventObserver { _, _ ->
            if (navBackStackEntry != null &&
                navBackStackEntry.savedStateHandle.contains("transaction_otp_channel_selected")
            ) {
                val selectedInt =
                    navBackStackEntry.savedStateHandle.get<Int?>("transaction_otp_channel_selected")
                selectedInt?.let {
                    navBackStackEntry.savedStateHandle.remove<Int?>("transaction_otp_channel_selected")
                    val model = viewModel.getParsedAdditionalInfo()
                    model?.defaultCustomerChannel = it
                    viewModel.requestOtp(getFunctionalityId()?.toIntOrNull())
                }
            }
        }

        // With no current entry nothing is registered, and the destroy hook below also skips
        // removal.
        navBackStackEntry?.lifecycle?.addObserver(observer)
        // Removing the observer when the view is destroyed stops the entry from calling into a
        // view that no longer exists.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && navBackStackEntry != null) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    /**
     * Message and accessibility text are the same formatted string with the receiver inserted.
     */
    protected open fun resentSuccessAlertDataData(identify: String): EbkTopAlertData =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageText = getString(R.string.general_otpConfirmIdentityMessage, identify),
            messageAccessibilityText = getString(R.string.general_otpConfirmIdentityMessage, identify),
        )

    /**
     * Both texts are passed through unchanged as an error alert with its icon shown.
     */
    protected open fun errorTopAlertData(messageText: String, messageAccessibilityText: String) =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = messageText,
            messageAccessibilityText = messageAccessibilityText
        )

    /**
     * Holds nullable references to the page's views; every field defaults to null so a partial
     * layout still constructs.
     */
    class BindingManager(
        val confirmIdentityLayout: LinearLayout? = null,
        val confirmTitleTv: TextView? = null,
        val confirmMessageTv: TextView? = null,
        val smsCredentialLayout: LinearLayout? = null,
        val smsEbkTextField: EbkTextField? = null,
        val requestSmsInfoTv: TextView? = null,
        val requestSmsLinkTv: TextView? = null,
        val requestSmsSendingTv: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is looked up by id on the binding root with a safe cast; a null binding
             * yields a manager whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    confirmIdentityLayout = viewDataBinding?.root?.findViewById<View>(R.id.confirmIdentityLayout) as? LinearLayout,
                    confirmTitleTv = viewDataBinding?.root?.findViewById<View>(R.id.confirmTitleTv) as? TextView,
                    confirmMessageTv = viewDataBinding?.root?.findViewById<View>(R.id.confirmMessageTv) as? TextView,
                    smsCredentialLayout = viewDataBinding?.root?.findViewById<View>(R.id.smsCredentialLayout) as? LinearLayout,
                    smsEbkTextField = viewDataBinding?.root?.findViewById<View>(R.id.smsEbkTextField) as? EbkTextField,
                    requestSmsInfoTv = viewDataBinding?.root?.findViewById<View>(R.id.requestSmsInfoTv) as? TextView,
                    requestSmsLinkTv = viewDataBinding?.root?.findViewById<View>(R.id.requestSmsLinkTv) as? TextView,
                    requestSmsSendingTv = viewDataBinding?.root?.findViewById<View>(R.id.requestSmsSendingTv) as? TextView,
                )
            }
        }
    }
}
