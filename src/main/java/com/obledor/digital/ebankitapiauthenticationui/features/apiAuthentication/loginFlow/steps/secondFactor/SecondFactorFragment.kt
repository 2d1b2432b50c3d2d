/*
 * Drives the second-factor step of the login flow. It inflates its layout, reads OTP details from
 * the fragment arguments, and lets the user type a one-time code or ask for a new one. Continue
 * passes a non-blank code to the parent orchestrator fragment's validate. The request link calls
 * the view model's requestOtp, and the observed result swaps a sending label with the link and
 * shows a top alert on error. View references are gathered once into a BindingManager right after
 * inflation, so every UI helper reads them from there and treats missing views as null.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.secondFactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentSecondFactorStepBinding
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.RequestOtpDataOutput
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import java.io.Serializable

open class SecondFactorFragment :
    ApiAuthenticationOrchestratorStepBaseFragment<SecondFactorViewModel>(
        SecondFactorViewModel::class
    ) {

    /**
     * Identifies this fragment to the orchestrator base as the SecondFactor step.
     */
    override val authenticationStep: AuthenticationStep = AuthenticationStep.SecondFactor

    /**
     * Built from argument strings stored under the three keys below. Any missing key yields a null
     * property rather than a failure.
     */
    open class OtpProperties(
        val previousClientId: String?,
        val otpReceiver: String?,
        val otpDeliveryTypes: String?
    ) :
        Serializable {

        companion object {
            const val PREVIOUS_CLIENT_ID = "Previous_ClientId"
            const val OTP_RECEIVER = "OTPReceiver"
            const val OTP_DELIVERY_TYPE = "OTPDeliveryType"

            fun getInstance(arguments: Bundle): OtpProperties {
                return OtpProperties(
                    arguments.getString(PREVIOUS_CLIENT_ID),
                    arguments.getString(OTP_RECEIVER),
                    arguments.getString(OTP_DELIVERY_TYPE)
                )
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding never outlives the
     * fragment's view.
     */
    private var _binding: FragmentSecondFactorStepBinding? = null
    private val binding get() = _binding
    /**
     * Assigned in onCreateView. Reaching continueAction or setupUI before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    protected var otpProperties: OtpProperties? = null

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_second_factor_step,
            container,
            false
        )
        // Reads contentBinding, which returns binding, so _binding must be assigned first. A null
        // binding gives a BindingManager whose fields are all null.
        bindingManager = BindingManager.bind(contentBinding)

        otpProperties = mapOtpProperties()

        // The view handed back is whatever the base class returns, not the root of _binding
        // directly.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    class BindingManager(
        val confirmIdentityLayout: LinearLayout? = null,
        val confirmTitleTv: TextView? = null,
        val confirmMessageTv: TextView? = null,
        val otpCredentialLayout: LinearLayout? = null,
        val otpEbkTextField: EbkTextField? = null,
        val requestOtpInfoTv: TextView? = null,
        val requestOtpLinkTv: TextView? = null,
        val requestOtpSendingTv: TextView? = null,
    ) :
        Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each lookup uses as?, so a missing id or a view of another type makes only that
                // field null.
                viewDataBinding?.root?.let { baseParentLayout ->
                    return BindingManager(
                        baseParentLayout.findViewById(R.id.confirmIdentityLayout) as? LinearLayout,
                        baseParentLayout.findViewById(R.id.confirmTitleTv) as? TextView,
                        baseParentLayout.findViewById(R.id.confirmMessageTv) as? TextView,
                        baseParentLayout.findViewById(R.id.otpCredentialLayout) as? LinearLayout,
                        baseParentLayout.findViewById(R.id.otpEbkTextField) as? EbkTextField,
                        baseParentLayout.findViewById(R.id.requestOtpInfoTv) as? TextView,
                        baseParentLayout.findViewById(R.id.requestOtpLinkTv) as? TextView,
                        baseParentLayout.findViewById(R.id.requestOtpSendingTv) as? TextView
                    )
                }
                // Fallback used when the binding or its root is null, so callers never get a null
                // manager.
                return BindingManager()
            }
        }
    }

    override fun continueAction() {
        // If the OTP field is absent, Continue does nothing at all.
        bindingManager.otpEbkTextField?.also {
            val otpValue = it.getTextFieldInputText()
            // Null, empty or whitespace-only input, such as "  ", shows the field's default error
            // and skips validate.
            if (otpValue.isNullOrBlank()) {
                it.showDefaultError()
            } else {
                parentBaseOrchestratorFragment.validate(otpValue)
            }
        }
    }

    /**
     * This step offers only Continue and Cancel.
     */
    override fun getButtonsVisible(): List<ButtonsAction> {
        return listOf(
            ButtonsAction.Continue,
            ButtonsAction.Cancel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUI runs after super.onViewCreated, by which point viewLifecycleOwner is available
        // for the observer it registers.
        setupUI()
    }

    override fun onDestroyView() {
        // The reference is dropped before the base class tears down the view.
        _binding = null
        super.onDestroyView()
    }

    protected open fun registerOutputObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and each new
        // view attaches its own observer.
        viewModel.requestOtpOutput.observe(viewLifecycleOwner) { requestOtpData ->
            requestOtpDataHandle(requestOtpData)
        }
    }


    /**
     * Returns null when the fragment has no arguments. It is open, so subclasses can supply the
     * properties another way.
     */
    protected open fun mapOtpProperties(): OtpProperties? {
        return arguments?.let {
            OtpProperties.getInstance(it)
        }
    }

    private fun setupUI() {
        bindingManager.otpEbkTextField?.setNumberFormat(null)
        bindingManager.requestOtpLinkTv?.setOnSingleClickListenerWithBlock {
            viewModel.requestOtp()
        }
        otpProperties?.also{
            // Only runs when otpProperties exists. otpReceiver is passed into the message format
            // as it is, even when it is null.
            bindingManager.confirmMessageTv?.text = getString(R.string.ids_loginConfirmIdentityMessage, it.otpReceiver)
        }
        registerOutputObserver()
    }

    private fun requestOtpDataHandle(requestOtpData: ViewModelOutputUIModel<RequestOtpDataOutput, out EbkTopAlertData, out EbkPageAlertData>) {
        when (requestOtpData) {
            is ViewModelOutputUIModel.Loading -> {
                showSendingFeedback(true)
            }

            is ViewModelOutputUIModel.Error -> {
                // The error payload is shown as a top alert, and then the request link is restored
                // so the user can try again.
                showTopAlertDialog(requestOtpData.errorData as EbkTopAlertData)
                showSendingFeedback(false)
            }

            is ViewModelOutputUIModel.Content -> {
                showSendingFeedback(false)
            }

            is ViewModelOutputUIModel.Empty -> {

            }
        }
    }

    /**
     * Passing true hides the link and shows the sending label, which stops another request while
     * one is in flight. Passing false reverses both.
     */
    private fun showSendingFeedback(isToShow: Boolean){
        bindingManager.requestOtpLinkTv?.visibility = if(isToShow) View.GONE else View.VISIBLE
        bindingManager.requestOtpSendingTv?.visibility = if(isToShow) View.VISIBLE else View.GONE
    }

}
