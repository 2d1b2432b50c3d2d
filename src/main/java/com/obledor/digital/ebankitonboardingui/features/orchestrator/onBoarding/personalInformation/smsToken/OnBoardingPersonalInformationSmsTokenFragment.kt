/*
 * A fragment for an onboarding step where the user types a one-time code sent by SMS and can ask
 * for a new one. onCreateView inflates the layout, wraps its views in a BindingManager and puts
 * back any token kept in the current back stack entry. setupUI then fills the progress tracker and
 * message, wires the resend link and observes the view model's resend output. On validation the
 * token is stored in the back stack arguments before the blank check, and getData hands the typed
 * text to the view model to build the step result.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.smsToken

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingPersonalInformationSmsTokenBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.io.Serializable

class OnBoardingPersonalInformationSmsTokenFragment :
    OrchestratorStepBaseFragment<
            OnBoardingPersonalInformationSmsTokenBody,
            OnBoardingAdditionalInfo,
            OnBoardingPersonalInformationSmsTokenViewModel.PersonalInformationSmsTokenData,
            OnBoardingPersonalInformationSmsTokenViewModel>(OnBoardingPersonalInformationSmsTokenViewModel::class) {

    companion object {
        /**
         * Applied as a LengthFilter in setupUI, so typed or pasted text beyond 7 characters is cut
         * off.
         */
        private const val MAX_CHARS = 7
        /**
         * Argument key that saveOtpToken writes and checkOtpToken reads and then removes.
         */
        private const val OTP_KEY = "otpTokenKey"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding exposes it to the base
     * class.
     */
    private var binding: FragmentOnboardingPersonalInformationSmsTokenBinding? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Assigned in onCreateView; setupUI, getData and validateData fail with
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass = OnBoardingPersonalInformationSmsTokenBody::class.java
    override val additionalInfoClass = OnBoardingAdditionalInfo::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Assigned before super.onCreateView, so contentBinding already returns this binding
        // during that call.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_personal_information_sms_token,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        // Runs before the base view is returned, so a kept token is already in the field when the
        // step shows.
        checkOtpToken()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getData(): String? {
        // The text may be null when the field was not found; the view model decides what that
        // yields.
        return viewModel.getFinalResult(bindingManager.personalInformationSmsTokenEtf?.getTextFieldInputText())
    }

    override fun validateData(): Boolean {
        // Saving happens before the check, so even a blank entry replaces a token kept earlier.
        saveOtpToken()
        // Blank is rejected here, so "   " fails validation although the focus listener below,
        // which checks only for empty text, lets it pass.
        return if (bindingManager.personalInformationSmsTokenEtf?.getTextFieldInputText()
                .isNullOrBlank()
        ) {
            bindingManager.personalInformationSmsTokenEtf?.showDefaultError()
            false
        } else {
            true
        }
    }

    override fun setupUI(body: OnBoardingPersonalInformationSmsTokenViewModel.PersonalInformationSmsTokenData) {
        setPageTitle(
            getString(R.string.onboarding_progressTrackerAboutYouLabel),
            getString(R.string.accessibilityOnboarding_progressTrackerAboutYouLabel)
        )
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        contentBinding?.setLifecycleOwner(viewLifecycleOwner)

        bindingManager.apply {
            personalInformationDocumentsProgressTracker?.apply {
                reset(EbkProgressTrackerContent(numberOfGroups, 3))
                setCustom(currentGroupId, R.drawable.ic_step_personal_data)
            }
            personalInformationSmsTokenInfoMessage?.apply {
                // The same formatted text is set as contentDescription so screen readers read the
                // receiver too.
                text = getString(R.string.general_otpConfirmIdentityMessage,
                        body.messageReceiver)
                contentDescription = getString(R.string.general_otpConfirmIdentityMessage,
                        body.messageReceiver)
            }
            personalInformationSmsTokenNewOtpLink?.apply {
                // Hides the link and shows the sending label so another request can't start until
                // the observer in setupResponseListener swaps them back.
                setOnSingleClickListenerWithBlock {
                    viewModel.requestNewOtp()
                    personalInformationSmsTokenNewOtpLink?.visibility = View.GONE
                    personalInformationSmsTokenNewOtpSending?.visibility = View.VISIBLE
                }
            }

            setupResponseListener()

            personalInformationSmsTokenEtf?.apply {
                setInputFilters(arrayOf(InputFilter.LengthFilter(MAX_CHARS)))
                // Only losing focus with empty text shows the error; gaining focus leaves any
                // error as it is.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (getTextFieldInputText().isNullOrEmpty()) {
                            showDefaultError()
                        }
                    }
                }
            }
        }
    }

    private fun setupResponseListener() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.requestOtpOutput.observe(viewLifecycleOwner) { model ->
            when (model) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Error<*> -> {
                    // Both Error and Content restore the resend link, so the user can try again
                    // after a failure or a success.
                    showContent()
                    bindingManager.personalInformationSmsTokenNewOtpLink?.visibility = View.VISIBLE
                    bindingManager.personalInformationSmsTokenNewOtpSending?.visibility = View.GONE
                    // The cast throws ClassCastException if errorData is anything other than
                    // EbkTopAlertData.
                    showTopAlertDialog(model.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Content<*> -> {
                    showContent()
                    bindingManager.personalInformationSmsTokenNewOtpLink?.visibility = View.VISIBLE
                    bindingManager.personalInformationSmsTokenNewOtpSending?.visibility = View.GONE
                }
                is ViewModelOutputUIModel.Empty<*> -> Unit
            }
        }
    }

    // Keeps the typed token in the back stack arguments so it survives navigating away and back
    private fun saveOtpToken() {
        // With no current entry or no arguments bundle, nothing is stored.
        findNavController().currentBackStackEntry?.arguments?.putString(
            OTP_KEY,
            bindingManager.personalInformationSmsTokenEtf?.getTextFieldInputText()
        )
    }

    /**
     * For example, after typing 1234567, validating and coming back, the field shows 1234567 and
     * the key is removed, so the value is restored once and only saved again by the next
     * validateData.
     */
    private fun checkOtpToken() {
        bindingManager.personalInformationSmsTokenEtf?.apply {
            setTextFieldInputText(
                findNavController().currentBackStackEntry?.arguments?.getString(OTP_KEY) ?: ""
            )
        }
        findNavController().currentBackStackEntry?.arguments?.remove(OTP_KEY)
    }

    /**
     * Holds nullable references to the layout's views so every use can go through ?. and silently
     * skip views that are missing.
     */
    class BindingManager(
        val confirmIdentityLayout: LinearLayout? = null,
        val personalInformationDocumentsTrackerLl: LinearLayout? = null,
        val personalInformationDocumentsProgressTracker: EbkProgressTrackerView? = null,
        val personalInformationSmsTokenHeaderMessage: TextView? = null,
        val personalInformationSmsTokenInfoMessage: TextView? = null,
        val personalInformationSmsTokenLayout: LinearLayout? = null,
        val personalInformationSmsTokenEtf: EbkTextField? = null,
        val personalInformationSmsTokenNewOtpInfoMessage: TextView? = null,
        val personalInformationSmsTokenNewOtpLink: TextView? = null,
        val personalInformationSmsTokenNewOtpSending: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives a manager with all fields null; otherwise each view is
             * looked up by id and safe-cast, so a missing id or an unexpected view type yields
             * null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val root = viewDataBinding?.root
                return if (root == null) {
                    BindingManager()
                } else {
                    BindingManager(
                        root.findViewById<View>(R.id.confirmIdentityLayout) as? LinearLayout,
                        root.findViewById<View>(R.id.personalInformationDocumentsTrackerLl) as? LinearLayout,
                        root.findViewById<View>(R.id.personalInformationDocumentsProgressTracker) as? EbkProgressTrackerView,
                        root.findViewById<View>(R.id.personalInformationSmsTokenHeaderMessage) as? TextView,
                        root.findViewById<View>(R.id.personalInformationSmsTokenInfoMessage) as? TextView,
                        root.findViewById<View>(R.id.personalInformationSmsTokenLayout) as? LinearLayout,
                        root.findViewById<View>(R.id.personalInformationSmsTokenEtf) as? EbkTextField,
                        root.findViewById<View>(R.id.personalInformationSmsTokenNewOtpInfoMessage) as? TextView,
                        root.findViewById<View>(R.id.personalInformationSmsTokenNewOtpLink) as? TextView,
                        root.findViewById<View>(R.id.personalInformationSmsTokenNewOtpSending) as? TextView,
                    )
                }
            }
        }
    }
}
