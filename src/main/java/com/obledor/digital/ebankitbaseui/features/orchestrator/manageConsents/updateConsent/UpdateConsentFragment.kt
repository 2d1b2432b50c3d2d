/*
 * Shows one consent as a toggle plus optional web content, and sends toggle changes to the view
 * model. The consent is passed in through the previous back stack entry's saved state.
 * onCreateView inflates the layout and looks up its views; onViewCreated then reads the consent,
 * configures the UI and starts observing results. lastIsChecked holds the last confirmed value. A
 * failure restores the toggle to that value, while a success flips it and writes the updated
 * consent back to the previous entry under CONSENT_DATA.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.updateConsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentUpdateConsentBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step.Consent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import java.io.Serializable

open class UpdateConsentFragment : BaseFragment<UpdateConsentViewModel>(UpdateConsentViewModel::class) {

    /**
     * Stays null if the previous entry holds no consent, in which case setupUI configures nothing.
     */
    private var consent: Consent? = null
    override var applicationPageId: String? = "537"
    protected var binding: FragmentUpdateConsentBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding
    private val isDarkMode: Boolean by lazy { resources.getBoolean(R.bool.is_night_mode) }
    private lateinit var bindingManager: BindingManager
    /**
     * Last confirmed toggle value, used to skip sending an unchanged state and to roll the toggle
     * back after a failed update.
     */
    private var lastIsChecked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_update_consent, container, false
        )
        // If contentBinding is null, every BindingManager field is null and the safe calls below
        // do nothing.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupUI, which reads the consent loaded here.
        getConsentFromSavedState()
        setupUI()
        setObservers()
    }

    override fun onDestroyView() {
        // contentBinding returns null from here on, since it reads this field.
        binding = null
        super.onDestroyView()
    }

    protected open fun setupUI() {
        consent?.let { consent ->
            lastIsChecked = consent.accepted
            bindingManager.updateConsentToggleLabel?.text = consent.consentTitle
            bindingManager.updateConsentToggleSwitch?.apply {
                // Mandatory consents get a disabled toggle so they cannot be changed on this
                // screen.
                isEnabled = !consent.isMandatory
                setChecked(consent.accepted)
                setOnCheckedChangeListener { _, isChecked ->
                    isEnabled = false
                    // A value equal to lastIsChecked, as when the toggle is reset to it, sends no
                    // request.
                    if (isChecked != lastIsChecked) {
                        viewModel.updateConsent(
                            consent.consentId,
                            consent.versionId,
                            isChecked
                        )
                    }
                }
            }

            // Content, when present, is shown in a web view placed in the consentsArea container,
            // using the current night-mode flag.
            consent.content?.let {
                EbkWebViewFragment.inflate(
                    this,
                    R.id.consentsArea,
                    it,
                    isDarkMode
                )
            }
        }
    }

    protected open fun setObservers() {
        // Empty results leave the screen unchanged; Error data must be an EbkTopAlertData or the
        // cast throws.
        viewModel.editedConsent.observe(viewLifecycleOwner) { viewModelOutputUIModel ->
            when (viewModelOutputUIModel) {
                is ViewModelOutputUIModel.Content -> onUpdateSuccess()
                is ViewModelOutputUIModel.Empty -> Unit
                is ViewModelOutputUIModel.Error -> onUpdateFailed(viewModelOutputUIModel.errorData as EbkTopAlertData)
                ViewModelOutputUIModel.Loading -> showLoading()
            }
        }
    }

    protected open fun onUpdateFailed(errorData: EbkTopAlertData) {
        // Puts the toggle back to the last confirmed value and enables it again unless the consent
        // is mandatory.
        bindingManager.updateConsentToggleSwitch?.apply {
            setChecked(lastIsChecked)
            isEnabled = consent?.isMandatory != true
        }
        showContent()
        showTopAlertDialog(errorData)
    }

    protected open fun onUpdateSuccess() {
        // Success means the requested state took effect, so the confirmed value flips; e.g. false
        // becomes true and consent.accepted becomes true.
        lastIsChecked = !lastIsChecked
        consent?.accepted = lastIsChecked
        // Hands the changed consent back to the previous screen under the same key it was read
        // from.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle?.set(CONSENT_DATA, consent)

        val isMandatory = consent?.isMandatory
        bindingManager.updateConsentToggleSwitch?.run {
            isEnabled = isMandatory != true
        }
        showContent()
    }

    private fun getConsentFromSavedState() {
        // If there is no previous entry or no stored value, consent keeps its current value.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.get<Consent?>(CONSENT_DATA)
            ?.let { consent = it }
    }

    /**
     * Holds nullable references to the three views; a view that is missing or of another type
     * becomes null.
     */
    class BindingManager(
        val updateConsentToggleLabel: TextView? = null,
        val updateConsentToggleSwitch: EbkToggleView? = null,
        val consentsArea: FrameLayout? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding yields a BindingManager with all fields null.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.run {
                BindingManager(
                    updateConsentToggleLabel = findViewById<View>(R.id.updateConsentToggleLabel) as? TextView,
                    updateConsentToggleSwitch = findViewById<View>(R.id.updateConsentToggleSwitch) as? EbkToggleView,
                    consentsArea = findViewById<View>(R.id.consentsArea) as? FrameLayout
                )
            } ?: BindingManager()
        }
    }

    companion object {
        /**
         * Key shared with the previous screen's saved state for passing the consent in and back
         * out.
         */
        const val CONSENT_DATA = "consent_data"
    }
}
