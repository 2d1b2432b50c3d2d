/*
 * Shows the biometric login screen and turns view-model outputs into navigation, loading and
 * alerts. onCreateView inflates the layout, collects its views into a BindingManager and leaves
 * the screen at once if biometric login is off. onViewCreated attaches the login and wizard
 * observers, fills the greeting, picture and buttons, then hands the activity to the view model
 * and starts biometric authentication without waiting for a tap. Login outputs drive the full-page
 * loader and the error mapping in manageLoginError. A non-null wizard result is saved on the back
 * stack entry before the fragment navigates on.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentBiometricLoginBinding
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

open class BiometricLoginFragment :
    BaseFragment<BiometricLoginViewModel>(viewModelClass = BiometricLoginViewModel::class) {

    override var applicationPageId: String? = "541"

    /**
     * Null until onCreateView inflates the layout, so contentBinding is null before that point
     * too.
     */
    private var binding: FragmentBiometricLoginBinding? = null

    /**
     * Accessing this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    // <editor-fold defaultstate="collapsed" desc="LifeCycle">
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
// Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_biometric_login,
            container,
            false
        )

        // A null binding yields an all-null BindingManager, which turns every ?. setup call below
        // into a no-op.
        bindingManager = BindingManager.bind(contentBinding)

        // Runs before the view is returned: if the stored biometric flag is false, the back stack
        // is popped and the rest of setup still runs on the view being created.
        checkIfHasBiometrics()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These values are posted, so observers get them on a later main-thread pass and not
        // during this call.
        with(coreUiInformation) {
            activityBackgroundImage.postValue(0)
            isShowOpacityView.postValue(false)
        }

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed. It is
        // attached before authentication starts below.
        registerObservers()

        viewModel.apply {
            // Also tied to the view lifecycle; null results are ignored inside the observer.
            loginStartWizardOutput.observe(viewLifecycleOwner, getStartWizardResultObserver())

            setupUi()

            // The activity must be set before the call below, because the view model's Biometric
            // branch returns without doing anything when getFragmentActivity() is null.
            setFragmentActivity(requireActivity())
            callBiometricAuthentication()
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initial setups">
    protected open fun setupLoginWelcomeMessage() {
        // The customer name is formatted into the welcome string resource.
        val message = getString(
            R.string.preLogin_welcomeMessageText,
            viewModel.getCustomerName()
        )
        // The same text is used as content description, so screen readers read the full greeting.
        bindingManager.biometricLoginWelcomeMessage?.apply {
            text = message
            contentDescription = message
        }
    }

    protected open fun setupUserProfilePicture() {
        bindingManager.biometricLoginUserProfilePicture?.apply {
            setImageBitmap(viewModel.getCustomerPicture())
        }
    }

    protected open fun setupBiometricIconClickListener() {
        // Lets the user start the biometric prompt again, for example after cancelling the one
        // started automatically.
        bindingManager.biometricLoginSectionIcon?.setOnSingleClickListenerWithBlock {

            viewModel.callBiometricAuthentication()
        }
    }

    protected open fun setupLoginWithPasswordButton() {
        bindingManager.biometricLoginLoginWithPasswordButton?.apply {
            // Requests a Password-type login through the view model instead of a biometric one.
            setOnClickListener {
                viewModel.login(LoginInput(LoginType.Password))
            }
        }
    }

    /**
     * Loading shows the full-page loader; Error and Content both hide it, and only Error goes on
     * to manageLoginError. errorData is expected to be a BaseLoginViewModel.ErrorData; any other
     * type makes the cast throw.
     */
    protected open fun loginOutputHandle(response: ViewModelOutputUIModel<*, *, *>) {
        when (response) {
            ViewModelOutputUIModel.Loading -> {
                showLoading(R.layout.ebk_loading_view, true)
            }
            is ViewModelOutputUIModel.Error<*> -> {
                hideFullPageLoading()
                manageLoginError((response.errorData as BaseLoginViewModel.ErrorData))
            }
            is ViewModelOutputUIModel.Content<*> -> {
                hideFullPageLoading()
            }
            is ViewModelOutputUIModel.Empty<*> -> {
                //Ignored
            }
            else -> {}
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="UI setup">
    protected open fun checkIfHasBiometrics() {

        // The view model returns the stored isBiometricEnabled flag. This check also runs after a
        // user cancel, so turning the flag off mid-session sends the user back.
        if (viewModel.isNecessaryAuthenticationEnabled().not()) {
            findNavController().popBackStack()
        }
    }

    protected open fun setupUi() {

        // Each step reads or wires one view through bindingManager; a missing view just skips its
        // step.
        setupLoginWelcomeMessage()

        setupUserProfilePicture()

        setupBiometricIconClickListener()

        setupLoginWithPasswordButton()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Observers">
    protected open fun getStartWizardResultObserver(): Observer<OrchestratorOutput?> {
        // For a non-null result, the background loader is cleared, the result is stored under
        // "EBK_WIZARD_RESULT" on the current back stack entry, and only then goToPage("502") is
        // called.
        return Observer { result ->
            result?.let {
                coreUiInformation.activityBackgroundLoading.postValue(0)

                val navController = findNavController()

                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "EBK_WIZARD_RESULT",
                    it
                )

                goToPage("502")

            }
        }
    }

    protected open fun registerObservers() {

        // Every login output, including Loading, goes through loginOutputHandle.
        viewModel.loginOutput.observe(viewLifecycleOwner) { output ->
            loginOutputHandle(output)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Manage output">
    protected open fun manageLoginError(errorData: BaseLoginViewModel.ErrorData) {
        // Offline, DateForced and BiometricLocked use the server message; NeedPasswordLogin and
        // BiometricAdded show a popup whose OK continues the login; any other type shows a fixed
        // string resource.
        when (errorData.errorType) {
            BaseLoginViewModel.LoginErrorType.Offline -> {
                showTopAlertDialog(
                    EbkTopAlertData(
                        iconVisibility = true, topAlertType = EbkTopAlertType.Error,
                        messageText = errorData.message,
                        messageAccessibilityText = errorData.accessibilityMessage
                    )
                )
            }
            // Navigation happens first, then the alert is shown with the error message.
            BaseLoginViewModel.LoginErrorType.DateForced -> {
                goToPage("508")
                // A null message becomes an empty string, so the alert still appears, just without
                // text.
                showTopAlertError(errorData.message.orEmpty())
            }
            BaseLoginViewModel.LoginErrorType.BiometricLocked -> {
                showTopAlertError(errorData.message.orEmpty())
            }
            BaseLoginViewModel.LoginErrorType.NeedPasswordLogin,
            BaseLoginViewModel.LoginErrorType.BiometricAdded -> showInformationalPopUp(
                errorData.message.orEmpty(),
                errorData.accessibilityMessage
            )
            BaseLoginViewModel.LoginErrorType.UserCanceled -> {
                // No alert is shown here; the screen stays (and the icon can retry) unless
                // biometric login has been turned off.
                checkIfHasBiometrics()
            }
            else -> {
                if (errorData.errorType != BaseLoginViewModel.LoginErrorType.UserCanceled) {

                    // errorData.message is ignored here: LogoutIDS gets the logout message, all
                    // other types get the generic pre-login error.
                    showTopAlertError(
                        messageToShow = (
                                if (errorData.errorType == BaseLoginViewModel.LoginErrorType.LogoutIDS) {
                                    getString(R.string.myProfile_logoutErrorMessage)
                                } else {
                                    getString(R.string.preLogin_error)
                                })
                    )
                }
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Common dialog features">
    protected open fun showInformationalPopUp(
        message: String,
        accessibilityMessage: String?,
        continueLogin: Boolean = true
    ) {

        // The same OK string serves as label and accessibility text, and the same id is given
        // twice.
        val mainButtonObj = EbkAlertButtonObj(
            getString(R.string.general_ok),
            getString(R.string.general_ok),
            "alertConfirmButton", "alertConfirmButton"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                iconVisibility = true, alertType = EbkPopupAlertType.Informational,
                messageText = message,
                messageAccessibilityText = accessibilityMessage,
                buttonObj = mainButtonObj
            )
        )
        // With continueLogin false the popup still shows, but no click action is bound here. The
        // listener is bound after the popup is shown.
        if (continueLogin) {
            setPopupAlertEbkButtonClickListener(mainButtonObj) {
                viewModel.continueLogin()
            }
        }
    }

    /**
     * The message doubles as accessibility text, so screen readers read exactly what is shown.
     */
    protected open fun showTopAlertError(messageToShow: String) {
        showTopAlertDialog(
            EbkTopAlertData(
                iconVisibility = true, topAlertType = EbkTopAlertType.Error,
                messageText = messageToShow,
                messageAccessibilityText = messageToShow
            )
        )
    }
    // </editor-fold>

    //region Viewbinding Class
    class BindingManager(
        val biometricLoginUserProfilePicture: CircleImageView? = null,
        val biometricLoginWelcomeMessage: TextView? = null,
        val biometricLoginSectionCL: ConstraintLayout? = null,
        val biometricLoginSectionIcon: ImageView? = null,
        val biometricLoginSectionTitle: TextView? = null,
        val biometricLoginSectionMessage: TextView? = null,
        val biometricLoginLoginWithPasswordButton: EbkButton? = null
    ) : Serializable {
        companion object {

            /**
             * Each view is found by id and safe-cast, so a missing id or a view of another type
             * leaves that field null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        biometricLoginUserProfilePicture = it.findViewById<View>(R.id.biometricLoginUserProfilePicture) as? CircleImageView,
                        biometricLoginWelcomeMessage = it.findViewById<View>(R.id.biometricLoginWelcomeMessage) as? TextView,
                        biometricLoginSectionCL = it.findViewById<View>(R.id.biometricLoginSectionCL) as? ConstraintLayout,
                        biometricLoginSectionIcon = it.findViewById<View>(R.id.biometricLoginSectionIcon) as? ImageView,
                        biometricLoginSectionTitle = it.findViewById<View>(R.id.biometricLoginSectionTitle) as? TextView,
                        biometricLoginSectionMessage = it.findViewById<View>(R.id.biometricLoginSectionMessage) as? TextView,
                        biometricLoginLoginWithPasswordButton = it.findViewById<View>(R.id.biometricLoginLoginWithPasswordButton) as? EbkButton
                    )
                }
                // Reached only when the binding or its root is null; every field keeps its null
                // default.
                return BindingManager()
            }
        }
    }
//endregion
}
