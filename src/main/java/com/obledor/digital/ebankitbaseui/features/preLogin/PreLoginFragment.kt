/*
 * Runs the pre-login screen. It inflates the layout, collects its optional views into a
 * BindingManager, and wires the buttons and the privacy toggle to PreLoginViewModel. LiveData
 * observers for the login output and the profile image output switch the layout between a
 * known-user state (welcome text, picture, widget list, different-user button) and a no-user state
 * (an empty widget card that opens registration). The login button chooses PIN, biometric or
 * password login. A wizard result from the view model is saved in the back stack entry before
 * navigating on. onCreateView has to run before onViewCreated, because that is where
 * bindingManager, a lateinit, gets its value.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPreLoginBinding
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.applyIsVisible
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can replace the logo, the login decision, the dialog and the output
 * handlers through the protected open members.
 */
open class PreLoginFragment : BaseFragment<PreLoginViewModel>(PreLoginViewModel::class) {

    override var applicationPageId: String? = "508"

    /**
     * Posts a null icon, the same reset that setupUI does. Because postValue is used, the change
     * reaches observers later on the main thread.
     */
    override fun resetCustomActionBarIcon() {
        coreUiInformation.customActionBarIcon.postValue(null)
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The base class reads it through
     * contentBinding, so after the view is destroyed it sees null.
     */
    private var binding: FragmentPreLoginBinding? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Built once per onCreateView from the binding root. Any view missing from the layout shows up
     * here as a null field, which is why every use below goes through a safe call.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Used only by hasNoUser. The work launched there goes straight back to the UI thread through
     * View.post, so the IO dispatcher never touches a view.
     */
    private val fragmentScope = CoroutineScope(Dispatchers.IO)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and bindingManager are both set before super.onCreateView runs, so they
        // already exist when the base class builds the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pre_login, container, false)
        // If the binding or its root is null, bind returns an all-null BindingManager, so the
        // later safe calls simply do nothing.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data binding expressions that observe LiveData need a lifecycle owner to update. Tying
        // them to the view lifecycle stops updates once the view is destroyed.
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // The observers are registered before viewModel.start() below, so outputs produced by
        // start are delivered to them.
        registerLoginOutputObserver()
        registerLoginProfileImageOutputObserver()
        bindingManager.logo?.setImageResource(getLogoResource())

        viewModel.loginStartWizardOutput.observe(viewLifecycleOwner, startWizardResultObserver)

        bindingManager.buttonLogin?.setOnClickListener { loginButtonAction() }
        bindingManager.buttonLoginDifferentUser?.setOnClickListener { showLoginWithOtherUserDialog() }
        bindingManager.preLoginEmptyWidgetCard?.setOnClickListener { openRegistration() }
        // Every change of the switch, whether from the user or from setChecked in hasNoUser or
        // hasUserLoggedIn, passes the new state to the view model.
        bindingManager.privacyModeToggleSwitch?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.savePrivacyModeStatus(isChecked)
        }

        viewModel.start()
        setupUI()
        addBackPressedDispatcher()
        checkNotificationsPermission()
    }

    /**
     * Clearing the binding first means contentBinding is already null while the base class
     * finishes tearing down the view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Calls showLoading with no layout but with the full-screen flag set, as the last step
        // before the fragment is destroyed.
        showLoading(null, fullScreenLoading = true)
        super.onDestroy()
    }

    protected open fun getLogoResource() : Int = R.drawable.ic_prelogin_logo

    /**
     * The checks run in order, so PIN wins over biometrics. If both are enabled, the PIN page
     * opens. Password login is used only when neither is enabled.
     */
    protected open fun loginButtonAction() {
        when {
            viewModel.isPinAuthenticationEnabled() -> goToPage("509")
            viewModel.isBiometricAuthenticationEnabled() -> goToPage("541")
            else -> doPasswordLogin()
        }
    }

    /**
     * Each button's texts and ids are given twice, as the visible value and as the accessibility
     * value.
     */
    protected open fun showLoginWithOtherUserDialog() {
        val existingUserButton = EbkAlertButtonObj (
            getString(R.string.preLogin_existingUserButton),
            getString(R.string.preLogin_existingUserButton),
            "buttonExistingUser",
            "buttonExistingUser"
        )

        val newUserButton = EbkAlertButtonObj (
            getString(R.string.preLogin_newUserButton),
            getString(R.string.preLogin_newUserButton),
            "buttonNewUser",
            "buttonNewUser",
            EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                null,
                titleText = getString(R.string.preLogin_loginDifferentUserTitle),
                titleAccessibilityText = getString(R.string.preLogin_loginDifferentUserTitle),
                messageText = getString(R.string.preLogin_loginWithDifferentUserMessage),
                messageAccessibilityText = getString(R.string.preLogin_loginWithDifferentUserMessage),
                buttonObj = existingUserButton,
                secondaryButtonObj = newUserButton
            )
        )

        // Both choices clear the stored user data first. Existing user then logs in with a
        // password, and new user opens registration. The listeners are attached after the dialog
        // has been requested, keyed by the same button objects.
        setPopupAlertEbkButtonClickListener(existingUserButton) {
            viewModel.cleanUserData()
            doPasswordLogin()
        }
        setPopupAlertEbkButtonClickListener(newUserButton) {
            viewModel.cleanUserData()
            openRegistration()
        }
    }

    protected open fun doPasswordLogin() {
        viewModel.login(LoginInput(LoginType.Password))
    }

    /**
     * A name that is empty or only whitespace counts as no user. For example, "  " leads to
     * hasNoUser, while any other text becomes the welcome name.
     */
    protected open fun showLoginOutputContent(data: BaseLoginViewModel.LoginData) {
        setupUI()
        showContent()
        data.name.let { username ->
           if (username.isBlank()) {
               hasNoUser()
           } else {
               hasUserLoggedIn(username)
           }
        }
    }

    /**
     * The content is restored and the loading overlay hidden in every case. A user cancel leads to
     * no alert and restarts the view model, which produces a fresh login output.
     */
    protected open fun showLoginOutputError(errorData: BaseLoginViewModel.ErrorData) {
        setupUI()
        hideFullPageLoading()
        showContent()
        if (errorData.errorType == BaseLoginViewModel.LoginErrorType.UserCanceled) {
            viewModel.start()
        } else {
            // Only DateForced uses the message text carried by the error. LogoutIDS uses the
            // logout error string, and every other type uses the generic pre-login error.
            val message = when (errorData.errorType) {
                BaseLoginViewModel.LoginErrorType.LogoutIDS -> getString(R.string.myProfile_logoutErrorMessage)
                BaseLoginViewModel.LoginErrorType.DateForced -> errorData.message
                else -> getString(R.string.preLogin_error)
            }

            EbkTopAlertData(
                topAlertType = EbkTopAlertType.Error,
                iconVisibility = true,
                messageText = message,
                messageAccessibilityText = message
            ).also {
                showTopAlertDialog(it)
            }
        }
    }

    /**
     * Called at view creation and again on every login output, so the toolbar, opacity view and
     * background are put back after other pages change them.
     */
    private fun setupUI() {
        coreUiInformation.customActionBarIcon.postValue(null)
        coreUiInformation.isToHideToolbar.postValue(false)
        coreUiInformation.isShowOpacityView.postValue(true)
        coreUiInformation.activityBackgroundImage.postValue(R.drawable.background_image)
    }

    /**
     * The payloads are cast with a plain as, so a Content or Error holding any other data type
     * throws ClassCastException. Loading covers the whole screen with the ebk loading layout.
     */
    private fun registerLoginOutputObserver() {
        viewModel.loginOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                ViewModelOutputUIModel.Loading -> showLoading(R.layout.ebk_loading_view, fullScreenLoading = true)
                is ViewModelOutputUIModel.Error -> showLoginOutputError(output.errorData as BaseLoginViewModel.ErrorData)
                is ViewModelOutputUIModel.Content -> showLoginOutputContent(output.contentData as BaseLoginViewModel.LoginData)
                is ViewModelOutputUIModel.Empty -> return@observe
                else -> {}
            }
        }
    }

    /**
     * Errors and Empty outputs leave the current picture untouched. Loading uses the base class's
     * default loading view.
     */
    private fun registerLoginProfileImageOutputObserver() {
        viewModel.preLoginProfileImageOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> return@observe
                is ViewModelOutputUIModel.Content -> {
                    // The image is drawn while the view is at least STARTED, the same states in
                    // which LiveData delivers content to this observer.
                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        bindingManager.userProfilePicture?.let { picture ->
                            (output.contentData as PreLoginViewModel.PreLoginImageData).image.loadImage(
                                imageView = picture,
                                imageCropType = ImageCropType.CircleCrop
                            )
                        }
                    }
                }
                is ViewModelOutputUIModel.Empty -> return@observe
                else -> {}
            }
        }
    }

    /**
     * The view work runs only if preLoginEmptyWidgetCardBackground exists. If it is null, post is
     * never called, and neither the visibility changes nor the toggle update happen.
     */
    private fun hasNoUser() {
        fragmentScope.launch {
            bindingManager.preLoginEmptyWidgetCardBackground?.post {
                // The background drawable is set only while the fragment still has a context,
                // because it is resolved against the view's resources and theme.
                context?.let {
                    bindingManager.preLoginEmptyWidgetCardBackground!!.background =
                        ResourcesCompat.getDrawable(bindingManager.preLoginEmptyWidgetCardBackground!!.resources, R.drawable.pre_login_widget_background, bindingManager.preLoginEmptyWidgetCardBackground!!.context?.theme)
                }

                // The set starts as a copy of the current layout's constraints. Only the
                // different-user button's visibility is changed in it, and applyTo writes the set
                // back at the end.
                val constraints = ConstraintSet()
                constraints.clone(bindingManager.preLoginConstraintLayout)

                (listOf(
                        (bindingManager.widgetsList?.id to false),
                        (bindingManager.userProfilePicture?.id to false),
                        (bindingManager.welcomeMessage?.id to false),
                        (bindingManager.preLoginEmptyWidgetCard?.id to true),
                        (bindingManager.emptyWidgetLayout?.id to true)
                    )).applyIsVisible(contentBinding
                )

                // In the no-user state the different-user button is GONE, so it takes no space in
                // the constraint layout.
                bindingManager.buttonLoginDifferentUser?.let {
                    constraints.setVisibility(it.id, ConstraintSet.GONE)
                }

                // Restores the saved privacy state. jumpDrawablesToCurrentState shows the toggle
                // in that state at once, without animating from the old one.
                bindingManager.privacyModeToggleSwitch?.setChecked(viewModel.getPrivacyModeStatus())
                bindingManager.privacyModeToggleSwitch?.jumpDrawablesToCurrentState()
                constraints.applyTo(bindingManager.preLoginConstraintLayout)
            }
        }
    }

    /**
     * Runs directly on the observer's thread, unlike hasNoUser, and applies the opposite
     * visibility for each view.
     */
    private fun hasUserLoggedIn(name: String) {
        // The same formatted string is used as both the text and the content description, so
        // screen readers read the welcome text with the name.
        bindingManager.welcomeMessage?.text = getString(R.string.preLogin_welcomeMessageText, name)
        bindingManager.welcomeMessage?.contentDescription = getString(R.string.preLogin_welcomeMessageText, name)

        val constraints = ConstraintSet()
        constraints.clone(bindingManager.preLoginConstraintLayout)

        (listOf(
                (bindingManager.widgetsList?.id to true),
                (bindingManager.userProfilePicture?.id to true),
                (bindingManager.welcomeMessage?.id to true),
                (bindingManager.preLoginEmptyWidgetCard?.id to false),
                (bindingManager.emptyWidgetLayout?.id to false)
            )).applyIsVisible(contentBinding
        )

        // VISIBLE here undoes the GONE that hasNoUser may have put on this button.
        bindingManager.buttonLoginDifferentUser?.let {
            constraints.setVisibility(it.id, ConstraintSet.VISIBLE)
        }

        bindingManager.privacyModeToggleSwitch?.setChecked(viewModel.getPrivacyModeStatus())
        bindingManager.privacyModeToggleSwitch?.jumpDrawablesToCurrentState()
        constraints.applyTo(bindingManager.preLoginConstraintLayout)
    }

    /**
     * The getter builds a new Observer on each access. It is read once, in onViewCreated.
     */
    private val startWizardResultObserver: Observer<OrchestratorOutput>
        get() = Observer { output ->
            output?.also { data ->
                coreUiInformation.activityBackgroundLoading.postValue(0)
                // The result is stored on the current back stack entry under this key before
                // navigating, so the entry already holds it when the next page opens. Null outputs
                // are ignored.
                findNavController().currentBackStackEntry?.savedStateHandle?.set("EBK_WIZARD_RESULT", data)
                goToPage("502")
            }
        }

    private fun openRegistration() {
        goToPage("512")
    }

    private fun addBackPressedDispatcher() {
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. While the view exists, back never pops this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // finishAffinity closes this activity together with the activities below it in
                    // the task that share its affinity.
                    requireActivity().finishAffinity()
                }
            }
        )
    }
    
    /**
     * Does nothing below API 33. Because it is called from onViewCreated,
     * registerForActivityResult runs before the fragment reaches STARTED, as that API requires.
     */
    private fun checkNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_NOTIFICATION_POLICY) == PackageManager.PERMISSION_GRANTED) {
                return
            } else {
                // The result callback is empty, so the app does nothing different whether the user
                // grants or denies the request.
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { }.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    // Optional views of the content layout; any view not found stays null.
    class BindingManager(
        val preLoginConstraintLayout: ConstraintLayout? = null,
        val centerGuideline: Guideline? = null,
        val logo: AppCompatImageView? = null,
        val userProfilePicture: CircleImageView? = null,
        val welcomeMessage: TextView? = null,
        val emptyWidgetLayout: LinearLayout? = null,
        val emptyWidget: ConstraintLayout? = null,
        val preLoginEmptyWidgetCard: ConstraintLayout? = null,
        val preLoginEmptyWidgetCardBackground: FrameLayout? = null,
        val preLoginEmptyWidgetCardTitleColor: TextView? = null,
        val preLoginEmptyWidgetCardSubtitleColor: TextView? = null,
        val preLoginEmptyWidgetCardIcon: ImageView? = null,
        val widgetsList: RecyclerView? = null,
        val privacyModeCL: ConstraintLayout? = null,
        val privacyModeToggleLayout: LinearLayout? = null,
        val privacyModeToggleHeader: TextView? = null,
        val privacyModeToggleDescription: TextView? = null,
        val privacyModeMaxLabelWidthGuideline: Guideline? = null,
        val privacyModeToggleSwitch: EbkToggleView? = null,
        val buttonLogin: EbkButton? = null,
        val buttonLoginDifferentUser: EbkButton? = null,
    ): Serializable {
        companion object {
            /**
             * Each lookup uses as?, so a view that is missing or has another type becomes null
             * instead of throwing. A null binding or root returns a BindingManager whose fields
             * are all null.
             */
            fun bind(binding: ViewDataBinding?): BindingManager {
                binding?.root?.also { contentBinding ->
                    return BindingManager(
                        preLoginConstraintLayout = contentBinding.findViewById<View>(R.id.preLoginRootConstraintLayout) as? ConstraintLayout,
                        centerGuideline = contentBinding.findViewById<View>(R.id.centerGuideline) as? Guideline,
                        logo = contentBinding.findViewById<View>(R.id.logo) as? AppCompatImageView,
                        userProfilePicture = contentBinding.findViewById<View>(R.id.userProfilePicture) as? CircleImageView,
                        welcomeMessage = contentBinding.findViewById<View>(R.id.welcomeMessage) as? TextView,
                        emptyWidgetLayout = contentBinding.findViewById<View>(R.id.emptyWidgetLayout) as? LinearLayout,
                        emptyWidget = contentBinding.findViewById<View>(R.id.emptyWidget) as? ConstraintLayout,
                        preLoginEmptyWidgetCard = contentBinding.findViewById<View>(R.id.preLoginEmptyWidgetCard) as? ConstraintLayout,
                        preLoginEmptyWidgetCardBackground = contentBinding.findViewById<View>(R.id.preLoginEmptyWidgetCardBackground) as? FrameLayout,
                        preLoginEmptyWidgetCardTitleColor = contentBinding.findViewById<View>(R.id.preLoginEmptyWidgetCardTitleColor) as? TextView,
                        preLoginEmptyWidgetCardSubtitleColor = contentBinding.findViewById<View>(R.id.preLoginEmptyWidgetCardSubtitleColor) as? TextView,
                        preLoginEmptyWidgetCardIcon = contentBinding.findViewById<View>(R.id.preLoginEmptyWidgetCardIcon) as? ImageView,
                        widgetsList = contentBinding.findViewById<View>(R.id.widgetsList) as? RecyclerView,
                        privacyModeCL = contentBinding.findViewById<View>(R.id.privacyModeCL) as? ConstraintLayout,
                        privacyModeToggleLayout = contentBinding.findViewById<View>(R.id.privacyModeToggleLayout) as? LinearLayout,
                        privacyModeToggleHeader = contentBinding.findViewById<View>(R.id.privacyModeToggleHeader) as? TextView,
                        privacyModeToggleDescription = contentBinding.findViewById<View>(R.id.privacyModeToggleDescription) as? TextView,
                        privacyModeMaxLabelWidthGuideline = contentBinding.findViewById<View>(R.id.privacyModeMaxLabelWidthGuideline) as? Guideline,
                        privacyModeToggleSwitch = contentBinding.findViewById<View>(R.id.privacyModeToggleSwitch) as? EbkToggleView,
                        buttonLogin = contentBinding.findViewById<View>(R.id.buttonLogin) as? EbkButton,
                        buttonLoginDifferentUser = contentBinding.findViewById<View>(R.id.buttonLoginDifferentUser) as? EbkButton,
                    )
                } ?: return BindingManager()
            }
        }
    }
}
