/*
 * Runs the PIN-and-biometrics login screen: it collects a PIN through a custom 3-column keypad, or
 * starts biometric login, and sends each attempt to the view model. onCreateView inflates the
 * layout, builds a BindingManager from view ids, and leaves the screen if no PIN or biometric
 * authentication is enabled. onViewCreated then registers LiveData observers, starts the view
 * model and wires the buttons. The keypad is built only after biometricIconStatus emits. Login
 * results come back through loginOutput and are routed by LoginErrorType to alerts, popups or
 * navigation. Loading is shown by swapping the last child of the pinLoadingRl holder.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPinAndBiometricsBinding
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel.LoginErrorType
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.adapters.BiometricsKeyboardAdapter
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.adapters.BiometricsKeyboardAdapter.KeyboardItem
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

open class PinAndBiometricsFragment :
    BaseFragment<PinAndBiometricsViewModel>(PinAndBiometricsViewModel::class) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so contentBinding returns null to the base
     * class once the view is gone.
     */
    private var binding: FragmentPinAndBiometricsBinding? = null
    private lateinit var bindingManager: BindingManager
    /**
     * Assigned only in createKeyBoardAdapter, which runs when biometricIconStatus emits;
     * handleKeyboardLastPosition and setupKeyBoard read it and depend on that having happened
     * first.
     */
    private lateinit var keyboardAdapter: BiometricsKeyboardAdapter

    override var applicationPageId: String? = "509"

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Latest biometric status from the view model, compared through toString() with
     * "BIOMETRIC_ENABLED" and "BIOMETRIC_TEMPORARY_DISABLED"; a null status becomes "null", so the
     * last key is not the biometric key.
     */
    private var biometricIconStatus: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pin_and_biometrics,
            container,
            false
        )
        // Views are looked up by id on the binding root; a view that is missing or of another type
        // becomes null, and every later ?. call on it does nothing.
        bindingManager = BindingManager.bind(binding)
        // Runs before the view is returned, so a user without PIN or biometric authentication is
        // popped off the back stack before the screen is set up.
        checkIfHasPinOrBiometrics()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        listeners()
    }

    override fun onDestroyView() {
        // Resets the shared action bar icon colour when this view goes away.
        coreUiInformation.actionBarIconColor.postValue(0)
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears any full-page loader still shown when the fragment itself is destroyed, not only
        // its view.
        hideFullPageLoading()
        super.onDestroy()
    }

    /**
     * With fullScreenLoading the layout id, or 0 for null, is posted to the shared background
     * loader. Otherwise the inflated layout replaces the holder's last child and the inline
     * container is shown. Touch is disabled whenever an id is given:
     * showLoading(R.layout.ebk_loading_view, true) posts that id and disables touch.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        if (fullScreenLoading) {
            coreUiInformation.activityBackgroundLoading.postValue(loadingViewId ?: 0)
        } else {
            if (loadingViewId != null && loadingViewId != 0) {
                // Replace the last child of the loading holder with the requested loading view
                bindingManager.pinLoadingRl?.let {
                    // Drops the last child so the holder keeps a single loading view; hideLoading
                    // always leaves one inflated there for this call to replace.
                    bindingManager.pinLoadingRl?.removeViewAt(bindingManager.pinLoadingRl?.childCount!! - 1)
                }
                layoutInflater.inflate(loadingViewId, bindingManager.pinLoadingRl, true)
            }
            bindingManager.loadingContainer?.visibility = View.VISIBLE
        }

        setTouchEnabled(loadingViewId == null)
    }

    /**
     * Open so subclasses can change how login states are shown. Error data is cast to
     * BaseLoginViewModel.ErrorData before it is routed. Content only hides the loader, and Empty
     * is ignored.
     */
    protected open fun loginOutputHandle(response: ViewModelOutputUIModel<*, *, *>) {
        when {
            // Loading is compared by equality because it is a single object, while the other
            // states are matched by type.
            response == ViewModelOutputUIModel.Loading -> {
                showLoading(R.layout.ebk_loading_view, true)
            }

            response is ViewModelOutputUIModel.Error<*> -> {
                manageLoginError(response.errorData as BaseLoginViewModel.ErrorData)
            }

            response is ViewModelOutputUIModel.Content<*> -> {
                hideLoading()
            }

            response is ViewModelOutputUIModel.Empty<*> -> {
            }
        }
    }

    protected open fun checkIfHasPinOrBiometrics() {
        if (!viewModel.isNecessaryAuthenticationEnabled())
            findNavController().popBackStack()
    }

    private fun setupUi() {
        // Clears the activity background image and hides the opacity overlay for this screen.
        coreUiInformation.activityBackgroundImage.postValue(0)
        coreUiInformation.isShowOpacityView
            .postValue(false)

        // Data binding expressions follow the view lifecycle, not the fragment lifecycle.
        contentBinding?.lifecycleOwner = this.viewLifecycleOwner
        // Observers are registered before initialRequests starts the view model, so values it
        // posts during start are received.
        registerObservers()
        initialRequests()
        // Puts focus on the first PIN field, ready for keypad input.
        bindingManager.pinText?.selectFirstEditText()
    }

    private fun registerObservers() {
        // The same formatted greeting is used for both the visible text and the screen-reader
        // description.
        val welcomeMessage = getString(R.string.preLogin_welcomeMessageText, viewModel.getCustomerName())
        bindingManager.welcomeMessage?.text = welcomeMessage
        bindingManager.welcomeMessage?.contentDescription = welcomeMessage
        bindingManager.userProfilePicture?.setImageBitmap(viewModel.getCustomerPicture())

        viewModel.loginOutput.observe(viewLifecycleOwner) {
            loginOutputHandle(it)
        }

        viewModel.loginStartWizardOutput.observe(viewLifecycleOwner, getStartWizardResultObserver())

        // Each emission rebuilds the adapter so that the bottom-right key matches the new
        // biometric status.
        viewModel.biometricIconStatus.observe(viewLifecycleOwner) {
            biometricIconStatus = it
            createKeyBoardAdapter()
            setupKeyBoard()
        }
    }

    /**
     * Hides loading first, then reacts to each error type. Several branches call
     * checkIfHasPinOrBiometrics, which can pop the screen if authentication is no longer enabled.
     */
    private fun manageLoginError(errorData: BaseLoginViewModel.ErrorData) {
        hideLoading()

        when (errorData.errorType) {
            LoginErrorType.Offline -> {
                showTopAlertDialog(
                    EbkTopAlertData(
                        EbkTopAlertType.Error,
                        true,
                        messageText = errorData.message,
                        messageAccessibilityText = errorData.accessibilityMessage
                    )
                )
            }

            // Marks the biometric icon status as changed and shows a popup that does not continue
            // the login, because continueLogin is false.
            LoginErrorType.BiometricAdded -> {
                viewModel.setBiometricIconChangedStatus()
                showInformationalPopUp(errorData.message, errorData.accessibilityMessage, false)
            }

            // The popup's OK button and dismissal both call continueLogin.
            LoginErrorType.NeedPasswordLogin -> {
                showInformationalPopUp(errorData.message, errorData.accessibilityMessage)
            }

            // Shows the error on the PIN field; the entered digits are not cleared here.
            LoginErrorType.InvalidPin -> {
                bindingManager.pinText?.showError(
                    errorData.message,
                    errorData.accessibilityMessage
                )
            }

            LoginErrorType.PinAttemptsExceeded -> {
                showPinAttemptsExceededPopUp()
            }

            // Navigates to page "508" and then shows the error banner.
            LoginErrorType.DateForced -> {
                goToPage("508")
                showTopAlertError(errorData.message.orEmpty())
            }

            // Re-checks the available methods after the lock; the screen leaves if none remains.
            LoginErrorType.BiometricLocked -> {
                showTopAlertError(errorData.message.orEmpty())
                checkIfHasPinOrBiometrics()
            }
            else -> {
                // A user cancel shows no message and only re-checks the methods. LogoutIDS gets
                // the logout message, and every other type gets the generic login error.
                if (errorData.errorType != LoginErrorType.UserCanceled)
                    showTopAlertError(
                        if (errorData.errorType == LoginErrorType.LogoutIDS) {
                            getString(R.string.myProfile_logoutErrorMessage)
                        } else {
                            getString(R.string.preLogin_error)
                        }
                    )
                else
                    checkIfHasPinOrBiometrics()
            }
        }
    }

    /**
     * Uses the same text for display and accessibility.
     */
    private fun showTopAlertError(message: String) {
        showTopAlertDialog(
            EbkTopAlertData(
                EbkTopAlertType.Error,
                true,
                messageText = message,
                messageAccessibilityText = message
            )
        )
    }

    /**
     * When continueLogin is true, both the OK click and dismissal resume the login flow in the
     * view model.
     */
    private fun showInformationalPopUp(
        message: String?,
        accessibilityMessage: String?,
        continueLogin: Boolean = true
    ) {
        val ebkAlertButtonObj = EbkAlertButtonObj(
            getString(R.string.general_ok),
            getString(R.string.general_ok),
            "alertConfirmButton",
            "alertConfirmButton"
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                buttonObj = ebkAlertButtonObj,
                messageText = message,
                messageAccessibilityText = accessibilityMessage
            )
        )

        if (continueLogin) {
            setPopupAlertEbkButtonClickListener(ebkAlertButtonObj) {
                viewModel.continueLogin()
            }

            setPopupAlertDismissListener {
                viewModel.continueLogin()
            }
        }
    }

    /**
     * Digit keys carry a textValue and are accepted only while the PIN is incomplete. The digit
     * that completes the PIN triggers performLogin at once; any other digit moves focus and
     * refreshes the last key. The blank key has neither text nor a handled id, so taps on it do
     * nothing.
     */
    private fun createKeyBoardAdapter() {
        keyboardAdapter = BiometricsKeyboardAdapter(getList()) {
            if (it.textValue != null && bindingManager.pinText?.isPinCompleted() == false) {
                bindingManager.pinText?.addNumber(it.textValue!!)

                if (bindingManager.pinText?.isPinCompleted() == true) {
                    performLogin()
                } else {
                    bindingManager.pinText?.selectNextEditText()
                    handleKeyboardLastPosition()
                }
            }

            // Both id checks run after the digit branch; the biometric and remove keys have no
            // textValue, so the digit branch skips them.
            if (it.id == BIOMETRIC_KEY) {
                viewModel.doLogin(LoginType.Biometric)
            }
            if (it.id == REMOVE_KEY) {
                bindingManager.pinText?.dropLastInput()
                handleKeyboardLastPosition()
            }
        }
        // setupKeyBoard also runs again from the observer right after this, so the adapter is
        // attached twice per status emission.
        setupKeyBoard()
    }

    /**
     * Recomputes only the bottom-right key with the same rules as getList. For example, after one
     * digit is typed it becomes backspace; after that digit is removed with status
     * BIOMETRIC_ENABLED it becomes the biometric key.
     */
    private fun handleKeyboardLastPosition() {
        val newItem =
            if (bindingManager.pinText?.getPin()?.isNotEmpty() == true) {
                //Remove Key
                KeyboardItem(REMOVE_KEY, null, null, R.drawable.ic_backspace)
            } else if (listOf(
                    "BIOMETRIC_ENABLED",
                    "BIOMETRIC_TEMPORARY_DISABLED"
                ).contains(biometricIconStatus.toString())
            ) {
                //Biometric Key
                getBiometricKeyboardItem()
            } else {
                //Empty Key
                KeyboardItem(EMPTY_KEY, null, null, null, false)
            }

        // The last index is the bottom-right cell of the 12-item grid.
        keyboardAdapter.replaceItem(keyboardAdapter.itemCount - 1, newItem)
    }

    /**
     * With 3 columns, the 12 keys from getList form 4 rows: 1-2-3, 4-5-6, 7-8-9 and blank-0-last.
     * The method ends by hiding the loader.
     */
    private fun setupKeyBoard() {
        val spaceSize = resources.getDimensionPixelSize(R.dimen.pinAndBiometricsKeyboardSpaceSize)
        bindingManager.pinKeyboard?.apply {
            layoutManager = GridLayoutManager(
                requireContext(),
                KEYBOARD_COLUMNS,
                RecyclerView.VERTICAL,
                false
            )
            adapter = keyboardAdapter
            setHasFixedSize(true)
            // Guards against stacking a second spacing decoration when the keyboard is set up
            // again.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    EbkVerticalSpaceItemDecoration(space = spaceSize)
                )
            }
        }
        hideLoading()
    }

    /**
     * The entered PIN travels in the value of LoginType.Pin, which is passed to doLogin.
     */
    private fun performLogin() {
        val pinLoginType = LoginType.Pin
        pinLoginType.value = bindingManager.pinText?.getPin()
        viewModel.doLogin(pinLoginType)
    }

    /**
     * Builds digits 1 to 9, a disabled blank key with id -1, then 0, and finally one context key.
     * That key is backspace if digits are entered, the biometric key if the status allows it, or a
     * disabled empty key otherwise.
     */
    private fun getList(): ArrayList<KeyboardItem> {
        val list = ArrayList<KeyboardItem>()
        for (i in 1..9)
            list.add(KeyboardItem(i, i.toString(), i.toString()))

        list.add(KeyboardItem(-1, null, null, null, false))
        list.add(KeyboardItem(0, "0", "0"))

        if (bindingManager.pinText?.getPin()?.isNotEmpty() == true)
            list.add(KeyboardItem(REMOVE_KEY, null, null, R.drawable.ic_backspace))
        else if (listOf(
                "BIOMETRIC_ENABLED",
                "BIOMETRIC_TEMPORARY_DISABLED"
            ).contains(biometricIconStatus.toString())
        )
            list.add(getBiometricKeyboardItem())
        else
            list.add(KeyboardItem(EMPTY_KEY, null, null, null, false))
        return list
    }

    /**
     * Null results are ignored. A non-null result clears the background loader and is stored under
     * "EBK_WIZARD_RESULT" in the current back stack entry's saved state before navigating to page
     * "502".
     */
    private fun getStartWizardResultObserver() =
        Observer<OrchestratorOutput> {
            if (it != null) {
                coreUiInformation.activityBackgroundLoading.postValue(0)
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "EBK_WIZARD_RESULT",
                    it
                )
                goToPage("502")
            }
        }

    /**
     * Clears the full-screen loader, replaces the holder's last child with a fresh loading view
     * hidden with GONE, and shows the content. This keeps the invariant that the holder ends with
     * one loading view that showLoading can swap out.
     */
    private fun hideLoading() {
        coreUiInformation.activityBackgroundLoading.postValue(0)

        bindingManager.pinLoadingRl?.let {
            bindingManager.pinLoadingRl?.removeViewAt(bindingManager.pinLoadingRl?.childCount!! - 1)
        }
        val loadingBinding =
            EbkLoadingViewBinding.inflate(layoutInflater, bindingManager.pinLoadingRl, true)
        loadingBinding.loadingContainer.visibility = View.GONE
        bindingManager.content?.visibility = View.VISIBLE
        hideFullPageLoading()
    }

    private fun initialRequests() {
        // The activity is handed to the view model before start.
        viewModel.setFragmentActivity(requireActivity())
        viewModel.start()
    }

    /**
     * The biometric key has no digit text, a screen-reader label and a fingerprint icon; the view
     * model's enabled status decides whether the icon is enabled.
     */
    private fun getBiometricKeyboardItem(): KeyboardItem {
        val biometricIconEnabledStatus: Boolean = viewModel.getBiometricIconEnabledStatus()
        return KeyboardItem(
            BIOMETRIC_KEY,
            null,
            getString(R.string.accessibilityPinAndBiometrics_biometricKey),
            R.drawable.ic_login_fingerprint,
            enableIcon = biometricIconEnabledStatus
        )
    }

    private fun listeners() {
        // The password button starts a password login instead of a PIN one.
        bindingManager.loginWithPassword?.setOnClickListener {
            viewModel.login(LoginInput(LoginType.Password))
        }

        bindingManager.forgotPin?.setOnClickListener {
            viewModel.forgotPin()
        }
    }

    companion object {
        /**
         * Key ids stay apart from the digit ids 0 to 9 and the blank placeholder -1, so the click
         * handler's id checks cannot match a digit key.
         */
        private const val EMPTY_KEY = -2
        private const val BIOMETRIC_KEY = 20
        private const val REMOVE_KEY = 21
        private const val KEYBOARD_COLUMNS = 3
    }

    /**
     * Holds nullable references to the screen's views so the fragment's code does not depend on
     * generated binding fields.
     */
    class BindingManager(
        val pinLoadingRl: RelativeLayout? = null,
        val content: NestedScrollView? = null,
        val userProfilePicture: CircleImageView? = null,
        val welcomeMessage: TextView? = null,
        val pinText: EbkPin? = null,
        val pinKeyboard: RecyclerView? = null,
        val forgotPin: EbkButton? = null,
        val loginWithPassword: EbkButton? = null,
        val loadingContainer: FrameLayout? = null,
        val loadingProgressBar: ProgressBar? = null
    ) :
        Serializable {
        companion object {
            /**
             * A null binding produces a manager with every field null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    pinLoadingRl = viewDataBinding?.root?.findViewById<View>(R.id.pinLoadingRl) as? RelativeLayout,
                    content = viewDataBinding?.root?.findViewById<View>(R.id.content) as? NestedScrollView,
                    userProfilePicture = viewDataBinding?.root?.findViewById<View>(R.id.userProfilePicture) as? CircleImageView,
                    welcomeMessage = viewDataBinding?.root?.findViewById<View>(R.id.welcomeMessage) as? TextView,
                    pinText = viewDataBinding?.root?.findViewById<View>(R.id.pinText) as? EbkPin,
                    pinKeyboard = viewDataBinding?.root?.findViewById<View>(R.id.pinKeyboard) as? RecyclerView,
                    forgotPin = viewDataBinding?.root?.findViewById<View>(R.id.forgotPin) as? EbkButton,
                    loginWithPassword = viewDataBinding?.root?.findViewById<View>(R.id.loginWithPassword) as? EbkButton,
                    loadingContainer = viewDataBinding?.root?.findViewById<View>(R.id.loadingContainer) as? FrameLayout,
                    loadingProgressBar = viewDataBinding?.root?.findViewById<View>(R.id.loadingProgressBar) as? ProgressBar
                )
            }
        }
    }

    /**
     * Open for subclasses. Only a dismiss listener is set, so forgotPin runs when this alert is
     * dismissed.
     */
    open fun showPinAttemptsExceededPopUp() {
        val ebkAlertButtonObj = EbkAlertButtonObj(
            getString(R.string.general_ok),
            getString(R.string.general_ok),
            "alertConfirmButton",
            "alertConfirmButton"
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Alert,
                false,
                buttonObj = ebkAlertButtonObj,
                titleText = getString(R.string.pin_invalidCodePopUpTitle),
                titleAccessibilityText = getString(R.string.pin_invalidCodePopUpTitle),
                messageText = getString(R.string.pin_invalidCodePopUpMessage),
                messageAccessibilityText = getString(R.string.pin_invalidCodePopUpMessage)
            )
        )
        setPopupAlertDismissListener {
            viewModel.forgotPin()
        }
    }
}
