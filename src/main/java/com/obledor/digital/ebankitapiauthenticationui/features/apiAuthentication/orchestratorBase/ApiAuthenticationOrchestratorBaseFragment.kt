/*
 * Runs a multi-step authentication screen. It inflates a shell layout with a toolbar, a step
 * container and a button area, then swaps child step fragments into the container whenever the
 * view model reports a step to show. On view creation it reads a LoginInput from the previous
 * back-stack entry and either authorizes the last logged user directly or shows the Username step.
 * It then subscribes to three view model streams. The current step is held in a lateinit field
 * shared by every handler and supplies button visibility, labels and click actions.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.toPersistableBundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentBaseOrchestratorApiAuthenticationBinding
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationDataOutput
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment.ButtonsAction
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes
import kotlin.reflect.KClass

/**
 * The casts to BaseLoginViewModel in the observers mean the concrete T must also be a
 * BaseLoginViewModel; otherwise a ClassCastException is thrown during onViewCreated.
 */
abstract class ApiAuthenticationOrchestratorBaseFragment<T : ApiAuthenticationOrchestratorBaseViewModel> constructor(
    viewModelClass: KClass<T>,
) : BaseFragment<T>(viewModelClass) {

    //region Initialization
    private var _binding: FragmentBaseOrchestratorApiAuthenticationBinding? = null

    /**
     * Assigned only in goToStep. The error handler and registerButtonsActions check isInitialized
     * first, but validate reads it unchecked, so calling validate before any step is shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentOrchestratorStep: ApiAuthenticationOrchestratorStepBaseFragment<out ApiAuthenticationOrchestratorStepBaseViewModel>

    override val contentBinding: ViewDataBinding? get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before calling super so that contentBinding already returns this binding when
        // the base implementation runs.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_orchestrator_api_authentication,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // When a last user exists, no step is set yet, so registerButtonsActions below hides the
        // button area until a Content output with a step arrives.
        startLoginApi()
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        // Observers are registered after startLoginApi, so outputs that startLoginApi triggers
        // reach them only if the LiveData still holds the value.
        registerWizardObserver()
        registerOutputObserver()
        registerButtonsActions()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
        // Undoes the toolbar hiding posted by setupToolbarAndNavigation.
        coreUiInformation.isToHideToolbar.postValue(false)
    }

    override fun resetCustomActionBarIcon() {
        coreUiInformation.customActionBarIcon.postValue(null)
    }

    /**
     * An explicit title wins. Otherwise the title comes from the page's toolbarTitleResourceKey,
     * looked up as a resource identifier. With a null applicationPage, the text is left unchanged.
     */
    open fun setPageTitle(title: String? = null, accessibilityText: String? = null) {
        if (title != null)
            _binding?.apiOrchestratorToolbarTextView?.text = title
        else applicationPage?.let { page ->
            val pageTitle =
                getString(requireContext().getResIdFromIdentifierName(page.toolbarTitleResourceKey.orEmpty()))

            _binding?.apiOrchestratorToolbarTextView?.text = pageTitle
        }

        // Content description is changed only when provided, so a previous description survives a
        // title-only call.
        if (accessibilityText != null)
            _binding?.apiOrchestratorToolbarTextView?.contentDescription = accessibilityText
    }

    //endregion

    //region View Model Interaction

    open fun authorize(username: String) {
        viewModel.authorize(username)
    }

    open fun validate(credentialValue: String) {
        viewModel.validate(currentOrchestratorStep.authenticationStep, credentialValue)
    }

    open fun getCurrentUsername(): String? = viewModel.getLastUserLogged()

    open fun openRecoverCredentials() {
        viewModel.openRecoverCredentials()
    }

    //endregion

    //region ViewModel Handling

    protected open fun registerOutputObserver() {
        // apiLoginOutput drives step-by-step navigation, while loginOutput reports the overall
        // login result.
        viewModel.apiLoginOutput.observe(viewLifecycleOwner) { apiLoginDataOutput ->
            apiLoginOutputHandle(apiLoginDataOutput)
        }

        (viewModel as BaseLoginViewModel).loginOutput.observe(viewLifecycleOwner) {
            loginOutputHandle(it)
        }
    }

    protected open fun startLoginApi() {
        // Reads the LoginInput that the previous destination stored under "ApiLoginInputFlag".
        // When there is no previous entry or no value, null is passed on.
        val apiLoginInput =
            findNavController().previousBackStackEntry?.savedStateHandle?.getContent<LoginInput>(
                "ApiLoginInputFlag"
            )
        viewModel?.setLoginInput(loginInput = apiLoginInput)

        // Blank names count as missing. For example, "  " is dropped by takeIf, so the flow starts
        // at the Username step instead of authorizing.
        val usernameToLog: String? = viewModel.getLastUserLogged()?.takeIf { it.isNotBlank() }
        if (usernameToLog != null) {
            viewModel?.authorize(usernameToLog)
            return
        }

        goToStep(AuthenticationStep.Username)
    }

    protected fun loginOutputHandle(
        loginData: ViewModelOutputUIModel<*, *, *>,
    ) {
        when (loginData) {
            is ViewModelOutputUIModel.Content -> {
                hideFullPageLoading()
                // Re-runs setupUI, which adds another back callback and re-posts the toolbar state
                // and title.
                setupUI()
                showContent()
            }

            is ViewModelOutputUIModel.Error -> {
                hideFullPageLoading()
                showContent()
                showTopAlertDialog(
                    EbkTopAlertData(
                        EbkTopAlertType.Error,
                        true,
                        messageText = (loginData.errorData as BaseLoginViewModel.ErrorData).message,
                    )
                )
            }

            else -> {}
        }
    }

    // region API HANDLE
    protected fun apiLoginOutputHandle(
        apiLoginOutput: ViewModelOutputUIModel<ApiAuthenticationDataOutput, EbkTopAlertData, EbkPageAlertData>,
    ) {
        when (apiLoginOutput) {
            is ViewModelOutputUIModel.Content -> {
                // Content without showStep is ignored entirely, so the current step and buttons
                // stay as they are.
                apiLoginOutput.contentData.showStep?.let { step ->
                    showContent()
                    goToStep(step, apiLoginOutput.contentData.extraProperties)
                    // Buttons are configured after goToStep because their labels and visibility
                    // come from the newly set step.
                    setupButtons(apiLoginOutput.contentData.isLastStep)
                }
            }

            is ViewModelOutputUIModel.Error -> {
                showContent()

                // An initialized step means the flow is already past its start, so the error is
                // shown inside that step.
                if (::currentOrchestratorStep.isInitialized) {
                    // A DateForced error navigates to page "508", and the same error is still
                    // passed to the current step afterwards.
                    if ((apiLoginOutput.errorData as EbkTopAlertData).tag == ErrorCodes.DateForced){
                        goToPage("508")
                    }
                    currentOrchestratorStep.showError(apiLoginOutput.errorData as EbkTopAlertData)
                }
                else {
                    // error on initialization
                    findNavController().popBackStack()
                    showTopAlertDialog(apiLoginOutput.errorData as EbkTopAlertData)
                }
            }

            is ViewModelOutputUIModel.Loading -> {
                showLoading()
            }

            else -> {}
        }
    }
    //endregion

    //endregion

    protected fun goToStep(
        authenticationStep: AuthenticationStep,
        extraProperties: Map<String, String?>? = null
    ) {
        // The view model decides which fragment instance represents the requested step.
        currentOrchestratorStep = viewModel.getCurrentStep(authenticationStep)

        // Arguments are replaced only when properties are supplied; otherwise the step keeps
        // whatever arguments it already had. They are set before the transaction adds the
        // fragment.
        extraProperties?.let { properties ->
            val bundle = Bundle().apply {
                putAll(properties.toPersistableBundle())
            }
            currentOrchestratorStep.arguments = bundle
        }

        _binding?.run {
            stepLayout.let {
                // commitNow runs synchronously, so the step is attached before setupButtons
                // queries it. The AllowingStateLoss variant avoids an exception when the commit
                // happens after state has been saved.
                childFragmentManager.beginTransaction()
                    .replace(stepLayout.id, currentOrchestratorStep)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    //region UI Setup
    private fun setupButtons(lastStep: Boolean) {
        // Re-applies visibility and listeners for the step just shown, since each step declares
        // its own set of buttons.
        registerButtonsActions()

        val recoverCredentialsButtonText: String? =
            currentOrchestratorStep.getCustomButtonText(
                ButtonsAction.RecoverCredentialsAction
            )
        // Null custom text leaves the label the button already has, which may still be a previous
        // step's custom text.
        recoverCredentialsButtonText?.let { text ->
            _binding?.recoverCredentialsButton?.setText(text)
        }

        val cancelButtonText: String? =
            currentOrchestratorStep.getCustomButtonText(
                ButtonsAction.Cancel
            )
        cancelButtonText?.let { text ->
            _binding?.cancelButton?.setText(text)
        }

        setupContinueButtonText(lastStep)
    }

    private fun setupContinueButtonText(lastStep: Boolean) {
        // The step's custom label wins. Otherwise lastStep chooses the label: with lastStep true
        // and no custom text, the button reads mobile_loginButton.
        val transformedText = currentOrchestratorStep
            .getCustomButtonText(ButtonsAction.Continue)
            ?: when {
                lastStep -> getString(R.string.mobile_loginButton)
                else -> getString(R.string.general_continue)
            }

        _binding?.continueButton?.apply {
            setText(transformedText)
            // The same string is used as the accessibility text, so screen readers announce the
            // visible label.
            setAccessibilityText(transformedText)
        }
    }

    private fun registerWizardObserver() {
        (viewModel as BaseLoginViewModel).loginStartWizardOutput.observe(
            viewLifecycleOwner, getStartWizardResultObserver()
        )
    }

    /**
     * Null outputs are ignored. Otherwise the result is stored on the current back-stack entry
     * under "EBK_WIZARD_RESULT" before navigating to page "502".
     */
    private fun getStartWizardResultObserver() = Observer<OrchestratorOutput> { output ->
        output?.let {
            coreUiInformation.activityBackgroundLoading.postValue(0)
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "EBK_WIZARD_RESULT", output
            )
            goToPage("502")
        }
    }

    private fun setupUI() {
        coreUiInformation.activityBackgroundImage.postValue(0)
        setupToolbarAndNavigation()
    }

    private fun setupToolbarAndNavigation() {
        // The callback is enabled and bound to the view lifecycle, so while this view exists the
        // system back press is consumed here and does not pop the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are only logged here
                    Logger.debug("OrchestratorBaseFragment", "BACK")
                }
            })

        coreUiInformation.isToHideToolbar.postValue(true)
        setPageTitle()
    }

    //endregion

    //region Buttons Handling
    private fun registerButtonsActions() {
        // The button area is shown only when both the binding and a step exist; in every other
        // case it falls through to being hidden below.
        _binding?.takeIf { ::currentOrchestratorStep.isInitialized }?.let { binding ->
            binding.buttonsArea.visibility = View.VISIBLE
            val buttonsVisible = currentOrchestratorStep.getButtonsVisible()
            // Each button is visible only if the step lists its action in getButtonsVisible. For
            // example, a step returning only Continue shows a single button.
            binding.continueButton.visibility =
                if (buttonsVisible.contains(ButtonsAction.Continue)) View.VISIBLE else View.GONE
            binding.continueButton.setOnClickListener {
                // The click listeners read the field at click time, so after goToStep clicks reach
                // the newly shown step without re-registering.
                currentOrchestratorStep.continueAction()
            }

            binding.cancelButton.visibility =
                if (buttonsVisible.contains(ButtonsAction.Cancel)) View.VISIBLE else View.GONE
            binding.cancelButton.setOnClickListener {
                currentOrchestratorStep.cancelAction()
            }

            binding.recoverCredentialsButton.visibility =
                if (buttonsVisible.contains(ButtonsAction.RecoverCredentialsAction)) View.VISIBLE else View.GONE
            binding.recoverCredentialsButton.setOnClickListener {
                currentOrchestratorStep.recoverCredentialsAction()
            }
            return
        }
        _binding?.buttonsArea?.visibility = View.GONE
    }
//endregion
}
