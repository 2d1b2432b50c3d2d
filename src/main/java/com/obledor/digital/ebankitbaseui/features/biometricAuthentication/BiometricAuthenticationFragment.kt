/*
 * Shows a screen where the user turns strong biometric sign-in on or off. Each onResume checks
 * BiometricManager. If the hardware extension reports it unavailable, the toggle is disabled and
 * the title shows a not-supported message. Otherwise the title gets a link to system settings, and
 * the toggle is set up from enrollment status and the stored value. Turning the toggle on opens a
 * BiometricPrompt and saves only after it succeeds; turning it off saves at once through the view
 * model, whose results are observed and shown as top alerts. BindingManager caches the views and
 * must be built in onCreateView before onResume reads it.
 */
package com.obledor.digital.ebankitbaseui.features.biometricAuthentication

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentBiometricAuthenticationBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.isBiometricHardwareUnavailable
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleCheckedChangeListenerWithBlock
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable
import java.util.concurrent.Executor

class BiometricAuthenticationFragment :
    BaseFragment<BiometricAuthenticationViewModel>(
        BiometricAuthenticationViewModel::class
    ) {

    /**
     * Nullable so onDestroyView can drop the views. contentBinding then returns null to the base
     * class.
     */
    private var binding: FragmentBiometricAuthenticationBinding? = null
    /**
     * Assigned in onCreateView; onResume and the toggle handlers read it without a null check on
     * the manager itself.
     */
    private lateinit var bindingManager: BindingManager
    override var applicationPageId: String? = "BiometricsPage"
    private lateinit var executor: Executor
    private lateinit var biometricManager: BiometricManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Main-thread executor, so the prompt callbacks run on the UI thread where they change the
        // toggle.
        executor = ContextCompat.getMainExecutor(requireContext())
        biometricManager = BiometricManager.from(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_biometric_authentication,
            container,
            false
        )
        // The views are looked up here, after inflation and before the base onCreateView.
        // contentBinding already returns the binding assigned just above.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observers()
    }

    override fun onResume() {
        super.onResume()
        if (biometricManager.isBiometricHardwareUnavailable()) {
            bindingManager.biometricsItemToggle?.let {
                it.isEnabled = false
            }
            bindingManager.biometricsSubTitle?.isVisible = false
            bindingManager.biometricsTitle?.apply {
                text = getString(R.string.biometrics_notSupportedMessage)
                contentDescription = getString(R.string.biometrics_notSupportedMessage)
            }
        } else {
            bindingManager.biometricsTitle?.let {
                it.text = createBiometricsLink()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
            // Runs on every resume, so enrollment changes made in system settings via the title
            // link are picked up on return.
            setupIfNotExistBiometrics()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Internal functionalities
     */
    protected fun EbkToggleView.setBiometricCheckedValue(isChecked: Boolean) {
        // Detaching the listener keeps this programmatic change from being handled as a user tap,
        // which would start the prompt or a save again. The listener is reattached afterwards.
        setOnCheckedChangeListener(null)
        this.setChecked(isChecked)
        setOnSingleCheckedChangeListenerWithBlock { checked, multipleClick ->
            toggleActionExecutor(checked, multipleClick)
        }
    }

    private fun setupIfNotExistBiometrics() {
        bindingManager.biometricsItemToggle?.apply {
            // Only "none enrolled" and "status unknown" disable the toggle. Success and every
            // other result leave it enabled and synced to the stored value.
            if (biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ||
                biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_STATUS_UNKNOWN
            ) {
                isEnabled = false
            } else {
                setBiometricCheckedValue(viewModel.getHasBiometrics())
                isEnabled = true
                setOnSingleCheckedChangeListenerWithBlock { checked, multipleClick ->
                    toggleActionExecutor(checked, multipleClick)
                }
            }
        }
    }

    /**
     * Builds the settings text with only its tail clickable. For example, with "Enable in
     * Settings" and link text "Settings", the span covers indexes 10 to 18.
     */
    private fun createBiometricsLink(): SpannableString {
        val settingsAp = getString(R.string.biometrics_settingsMessage)
        val linkMessage = getString(R.string.biometrics_settingsLinkMessage)
        return SpannableString(settingsAp).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // Opens the root system settings screen, not a biometric-specific page.
                    val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colour from the paint but removes the underline.
                    ds.isUnderlineText = false
                }
            }, settingsAp.indexOf(linkMessage), settingsAp.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Loading shows the loader and Empty does nothing. Both Error and Content payloads are cast to
     * EbkTopAlertData and shown as a top alert.
     */
    private fun observers() {
        viewModel.hasEnableBiometrics.observe(viewLifecycleOwner) { viewModelOutputModel ->
            when (viewModelOutputModel) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Empty -> {
                }
                is ViewModelOutputUIModel.Error -> {
                    showTopAlertDialog((viewModelOutputModel.errorData as EbkTopAlertData))
                }
                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog((viewModelOutputModel.contentData as EbkTopAlertData))
                }
            }
        }
    }

    private fun initBiometrics() {
        val canAuthenticate = biometricManager.canAuthenticate(
            BIOMETRIC_STRONG
        )
        // Only BIOMETRIC_SUCCESS opens the prompt. Every other status is only logged, and the
        // toggle is not changed here.
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                authUser(executor)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Logger.error(TAG, "Error No Hardware")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Logger.error(TAG, "Error HW Unavailable")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Logger.error(TAG, "Error None Enrolled")
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                Logger.error(TAG, "Error Security Update Required")
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                Logger.error(TAG, "Error unsupported")
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Logger.error(TAG, "Error Status Unknown")
            }
        }
    }

    private fun toggleActionExecutor(isChecked: Boolean, multipleClick: Boolean) {
        // A tap flagged as a multiple click is ignored by flipping the toggle back to its previous
        // state. A single tap on "on" starts authentication, and a single tap on "off" saves at
        // once.
        if (!multipleClick) {
            if (isChecked) {
                initBiometrics()
            } else {
                updateBiometrics()
            }
        } else bindingManager.biometricsItemToggle?.setChecked(!isChecked)
    }

    private fun authUser(executor: Executor) {
        // Accepts strong biometrics only and needs an explicit confirm. A negative button is used
        // instead of device credentials as the fallback.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometrics_popUpTitle))
            .setNegativeButtonText(getString(R.string.general_cancel))
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Sets the toggle without firing the listener, then saves true, because
                // updateBiometrics reads the toggle state.
                bindingManager.biometricsItemToggle?.setBiometricCheckedValue(true)
                updateBiometrics()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Errors, including a tap on the cancel button, turn the toggle back off and let
                // the view model show the failure.
                bindingManager.biometricsItemToggle?.setBiometricCheckedValue(false)
                viewModel.showErrorWhenTryEnable()
            }
        })
        biometricPrompt.authenticate(promptInfo)
    }

    private fun updateBiometrics() {
        // A missing toggle gives null, which is saved as false.
        val isChecked = bindingManager.biometricsItemToggle?.isChecked()
        viewModel.updateBiometricsData(isChecked == true)
    }

    /**
     * Holds the screen's views as nullable references. A missing id or a view of the wrong type
     * becomes null through the safe casts, so every caller uses ?.
     */
    class BindingManager(
        val biometricsTitle: TextView? = null,
        val biometricsSubTitle: TextView? = null,
        val toggleLayout: LinearLayout? = null,
        val toggleItemLayoutTv: TextView? = null,
        val biometricsItemToggle: EbkToggleView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // With no binding or root, an all-null manager is returned, and every later access
                // becomes a no-op.
                viewDataBinding?.root?.let { view ->
                    return BindingManager(
                        view.findViewById<View>(R.id.biometricsTitle) as? TextView,
                        view.findViewById<View>(R.id.biometricsSubTitle) as? TextView,
                        view.findViewById<View>(R.id.toggleLayout) as? LinearLayout,
                        view.findViewById<View>(R.id.toggleItemLayoutTv) as? TextView,
                        view.findViewById<View>(R.id.biometricsItemToggle) as? EbkToggleView
                    )
                } ?: return BindingManager()
            }
        }
    }

    companion object {
        /**
         * Log tag used for the capability errors in initBiometrics.
         */
        private const val TAG = "BiometricAuthenticationFragment"
    }

}
