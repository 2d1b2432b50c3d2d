/*
 * Runs a start-wizard step where the user sets a PIN and can turn on strong biometric login.
 * onCreate prepares a main-thread executor and a BiometricManager. onCreateView inflates the
 * layout and gathers its views into a BindingManager, and onResume then fills in or hides the
 * biometrics section from what the device reports. Checking the toggle opens a BiometricPrompt,
 * and the prompt's callbacks set the toggle and the view model's prompt-showing flag. getData
 * copies the toggle and PIN into the view model, and validateData checks the two PIN fields only
 * when a PIN is mandatory.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardBiometricsBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.isBiometricHardwareUnavailable
import com.obledor.digital.ebankitbaseui.features.util.extensions.validatePinData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable
import java.util.concurrent.Executor

/**
 * The type arguments give the base step fragment the body, additional-info and data types that
 * bodyClass, additionalInfoClass and setupUI use.
 */
class WizardBiometricsFragment : OrchestratorStepBaseFragment<BiometricsBody, BiometricWizardAdditionalInfo, WizardBiometricsViewModel.BiometricsData, WizardBiometricsViewModel>(
    WizardBiometricsViewModel::class) {

    companion object{
        /**
         * Tag for the Logger.error calls in initBiometrics.
         */
        private const val TAG = "WizardBiometricsFragment"
    }

    /**
     * Give the base class Class objects that match the first two type arguments.
     */
    override val bodyClass: Class<BiometricsBody>
        get() = BiometricsBody::class.java
    override val additionalInfoClass: Class<BiometricWizardAdditionalInfo>
        get() = BiometricWizardAdditionalInfo::class.java

    /**
     * Null before onCreateView and after onDestroyView, so callers must use safe calls.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding
    private var binding: FragmentWizardBiometricsBinding? = null
    /**
     * Reset to an empty instance in onDestroyView, so later ?. accesses hit null fields instead of
     * views that are gone.
     */
    private lateinit var bindingManager: BindingManager

    private lateinit var executor: Executor
    private lateinit var biometricManager: BiometricManager
    /**
     * Assigned only in authUser, and the prompt-showing flag is set to true there only after this
     * assignment.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Set when the settings link is tapped; onResume only clears it.
     */
    private var scrollToBottomOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Main executor, so the prompt callbacks can touch views directly.
        executor = ContextCompat.getMainExecutor(requireContext())
        biometricManager = BiometricManager.from(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before bind, because contentBinding reads this field.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_biometrics, container, false)
        // Falls back to an empty BindingManager if inflation gave no binding.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the saved choice. onResume attaches the toggle's listener later, so no listener
        // is on this new toggle yet.
        bindingManager.startWizardToggleItemLayoutToggle?.setChecked(viewModel.isBiometricsEnabled)

        bindingManager.firstPinComponent?.selectFirstEditText()

        updateButtonsVisibility(true)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Drop view references so the fragment does not keep the old view tree while it stays alive.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // With no usable hardware the whole biometrics section is hidden and no listener is
        // attached.
        if (biometricManager.isBiometricHardwareUnavailable()) {
            bindingManager.biometricsLayout?.visibility = View.GONE
        } else {
            bindingManager.startWizardToggleItemLayoutTv?.text = getString(R.string.startWizard_biometricsBiometricsToggleTitle)
            // createBiometricsLink needs LinkMovementMethod for its ClickableSpan to get taps, and
            // the transparent highlight removes the tap background.
            bindingManager.biometricsMessage?.text = createBiometricsLink()
            bindingManager.biometricsMessage?.movementMethod = LinkMovementMethod.getInstance()
            bindingManager.biometricsMessage?.highlightColor = Color.TRANSPARENT
            // Attached again on every resume, which replaces the previous listener.
            bindingManager.startWizardToggleItemLayoutToggle?.setOnCheckedChangeListener(
                getBiometricsToggleCheckChangeListener()
            )

            if (scrollToBottomOnResume) {
                scrollToBottomOnResume = false
            }
            // Only NONE_ENROLLED or STATUS_UNKNOWN hide the toggle row; every other result,
            // including other errors, leaves it visible.
            bindingManager.biometricsToggle?.visibility = if (biometricManager.canAuthenticate(
                    Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED || biometricManager.canAuthenticate(
                    Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_STATUS_UNKNOWN) View.GONE else View.VISIBLE
        }
    }

    /**
     * If the prompt is still open, biometrics counts as off and the prompt is cancelled; otherwise
     * the toggle's state is used. The PIN is read only from the first component, and when it is
     * null the view model is not updated before getFinalResult.
     */
    override fun getData(): String {
        with(viewModel) {
            if (getIsBiometricPromptShowing()) {
                isBiometricsEnabled = false
                biometricPrompt.cancelAuthentication()
            } else {
                isBiometricsEnabled =
                    bindingManager.startWizardToggleItemLayoutToggle?.isChecked() == true
            }
            bindingManager.firstPinComponent?.let {
                val pin = it.getPin()
                if (pin != null) {
                    updateBiometricsData(pin, isBiometricsEnabled)
                }
            }
            return getFinalResult()
        }
    }

    /**
     * When a PIN is not mandatory this always returns true. When it is, a missing first or
     * confirmation component makes the let chain null, which compares as false.
     */
    override fun validateData(): Boolean {
        var isValid = true

        if (viewModel.isMandatoryPinEnabled()) {
            isValid =
                bindingManager.firstPinComponent?.let { firstComponent ->
                    bindingManager.confirmationPinComponent?.let { secondComponent ->
                        validatePinData(
                            newPin = firstComponent,
                            confirmPin = secondComponent,
                            firstPinMessage = R.string.startWizard_biometricsPinFirstComponentErrorMessage,
                            accessibilityFirstPinMessage = R.string.startWizard_biometricsPinFirstComponentErrorMessage,
                            confirmationPinMessage = R.string.startWizard_biometricsPinConfirmationComponentErrorMessage,
                            accessibilityConfirmationPinMessage = R.string.startWizard_biometricsPinConfirmationComponentErrorMessage
                        )
                    }
                } == true
        }

        return isValid
    }

    /**
     * The progress tracker shows numberOfGroups pages with 3 steps each and marks currentGroupId
     * as progress.
     */
    override fun setupUI(body: WizardBiometricsViewModel.BiometricsData) {
        bindingManager.pinLayout?.visibility = if(viewModel.isMandatoryPinEnabled()) View.VISIBLE else View.GONE
        contentBinding?.setVariable(BR.biometricsData, body)
        bindingManager.settingsProgressTracker?.reset(
            EbkProgressTrackerContent(
                nbOfPages = numberOfGroups, nbOfSteps = 3)
        )
        bindingManager.settingsProgressTracker?.setProgress(currentGroupId)
    }

    /**
     * Only BIOMETRIC_SUCCESS opens the prompt; each known error status is only logged and other
     * values are ignored.
     */
    private fun initBiometrics() {
        when (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Logger.error(TAG, "Error HW Unavailable")
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Logger.error(TAG, "Error None Enrolled")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Logger.error(TAG, "Error No Hardware")
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> Logger.error(TAG, "Error Security Update Required")
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                Logger.error(TAG, "Error unsupported")
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Logger.error(TAG, "Error Status Unknown")
            }
            BiometricManager.BIOMETRIC_SUCCESS -> authUser(executor)
            else -> {

            }
        }
    }

    /**
     * Only a change to checked starts authentication, so unchecking, including the uncheck in
     * onAuthenticationError, does not open a prompt again.
     */
    private fun getBiometricsToggleCheckChangeListener() : CompoundButton.OnCheckedChangeListener{
        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                initBiometrics()
            }
        }
    }
    /**
     * The span runs from the first occurrence of the link text to the end of the message. For
     * "Enable it in Settings" with link "Settings" it covers 13 to 21. The link text must appear
     * in the message, because indexOf gives -1 otherwise and setSpan rejects a negative start.
     */
    private fun createBiometricsLink(): SpannableString {
        val message = getString(R.string.startWizard_biometricsBiometricsMessage)
        val linkMessage = getString(R.string.startWizard_biometricsBiometricsLinkMessage)
        val startWizardBiometricsLinkMessage: SpannableString = SpannableString(message)
        val intentSettings = Intent(Settings.ACTION_SETTINGS)
        startWizardBiometricsLinkMessage.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Set before leaving for system settings, so the next onResume sees it.
                    scrollToBottomOnResume = true
                    startActivity(intentSettings)
                }

                // Keeps the default link styling from super but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            message.indexOf(linkMessage),
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return startWizardBiometricsLinkMessage
    }

    /**
     * Allows only BIOMETRIC_STRONG. androidx requires negative-button text when device credentials
     * are not allowed, and that button ends in onAuthenticationError.
     */
    private fun authUser(executor: Executor){
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.startWizard_biometricsValidateDialogTitle))
            .setNegativeButtonText(getString(R.string.startWizard_biometricsValidateDialogCancelButton))
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            .build()

        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Checks the toggle again with its listener detached, so setChecked cannot
                    // start initBiometrics a second time, then puts a new listener back.
                    bindingManager.startWizardToggleItemLayoutToggle
                        ?.takeIf { it.isChecked() }
                        ?.apply {
                            setOnCheckedChangeListener(null)
                            setChecked(true)
                            setOnCheckedChangeListener(getBiometricsToggleCheckChangeListener())
                        }
                    viewModel.setIsBiometricPromptShowing(false)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Any error or cancel unchecks the toggle. The listener ignores unchecked, so
                    // no new prompt opens.
                    bindingManager.startWizardToggleItemLayoutToggle?.setChecked(false)
                    viewModel.setIsBiometricPromptShowing(false)
                }
            }
        )
        biometricPrompt.authenticate(promptInfo)
        // Set after authenticate; getData uses this flag to decide whether to cancel the prompt.
        viewModel.setIsBiometricPromptShowing(true)
    }

    /**
     * Holds the layout's views by ID, each nullable. With no arguments it builds an empty instance
     * whose ?. calls all do nothing.
     */
    class BindingManager(

        val welcomeLayout: ConstraintLayout? = null,

        val settingsTitle: TextView? = null,
        val settingsMessage: TextView? = null,
        val settingsProgressTracker: EbkProgressTrackerView? = null,

        val pinLayout: LinearLayout? = null,
        val pinSectionTitle: TextView? = null,
        val firstPinMessage: TextView? = null,
        val firstPinComponent: EbkPin? = null,
        val confirmationPinMessage: TextView? = null,
        val confirmationPinComponent: EbkPin? = null,

        val biometricsLayout: LinearLayout? = null,
        val biometricsSectionTitle: TextView? = null,
        val biometricsMessage: TextView? = null,
        val biometricsSecondMessage: TextView? = null,
        val biometricsToggle: LinearLayout? = null,
        val startWizardToggleItemLayoutTv: TextView? = null,
        val startWizardToggleItemLayoutToggle: EbkToggleView? = null

    ) : Serializable {
        companion object {
            /**
             * The as? casts turn a missing ID or a view of another type into null instead of
             * throwing, and a null binding gives the empty instance.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.let {
                BindingManager(
                    welcomeLayout = it.findViewById<View>(R.id.welcomeLayout) as? ConstraintLayout,
                    settingsTitle = it.findViewById<View>(R.id.settingsTitle) as? TextView,
                    settingsMessage = it.findViewById<View>(R.id.settingsMessage) as? TextView,
                    settingsProgressTracker = it.findViewById<View>(R.id.settingsProgressTracker) as? EbkProgressTrackerView,
                    pinLayout = it.findViewById<View>(R.id.pinLayout) as? LinearLayout,
                    pinSectionTitle = it.findViewById<View>(R.id.pinSectionTitle) as? TextView,
                    firstPinMessage = it.findViewById<View>(R.id.firstPinMessage) as? TextView,
                    firstPinComponent = it.findViewById<View>(R.id.firstPinComponent) as? EbkPin,
                    confirmationPinMessage = it.findViewById<View>(R.id.confirmationPinMessage) as? TextView,
                    confirmationPinComponent = it.findViewById<View>(R.id.confirmationPinComponent) as? EbkPin,
                    biometricsLayout = it.findViewById<View>(R.id.biometricsLayout) as? LinearLayout,
                    biometricsSectionTitle = it.findViewById<View>(R.id.biometricsSectionTitle) as? TextView,
                    biometricsMessage = it.findViewById<View>(R.id.biometricsMessage) as? TextView,
                    biometricsSecondMessage = it.findViewById<View>(R.id.biometricsSecondMessage) as? TextView,
                    biometricsToggle = it.findViewById<View>(R.id.biometricsToggle) as? LinearLayout,
                    startWizardToggleItemLayoutTv = it.findViewById<View>(R.id.startWizardToggleItemLayoutTv) as? TextView,
                    startWizardToggleItemLayoutToggle = it.findViewById<View>(R.id.startWizardToggleItemLayoutToggle) as? EbkToggleView
                )
            } ?: BindingManager()
        }
    }
}
