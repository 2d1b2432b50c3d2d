/*
 * Runs the password-reset step of the login flow, where the user types a new password and then
 * confirms it. The confirmed value goes to the parent orchestrator only when both fields pass
 * local checks. onCreateView inflates the layout and caches its views in BindingManager.
 * onViewCreated then wires focus listeners, a text watcher feeding the regex checklist, and an
 * observer that toggles loading from the view model's output. Fields are checked as focus leaves
 * them and again in full when continueAction runs, and a shown error clears both fields.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.resetPassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentResetPasswordBinding
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.RegexUtils
import java.io.Serializable

class ResetPasswordFragment : ApiAuthenticationOrchestratorStepBaseFragment<ResetPasswordViewModel>(
    ResetPasswordViewModel::class
) {
    override val authenticationStep: AuthenticationStep = AuthenticationStep.RedefinePassword
    private var binding: FragmentResetPasswordBinding? = null
    /**
     * Rebuilt on every onCreateView from the freshly inflated layout. Reading it before that
     * throws, because it is lateinit.
     */
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reset_password,
            container,
            false
        )
        // BindingManager reads its views through contentBinding, so binding must be assigned
        // first. Both are ready before super.onCreateView is called.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        registerObservers()
    }

    override fun continueAction() {
        // Sends the confirmation text, which at this point equals the new password. If the
        // confirmation field is missing, an empty string is sent.
        if (validatePasswords()) {
            parentBaseOrchestratorFragment.validate(bindingManager.confirmPasswordET?.getTextFieldInputText() ?: "")
        }
    }

    override fun getButtonsVisible(): List<ButtonsAction> {
        return listOf(ButtonsAction.Continue, ButtonsAction.Cancel)
    }

    /**
     * After the base class shows the alert, both fields are emptied so the user must retype the
     * password and its confirmation together.
     */
    override fun showError(errorData: EbkTopAlertData) {
        super.showError(errorData)
        bindingManager.newPasswordET?.reset()
        bindingManager.confirmPasswordET?.reset()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupUI() {
        viewModel.getPasswordRegex()
        bindingManager.newPasswordET?.apply {
            // The error is cleared on every focus change, both gaining and losing it. Only on loss
            // is the value checked again, so an error reappears only after the user leaves the
            // field.
            setOnFocusChangeListener { _, hasFocus ->
                clearError()
                if (!hasFocus) {
                    validateNewPassword()
                }
            }
            addTextChangedListener(setupRegexValidationTextWatcher())
        }

        bindingManager.newPasswordResetERV?.apply {
            // with(RegexUtils) brings the getViewRegexValidation extension into scope. It looks up
            // settings keyed by this view's resource entry name. If it returns null, setRegexList
            // is never called.
            with(RegexUtils) { requireContext().getViewRegexValidation(
                coreUiInformation.regexValidationSettings,
                resources.getResourceEntryName(id)
            ) }?.let {
                setRegexList(it)
            }
        }

        bindingManager.confirmPasswordET?.apply {
            setOnFocusChangeListener { _, hasFocus ->
                bindingManager.confirmPasswordET?.clearError()
                if (!hasFocus) {
                    validateConfirmPassword()
                }
            }
        }
    }

    /**
     * The "usernameValidation" rule is replaced on every keystroke before the input is set. This
     * keeps the checklist in step with the current username.
     */
    private fun validateRegexInput(text: String) {
        bindingManager.newPasswordResetERV?.apply {
            updateRegex(
                "usernameValidation",
                RegexUtils.isNotInString(parentBaseOrchestratorFragment.getCurrentUsername())
            )
            setInput(text)
        }
    }

    private fun setupRegexValidationTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            /**
             * Only afterTextChanged is used; the other two callbacks are intentionally empty.
             */
            override fun afterTextChanged(s: Editable?) {
                validateRegexInput(s.toString())
            }
        }
    }

    private fun validatePasswords(): Boolean {
        val isNewPasswordValid = validateNewPassword()
        val isConfirmPasswordValid = validateConfirmPassword()

        // Both fields are validated so that each one shows its own error
        return isNewPasswordValid and isConfirmPasswordValid
    }

    /**
     * A blank value gets the default error. Otherwise it must pass the view model check and then
     * match the regex that RegexUtils.isNotInString builds from the current username. Either
     * failure shows the same format message. Example: "   " is blank, so showDefaultError runs and
     * false is returned.
     */
    private fun validateNewPassword(): Boolean {
        // Starts true, so a missing field counts as valid.
        var isValid = true
        bindingManager.newPasswordET?.apply {
            val password = getTextFieldInputText()
            isValid = !password.isNullOrBlank()

            if (isValid) {
                // && short-circuits, so the username regex is only tried when the view model
                // accepts the value.
                isValid =
                    viewModel.validatePasswordValue(password.orEmpty()) &&
                    isTextFieldInputTextMatchWithRegex(
                        RegexUtils.isNotInString(
                            parentBaseOrchestratorFragment.getCurrentUsername()
                        )
                    )

                if (!isValid) {
                    showError(getString(R.string.ids_loginPasswordFormatErrorMessage), getString(R.string.ids_loginPasswordFormatErrorMessage))
                }
            } else {
                showDefaultError()
            }
        }
        return isValid
    }

    /**
     * The comparison is exact and case-sensitive. Example: new "Abc123" with confirm "Abc124"
     * fails and shows the match error, while a blank confirmation shows the default error whatever
     * the new password is. If the new-password field is missing, newPassword is null and any
     * non-blank confirmation fails.
     */
    private fun validateConfirmPassword(): Boolean {
        var isValid = true
        val newPassword = bindingManager.newPasswordET?.getTextFieldInputText()
        bindingManager.confirmPasswordET?.apply {
            val confirmPassword = getTextFieldInputText()
            isValid = !confirmPassword.isNullOrBlank()

            if (isValid) {
                isValid = confirmPassword == newPassword

                if (isValid) {
                    bindingManager.confirmPasswordET?.clearError()
                } else {
                    showError(getString(R.string.ids_loginPasswordMatchErrorMessage), getString(R.string.ids_loginPasswordMatchErrorMessage))
                }
            } else {
                bindingManager.confirmPasswordET?.showDefaultError()
            }
        }
        return isValid
    }

    /**
     * Error and Empty only end the loading state here; this observer shows no message for them.
     */
    private fun registerObservers() {
        viewModel.dataOutput.observe(viewLifecycleOwner) { dataOutput ->
            when (dataOutput) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Content -> showContent()
                is ViewModelOutputUIModel.Error -> showContent()
                is ViewModelOutputUIModel.Empty -> showContent()
            }
        }
    }

    /**
     * Holds the views looked up by id. Each is null when the id is absent or the view has another
     * type, which is why every caller uses ?.
     */
    class BindingManager(
        val resetPasswordTitle: TextView? = null,
        val resetPasswordMessage: TextView? = null,
        val newPasswordET: EbkTextField? = null,
        val newPasswordResetERV: EbkRegexValidationView? = null,
        val confirmPasswordET: EbkTextField? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // With no binding, an all-null manager is returned. Every field operation then
                // does nothing, and both validations return true.
                viewDataBinding?.root?.let {
                    return BindingManager(
                        resetPasswordTitle = it.findViewById<View>(R.id.resetPasswordTitle) as? TextView,
                        resetPasswordMessage = it.findViewById<View>(R.id.resetPasswordMessage) as? TextView,
                        newPasswordET = it.findViewById<View>(R.id.newPasswordET) as? EbkTextField,
                        newPasswordResetERV = it.findViewById<View>(R.id.newPasswordResetERV) as? EbkRegexValidationView,
                        confirmPasswordET = it.findViewById<View>(R.id.confirmPasswordET) as? EbkTextField
                    )
                }
                return BindingManager()
            }
        }
    }
}
