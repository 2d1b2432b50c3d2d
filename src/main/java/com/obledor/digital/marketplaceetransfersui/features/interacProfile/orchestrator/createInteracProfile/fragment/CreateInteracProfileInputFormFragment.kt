/*
 * Builds one step of an orchestrated flow where the user enters a name, an email and, for some
 * notification methods, a phone number, and picks a notification method, under either a
 * create-profile or an edit-profile orchestrator parent. setupUI takes saved data from the parent
 * orchestrator when present, otherwise from the body, then configures each text field from its
 * rule and builds the picker items. Choosing a method goes through changeLayoutOnPickerSelection,
 * which stores selectedId and selectedNotificationMethod and shows or hides the phone section.
 * getScreenData reads that state and the field texts so getData can pass them to the view model,
 * while validateData reruns the field rules on submit and getAreasToShow places disclaimers around
 * the form.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.InteracProfileInputFormLayoutBinding
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.OrchestratorCreateInteracProfileFragment
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormViewModel.InteracProfileAdditionalData
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormViewModel.InteracProfileScreenData
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.editInteracProfile.OrchestratorEditInteracProfileFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

/**
 * CreateInteracProfileInputFormFragment: This fragment allows the user to select the notification method to be used and insert the necessary data for each method
 */
class CreateInteracProfileInputFormFragment :
    OrchestratorStepBaseFragment<CreateInteracProfileCustomerInputPageBody, CreateInteracProfileCustomerInputPageAdditionalInfo, CreateInteracProfileInputFormViewModel.InteracProfileInputFormData, CreateInteracProfileInputFormViewModel>(CreateInteracProfileInputFormViewModel::class) {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws while this is
     * null, so it must only be used between those two calls.
     */
    private var _binding: InteracProfileInputFormLayoutBinding? = null
    override var optionsMenuId: Int? = null
    /**
     * Restored in setupUI; its legal name, business name and phone extension values are copied
     * unchanged into getScreenData because the form never edits them.
     */
    private var screenInitialData: InteracProfileScreenData? = null
    /**
     * Holds the field rules, phone codes and notification methods; while it is null, validateData
     * checks nothing and returns true.
     */
    private var screenAdditionalInfo: InteracProfileAdditionalData? = null
    /**
     * Starts as the first notification method in setupNotificationMethodPicker and is replaced
     * whenever changeLayoutOnPickerSelection finds a match.
     */
    private var selectedId: String? = null
    private var selectedNotificationMethod: String? = null
    /**
     * Assigned only when the phone field loses focus, so it stays null until the user has left
     * that field once.
     */
    private var phoneFields: Field? = null
    /**
     * True only while setupUI runs, so setupEbkTextField shows the entries of validationsList only
     * during that initial fill.
     */
    private var verifyValidations: Boolean = false

    private val binding: InteracProfileInputFormLayoutBinding
        get() = _binding!!

    override val contentBinding: ViewDataBinding
        get() = binding

    /**
     * The same page id is passed to the disclaimers when the parent is the create orchestrator.
     */
    override var applicationPageId: String? = "5001"

    override val bodyClass: Class<CreateInteracProfileCustomerInputPageBody> =
        CreateInteracProfileCustomerInputPageBody::class.java

    override val additionalInfoClass: Class<CreateInteracProfileCustomerInputPageAdditionalInfo> =
        CreateInteracProfileCustomerInputPageAdditionalInfo::class.java

    private val etransfersUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the view returned is the one the base
        // onCreateView produces, and this binding reaches it through contentBinding.
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.interac_profile_input_form_layout, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The disclaimer page id depends on the parent: "5001" under the create orchestrator and
        // "5002" under any other parent.
        if (parentFragment is OrchestratorCreateInteracProfileFragment) {
            marketplaceDiscUtils.disclaimersEtransfers(
                requireActivity(), "5001"
            )
        }else{
            marketplaceDiscUtils.disclaimersEtransfers(
                requireActivity(), "5002"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after the view is destroyed makes any later binding access throw
        // instead of touching a dead view.
        _binding = null
    }

    /**
     * Method to get data from screen fields to final result
     * return: final result built by the view model from the screen data
     */
    override fun getData(): String {
        // Combines the current field texts and selected method from getScreenData into the string
        // result built by the view model.
        return viewModel.getFinalResult(getScreenData())
    }

    /**
     * Method to validate full form screen
     * return: True if all fields are valid UI value
     */
    override fun validateData(): Boolean {
        // Errors from an earlier attempt are removed first, so only failures from this run remain
        // visible.
        clearAllFieldErrors()
        var failRegexValidation = false
        // Each rule is checked first with validateEbkTextField and then with its regex; because of
        // the short-circuit ||, the regex check is skipped when the first check fails. fieldRules
        // being null throws here.
        screenAdditionalInfo?.let { additionalData ->
            for (fields in additionalData.fieldRules!!) {
                when (fields.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.NAME.field -> {
                        if (!etransfersUtils.validateEbkTextField(binding.nameTextField) ||
                            !etransfersUtils.validateEbkTextFieldWithRegexExpression(
                                binding.nameTextField, fields.attributes.dataValRegexPattern,
                                fields.attributes.dataValRegex
                            )
                        )
                            failRegexValidation = true
                    }

                    MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                        if (!etransfersUtils.validateEbkTextField(binding.emailTextField) ||
                            !etransfersUtils.validateEbkTextFieldWithRegexExpression(
                                binding.emailTextField, fields.attributes.dataValRegexPattern,
                                fields.attributes.dataValRegex
                            )
                        )
                            failRegexValidation = true
                    }

                    MarketplaceEtransfersFieldsEnumeration.PHONE_NUMBER.field -> {
                        // The phone field is checked only while its section is visible;
                        // changeLayoutOnPickerSelection hides it when the email method is
                        // selected.
                        if (binding.linearLayoutPhoneNumber.visibility == View.VISIBLE) {
                            if (!etransfersUtils.validateEbkTextField(binding.phoneTextField) ||
                                !etransfersUtils.validateEbkTextFieldWithRegexExpression(
                                    binding.phoneTextField,
                                    fields.attributes.dataValRegexPattern,
                                    fields.attributes.dataValRegex
                                )
                            ) {
                                failRegexValidation = true
                            }
                        }
                        // The flag is shared by the whole loop, so mobilePhone on the parsed body
                        // is cleared when any field checked before the phone rule has failed. For
                        // example, with rules ordered NAME, PHONE_NUMBER and a bad name, the phone
                        // value is cleared even if the phone is valid.
                        if (failRegexValidation) {
                            //if something fails, resets mobile phone number value
                            viewModel.getParsedBody()?.mobilePhone = null
                        }
                    }

                    else -> {}
                }
            }
        }
        // Returns true only when no checked field failed in this pass.
        return !failRegexValidation
    }

    /**
     * Method to setup dynamic screen data (fields and texts) and notification methods, restoring previously saved values from the parent orchestrator
     * @param body: input form data for the screen
     */
    override fun setupUI(body: CreateInteracProfileInputFormViewModel.InteracProfileInputFormData) {
        // The else branch casts to the edit orchestrator, which throws for any parent other than
        // those two. Saved step data wins over the body so that coming back to this step restores
        // earlier input.
        if (parentBaseFragment is OrchestratorCreateInteracProfileFragment) {
            screenInitialData =
                (parentBaseFragment as OrchestratorCreateInteracProfileFragment).inputStepSavedData
                    ?: body.dataToFillScreen
            screenAdditionalInfo =
                (parentBaseFragment as OrchestratorCreateInteracProfileFragment).inputStepAdditionalData
                    ?: body.additionalInfo
        }else{
            screenInitialData =
                (parentBaseFragment as OrchestratorEditInteracProfileFragment).inputStepSavedData
                    ?: body.dataToFillScreen
            screenAdditionalInfo =
                (parentBaseFragment as OrchestratorEditInteracProfileFragment).inputStepAdditionalData
                    ?: body.additionalInfo
        }
        // Lets setupEbkTextField show the error messages from validationsList while the fields are
        // being filled.
        verifyValidations = true
        // A legal name takes precedence over a business name; in both cases the text goes into
        // legalNameLabel.
        screenInitialData?.let { initData ->
            if (!initData.legalName.isNullOrEmpty()) {
                binding.legalNameValue.visibility = View.VISIBLE
                binding.legalNameLabel.setText(initData.legalName)
            } else if (!initData.businessName.isNullOrEmpty()) {
                binding.businessNameValue.visibility = View.VISIBLE
                binding.legalNameLabel.setText(initData.businessName)
            }
        }
        // The country code label uses only the first phoneInternationalCode entry; an id of "1"
        // gives "CA (+1)", and an empty list throws.
        screenAdditionalInfo?.let { additionalData ->
            val phone = "CA (+" + additionalData.phoneInternationalCode[0].id + ")"
            binding.countryCodeValue.setText(phone)
            // Only NAME, EMAIL and PHONE_NUMBER rules configure a field; any other rule name is
            // ignored.
            for (fields in additionalData.fieldRules!!) {
                when (fields.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.NAME.field -> {
                        setupEbkTextField(
                            binding.nameTextField, fields, screenInitialData?.name
                        )
                    }

                    MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                        setupEbkTextField(
                            binding.emailTextField, fields, screenInitialData?.email
                        )
                    }

                    MarketplaceEtransfersFieldsEnumeration.PHONE_NUMBER.field -> {
                        setupEbkTextField(
                            binding.phoneTextField, fields, screenInitialData?.phoneNumber?.mobileNumber
                        )
                    }

                    else -> {}
                }
            }
            val notificationMethodsList = ArrayList<EbkPickerViewItem>()
            // Each picker item's id is its index in notificationMethods, not the method id; the
            // method id is used only to decide which item starts selected.
            for (index in additionalData.notificationMethods.indices) {
                notificationMethodsList.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = additionalData.notificationMethods[index].description.toString(),
                        // saved method is selected; with no saved method the first one is
                        isSelected = additionalData.notificationMethods[index].id == screenInitialData?.notificationMethodId ||
                            (screenInitialData?.notificationMethodId.isNullOrEmpty() && index == 0),
                    )
                )
            }
            // Called inside setupUI, while verifyValidations is still true, so the phone field
            // re-setup it may do also shows saved errors.
            setupNotificationMethodPicker(
                notificationMethodsList, additionalData.notificationMethods
            )
        }
        // Later field setups, such as the focus listeners firing, no longer show the errors from
        // validationsList.
        verifyValidations = false
    }

    /**
     * A phone number is returned only while the phone section is visible; otherwise phoneNumber is
     * null even if the hidden field still has text.
     */
    private fun getScreenData(): InteracProfileScreenData {
        return if (binding.linearLayoutPhoneNumber.visibility == View.VISIBLE) {
            InteracProfileScreenData(
                notificationMethodId = selectedId,
                notificationMethod = selectedNotificationMethod,
                legalName = screenInitialData?.legalName,
                email = binding.emailTextField.getTextFieldInputText(),
                businessName = screenInitialData?.businessName,
                name = binding.nameTextField.getTextFieldInputText(),
                phoneNumber = Phone(
                    mobileNumber = binding.phoneTextField.getTextFieldInputText(),
                    mobileNumberExtension = screenInitialData?.phoneNumber?.mobileNumberExtension,
                    mobileNumberExtensionId = screenInitialData?.phoneNumber?.mobileNumberExtensionId
                )
            )
        } else {
            InteracProfileScreenData(
                notificationMethodId = selectedId,
                notificationMethod = selectedNotificationMethod,
                legalName = screenInitialData?.legalName,
                email = binding.emailTextField.getTextFieldInputText(),
                businessName = screenInitialData?.businessName,
                name = binding.nameTextField.getTextFieldInputText(),
                phoneNumber = null
            )
        }
    }


    /**
     * Applies the rule's maximum length, installs a listener that validates against the rule's
     * regex when focus leaves the field, fills any saved text, and during setupUI shows the
     * matching error from validationsList.
     */
    private fun setupEbkTextField(editText: EbkTextField, fields: Field?, screenInfo: String?) {
        fields?.let {
            editText.setInputFilters(arrayOf(InputFilter.LengthFilter(fields.maxLength)))
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (editText == binding.phoneTextField)
                    // The phone rule is kept so setupNotificationMethodPicker can reuse it when it
                    // sets up the phone field again.
                    phoneFields = fields
                fields?.attributes?.let { attr ->
                    etransfersUtils.validateEbkTextFieldWithRegexExpression(
                        editText, attr.dataValRegexPattern, attr.dataValRegex
                    )
                }
            }
        }
        // A null saved value leaves the field's current text as it is.
        screenInfo?.let {
            editText.setTextFieldInputText(it)
        }
        if (verifyValidations) {
            // Errors from validationsList are matched by name against the field's tag, so only
            // fields whose tag equals an error name get one.
            validationsList?.find { it.name == editText.getTag() }?.let {
                editText.showError(it.message, it.message)
            }
        }
    }

    /**
     * Method to setup pickers layout
     * @param notificationMethodsList: picker items built from the notification methods
     * @param notificationMethods: List that contains all available notification methods
     */
    private fun setupNotificationMethodPicker(
        notificationMethodsList: ArrayList<EbkPickerViewItem>?, notificationMethods: List<NotificationMethods>
    ) {
        // The picker stays disabled when the item list is null or empty.
        var enablePickers = false
        // The first method is the default; an empty notificationMethods list throws here.
        selectedId = notificationMethods[0].id
        selectedNotificationMethod = notificationMethods[0].description
        val transferMethodPicker = binding.transferMethodPicker
        notificationMethodsList?.let { methodsList ->
            transferMethodPicker.updateLabel(methodsList[0].label1)
            transferMethodPicker.setOnSingleClickListenerWithBlock {
                val title = getString(R.string.interacProfile_notificationMethodLabel)
                // The selection listener passes only the first chosen item's label and a null id,
                // so changeLayoutOnPickerSelection finds the method by description alone.
                val picker = EbkPickerListDialogFragment.newInstance(
                    pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = title,
                        options = methodsList,
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf(EbkPickerViewItem::label1),
                            getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                            getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                        ),
                    ),
                    onPickerSelectionListener = { _, item ->
                        changeLayoutOnPickerSelection(
                            notificationMethods,
                            item[0].label1,
                            null
                        )
                    },
                )
                // Without a clear option the user cannot leave the picker with no method chosen.
                picker.setHasClearOption(false)
                picker.show(requireActivity().supportFragmentManager, "NotificationMethodPicker")
            }
            enablePickers = notificationMethodsList.isNotEmpty()
        }

        transferMethodPicker.isEnabled = enablePickers
        screenInitialData?.let {
            // Without a saved method id, changeLayoutOnPickerSelection is not called here, so the
            // phone section keeps its current visibility.
            if (it.notificationMethodId != null) {
                changeLayoutOnPickerSelection(notificationMethods, it.notificationMethod, it.notificationMethodId)
                // phoneFields is only assigned in the focus-loss listener, so while it is still
                // null the phone rules are taken from fieldRules.
                if (it.notificationMethodId == etransfersUtils.EMAILPHONEID) {
                    // Runs after the layout change so the phone field, now visible for this
                    // method, gets its length filter, listener, saved number and errors again.
                    setupEbkTextField(
                        binding.phoneTextField,
                        phoneFields ?: screenAdditionalInfo?.fieldRules?.find { rule -> rule.fieldName == MarketplaceEtransfersFieldsEnumeration.PHONE_NUMBER.field },
                        it.phoneNumber?.mobileNumber
                    )
                }
            }
        }
    }

    /**
     * Finds the first method whose id or description matches exactly (case-sensitive), stores it
     * as the selection and updates the picker label, then shows or hides the phone section.
     */
    private fun changeLayoutOnPickerSelection(
        notificationMethodsList: List<NotificationMethods>,
        notificationMethodSelected: String?,
        notificationMethodIdSelected: String?
    ) {
        for (i in notificationMethodsList) {
            if (i.id.equals(notificationMethodIdSelected, ignoreCase = false) || i.description.equals(notificationMethodSelected, ignoreCase = false)) {
                selectedId = i.id
                selectedNotificationMethod = i.description
                i.description?.let {
                    binding.transferMethodPicker.updateLabel(it)
                }
                break
            }
        }
        // When nothing matches, the previous selectedId is kept and the phone section follows it.
        if (selectedId == etransfersUtils.EMAILID) {
            // Picking the email method clears the parsed body's mobile phone and resets the phone
            // field, so no hidden number is carried forward.
            viewModel.getParsedBody()?.mobilePhone = null
            binding.phoneTextField.reset()
            binding.linearLayoutPhoneNumber.visibility = View.GONE
        } else {
            binding.linearLayoutPhoneNumber.visibility = View.VISIBLE
            // Switching to a method with a phone shows the section without old errors.
            binding.phoneTextField.clearError()
        }
    }

    /**
     * Covers the three input fields; the name, email and phone fields are the ones validateData
     * can mark.
     */
    private fun clearAllFieldErrors() {
        binding.nameTextField.clearError()
        binding.emailTextField.clearError()
        binding.phoneTextField.clearError()
    }

    /**
     * Builds the disclaimer areas: top ones go into the parent's base layout, bottom ones into
     * this form's disclaimerBottomView.
     */
    override fun getAreasToShow(body: CreateInteracProfileCustomerInputPageBody?, additionalInfo: CreateInteracProfileCustomerInputPageAdditionalInfo?): List<FragmentArea> {

        val disclaimerList = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner, requireActivity(), MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        // The list is shared with the activity-scoped DisclaimerViewModel; a null list throws
        // here.
        requireActivity().viewModelForClass(DisclaimerViewModel::class).value.setDisclaimerData(disclaimerList!!)
        val areasList = mutableListOf<FragmentArea>()
        // For each disclaimer an input-specific top replaces the global top, and the same goes for
        // the bottom, so each disclaimer adds at most one top and one bottom area.
        disclaimerList.forEach { disclaimer ->
            if (disclaimer.inputTop != null) {
                areasList.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(disclaimer.inputTop),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } else {
                if (disclaimer.globalTop != null) {
                    areasList.add(
                        FragmentArea(
                            AreaPosition.TOP,
                            DisclaimerComponent.newInstance(disclaimer.globalTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
            if (disclaimer.inputBottom != null) {
                areasList.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.inputBottom),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                )
            } else {
                if (disclaimer.globalBottom != null) {
                    areasList.add(
                        FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(disclaimer.globalBottom),
                            viewToAddArea = binding.disclaimerBottomView
                        )
                    )
                }
            }
        }
        // Areas keep the order of the disclaimer list, with each disclaimer's top area before its
        // bottom area.
        return areasList
    }


}
