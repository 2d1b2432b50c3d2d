/*
 * An onboarding step screen that collects a username, a password and its confirmation, checks
 * them, and hands them on as the step's result. setupUI stores the body, fills the header and
 * progress tracker, and wires focus listeners and text watchers onto the fields. Username
 * acceptance comes from the view model's alias check: validateAlias starts it, and the
 * validateAliasOutput observer handles the Boolean verdict. The flags continuePressed,
 * usernameIsValid, usernameOld and lastViewThatRequestedFocus are shared by these callbacks.
 * onCreateView must bind the views before setupUI runs, and setupUI must run before getData or
 * password validation, since both read bodyData.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.credentials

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

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.RegexUtils
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingLoginDetailsCredentialsBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.OrchestratorOnBoardingFragment
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo

import java.io.Serializable

import kotlin.text.Regex

/**
 * Step fragment typed by its body class, the onboarding additional info, the credentials data
 * model and the view model class passed to the base constructor.
 */
class OnBoardingLoginDetailsCredentialsFragment :
    OrchestratorStepBaseFragment<OnBoardingLoginDetailsCredentialsBody,
            OnBoardingAdditionalInfo,
            OnBoardingLoginDetailsCredentialsViewModel.LoginDetailsCredentialsData,
            OnBoardingLoginDetailsCredentialsViewModel>(OnBoardingLoginDetailsCredentialsViewModel::class) {

    /**
     * Kept nullable so onDestroyView can release the inflated layout; contentBinding exposes it to
     * the base class.
     */
    private var _binding: FragmentOnboardingLoginDetailsCredentialsBinding? = null

    /**
     * Holds nullable references to this layout's views, looked up by id. Every use goes through
     * ?., so once it is replaced by an empty instance the calls do nothing.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass: Class<OnBoardingLoginDetailsCredentialsBody> =
        OnBoardingLoginDetailsCredentialsBody::class.java
    override val additionalInfoClass: Class<OnBoardingAdditionalInfo> =
        OnBoardingAdditionalInfo::class.java

    /**
     * True from a parent "continue" press until the next alias verdict is handled; it decides
     * whether validateSetupContent reports to the parent or only updates the field message.
     */
    private var continuePressed = false
    /**
     * Username text seen at the last blur of the username field, used to skip repeat alias checks
     * for unchanged text.
     */
    private var usernameOld: String? = null
    /**
     * Cached verdict of the most recent alias check; validateUsernameEtf relies on it instead of
     * checking again.
     */
    private var usernameIsValid = false
    /**
     * Field that last gained focus; focus is requested back on it after an alias verdict is
     * handled.
     */
    private var lastViewThatRequestedFocus: View? = null
    /**
     * Assigned in setupUI; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bodyData: OnBoardingLoginDetailsCredentialsViewModel.LoginDetailsCredentialsData

    override val contentBinding: ViewDataBinding? get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the binding manager is built from this binding before
        // the base class creates the view.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_login_details_credentials,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        _binding = null
        // Swapping in an empty manager drops the view references, so listeners or observers that
        // fire after this find only nulls.
        bindingManager = BindingManager()
        lastViewThatRequestedFocus = null
        super.onDestroyView()
    }

    /**
     * Builds fresh data from the stored client name and the current text of the three fields, with
     * the last argument null, and lets the view model turn it into the returned string.
     */
    override fun getData(): String? {
        bodyData.let {
            return viewModel.getFinalResult(
                OnBoardingLoginDetailsCredentialsViewModel.LoginDetailsCredentialsData(
                    it.clientName,
                    bindingManager.credentialsUsernameEtf?.getTextFieldInputText(),
                    bindingManager.credentialsPasswordEtf?.getTextFieldInputText(),
                    bindingManager.credentialsPasswordConfEtf?.getTextFieldInputText(),
                    null
                )
            )
        }
    }

    /**
     * All three checks run before the && so that every invalid field shows its own error; for
     * example, an empty username and a mismatched confirmation are both flagged in one pass.
     */
    override fun validateData(): Boolean {
        // Only the password fields are reset; the username keeps whatever success or error state
        // the alias check left.
        clearStates()
        val isUsernameEtfValid = validateUsernameEtf()
        val isPasswordValid = validatePasswordEtf()
        val isPasswordConfValid = validatePasswordConfirmationEtf()
        return isUsernameEtfValid && isPasswordValid && isPasswordConfValid
    }

    override fun setupUI(body: OnBoardingLoginDetailsCredentialsViewModel.LoginDetailsCredentialsData) {
        bodyData = body

        setPageTitle(
            getString(R.string.onboarding_progressTrackerLoginDetailsLabel),
            getString(R.string.accessibilityOnboarding_progressTrackerLoginDetailsLabel)
        )
        setParentFragmentInitializeCredentialsPageListener()
        // The tracker is reset with numberOfGroups and a fixed 3, then the current group is marked
        // with the user data icon.
        bindingManager.loginDetailsCredentialsProgressTracker?.let {
            it.reset(
                EbkProgressTrackerContent(
                    numberOfGroups,
                    3
                )
            )
            it.setCustom(currentGroupId, R.drawable.ic_step_user_data)
        }
        // The same formatted string, built with the client name, serves as both the visible text
        // and the accessibility description.
        bindingManager.credentialsHeaderMessage?.let {
            it.text = getString(
                R.string.onboarding_loginDetailsUsernameMessage,
                body.clientName
            )
            it.contentDescription = getString(
                R.string.onboarding_loginDetailsUsernameMessage,
                body.clientName
            )
        }

        // A prefilled username counts as valid without an alias check. usernameOld is still null,
        // so the first blur differs from it and triggers a check anyway.
        body.userName?.let {
            bindingManager.credentialsUsernameEtf?.setTextFieldInputText(it)
            usernameIsValid = true
        }

        // setupUsernameEtf registers the alias observer and the username watcher;
        // setupRegexValidationView runs last and adds the watcher to the password field.
        setupUsernameEtf()
        setupPasswordEtf()
        setupPasswordConfEtf()
        setupRegexValidationView()
    }

    /**
     * Looks up the regex list in the validation settings by the validation view's resource entry
     * name. A null result leaves the list unset, but the password watcher is still added. The
     * Unit? return value carries nothing.
     */
    fun setupRegexValidationView(): Unit? {
        return with(requireContext()) {
            with(RegexUtils) { getViewRegexValidation(
                coreUiInformation.regexValidationSettings,
                bindingManager.credentialsRegexValidationView?.id?.let {
                    resources.getResourceEntryName(it)
                }
            ) }?.let {
                bindingManager.credentialsRegexValidationView?.setRegexList(it)
            }
            bindingManager.credentialsPasswordEtf?.addTextChangedListener(
                regexValidationTextWatcher()
            )
        }
    }

    /**
     * When the parent's continue fires, a non-blank username starts an alias check whose verdict
     * then reaches the parent through validateSetupContent. A blank one is marked invalid and
     * reported at once. If the username field is missing, the parent gets no callback.
     */
    private fun setParentFragmentInitializeCredentialsPageListener() {
        (parentBaseFragment as OrchestratorOnBoardingFragment).initializeCredentialsPageListener {
            continuePressed = true
            bindingManager.credentialsUsernameEtf?.let { usernameEtf ->
                val username = usernameEtf.getTextFieldInputText()
                if (!username.isNullOrBlank()) validateAlias(username, continuePressed)
                else {
                    usernameIsValid = false
                    continuePressed = false
                    (parentBaseFragment as OrchestratorOnBoardingFragment).credentialsPageValidated()
                }
            }
        }
    }

    private fun setupUsernameEtf() {
        // Bound to the view lifecycle, so a recreated view gets a fresh observer. Content is cast
        // straight to Boolean, so any other payload type throws. Empty is ignored.
        viewModel.validateAliasOutput.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Content<*> -> validateSetupContent(it.contentData as Boolean)
                is ViewModelOutputUIModel.Error<*> -> showOrchestratorError()
                is ViewModelOutputUIModel.Empty<*> -> Unit
            }
        }

        bindingManager.credentialsUsernameEtf?.let { usernameEtf ->
            usernameEtf.onFocusChangeListener = getOnUsernameFocusChangeListener()
            usernameEtf.addTextChangedListener(regexValidationTextWatcher())
        }
    }

    /**
     * After a continue press, the verdict is only stored and the parent is told the page was
     * checked, with no field message. Otherwise the field shows success or error. Either way,
     * focus is requested back on the last focused field.
     */
    private fun validateSetupContent(contentIsValid: Boolean) {
        showContent()
        if (continuePressed) {
            usernameIsValid = contentIsValid
            continuePressed = false
            (parentBaseFragment as OrchestratorOnBoardingFragment).credentialsPageValidated()
        } else {
            updateUsernameEtfStateMessage(contentIsValid)
        }
        lastViewThatRequestedFocus?.requestFocus()
    }

    private fun setupPasswordEtf() {
        bindingManager.credentialsPasswordEtf?.let { passwordEtf ->
            passwordEtf.clearTextFieldInputText()
            // Any focus change clears the error. Leaving the field re-runs validation, and
            // entering it records the field for focus restoration.
            passwordEtf.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                passwordEtf.clearError()
                if (!hasFocus) validatePasswordEtf() else lastViewThatRequestedFocus = view
            }
        }
    }

    private fun setupPasswordConfEtf() {
        bindingManager.credentialsPasswordConfEtf?.let { passwordConfEtf ->
            passwordConfEtf.clearTextFieldInputText()
            passwordConfEtf.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                passwordConfEtf.clearError()
                // Like the other fields, this one records itself in
                // lastViewThatRequestedFocus.
                if (!hasFocus) validatePasswordConfirmationEtf() else lastViewThatRequestedFocus = view
            }
        }
    }

    /**
     * On blur, a blank username shows the required-field message. Otherwise the alias is checked
     * if the text changed since the last blur, or if the last verdict was negative and the field
     * is not already in Error. For example, "anna" accepted and blurred again unchanged makes no
     * call, and a rejected name already showing its error is not checked again.
     */
    private fun getOnUsernameFocusChangeListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, hasFocus ->
            bindingManager.credentialsUsernameEtf?.let { usernameEtf ->
                if (!hasFocus) {
                    val currentUsername = usernameEtf.getTextFieldInputText()
                    if (currentUsername.isNullOrBlank()) {
                        usernameEtf.showError(
                            getString(R.string.onboarding_loginDetailsUsernameChooseUsernameValidationMessage),
                            getString(R.string.onboarding_loginDetailsUsernameChooseUsernameValidationMessage)
                        )
                    } else {
                        if (currentUsername != usernameOld || (!usernameIsValid && usernameEtf.getActualState() != BasicViewStates.Error)) validateAlias(
                            currentUsername,
                            continuePressed
                        )
                    }
                    // Updated even when the text is blank, so a later blur with blank text again
                    // does not count as a change.
                    usernameOld = currentUsername
                } else {
                    lastViewThatRequestedFocus = view
                }
                // On both focus gain and loss, the "usernameValidation" rule is rebuilt from the
                // current username, and the validation view re-evaluates the password text.
                bindingManager.credentialsRegexValidationView?.updateRegex(
                    "usernameValidation",
                    RegexUtils.isNotInString(usernameEtf.getTextFieldInputText())
                )
                bindingManager.credentialsRegexValidationView?.setInput(
                    bindingManager.credentialsPasswordEtf?.getTextFieldInputText() ?: ""
                )
            }
        }
    }

    /**
     * Each call creates a new watcher; one goes on the username field and one on the password
     * field, so editing either refreshes the username-exclusion rule and re-evaluates the password
     * against the rules.
     */
    private fun regexValidationTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                bindingManager.credentialsRegexValidationView?.let { regexValidationView ->
                    regexValidationView.updateRegex(
                        "usernameValidation",
                        RegexUtils.isNotInString(bindingManager.credentialsUsernameEtf?.getTextFieldInputText())
                    )
                    regexValidationView.setInput(bindingManager.credentialsPasswordEtf?.getTextFieldInputText() ?: "")
                }
            }
        }
    }

    /**
     * The continuePressed parameter shadows the field and is passed through to the view model
     * unchanged.
     */
    private fun validateAlias(alias: String, continuePressed: Boolean) {
        viewModel.validateAlias(alias, continuePressed)
    }

    /**
     * Clears the password fields' states, re-attaches a fresh username focus listener, shows the
     * matching message and stores the verdict in usernameIsValid.
     */
    private fun updateUsernameEtfStateMessage(isAliasValid: Boolean) {
        bindingManager.credentialsUsernameEtf?.let { usernameEtf ->
            clearStates()
            usernameEtf.onFocusChangeListener = getOnUsernameFocusChangeListener()
            usernameIsValid = if (isAliasValid) {
                usernameEtf.showSuccess(getString(R.string.onboarding_loginDetailsUsernameChooseUsernameSuccessMessage))
                true
            } else {
                usernameEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameErrorMessage),
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameErrorMessage)
                )
                false
            }
        }
    }

    /**
     * Makes no alias call; non-empty text passes only if the cached usernameIsValid is true.
     * Whitespace-only text is not empty here, so it takes the cached branch. Returns false when
     * the field is absent.
     */
    private fun validateUsernameEtf(): Boolean {
        var isUsernameValid = false
        bindingManager.credentialsUsernameEtf?.let { usernameEtf ->
            val username = usernameEtf.getTextFieldInputText()
            if (!username.isNullOrEmpty()) {
                if (!usernameIsValid) usernameEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameErrorMessage),
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameErrorMessage)
                )
                else isUsernameValid = true
            } else {
                usernameEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameValidationMessage),
                    getString(R.string.onboarding_loginDetailsUsernameChooseUsernameValidationMessage)
                )
            }
        }
        return isUsernameValid
    }

    /**
     * Empty text gets the required-password message; otherwise validity comes from the body's
     * pattern check in validateRegex.
     */
    private fun validatePasswordEtf(): Boolean {
        var isPasswordValid = false
        bindingManager.credentialsPasswordEtf?.let { passwordEtf ->
            val password = passwordEtf.getTextFieldInputText()
            if (!password.isNullOrEmpty()) {
                isPasswordValid = validateRegex(
                    passwordEtf,
                    bodyData.passwordValidationPattern
                )
            } else {
                passwordEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordValidationMessage),
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordValidationMessage)
                )
            }
        }
        return isPasswordValid
    }

    /**
     * Checked in order: empty gives the re-enter message, a mismatch with the password gives the
     * mismatch message, and only equal text is matched against the same pattern as the password.
     */
    private fun validatePasswordConfirmationEtf(): Boolean {
        var isPasswordConfValid = false
        val password = bindingManager.credentialsPasswordEtf?.getTextFieldInputText()
        bindingManager.credentialsPasswordConfEtf?.let { passwordConfEtf ->
            val passwordConfirmation = passwordConfEtf.getTextFieldInputText()
            if (passwordConfirmation.isNullOrEmpty()) {
                passwordConfEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameReenterPasswordValidationMessage),
                    getString(R.string.onboarding_loginDetailsUsernameReenterPasswordValidationMessage)
                )
            } else {
                if (password != passwordConfirmation) passwordConfEtf.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordErrorMessage),
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordErrorMessage)
                )
                else {
                    isPasswordConfValid = validateRegex(
                        passwordConfEtf,
                        bodyData.passwordValidationPattern
                    )
                }
            }
        }
        return isPasswordConfValid
    }

    // The input must match the given pattern and must not contain the username
    private fun validateRegex(view: EbkTextField, regexString: String?): Boolean {
        // A null pattern returns true without any matching, so the username-exclusion rule is
        // skipped as well.
        regexString?.let {
            if (!view.isTextFieldInputTextMatchWithRegexList(listOf(Regex(it), RegexUtils.isNotInString(bindingManager.credentialsUsernameEtf?.getTextFieldInputText())))) {
                view.showError(
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordInvalid),
                    getString(R.string.onboarding_loginDetailsUsernameChoosePasswordInvalid)
                )
                return false
            }
        }
        return true
    }

    /**
     * Only the two password fields are reset; the username field's state is left alone.
     */
    private fun clearStates() {
        bindingManager.credentialsPasswordEtf?.cleanAllStates()
        bindingManager.credentialsPasswordConfEtf?.cleanAllStates()
    }

    /**
     * Serializable holder of optional view references; every property defaults to null, so the
     * empty instance stands for "no views".
     */
    class BindingManager(
        val loginDetailsCredentialsCl: LinearLayout? = null,
        val loginDetailsNameTrackerLl: LinearLayout? = null,
        val loginDetailsCredentialsProgressTracker: EbkProgressTrackerView? = null,
        val credentialsHeaderMessage: TextView? = null,
        val credentialsInfoMessage: TextView? = null,
        val credentialsUsernameEtf: EbkTextField? = null,
        val credentialsPasswordEtf: EbkTextField? = null,
        val credentialsRegexValidationView: EbkRegexValidationView? = null,
        val credentialsPasswordConfEtf: EbkTextField? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields the empty manager. An id missing from the layout, or a
             * view of another type, leaves that property null through the safe cast.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { view ->
                    return BindingManager(
                        loginDetailsCredentialsCl = view.findViewById<View>(R.id.loginDetailsCredentialsCl) as? LinearLayout,
                        loginDetailsNameTrackerLl = view.findViewById<View>(R.id.loginDetailsNameTrackerLl) as? LinearLayout,
                        loginDetailsCredentialsProgressTracker = view.findViewById<View>(R.id.loginDetailsCredentialsProgressTracker) as? EbkProgressTrackerView,
                        credentialsHeaderMessage = view.findViewById<View>(R.id.credentialsHeaderMessage) as? TextView,
                        credentialsInfoMessage = view.findViewById<View>(R.id.credentialsInfoMessage) as? TextView,
                        credentialsUsernameEtf = view.findViewById<View>(R.id.credentialsUsernameEtf) as? EbkTextField,
                        credentialsPasswordEtf = view.findViewById<View>(R.id.credentialsPasswordEtf) as? EbkTextField,
                        credentialsRegexValidationView = view.findViewById<View>(R.id.credentialsRegexValidationView) as? EbkRegexValidationView,
                        credentialsPasswordConfEtf = view.findViewById<View>(R.id.credentialsPasswordConfEtf) as? EbkTextField,
                    )
                }
                return BindingManager()
            }
        }
    }
}
