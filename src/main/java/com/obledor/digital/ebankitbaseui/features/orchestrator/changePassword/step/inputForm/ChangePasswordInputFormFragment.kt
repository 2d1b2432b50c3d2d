package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentChangePasswordInputFormBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.RegexUtils
import java.io.Serializable

/**
 * **ChangePasswordInputFormFragment**
 *
 * This fragment implements the [OrchestratorStepBaseFragment] to
 * provide input fields for users to change their password and confirm the new password.
 *
 * */
open class ChangePasswordInputFormFragment : OrchestratorStepBaseFragment<
        ChangePasswordInputFormBody,
        ChangePasswordInputFormAdditionalInfo,
        ChangePasswordInputFormViewModel.ChangePasswordInputFormData,
        ChangePasswordInputFormViewModel>
    (ChangePasswordInputFormViewModel::class) {

    private val bodyClassValue = ChangePasswordInputFormBody::class.java
    private val additionalInfoClassValue = ChangePasswordInputFormAdditionalInfo::class.java

    private lateinit var bodyData: ChangePasswordInputFormViewModel.ChangePasswordInputFormData
    private lateinit var bindingManager: BindingManager

    protected var binding: FragmentChangePasswordInputFormBinding? = null

        /**
     * Provides the class type of the body for this fragment.
     *
     * @return The class of ChangePasswordInputFormBody.
     */

    override val bodyClass get() = bodyClassValue

     /**
     * Provides the class type of additional information for this fragment.
     *
     * @return The class of ChangePasswordInputFormAdditionalInfo.
     */

    override val additionalInfoClass get() = additionalInfoClassValue

     /**
     * Provides the binding for the content layout of this fragment.
     *
     * @return The binding for the fragment's content layout.
     */

    override val contentBinding: ViewDataBinding? get() = binding

     /**
     * Called when the fragment's view is being created.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The created view for the fragment.
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_password_input_form,
            container,
            false
        )
        // Must follow the inflate, since `bind` reads the binding's root. If the binding were
        // null, an empty manager would be returned, and every validator would then return false.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroyView() {
        // After this, `getContentBinding` returns null until the next `onCreateView`.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

      /**
     * Retrieves data from the ViewModel and the input fields.
     *
     * @return The final result as a String.
     */
    override fun getData(): String? {
        return viewModel.getFinalResult(
            ChangePasswordInputFormViewModel.ChangePasswordInputFormData(
                oldPassword = bindingManager.changePasswordInputFormOldPasswordEtf?.getTextFieldInputText(),
                newPassword = bindingManager.changePasswordInputFormNewPasswordEtf?.getTextFieldInputText(),
                passwordValidationPattern = null
            )
        )
    }

    /**
     * Validates the input data, ensuring all relevant fields contain valid input.
     *
     * @return True if the data is valid, false otherwise.
     */
    override fun validateData(): Boolean {
        if (!validateOldPasswordEtfIsNotEmpty()) return false
        if (!validateNewPasswordEtfIsNotEmpty()) return false
        // Uses non-short-circuit `and` so both the new and confirm validators always run, and both
        // fields can show their errors at once. The two empty checks above do short-circuit: an
        // empty old password stops before the new field is checked.
        return validateNewPasswordEtf() and validateConfirmPasswordEtf()
    }

     /**
     * Configures the UI elements with the provided data.
     *
     * @param body The data to be used for setting up the UI.
     */
    override fun setupUI(body: ChangePasswordInputFormViewModel.ChangePasswordInputFormData) {
        // Runs before the setup methods because `setupOldPasswordEtf` may show a stored validation
        // message on the old field. Resetting afterwards would wipe that message.
        resetPasswordInputStates()
        bodyData = body
        setupOldPasswordEtf()
        setupNewPasswordEtf()
        setupNewPasswordErv()
        setupConfirmPasswordEtf()
    }

    
    /**
     * Validates that the old password input field is not empty.
     *
     * @return True if the field is not empty, false otherwise.
     */
    protected open fun validateOldPasswordEtfIsNotEmpty(): Boolean {
        bindingManager.changePasswordInputFormOldPasswordEtf?.let {

            if (it.getTextFieldInputText()
                    .isNullOrEmpty()
            ) {
                it.showError(
                    getString(R.string.general_errorRequiredField),
                    getString(R.string.general_errorRequiredField)
                )
                return false
            }
            // A non-empty value clears all states of the field, including any stored validation
            // message shown during setup.
            it.cleanAllStates()
            return true
        }
        // Without the field in the layout, this check always fails.
        return false
    }

    /**
     * Validates that the new password input field is not empty.
     *
     * @return True if the field is not empty, false otherwise.
     */
    protected open fun validateNewPasswordEtfIsNotEmpty(): Boolean {
        bindingManager.changePasswordInputFormNewPasswordEtf?.let {
            if (it.getTextFieldInputText()
                    .isNullOrEmpty()
            ) {
                it.showError(
                    getString(R.string.general_errorRequiredField),
                    getString(R.string.general_errorRequiredField)
                )
                return false
            } else {
                it.cleanAllStates()
                return true
            }
        }
        return false
    }

    /**
     * Validates the new password input field against various criteria.
     *
     * @return True if the new password is valid according to the set validation rules, false otherwise.
     */
    protected open fun validateNewPasswordEtf(): Boolean {
        val oldPassword = bindingManager.changePasswordInputFormOldPasswordEtf?.getTextFieldInputText()

        bindingManager.changePasswordInputFormNewPasswordEtf?.let {
            val newPassword = it.getTextFieldInputText()
            // Repeats the empty check, which also shows the required-field error or clears the
            // field's states. This lets the focus listener call this method on its own.
            if (!validateNewPasswordEtfIsNotEmpty())
                return false

            // When the new password equals the old one, the error is shown but nothing returns
            // here. Control falls through to the final `return false`, and the regex check is
            // skipped.
            if (oldPassword == newPassword) {
                it.showError(
                    getString(R.string.myProfile_securityChangePasswordSameError),
                    getString(R.string.myProfile_securityChangePasswordSameError)
                )
            } else {
                // Returns the regex result only when the passwords differ, so this branch is the
                // only path that can return true.
                return validateRegex(it, bodyData.passwordValidationPattern)
            }
        }
        return false
    }

    /**
     * Validates the confirm password input field against the new password field.
     *
     * @return True if the confirm password matches the new password, false otherwise.
     */
    protected open fun validateConfirmPasswordEtf(): Boolean {
        val newPassword = bindingManager.changePasswordInputFormNewPasswordEtf?.getTextFieldInputText()

        bindingManager.changePasswordInputFormConfirmPasswordEtf?.let {
            val confirmPassword = it.getTextFieldInputText()

            if (it.getTextFieldInputText()
                    .isNullOrEmpty()
            ) {
                it.showError(
                    getString(R.string.general_errorRequiredField),
                    getString(R.string.general_errorRequiredField)
                )
                // An empty confirm field is reported before any match check, so it never shows the
                // mismatch message.
                return false
            } else {
                // Compares the raw texts exactly, with no trimming, so a trailing space makes them
                // differ.
                if (newPassword == confirmPassword) {
                    return true
                } else {
                    it.showError(
                        getString(R.string.myProfile_securityChangePasswordMatchError),
                        getString(R.string.myProfile_securityChangePasswordMatchError)
                    )
                }

            }
        }
        return false
    }


    /**
     * Validates the input text in a text field against a specified regular expression.
     *
     * @param view The text field to be validated.
     * @param regexString The regular expression to validate against, or null if no validation is required.
     * @return True if the input matches the regex or if no regex is provided, false otherwise.
     */

    protected open fun validateRegex(view: EbkTextField, regexString: String?): Boolean {
        // With no pattern, no regex check runs and the field is cleared and accepted. With a
        // pattern, the input must match both it and the rule that excludes the username.
        // `Regex(it)` throws if the pattern string is not a valid expression.
        regexString?.let {
            if (!view.isTextFieldInputTextMatchWithRegexList(
                    listOf(
                        Regex(it),
                        RegexUtils.isNotInString(viewModel.getUsername())
                    )
                )
            ) {
                view.showError(
                    getString(R.string.myProfile_securityChangePasswordInvalidError),
                    getString(R.string.myProfile_securityChangePasswordInvalidError)
                )
                return false
            }
        }
        view.cleanAllStates()
        return true
    }
    
    /**
     * Sets up the old password input field with appropriate listeners and validation messages.
     * This method also registers a focus change listener to handle validation and clears any previous errors.
     * It also checks for specific validation messages retrieved from the validations list, and displays them if found.
     */

    protected fun setupOldPasswordEtf() {
        bindingManager.changePasswordInputFormOldPasswordEtf?.let {
            // Clears the error on every focus change and validates only when focus leaves.
            // `setOnFocusChangeListener` replaces any earlier listener, so calling setup again
            // does not stack listeners.
            it.setOnFocusChangeListener { view, hasFocus ->
                it.clearError()
                if (!hasFocus) validateOldPasswordEtfIsNotEmpty()
            }
        }

        // Only the first validation entry named CURRENT_ACCESS_CODE is shown, as both the message
        // and its secondary text on the old password field.
        this.validationsList?.firstOrNull { it.name == CURRENT_ACCESS_CODE }?.let {
            bindingManager.changePasswordInputFormOldPasswordEtf?.showError(
                it.message,
                it.message
            )
        }

    }

    /**
     * Sets up the new password input field, including setting up focus change behavior,
     * regex validation for password criteria, and an input listener for regex validation.
     */

    protected fun setupNewPasswordEtf() {
        bindingManager.changePasswordInputFormNewPasswordEtf?.let {
            it.setOnFocusChangeListener { view, hasFocus ->
                it.clearError()
                if (!hasFocus) validateNewPasswordEtf()
            }
            // Adds a watcher each time this runs; `addTextChangedListener` does not replace
            // earlier watchers.
            it.addTextChangedListener(setupRegexValidationTextWatcher())
        }
    }

    /**
     * Initializes the RegexValidationView for the new password field
     * with the regex patterns configured for it.
     */

    protected fun setupNewPasswordErv() {
        bindingManager.changePasswordInputFormNewPasswordErv?.let {
            with(RegexUtils) { requireContext().getViewRegexValidation(
                coreUiInformation.regexValidationSettings,
                it.resources.getResourceEntryName(it.id)
            ) }?.let { regexValidationList ->
                it.setRegexList(regexList = regexValidationList)
            }
        }
    }

     /**
     * Sets up the confirm password input field with a focus change listener to validate input.
     * Clears any previous errors and verifies the input upon losing focus.
     */

    protected fun setupConfirmPasswordEtf() {
        bindingManager.changePasswordInputFormConfirmPasswordEtf?.let {
            it.setOnFocusChangeListener { view, hasFocus ->
                it.clearError()
                if (!hasFocus) validateConfirmPasswordEtf()
            }
        }
    }

    /**
     * Creates a TextWatcher for real-time password input validation.
     * This watcher will trigger regex validation after each change in the input text.
     *
     * @return A configured [TextWatcher] that validates the input text in real time.
     */
    protected fun setupRegexValidationTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the regex indicator follows each keystroke,
                // independent of the focus-based error display.
                validateRegexInput(s.toString())
            }
        }
    }

    /**
     * Validates the input text against the regex criteria for the new password.
     *
     * @param input The current password input string to validate.
     */
    protected fun validateRegexInput(input: String) {
        bindingManager.changePasswordInputFormNewPasswordErv?.let {
            // Replaces the "usernameValidation" entry on every text change, so the indicator
            // checks against the current `viewModel.username`. This happens before `setInput`
            // evaluates the text.
            it.updateRegex(
                "usernameValidation",
                RegexUtils.isNotInString(viewModel.getUsername())
            )

            it.setInput(input)
        }
    }

        /**
     * Resets the input states for all password fields to their default states.
     */

    protected fun resetPasswordInputStates() {
        // Each field's state is reset, so errors from an earlier `setupUI` call do not carry over.
        bindingManager.changePasswordInputFormOldPasswordEtf?.reset()
        bindingManager.changePasswordInputFormNewPasswordEtf?.reset()
        bindingManager.changePasswordInputFormConfirmPasswordEtf?.reset()
    }

    class BindingManager(
        /** LinearLayout containing the change password input form UI elements. */
        val changePasswordInputFormLl: LinearLayout? = null,

        /** TextView for displaying information messages related to the change password input form. */
        val changePasswordInputFormInfoMessage: TextView? = null,

        /** EbkTextField for entering the current (old) password. */
        val changePasswordInputFormOldPasswordEtf: EbkTextField? = null,

        /** EbkTextField for entering the new password. */
        val changePasswordInputFormNewPasswordEtf: EbkTextField? = null,

        /** EbkRegexValidationView for validating the new password against regex rules. */
        val changePasswordInputFormNewPasswordErv: EbkRegexValidationView? = null,

        /** EbkTextField for confirming the new password input by the user. */
        val changePasswordInputFormConfirmPasswordEtf: EbkTextField? = null
    ) : Serializable {
        companion object {
            /**
             * Binds UI elements from a ViewDataBinding to the BindingManager.
             *
             * @param viewDataBinding The ViewDataBinding instance containing the UI.
             * @return A BindingManager instance with the corresponding UI elements.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                // `as?` gives null for a missing id or a view of another type, so each field stays
                // optional. A null binding yields a manager with all fields null.
                return viewDataBinding?.root?.let { view ->
                    BindingManager(
                        changePasswordInputFormLl = view.findViewById<View>(R.id.changePasswordInputFormLl) as? LinearLayout,
                        changePasswordInputFormInfoMessage = view.findViewById<View>(R.id.changePasswordInputFormInfoMessage) as? TextView,
                        changePasswordInputFormOldPasswordEtf = view.findViewById<View>(R.id.changePasswordInputFormOldPasswordEtf) as? EbkTextField,
                        changePasswordInputFormNewPasswordEtf = view.findViewById<View>(R.id.changePasswordInputFormNewPasswordEtf) as? EbkTextField,
                        changePasswordInputFormNewPasswordErv = view.findViewById<View>(R.id.changePasswordInputFormNewPasswordErv) as? EbkRegexValidationView,
                        changePasswordInputFormConfirmPasswordEtf = view.findViewById<View>(R.id.changePasswordInputFormConfirmPasswordEtf) as? EbkTextField
                    )
                } ?: BindingManager()
            }
        }
    }

    companion object{
        /** Name of the field validation for the current (old) password. */
        const val CURRENT_ACCESS_CODE = "CurrentAccessCode"
    }
}
