/*
 * Shows a screen where the user picks how a password reset for a selected user is delivered, then
 * sends the reset request through the view model. The selected user comes from the previous back
 * stack entry's saved state, and `onViewCreated` reads it before `setupUI` builds the screen.
 * `setupUI` fills the user item, picks the password access code and turns its delivery types into
 * picker data. A picker choice enables the button, and a button tap calls
 * `resetDelegateAccessCode`. The observer in `initObservers` shows a top alert, then either pops
 * back on success or restores the content on error.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessResetPasswordBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.inflateFragmentNowToSupportManager
import java.io.Serializable

open class ManageUserAccessResetPasswordFragment :
    BaseFragment<ManageUserAccessResetPasswordViewModel>(ManageUserAccessResetPasswordViewModel::class) {

    companion object {
        /**
         * Key under which the previous screen must store a `ContractUser` in its saved state
         * handle before navigating here.
         */
        const val USER_ACCESS_SELECTED_DATA = "USER_ACCESS_SELECTED_DATA"
        const val PICKER_DIALOG_TAG = "PickerDialogTag"
        /**
         * Value of `accessCodeTypeId` that marks the password access code in the user's
         * `accessCodeList`.
         */
        const val PASSWORD_TYPE_ID = 1
    }

    override var applicationPageId: String? = "538"

    /**
     * Non-null only between `onCreateView` and `onDestroyView`, and exposed to `BaseFragment`
     * through `contentBinding`.
     */
    protected var binding: FragmentManageUserAccessResetPasswordBinding? = null
    private var userData: ManageUserAccessMainViewModel.ContractUser? = null
    private var passwordAccessCode: ManageUserAccessMainViewModel.AccessCode? = null
    private var pickerListData: EbkPickerListDialogFragment.EbkPickerListData? = null
    /**
     * Set by the picker callback. While it is null, a tap on the reset button sends no request.
     */
    private var pickerViewItemSelected: EbkPickerViewItem? = null
    /**
     * Assigned in `onCreateView`, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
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
            R.layout.fragment_manage_user_access_reset_password,
            container,
            false
        )
        // Runs before `super.onCreateView`, so `contentBinding` is already set when the base class
        // runs. If the binding is null, every view reference is null and later uses skip their
        // work through safe calls.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posts to shared UI state so the bottom navigation is hidden while this screen is shown.
        coreUiInformation.showBottomNavigation.postValue(false)

        // Must come before `setupUI`, which reads `userData` only once. If nothing was stored, the
        // item view and selector listener are never set up.
        getUserDataFromSavedState()
        setupUI()
        initObservers()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    protected open fun initObservers() {
        // Content and Error both carry an `EbkTopAlertData` payload. The `as` casts throw
        // `ClassCastException` if another type arrives, and Empty is ignored.
        viewModel.resetDelegateAccessCode.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                    // Leaves this screen after a successful reset, so the alert is shown above the
                    // previous destination.
                    findNavController().popBackStack()
                }
                is ViewModelOutputUIModel.Empty -> {}
                is ViewModelOutputUIModel.Error -> {
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                    // Replaces the loading state set by the Loading branch so the user can retry.
                    showContent()
                }
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
            }
        }
    }

    protected open fun setupUI() {
        // The feedback fragment is inflated only when the container view exists and
        // `getResetPasswordFeedback` returns non-null.
        bindingManager.manageUserAccessFeedback?.let { manageUserAccessFeedback ->
            getResetPasswordFeedback()?.let {
                requireActivity().inflateFragmentNowToSupportManager(
                    EbkFeedbackFragment.newInstance(
                        it
                    ), manageUserAccessFeedback.id
                )
            }
        }

        userData?.let { userData ->
            bindingManager.manageUserAccessResetPasswordItemView?.apply {
                // The second label is always set, while the other labels, accessibility texts and
                // icon are set only when non-null and otherwise keep their layout defaults.
                setSecondLabel(userData.secondLabelText)
                userData.firstLabelText?.let { firstLabel ->
                    setFirstLabel(firstLabel)
                }

                userData.thirdLabelText?.let { thirdLabel ->
                    setThirdLabel(thirdLabel)
                }

                userData.fourthLabelText?.let { fourthLabelText ->
                    setFourthLabel(fourthLabelText)
                }

                userData.itemAccessibilityText?.let {
                    setItemContentDescription(it)
                }

                userData.accessibilityIconText?.let {
                    setIconContentDescription(it)
                }

                userData.userIcon?.let { userIcon ->
                    setUserIcon(userIcon)
                }
            }

            // The selector opens the picker only when a user was found, because this listener is
            // attached inside `userData?.let`.
            bindingManager.manageUserAccessResetPasswordSelector?.apply {
                setOnSingleClickListenerWithBlock {
                    showDeliveryTypeOptionsPicker()
                }
            }
        }

        // Takes the first entry whose type id is 1; for example, entries with type ids 2 then 1
        // yield the second entry. With no match or no user, null is passed on to
        // `mapDeliveryTypesToPickerList`.
        passwordAccessCode =
            userData?.accessCodeList?.firstOrNull { ac -> ac.accessCodeTypeId == PASSWORD_TYPE_ID }
        pickerListData =
            viewModel.mapDeliveryTypesToPickerList(passwordAccessCode?.deliveryTypes)

        bindingManager.manageUserAccessResetPasswordButton?.setOnSingleClickListenerWithBlock {
            // A request is sent only when the selected item id, the user id and the access code id
            // are all non-null, and otherwise the tap does nothing. `secondLabelText` is passed as
            // is and may be null.
            pickerViewItemSelected?.id?.let { deliveryTypeId ->
                userData?.userId?.let { userId ->
                    passwordAccessCode?.id?.let { accessCode ->
                        viewModel.resetDelegateAccessCode(
                            deliveryTypeId,
                            userId,
                            accessCode,
                            userData?.secondLabelText
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a single info message by default. Subclasses may override this, and a null return
     * skips the feedback fragment.
     */
    protected open fun getResetPasswordFeedback(): EbkFeedbackData? {
        return EbkFeedbackData(
            feedbackType = EbkFeedbackType.Info,
            messageTextList = listOf(getString(R.string.security_resetPasswordInfoMessage))
        )
    }

    /**
     * Does nothing when `pickerListData` is null, so no dialog is shown.
     */
    protected open fun showDeliveryTypeOptionsPicker() {
        pickerListData?.let {
            EbkPickerListDialogFragment.newInstance(it) { encodedValue, pickerViewItemsSelected ->
                bindingManager.manageUserAccessResetPasswordSelector?.setLabelDefaultValue(encodedValue)
                pickerViewItemSelected = pickerViewItemsSelected.firstOrNull()
                bindingManager.manageUserAccessResetPasswordButton?.isEnabled =
                    pickerViewItemSelected != null
            }.apply {
                // Hides the dialog's clear option.
                setHasClearOption(false)
            }.show(childFragmentManager, PICKER_DIALOG_TAG)
        }

    }

    private fun getUserDataFromSavedState() {
        // Reads from the previous entry, not the current one, so the value is found only if that
        // screen stored it under this key.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<ManageUserAccessMainViewModel.ContractUser?>(
            USER_ACCESS_SELECTED_DATA
        )?.let {
            userData = it

        }
    }

    /**
     * Holds nullable references to the layout's views. Each is null when the id is absent or the
     * view has another type, because `bind` uses `as?`.
     */
    class BindingManager(
        val manageUserAccessResetPasswordCl: ConstraintLayout? = null,
        val manageUserAccessFeedback: FrameLayout? = null,
        val manageUserAccessResetPasswordContentCl: ConstraintLayout? = null,
        val manageUserAccessResetPasswordItemView: EbkItemWithIconAndBottomSheetOptionsView? = null,
        val manageUserAccessResetPasswordDropdownTitleText: TextView? = null,
        val manageUserAccessResetPasswordDropdownTooltipText: TextView? = null,
        val manageUserAccessResetPasswordSelector: EbkSelectorView? = null,
        val manageUserAccessResetPasswordButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // If the binding or its root is null, an instance with every field null is
                // returned instead.
                viewDataBinding?.root?.run {
                    return BindingManager(
                        manageUserAccessResetPasswordCl = findViewById<View>(R.id.manageUserAccessResetPasswordCl) as? ConstraintLayout,
                        manageUserAccessResetPasswordContentCl = findViewById<View>(R.id.manageUserAccessResetPasswordContentCl) as? ConstraintLayout,
                        manageUserAccessResetPasswordItemView = findViewById<View>(R.id.manageUserAccessResetPasswordItemView) as? EbkItemWithIconAndBottomSheetOptionsView,
                        manageUserAccessResetPasswordDropdownTitleText = findViewById<View>(R.id.manageUserAccessResetPasswordDropdownTitleText) as? TextView,
                        manageUserAccessResetPasswordDropdownTooltipText = findViewById<View>(R.id.manageUserAccessResetPasswordDropdownTooltipText) as? TextView,
                        manageUserAccessResetPasswordSelector = findViewById<View>(R.id.manageUserAccessResetPasswordSelector) as? EbkSelectorView,
                        manageUserAccessResetPasswordButton = findViewById<View>(R.id.manageUserAccessResetPasswordButton) as? EbkButton,
                        manageUserAccessFeedback = findViewById<View>(R.id.manageUserAccessFeedback) as? FrameLayout
                    )
                } ?: run { return BindingManager() }
            }
        }
    }

}
