package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingPersonalInformationContactsBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.io.Serializable

/**
 * A *OrchestratorStepBaseFragment* subclass implementation to display a personal contacts form to the user,
 * in order to input some details.
 */
class OnBoardingPersonalInformationContactsFragment : OrchestratorStepBaseFragment<OnBoardingPersonalInformationContactsBody,
        OnBoardingAdditionalInfo,
        OnBoardingPersonalInformationContactsViewModel.PersonalInformationContactsData,
        OnBoardingPersonalInformationContactsViewModel>(
    OnBoardingPersonalInformationContactsViewModel::class
) {
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the inflated
     * layout after its view is destroyed.
     */
    private var binding: FragmentOnboardingPersonalInformationContactsBinding? = null
    
    /**
     * Assigned in onCreateView and reset to an empty manager in onDestroyView. Calling getData or
     * validateData before the view is first created throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    
    override val bodyClass: Class<OnBoardingPersonalInformationContactsBody> =
        OnBoardingPersonalInformationContactsBody::class.java
    
    override val additionalInfoClass: Class<OnBoardingAdditionalInfo> = OnBoardingAdditionalInfo::class.java
    
    override val contentBinding: ViewDataBinding?
        get() = binding
    
    /**
     * Used to get the layout's binding elements and populate the [BindingManager].
     */
    class BindingManager(
        val personalInformationContactsLl: LinearLayout? = null,
        val personalInformationContactsTrackerLl: LinearLayout? = null,
        val personalInformationContactsTracker: EbkProgressTrackerView? = null,
        val personalInformationContactsTitle: TextView? = null,
        val personalInformationContactsMessage: TextView? = null,
        val personalInformationContactsNumberTitle: TextView? = null,
        val personalInformationContactsPrefixPv: EbkPickerView? = null,
        val personalInformationContactsNumberTf: EbkTextField? = null,
        val personalInformationContactsEmailTitle: TextView? = null,
        val personalInformationContactsEmailTf: EbkTextField? = null
    ) : Serializable {
        
        companion object {
            
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding yields a manager whose views are all null, so every later call
                // through it does nothing.
                viewDataBinding ?: return BindingManager()
                
                // The `as?` casts turn a missing view, or a view of another type, into null
                // instead of throwing.
                viewDataBinding.root?.let {
                    return BindingManager(
                        personalInformationContactsLl = it.findViewById<View>(R.id.personalInformationContactsLl) as? LinearLayout,
                        personalInformationContactsTrackerLl = it.findViewById<View>(R.id.personalInformationContactsTrackerLl) as? LinearLayout,
                        personalInformationContactsTracker = it.findViewById<View>(R.id.personalInformationContactsTracker) as? EbkProgressTrackerView,
                        personalInformationContactsTitle = it.findViewById<View>(R.id.personalInformationContactsTitle) as? TextView,
                        personalInformationContactsMessage = it.findViewById<View>(R.id.personalInformationContactsMessage) as? TextView,
                        personalInformationContactsNumberTitle = it.findViewById<View>(R.id.personalInformationContactsNumberTitle) as? TextView,
                        personalInformationContactsPrefixPv = it.findViewById<View>(R.id.personalInformationContactsPrefixPv) as? EbkPickerView,
                        personalInformationContactsNumberTf = it.findViewById<View>(R.id.personalInformationContactsNumberTf) as? EbkTextField,
                        personalInformationContactsEmailTitle = it.findViewById<View>(R.id.personalInformationContactsEmailTitle) as? TextView,
                        personalInformationContactsEmailTf = it.findViewById<View>(R.id.personalInformationContactsEmailTf) as? EbkTextField
                    )
                } ?: return BindingManager()
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before BindingManager.bind, because contentBinding just returns this
        // field. Passing false means the view is not attached to container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_personal_information_contacts,
            container,
            false
        )
        
        // If this runs before inflation, contentBinding is null and the manager stays empty for
        // the life of the view.
        bindingManager = BindingManager.bind(contentBinding)
        
        bindingManager.personalInformationContactsNumberTf?.setNumberFormat(null)
        
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    
    override fun onDestroyView() {
        // The binding is cleared before the base class tears the view down.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }
    
    override fun getData(): String? {
        // Only mobile and email are read from the fields here. The chosen country reaches the view
        // model only through setSelectedCountry.
        return viewModel.getFinalResult(
            OnBoardingPersonalInformationContactsViewModel.PersonalInformationContactsData(
                mobileNumber = bindingManager.personalInformationContactsNumberTf?.getTextFieldInputText(),
                emailAddress = bindingManager.personalInformationContactsEmailTf?.getTextFieldInputText()
            )
        )
    }
    
    /**
     * All three checks always run, with no short-circuit, so every invalid field shows its error
     * at the same time.
     */
    override fun validateData(): Boolean {
        var isDataValid: Boolean
        
        var isCountryPrefixValid: Boolean
        var isPhoneNumberValid: Boolean
        var isEmailValid: Boolean
        
        bindingManager.apply {
            // clear errors
            personalInformationContactsPrefixPv?.hideError()
            // Errors from the previous run are cleared first, so only fields that still fail show
            // an error.
            personalInformationContactsNumberTf?.clearError()
            personalInformationContactsEmailTf?.clearError()
            
            // validate
            isPhoneNumberValid =
                validatePhone(personalInformationContactsNumberTf?.getTextFieldInputText())
            isEmailValid = validateEmail(personalInformationContactsEmailTf?.getTextFieldInputText())
            // A missing country makes the result false but shows no error of its own. The picker
            // error is shown only by validatePhone, when the number is blank.
            isCountryPrefixValid = viewModel.isCountrySelected()
            
            // summarize the result
            isDataValid = isPhoneNumberValid && isEmailValid && isCountryPrefixValid
        }
        
        return isDataValid
    }
    
    /**
     * Sets up the progress tracker, the country prefix picker and the data fields.
     *
     * This method initializes the UI with data from the [OnBoardingPersonalInformationContactsViewModel.PersonalInformationContactsData],
     * filling the country prefix picker and setting up the phone number and email fields.
     *
     * @param body The [OnBoardingPersonalInformationContactsViewModel.PersonalInformationContactsData] object containing the data.
     */
    override fun setupUI(body: OnBoardingPersonalInformationContactsViewModel.PersonalInformationContactsData) {
        setPageTitle(
            title = getString(R.string.onboarding_progressTrackerAboutYouLabel),
            accessibilityText = getString(R.string.accessibilityOnboarding_progressTrackerAboutYouLabel)
        )
        
        removeTopPagePadding()
        updateButtonsVisibility(isVisible = true)
        
        // setup progress tracker
        bindingManager.personalInformationContactsTracker?.apply {
            // reset comes before setCustom, so the current group is marked on the fresh tracker
            // content.
            reset(EbkProgressTrackerContent(numberOfGroups, 3))
            setCustom(
                position = currentGroupId,
                icon = R.drawable.ic_step_personal_data
            )
        }
        
        // When countries is null the picker is disabled, and this fragment never calls
        // setSelectedCountry.
        body.countries?.let {
            setupPrefixEtf(it)
        } ?: run {
            bindingManager.personalInformationContactsPrefixPv?.isEnabled = false
        }
        
        // setup data fields
        setupPhoneEtf()
        setupEmailEtf()
    }
    
    /**
     * Sets up the country prefix picker view with a list of available countries.
     *
     * This method configures the [EbkPickerView] for the phone number prefix, allowing the user to select a country.
     * It displays a dialog with a searchable list of countries when the picker is clicked.
     *
     * @param countries A list of [EbkPickerViewItem] representing the available countries for selection.
     */
    private fun setupPrefixEtf(countries: List<EbkPickerViewItem>) {
        // Only the first item flagged isSelected is used. If none is flagged, the picker stays
        // empty and no country is stored.
        val preselectedCountryPicker = countries.find { it.isSelected }
        bindingManager.personalInformationContactsPrefixPv?.apply {
            preselectedCountryPicker?.let {
                // A null rightLabel shows as empty text.
                setText(it.rightLabel ?: "")
                // This is a hard cast: a preselected item whose tag is not a Country throws
                // ClassCastException. The dialog callback uses a safe cast instead.
                viewModel.setSelectedCountry((it.tag as Country))
            }
            setOnSingleClickListenerWithBlock {
                // create dialog
                val fragment = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.onboarding_personalInformationContactsPhonePickerTitleLabel),
                        options = countries,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::rightLabel),
                            hint = getString(R.string.onboarding_personalInformationContactsSearchBy),
                            contentDescription = getString(R.string.onboarding_personalInformationContactsSearchBy)
                        ),
                        encodeValuesSeparator = " - ",
                        encodeProperties = listOf(EbkPickerViewItem::rightLabel)
                    )
                ) { selectedCountryPicker, selectedPickers ->
                    selectedPickers.firstOrNull()?.let {
                        // A tag that is not a Country leaves the view model's earlier selection in
                        // place, but the picker text below is still updated.
                        val selectedCountry = it.tag as? Country
                        selectedCountry?.let { country -> viewModel.setSelectedCountry(country) }
                    }
                    // The text is set even when no item was picked, so it can differ from the
                    // country stored in the view model.
                    setText(selectedCountryPicker)
                }
                
                // configure
                fragment.setHasClearOption(false)
                
                // show
                fragment.show(
                    requireActivity().supportFragmentManager,
                    DIALOG_TAG
                )
            }
        }
    }
    
    /**
     * Sets up the phone number input field with a focus change listener for validation.
     *
     * This method configures the [EbkTextField] for the phone number, clearing errors and
     * validating the input when the field loses focus.
     */
    private fun setupPhoneEtf() {
        bindingManager.apply {
            // Any focus change clears both the number and prefix errors. Validation runs again
            // only when focus leaves the field, so errors stay hidden while the user is editing.
            personalInformationContactsNumberTf?.setOnFocusChangeListener { _, hasFocus ->
                personalInformationContactsNumberTf?.clearError()
                // Cleared here because validatePhone also marks the prefix picker when the number
                // is blank.
                personalInformationContactsPrefixPv?.hideError()
                if (!hasFocus) {
                    validatePhone(personalInformationContactsNumberTf?.getTextFieldInputText())
                }
            }
        }
    }
    
    /**
     * Sets up the email input field with a focus change listener for validation.
     *
     * This method configures the [EbkTextField] for the email address, clearing errors and
     * validating the input when the field loses focus.
     */
    private fun setupEmailEtf() {
        bindingManager.apply {
            // Same pattern as the phone field: errors are cleared on focus and the email is
            // checked again on blur.
            personalInformationContactsEmailTf?.setOnFocusChangeListener { _, hasFocus ->
                personalInformationContactsEmailTf?.clearError()
                if (!hasFocus) {
                    validateEmail(personalInformationContactsEmailTf?.getTextFieldInputText())
                }
            }
        }
    }
    
    /**
     * Validates the phone number input.
     *
     * This method checks if the phone number is not null or blank. If the validation fails, it
     * displays an error message on the phone prefix picker and the phone number field.
     *
     * @param mobile The phone number to validate.
     * @return `true` if the phone number is valid, `false` otherwise.
     */
    private fun validatePhone(mobile: String?): Boolean {
        // This is a presence check only. Any non-blank text passes, with no length or format
        // check, and whitespace alone counts as blank.
        return if (mobile.isNullOrBlank()) {
            // The picker is marked without a message, so the single message appears on the number
            // field.
            bindingManager.personalInformationContactsPrefixPv?.showErrorWithoutMessage()
            bindingManager.personalInformationContactsNumberTf?.showError(
                errorText = getString(R.string.onboarding_personalInformationContactsPhoneValidationMessage),
                accessibilityErrorText = getString(R.string.onboarding_personalInformationContactsPhoneValidationMessage)
            )
            false
        } else {
            true
        }
    }
    
    /**
     * Validates the email address input.
     *
     * This method checks if the email is not null/blank and if it is a valid email format.
     * If validation fails, it displays an error message on the email field.
     *
     * @param email The email address to validate.
     * @return `true` if the email is valid, `false` otherwise.
     */
    private fun validateEmail(email: String?): Boolean {
        // An empty email shows the required-field message. Non-blank input is passed to
        // viewModel.isValidEmail, and a failure there shows the invalid-format message instead.
        return if (email.isNullOrBlank()) {
            bindingManager.personalInformationContactsEmailTf?.showError(
                errorText = getString(R.string.onboarding_personalInformationContactsEmailValidationMessage),
                accessibilityErrorText = getString(R.string.onboarding_personalInformationContactsEmailValidationMessage)
            )
            false
        } else {
            if (viewModel.isValidEmail(email)) {
                true
            } else {
                bindingManager.personalInformationContactsEmailTf?.showError(
                    errorText = getString(R.string.onboarding_personalInformationContactsInvalidEmailMessage),
                    accessibilityErrorText = getString(R.string.onboarding_personalInformationContactsInvalidEmailMessage)
                )
                false
            }
        }
    }
    
    /**
     * DIALOG_TAG is the tag the countries dialog is shown under in the activity's
     * supportFragmentManager.
     */
    private companion object {
        /**
         * The tag used to identify the countries list dialog
         */
        @Deprecated("")
        const val DIALOG_TAG = "CountriesList"
    }
}
