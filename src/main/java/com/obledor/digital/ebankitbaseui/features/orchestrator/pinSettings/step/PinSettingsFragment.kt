/*
 * Runs one orchestrator step where the user changes a PIN by typing the current PIN, a new PIN and
 * its confirmation. After inflation, BindingManager looks the views up once, and the listeners
 * from setupUI turn the save button on or off as each PIN is completed or cleared. A save click
 * checks the PINs again and calls viewModel.savePin. The modifyPin and logoutOutput observers then
 * show loading, close the step on success, or handle each error type, which may lead to a popup
 * that logs the user out.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPinSettingsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step.PinSettingsViewModel.PinErrorData
import com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step.PinSettingsViewModel.PinErrorType
import com.obledor.digital.ebankitbaseui.features.util.extensions.validateConfirmationNewPin
import com.obledor.digital.ebankitbaseui.features.util.extensions.validateNewPin
import com.obledor.digital.ebankitbaseui.features.util.extensions.validatePinData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

open class PinSettingsFragment : OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, PinSettingsViewModel>(
    PinSettingsViewModel::class
) {

    /**
     * Nullable so onDestroyView can drop it. It is null before onCreateView and after the view is
     * destroyed.
     */
    private var binding: FragmentPinSettingsBinding? = null
    /**
     * Set in onCreateView. Any listener or observer that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    private val bodyClassValue = BaseBody::class.java
    override val bodyClass get() = bodyClassValue

    private val additionalInfoClassValue = BaseAdditionalInfo::class.java
    override val additionalInfoClass get() = additionalInfoClassValue

    /**
     * Follows binding, so it returns null whenever binding has been cleared.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    /**
     * Left empty: the UI setup runs through the no-argument setupUI called from onViewCreated.
     */
    override fun setupUI(body: BaseOrchestratorStepOutput) {
    }

    /**
     * Always passes; the PIN checks run in the completion listeners and again on save click.
     */
    override fun validateData(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must be inflated before the next line, because bind reads contentBinding. A
        // null binding would give a BindingManager whose views are all null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pin_settings, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        // The view returned comes from the base class's onCreateView, not directly from
        // binding.root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observers and setupUI run only after super.onViewCreated, so viewLifecycleOwner is ready
        // for the observe calls.
        observers()
        setupUI()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view hierarchy.
        // bindingManager is not reset here.
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns null and attaches no listeners if any of the three PIN components was not found; the
     * nested lets require all three.
     */
    protected open fun setupUI(): Unit? {
        return bindingManager.run {
            currentPinComponent?.let { currentPinComponent ->
                newPinComponent?.let { newPinComponent ->
                    confirmPinComponent?.let { confirmPinComponent ->

                        currentPinComponent.selectFirstEditText()

                        // Completing the current PIN also checks the new and confirmation PINs
                        // again, because compareWithCurrentPin depends on the current PIN.
                        currentPinComponent.setOnPinCompleted {
                            validateAllPinsOnComplete(newPinComponent,confirmPinComponent)
                        }
                        // Clearing any PIN turns save off until a later completion validates
                        // everything again.
                        currentPinComponent.setOnPinCleared {
                            changePinSaveButton?.isEnabled = false
                        }

                        newPinComponent.setOnPinCompleted {
                            validateAllPinsOnComplete(newPinComponent, confirmPinComponent)
                        }
                        newPinComponent.setOnPinCleared {
                            changePinSaveButton?.isEnabled = false
                        }

                        confirmPinComponent.setOnPinCompleted {
                            validateAllPinsOnComplete(newPinComponent, confirmPinComponent)
                        }
                        confirmPinComponent.setOnPinCleared {
                            changePinSaveButton?.isEnabled = false
                        }

                        changePinSaveButton?.setOnClickListener {
                            validatePinOnSaveClick(currentPinComponent, newPinComponent, confirmPinComponent)
                        }
                    }
                }
            }
        }

    }

    /**
     * Both checks can run in one call; when both PINs are complete, the second check's result
     * overwrites the button state set by the first.
     */
    protected open fun validateAllPinsOnComplete(newPin: EbkPin, confirmPin: EbkPin){

        if (newPin.isPinCompleted()) {
            validateNewPinComplete(newPin, confirmPin)
        }

        if (newPin.isPinCompleted() && confirmPin.isPinCompleted()) {
            validateNewPinConfirmationComplete(newPin, confirmPin)
        }

    }

    protected open fun validateNewPinComplete(newPin: EbkPin, confirmPin: EbkPin){
        // The && chain stops at the first check that fails, so later checks, and any errors they
        // show, are skipped.
        bindingManager.changePinSaveButton?.isEnabled = validateNewPin(
            newPin,
            R.string.pin_newPinErrorMessage,
            R.string.pin_newPinErrorMessage
        ) && compareWithCurrentPin()
                && validateConfirmationNewPin(newPin, confirmPin)
    }

    protected open fun validateNewPinConfirmationComplete(newPin: EbkPin, confirmPin: EbkPin){
        // Mirrors validateNewPinComplete but checks the confirmation first, using the match error
        // message resources.
        bindingManager.changePinSaveButton?.isEnabled = validateConfirmationNewPin(
            newPin, confirmPin, R.string.pin_matchErrorMessage, R.string.pin_matchErrorMessage
        ) && compareWithCurrentPin()
                && validateNewPin(newPin)
    }

    // Valid only when the current pin is complete (or absent) and differs from the new pin
    protected open fun compareWithCurrentPin(): Boolean{
        var validation = false

        // The test `!= false` passes when the component is complete or missing. An incomplete
        // current PIN returns false without showing any error.
        if (bindingManager.currentPinComponent?.isPinCompleted() != false) {
            // Example: current "1234" and new "1234" shows an error on the new PIN and returns
            // false; current "1234" and new "5678" returns true.
            if (bindingManager.currentPinComponent?.getPin() == bindingManager.newPinComponent?.getPin()) {
                bindingManager.newPinComponent?.showError(R.string.pin_newPinErrorMessage)
            } else {
                validation = true
            }
        }

        return validation
    }

    protected open fun validatePinOnSaveClick(currentPin: EbkPin, newPin: EbkPin, confirmPin: EbkPin) {

        // compareWithCurrentPin runs first; if it fails, validatePinData is skipped and savePin is
        // not called.
        if(compareWithCurrentPin() && validatePinData(
                newPin,
                confirmPin,
                R.string.pin_newPinErrorMessage,
                R.string.pin_newPinErrorMessage,
                R.string.pin_matchErrorMessage,
                R.string.pin_matchErrorMessage
            )
        ) {
            // Only the current and new PINs are sent; the confirmation PIN is used only for the
            // local check.
            viewModel.savePin(currentPin.getPin(), newPin.getPin())
        }

    }

    /**
     * The OK button uses the same key for its alert result and its click.
     */
    protected open fun showPinAttemptsExceededPopUp() {
        val button = EbkAlertButtonObj(
            text = getString(R.string.general_ok),
            accessibilityText = getString(R.string.general_ok),
            alertResultKey = "alertConfirmButton",
            buttonClickKey = "alertConfirmButton"
        )

        val data = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Alert,
            iconVisibility = false,
            titleText = getString(R.string.pin_invalidCodePopUpTitle),
            titleAccessibilityText = getString(R.string.pin_invalidCodePopUpTitle),
            messageText = getString(R.string.pin_invalidCodePopUpMessage),
            messageAccessibilityText = getString(R.string.pin_invalidCodePopUpMessage),
            buttonObj = button
        )

        showPopupAlertDialog(data)

        // The dismiss listener is attached after the popup is shown; dismissing the popup starts
        // the logout, and its result arrives through logoutOutput.
        setPopupAlertDismissListener {
            viewModel.clearCredentialsAndLogout()
        }
    }

    protected open fun observers() {
        viewModel.apply {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, which is
            // when binding becomes null.
            modifyPin.observe(viewLifecycleOwner){ model ->
                when(model) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }
                    is ViewModelOutputUIModel.Content -> {
                        // The content must be EbkTopAlertData; any other type throws
                        // ClassCastException. After showing the alert, the step is popped off the
                        // back stack.
                        showTopAlertDialog(model.contentData as EbkTopAlertData)
                        findNavController().popBackStack()
                    }
                    is ViewModelOutputUIModel.Error -> {
                        // showContent hides the loading state before each error type is handled.
                        showContent()
                        // The error data must be a PinErrorData, or these casts throw.
                        when ((model.errorData as PinErrorData).pinErrorType) {
                            PinErrorType.SaveError -> {
                                (model.errorData as PinErrorData).topAlertData?.let { showTopAlertDialog(it) }
                            }
                            PinErrorType.InvalidOldPin -> {
                                // An old PIN the server rejects turns save off and puts the
                                // message on the current-PIN field. The button comes back only
                                // when a PIN is completed again.
                                bindingManager.changePinSaveButton?.isEnabled = false
                                bindingManager.currentPinComponent?.showError((model.errorData as PinErrorData).pinErrorMessage, (model.errorData as PinErrorData).accessibilityPinErrorMessage)
                            }
                            PinErrorType.PinAttemptsExceeded -> {
                                showPinAttemptsExceededPopUp()
                            }
                        }
                    }
                    else -> Unit

                }
            }

            logoutOutput.observe(viewLifecycleOwner){ model ->
                when (model) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }
                    is ViewModelOutputUIModel.Content -> {
                        // Only a true result writes the flag, and it goes to the previous back
                        // stack entry's saved state; false, or no previous entry, changes nothing.
                        if (model.contentData as Boolean) {
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "IS_PERFORMING_LOGOUT",
                                true
                            )
                        }
                    }
                    is ViewModelOutputUIModel.Error -> {
                        // Logout errors must carry EbkTopAlertData.
                        showTopAlertDialog(model.errorData as EbkTopAlertData)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Holds each view looked up by id. Every field is nullable with a null default, so a layout
     * missing a view yields nulls instead of crashing.
     */
    class BindingManager(val content: NestedScrollView? = null,
                         val currentPinLayout: LinearLayout? = null,
                         val currentPin: TextView? = null,
                         val currentPinComponent: EbkPin? = null,
                         val newPinLayout: LinearLayout? = null,
                         val newPin: TextView? = null,
                         val newPinComponent: EbkPin? = null,
                         val confirmPinLayout: LinearLayout? = null,
                         val confirmPin: TextView? = null,
                         val confirmPinComponent: EbkPin? = null,
                         val changePinSaveButton: EbkButton? = null
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // The safe cast `as?` gives null when an id is missing or has another view type. A
                // null binding or root falls back to BindingManager() with every field null.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        content = it.findViewById<View>(R.id.content) as? NestedScrollView,
                        currentPinLayout = it.findViewById<View>(R.id.currentPinLayout) as? LinearLayout,
                        currentPin = it.findViewById<View>(R.id.currentPin) as? TextView,
                        currentPinComponent = it.findViewById<View>(R.id.currentPinComponent) as? EbkPin,
                        newPinLayout = it.findViewById<View>(R.id.newPinLayout) as? LinearLayout,
                        newPin = it.findViewById<View>(R.id.newPin) as? TextView,
                        newPinComponent = it.findViewById<View>(R.id.newPinComponent) as? EbkPin,
                        confirmPinLayout = it.findViewById<View>(R.id.confirmPinLayout) as? LinearLayout,
                        confirmPin = it.findViewById<View>(R.id.confirmPin) as? TextView,
                        confirmPinComponent = it.findViewById<View>(R.id.confirmPinComponent) as? EbkPin,
                        changePinSaveButton = it.findViewById<View>(R.id.changePinSaveButton) as? EbkButton,
                    )
                } ?: run { BindingManager() }
            }
        }
    }
}
