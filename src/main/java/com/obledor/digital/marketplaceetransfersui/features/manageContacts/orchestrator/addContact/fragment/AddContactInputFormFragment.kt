/*
 * Runs the contact form step of both the add-contact and edit-contact orchestrator flows. setupUI
 * takes the field rules, option lists and prefill data from the parent orchestrator, falling back
 * to the step body, and then builds an AddContactComponentFormFragment that holds the input
 * sections. validateData checks that component's text fields against the configured field rules,
 * and getData reads the same fields back into an AddContactScreenData, which the view model turns
 * into the step result. The component, the initial data and the additional info are kept in fields
 * shared by these methods, so setupUI has to run before validation or getData can read any entered
 * values. Disclaimers are chosen by parent flow and returned as top and bottom areas.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactComponentFormFragment
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.databinding.AddContactInputFormLayoutBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.OrchestratorAddContactFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.editContact.OrchestratorEditContactFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

/**
 * Step fragment typed on its page body, additional info, view-model data and view model. The base
 * class is given the view model class so it can create the viewModel used in getData.
 */
class AddContactInputFormFragment: OrchestratorStepBaseFragment<AddContactInputPageBody, AddContactInputPageAdditionalInfo,
        AddContactInputFormViewModel.AddContactInputFormData, AddContactInputFormViewModel>(AddContactInputFormViewModel::class) {

    override var optionsMenuId: Int? = null

    override val bodyClass = AddContactInputPageBody::class.java
    override val additionalInfoClass = AddContactInputPageAdditionalInfo::class.java

    /**
     * Rules, countries, notification methods, languages and phone codes for this step. It is set
     * only in setupUI, and while it is null validateData accepts every field.
     */
    private var screenAdditionalInfo: AddContactInputFormViewModel.AddContactAdditionalData? = null
    /**
     * Prefill data for the form. Its contactId is copied into the result so an edited contact
     * keeps its id.
     */
    private var screenInitialData: AddContactInputFormViewModel.AddContactScreenData? = null

    private var _binding: AddContactInputFormLayoutBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * The embedded form component that owns every input read here. It is replaced on each setupUI
     * call, so the most recent instance is the one validated and read.
     */
    private var addContactPage: AddContactComponentFormFragment? = null

    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()
    /**
     * Taken from the form component and false while no component exists. When false, the question,
     * answer and re-answer rules are all skipped.
     */
    private val showSecurityDetailsFlag: Boolean get() = addContactPage?.showSecurityDetailsFlag == true
    

    /**
     * Exposes this step's inflated layout to the base class through the binding getter.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding;
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is assigned before super is called, so contentBinding can be read from that
        // point on without throwing.
        _binding = DataBindingUtil.inflate(
                inflater, R.layout.add_contact_input_form_layout, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Chooses the disclaimer code by parent flow: one code when the parent is the add-contact
     * orchestrator, and the other for any other parent, such as the edit flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Disclaimers
        if (parentFragment is OrchestratorAddContactFragment) {
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5004")
        }else{
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5007")
        }
    }

    //final result built from the data entered on the add contact page
    override fun getData(): String? {
        // Builds a snapshot of the current form values and lets the view model turn it into the
        // serialized step result.
        return viewModel.getFinalResult(getScreenData())
    }

    private fun getScreenData(): AddContactInputFormViewModel.AddContactScreenData {
        // Reads each value straight from the component's text fields and selections, so anything
        // missing (no component or no selection) becomes null. The account number is turned to
        // null when empty: "" gives null and "123" gives "123", and the same value fills both
        // account fields. Both code arguments of Phone come from the first entry of the
        // component's phoneInternationalCode list. Address parts come from a separate
        // getAddressDetails call for each field.
        return AddContactInputFormViewModel.AddContactScreenData(
                contactId = screenInitialData?.contactId,
                contactName = addContactPage?.binding?.contactInformationSection?.nameTextField?.getTextFieldInputText(),
                notificationMethodId = addContactPage?.selectedNotification?.id,
                notificationMethodDescription = addContactPage?.selectedNotification?.description,
                preferredLanguageId = addContactPage?.selectedPreferredLanguage?.id,
                preferredLanguageDescription = addContactPage?.selectedPreferredLanguage?.description,
                address1 = addContactPage?.addressSection?.getAddressDetails()?.addressLine1,
                address2 = addContactPage?.addressSection?.getAddressDetails()?.addressLine2,
                country = addContactPage?.addressSection?.getAddressDetails()?.countryId,
                province = addContactPage?.addressSection?.getAddressDetails()?.provinceId,
                city = addContactPage?.addressSection?.getAddressDetails()?.town_city,
                postalCode = addContactPage?.addressSection?.getAddressDetails()?.postalCode,
                email = addContactPage?.binding?.transferMethodSection?.addContactEmailField?.getTextFieldInputText(),
                contactAccountNumber = if(addContactPage?.binding?.transferMethodSection?.accountNumberField?.getTextFieldInputText().isNullOrEmpty()) null else addContactPage?.binding?.transferMethodSection?.accountNumberField?.getTextFieldInputText(),
                displayContactAccountNumber = if(addContactPage?.binding?.transferMethodSection?.accountNumberField?.getTextFieldInputText().isNullOrEmpty()) null else addContactPage?.binding?.transferMethodSection?.accountNumberField?.getTextFieldInputText(),
                question = addContactPage?.binding?.securitySection?.questionField?.getTextFieldInputText(),
                answer = addContactPage?.binding?.securitySection?.answerField?.getTextFieldInputText(),
                phone = Phone(addContactPage?.binding?.transferMethodSection?.phoneTextField?.getTextFieldInputText(),
                        addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id,
                        addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id))
    }

    override fun validateData(): Boolean {
        // Collects failures across all rules instead of returning on the first one, so every
        // invalid field shows its error in the same pass.
        var errors = false
        // Clears errors from the previous attempt first, so only the fields that fail this time
        // stay marked.
        addContactPage?.clearAllFieldErrors()

        // With no additional info, no rule runs and validation passes. When it is present,
        // fieldRules must be non-null because of the forced unwrap.
        screenAdditionalInfo?.let { screenAdditionalInfo ->
            for (item in screenAdditionalInfo.fieldRules!!) {
                // Each rule is matched to a field by name. A text field usually has to pass the
                // required check with item.isRequiredMessage before its regex is tested with
                // item.regularExpressionMessage.
                item.fieldName.let { fieldEnum ->
                    val fieldValid = when (fieldEnum) {
                        MarketplaceEtransfersFieldsEnumeration.CONTACT_NAME.field -> {
                            if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.contactInformationSection!!.nameTextField, item.isRequiredMessage)) {
                                marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.contactInformationSection.nameTextField, item.regularExpression, item.regularExpressionMessage)
                            } else {
                                false
                            }
                        }
                        MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                            if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.transferMethodSection!!.addContactEmailField, item.isRequiredMessage)) {
                                marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.transferMethodSection.addContactEmailField, item.regularExpression, item.regularExpressionMessage)
                            } else {
                                false
                            }
                        }
                        // When the notification method is anything other than EMAILPHONEID, the
                        // required check is skipped and only the regex check runs on whatever the
                        // phone field holds.
                        MarketplaceEtransfersFieldsEnumeration.PHONE.field -> {
                            //the phone field is required when the selected notification method is the EMAILPHONEID one
                            if ((addContactPage?.selectedNotification?.id == marketplaceUtils.EMAILPHONEID)
                                    && !marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.transferMethodSection!!.phoneTextField,item.isRequiredMessage)){
                                false
                            } else {
                                marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.transferMethodSection.phoneTextField, item.regularExpression, item.regularExpressionMessage)
                            }
                        }
                        // The account number is optional: an empty field passes, and a regex check
                        // runs only when something was typed.
                        MarketplaceEtransfersFieldsEnumeration.ACCOUNT_NUMBER.field -> {
                            if(addContactPage?.binding?.transferMethodSection!!.accountNumberField.getTextFieldInputText().isNullOrEmpty()){
                                true
                            }else{
                                marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.transferMethodSection.accountNumberField, item.regularExpression, item.regularExpressionMessage)
                            }
                        }
                        // Security question and answer rules apply only when the component shows
                        // the security section; otherwise they pass without touching the fields.
                        MarketplaceEtransfersFieldsEnumeration.QUESTION.field -> {
                            if(!showSecurityDetailsFlag){
                                true
                            }else{
                                if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.securitySection!!.questionField, item.isRequiredMessage)) {
                                    marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.securitySection.questionField, item.regularExpression, item.regularExpressionMessage)
                                } else {
                                    false
                                }
                            }
                        }
                        MarketplaceEtransfersFieldsEnumeration.ANSWER.field -> {
                            if(!showSecurityDetailsFlag){
                                true
                            }else{
                                if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.securitySection!!.answerField, item.isRequiredMessage)) {
                                    marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.securitySection.answerField, item.regularExpression, item.regularExpressionMessage)
                                } else {
                                    false
                                }
                            }
                        }
                        // The re-entered answer must be present, must equal the answer exactly
                        // (case and spacing included), and must then match the rule's regex.
                        // Example: answer "Blue" with re-answer "blue" fails with the mismatch
                        // error.
                        MarketplaceEtransfersFieldsEnumeration.RE_ANSWER.field -> {
                            if(!showSecurityDetailsFlag){
                                true
                            }else{                                if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage?.binding?.securitySection!!.reenterAnswerField, item.isRequiredMessage)) {
                                    val reAnswerValue = addContactPage?.binding!!.securitySection.reenterAnswerField.getTextFieldInputText()
                                    if (reAnswerValue!=null && reAnswerValue == addContactPage?.binding!!.securitySection.answerField.getTextFieldInputText()) {
                                        marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage?.binding!!.securitySection.reenterAnswerField, item.regularExpression, item.regularExpressionMessage)
                                    } else {
                                        // The same string is used for both showError arguments,
                                        // and this is the only error here that comes from
                                        // resources instead of the rule.
                                        addContactPage?.binding!!.securitySection.reenterAnswerField.showError(getString(R.string.interacContactsAdd_reAnswer_error), getString(R.string.interacContactsAdd_reAnswer_error))
                                        false
                                    }
                                } else {
                                    false
                                }
                            }
                        }
                        else -> {
                            // Any rule whose field name is not handled above is treated as valid.
                            true
                        }
                    }
                    // A single failing rule is enough for the step to report invalid data.
                    if (!fieldValid)
                        errors = true
                }
            }
        }
        // Returns true only when no rule failed.
        return !errors
    }

    override fun setupUI(body: AddContactInputFormViewModel.AddContactInputFormData) {
        // Data saved earlier by the parent orchestrator takes precedence over the body, so
        // returning to this step restores the values entered before. If the parent is neither
        // orchestrator, both fields keep their previous values, which are null on the first call.
        if(parentBaseFragment is OrchestratorAddContactFragment){
            screenInitialData = (parentBaseFragment as OrchestratorAddContactFragment).getInputStepSavedData()
                    ?: body.dataToFillScreen
            screenAdditionalInfo = (parentBaseFragment as OrchestratorAddContactFragment).getInputStepAdditionalData()
                    ?: body.additionalInfo
        }else if(parentBaseFragment is OrchestratorEditContactFragment){
            // Same precedence as the add flow: saved input data first, body data second.
            screenInitialData = (parentBaseFragment as OrchestratorEditContactFragment).getInputStepSavedData()
                    ?: body.dataToFillScreen
            screenAdditionalInfo = (parentBaseFragment as OrchestratorEditContactFragment).getInputStepAdditionalData()
                    ?: body.additionalInfo
        }

        // The form is prefilled from screenInitialData, falling back to body.dataToFillScreen.
        // screenInitialData also supplies contactId to getScreenData.
        val fillData = screenInitialData ?: body.dataToFillScreen
        // The prefill falls back to body.dataToFillScreen when no saved or initial data exists. A
        // null screenAdditionalInfo gives the component null lists and rules.
        initializeAddContactScreen(screenAdditionalInfo?.countries,
                screenAdditionalInfo?.fieldRules,
                screenAdditionalInfo?.notificationMethods,
                screenAdditionalInfo?.preferredLanguages,
                screenAdditionalInfo?.phoneInternationalCode,
                ContactObject(
                        contactId = fillData.contactId,
                        contactName = fillData.contactName,
                        notificationMethodId = fillData.notificationMethodId,
                        notificationMethodDescription = fillData.notificationMethodDescription,
                        preferredLanguageId = fillData.preferredLanguageId,
                        preferredLanguageDescription = fillData.preferredLanguageDescription,
                        address1 = fillData.address1,
                        address2 = fillData.address2,
                        country = fillData.country,
                        province = fillData.province,
                        city = fillData.city,
                        postalCode = fillData.postalCode,
                        email = fillData.email,
                        contactAccountNumber =  fillData.contactAccountNumber,
                        displayContactAccountNumber =  fillData.displayContactAccountNumber,
                        phone = fillData.phone,
                        question = fillData.question,
                        answer = fillData.answer,
                ))

        }

    private fun initializeAddContactScreen(countriesList:ArrayList<Countries>?,
                                           configurationValidator:ArrayList<Field>?,
                                           notificationMethods:ArrayList<NotificationMethods>?,
                                           preferredLanguages:ArrayList<PreferredLanguages>?,
                                           phoneInternationalCode:ArrayList<PhoneNumberInternationalCode>?,
                                           contactDetails: ContactObject
                                           ){
        // A new component is created on every setupUI call with the option lists and the contact
        // to prefill.
        addContactPage = AddContactComponentFormFragment.newInstance(countriesList,
                configurationValidator,
                notificationMethods,
                preferredLanguages,
                phoneInternationalCode,
                contactDetails)
        // Uses the activity's fragment manager rather than childFragmentManager. The transaction
        // is not added to the back stack. Each call replaces the container, so values typed into
        // the previous instance are dropped.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.add_contact_page, addContactPage!!)?.commit()

    }

    override fun getAreasToShow(body: AddContactInputPageBody?, additionalInfo: AddContactInputPageAdditionalInfo?): List<FragmentArea> {
        val list = ArrayList<FragmentArea>()
        // Loads the disclaimers for the e-transfers content. The forced unwrap below requires this
        // result to be non-null.
        val disclaimers = marketplaceDiscUtils.returnDisclaimer(viewLifecycleOwner,requireActivity(),MarketplaceContentDisclaimers.ETRANSFERS.content)
        val viewModel = requireActivity().viewModelForClass(DisclaimerViewModel::class).value
        // Shares the loaded disclaimers through the activity-scoped DisclaimerViewModel before the
        // areas are built.
        viewModel.setDisclaimerData(disclaimers!!)
        // For each disclaimer, the input-specific text wins over the global one at each position.
        // Example: inputTop null with globalTop set adds a top area with globalTop, and
        // inputBottom set adds only inputBottom at the bottom.
        disclaimers.forEach{disclaimer ->
            disclaimer.inputTop?.let {
                // Top disclaimers are attached to the parent's base layout, not to this fragment's
                // view.
                list.add(FragmentArea(AreaPosition.TOP, DisclaimerComponent.newInstance(disclaimer.inputTop),null,parentBaseFragment.binding?.baseLayoutCl))
            } ?: run {
                disclaimer.globalTop?.let {
                    list.add(FragmentArea(AreaPosition.TOP, DisclaimerComponent.newInstance(disclaimer.globalTop),null,parentBaseFragment.binding?.baseLayoutCl))
                }
            }
            disclaimer.inputBottom?.let {
                // Bottom disclaimers are attached to this step's own disclaimerBottomView, so the
                // binding must already be inflated.
                list.add(FragmentArea(AreaPosition.BOTTOM, DisclaimerComponent.newInstance(disclaimer.inputBottom),null,binding.disclaimerBottomView))
            } ?: run {
                disclaimer.globalBottom?.let {
                    list.add(FragmentArea(AreaPosition.BOTTOM, DisclaimerComponent.newInstance(disclaimer.globalBottom),null,binding.disclaimerBottomView))
                }
            }
        }
        // Areas come out in disclaimer order, with at most one top and one bottom entry per
        // disclaimer.
        return list
    }
}
