/*
 * Shows a screen for adding or editing a transfer contact. It hosts a child form fragment and
 * returns the entered contact to the send money screen through the navigation back stack. On view
 * creation it reads AddContactAdditionalData from a back stack entry's saved state, sets the
 * title, and builds the child form from the lists in that data. The save button runs validateData
 * against the view model's field rules, then getScreenData packs the form into a ContactObject
 * stored in the view model. It then pops to sendMoneyFragment and puts the contact into that
 * entry's saved state, while up navigation either returns directly or asks to discard changes.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactAdditionalData
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactComponentFormFragment
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactFormViewModel
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.databinding.SendMoneyAddContactFragmentBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The AddContactFormViewModel supplied through BaseFragment holds the contact being built
 * (getContactInfo and setContactInfo) and the field rules that validateData walks through.
 */
open class SendMoneyAddContactFragment :
    BaseFragment<AddContactFormViewModel>(AddContactFormViewModel::class) {

    /**
     * Throws if read before onCreateView assigns _binding, so every use of binding, including
     * contentBinding, must come after that point.
     */
    private val binding get() = _binding!!
    private var _binding: SendMoneyAddContactFragmentBinding? = null

    /**
     * Child form created in initializeAddContactScreen. Validation, getScreenData and
     * compareObjects all read their values from it, and many of those reads assert that it and its
     * binding are non-null.
     */
    private var addContactPage: AddContactComponentFormFragment? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Screen setup data read from saved state by getDataFromArguments. It stays null when neither
     * back stack entry holds it; the form is then built with null lists and the title falls back
     * to add mode.
     */
    private var addContactAdditionalData: AddContactAdditionalData? = null

    private val marketplaceUtils: MarketplaceEtransfersUtils = MarketplaceEtransfersUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home/up press, which drives the
        // unsaved-changes check.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Assigned before super.onCreateView so that contentBinding, which reads binding, cannot
        // throw if the base class reads it during that call.
        _binding = DataBindingUtil.inflate(inflater, R.layout.send_money_add_contact_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before updateTitle and initializeAddContactScreen, because both read
        // addContactAdditionalData.
        getDataFromArguments()

        updateTitle()

        // Only an explicit false clears the stored contact. Null data or editMode true keeps
        // whatever contact the view model already holds, so edit mode starts from it.
        if (addContactAdditionalData?.editMode == false) {
            viewModel.setContactInfo(null)
        }

        initializeAddContactScreen(addContactAdditionalData?.countries, addContactAdditionalData?.fieldRules, addContactAdditionalData?.notificationMethods, addContactAdditionalData?.preferredLanguages, addContactAdditionalData?.phoneInternationalCode)
        setupUI()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // True means nothing changed, or a new form is still blank in both name and email,
                // so the screen closes without asking.
                if (compareObjects()) {
                    // Pops first so that currentBackStackEntry is the sendMoneyFragment entry when
                    // the contact is stored. If that destination is not on the stack, popBackStack
                    // does nothing and the value lands on this screen's own entry. The contact
                    // sent here is the stored one unchanged, which may be null.
                    findNavController().popBackStack(R.id.sendMoneyFragment, false)
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field, viewModel.getContactInfo().value)
                } else {
                    showPopUp()
                }
            }
        }

        // Every item, handled or not, is reported as consumed.
        return true
    }

    private fun updateTitle() {
        // Any editMode other than true, including missing data, gives the add title. postValue
        // delivers the new title asynchronously on the main thread.
        if (addContactAdditionalData?.editMode == true){
            coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.action_edit_contact), false))
        } else {
            coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.interacContacts_addContact), false))
        }
    }

    private fun initializeAddContactScreen(countriesList: ArrayList<Countries>?, configurationValidator: ArrayList<Field>?, notificationMethods: ArrayList<NotificationMethods>?, preferredLanguages: ArrayList<PreferredLanguages>?, phoneInternationalCode: ArrayList<PhoneNumberInternationalCode>?) {
        // The lists from the additional data are passed unchanged, null ones included; the last
        // argument is always null here.
        addContactPage = AddContactComponentFormFragment.newInstance(countriesList, configurationValidator, notificationMethods,preferredLanguages, phoneInternationalCode, null)

        // commit is asynchronous, so the child form's views are not ready right after this call.
        // Its binding is only read later, from click and menu handlers.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Uses childFragmentManager, so the form is tied to this screen and its view, and is not
        // added to the back stack.
        fragmentTransaction?.replace(R.id.add_contact_page, addContactPage!!)
        // Commit the transaction
        fragmentTransaction?.commit()
    }

    private fun getDataFromArguments(){
        // Gets the data passed through the bundle to fill all the additional info needed for the UI
        val confirmReceivedData = findNavController().previousBackStackEntry?.savedStateHandle?.get<AddContactAdditionalData>(
            MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field
        )

        // Prefers the entry below this screen, where the caller or persistData puts the data, and
        // falls back to this screen's own entry.
        if (confirmReceivedData != null) {
            addContactAdditionalData = confirmReceivedData
        }else{
            addContactAdditionalData = findNavController().currentBackStackEntry?.savedStateHandle?.get<AddContactAdditionalData>(
                MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field
            )

        }
    }

    override fun onPause() {
        super.onPause()

        // Saving on every pause keeps the data in the previous entry, so getDataFromArguments can
        // find it again when the view is recreated.
        persistData()
    }

    private fun persistData() {
        val navController = findNavController()
        val addContactReceivedData = navController.previousBackStackEntry?.savedStateHandle?.get<AddContactAdditionalData>(
            MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field
        )

        // Data already present in the previous entry takes precedence over the local copy, so a
        // value placed there by another screen is not overwritten.
        if(addContactReceivedData != null){
            addContactAdditionalData = addContactReceivedData
        }


        // Writes back even when addContactAdditionalData is null, in which case null is stored
        // under the key.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field,
            addContactAdditionalData
        )
    }

    fun setupUI() {
        with(binding) {
            viewModel.viewModelScope.launch {
                // The button container appears 1000 ms after setup; the coroutine runs in the view
                // model's scope rather than the view's.
                delay(1000)
                buttonsContainerLayout.visibility = View.VISIBLE
            }

            // The toggle is only switched on from the stored oneTime flag. When that flag is
            // false, or no contact is stored, the toggle keeps its layout state.
            if (viewModel.getContactInfo().value != null && viewModel.getContactInfo().value?.oneTime == true) {
                toggleSaveContact.setChecked(viewModel.getContactInfo().value?.oneTime!!)
            }

            saveButton.setOnClickListener {
                // getScreenData runs only after every rule passes. The contact is then stored in
                // the view model and handed to sendMoneyFragment's entry after the pop, in the
                // same order as up navigation.
                if (validateData()) {
                    getScreenData()
                    findNavController().popBackStack(
                        R.id.sendMoneyFragment,
                        false
                    )
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field,
                        viewModel.getContactInfo().value
                    )
                }
            }
        }
    }

    fun getScreenData() {
        // Builds the contact from the child form's current fields. Both account number slots get
        // the same text, or null when it is empty. The phone's two code slots both take the id of
        // the first international code, and get(0) on an empty list throws. The contact id comes
        // from the form's initial data, so a contact created here has none.
        viewModel.setContactInfo(
            ContactObject(
                addContactPage?.screenInitialData?.contactId,
                addContactPage?.binding?.contactInformationSection?.nameTextField?.getTextFieldInputText(),
                addContactPage?.selectedNotification?.id,
                addContactPage?.selectedNotification?.description,
                addContactPage?.selectedPreferredLanguage?.id,
                addContactPage?.selectedPreferredLanguage?.description,
                addContactPage?.addressSection?.getAddressDetails()?.addressLine1,
                addContactPage?.addressSection?.getAddressDetails()?.addressLine2,
                addContactPage?.addressSection?.getAddressDetails()?.countryId,
                addContactPage?.addressSection?.getAddressDetails()?.provinceId,
                addContactPage?.addressSection?.getAddressDetails()?.town_city,
                addContactPage?.addressSection?.getAddressDetails()?.postalCode,
                addContactPage!!.binding!!.transferMethodSection.addContactEmailField.getTextFieldInputText(),
                if (!addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText().isNullOrEmpty()) addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText() else null,
                if (!addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText().isNullOrEmpty()) addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText() else null,
                addContactPage?.binding?.securitySection?.questionField?.getTextFieldInputText(),
                addContactPage?.binding?.securitySection?.answerField?.getTextFieldInputText(),
                Phone(
                    addContactPage!!.binding!!.transferMethodSection.phoneTextField.getTextFieldInputText(),
                    addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id,
                    addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id
                ),
                binding.toggleSaveContact.isChecked(), true
            )
        )
    }

    /**
     * hasInvalidData is set to true whenever a field check fails, so the method returns true only
     * when no rule failed. Every rule is checked without stopping early, so all field errors are
     * shown together.
     */
    fun validateData(): Boolean {
        // Clears errors left from the previous attempt, so only the current failures stay shown.
        addContactPage?.clearAllFieldErrors()
        var hasInvalidData = false

        // The rules and their list are both asserted non-null. Each rule is matched by fieldName;
        // names not listed here are ignored, and a field without a rule is never checked.
        // return@forEach ends only the current rule, acting like continue.
        viewModel.additionalInfoContact.value!!.fieldRules!!.forEach { field ->
            when (field.fieldName) {
                //The validations goes one by one desperate from one field to the other in order to achieve validations from the part of the backend according to each field
                MarketplaceEtransfersFieldsEnumeration.CONTACT_NAME.field -> {
                    // The required check runs first, and the regex check runs only when it passes.
                    // For example, a filled name that fails the regex reaches the assignment below
                    // and marks the form invalid.
                    if (marketplaceUtils.validateEbkTextFieldWithCustomError(
                            addContactPage!!.binding!!.contactInformationSection.nameTextField,
                            field.isRequiredMessage
                        )
                    ) {
                        if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.contactInformationSection.nameTextField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                        hasInvalidData = true
                    } else {
                        hasInvalidData = true
                    }
                }

                // Same two-step check as the name, applied to the email field. Whenever this rule
                // is present, email is checked regardless of the selected notification method.
                MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                    if (marketplaceUtils.validateEbkTextFieldWithCustomError(
                            addContactPage!!.binding!!.transferMethodSection.addContactEmailField,
                            field.isRequiredMessage
                        )
                    ) {
                        if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                addContactPage!!.binding!!.transferMethodSection.addContactEmailField,
                                field.regularExpression,
                                field.regularExpressionMessage
                            )
                        ) return@forEach
                        hasInvalidData = true
                    } else {
                        hasInvalidData = true
                    }
                }

                MarketplaceEtransfersFieldsEnumeration.PHONE.field -> {
                    // The phone is checked only when the selected notification id equals the
                    // utility's EMAILPHONEID or the user typed a phone. Otherwise an empty phone
                    // passes.
                    if (addContactPage?.selectedNotification?.id == marketplaceUtils.EMAILPHONEID || !addContactPage!!.binding!!.transferMethodSection.phoneTextField.getTextFieldInputText().isNullOrEmpty()) {
                        if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage!!.binding!!.transferMethodSection.phoneTextField, field.isRequiredMessage)) {
                            if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.transferMethodSection.phoneTextField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                            hasInvalidData = true
                        } else {
                            hasInvalidData = true
                        }
                    }

                }

                MarketplaceEtransfersFieldsEnumeration.ACCOUNT_NUMBER.field -> {
                    // The account number is optional: it has no required check, and the regex runs
                    // only on non-empty text.
                    if (!addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText().isNullOrEmpty()){
                        if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.transferMethodSection.accountNumberField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                        hasInvalidData = true
                    }
                }

                MarketplaceEtransfersFieldsEnumeration.QUESTION.field -> {
                    // The question, answer and re-answer rules are checked only while the form's
                    // showSecurityDetailsFlag is true. When it is false, or the form is missing,
                    // these rules pass.
                    if (addContactPage?.showSecurityDetailsFlag == true){
                        if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage!!.binding!!.securitySection.questionField, field.isRequiredMessage)) {
                            if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.securitySection.questionField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                            hasInvalidData = true
                        } else {
                            hasInvalidData = true
                        }
                    }
                }

                MarketplaceEtransfersFieldsEnumeration.ANSWER.field -> {
                    if (addContactPage?.showSecurityDetailsFlag == true){
                        if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage!!.binding!!.securitySection.answerField, field.isRequiredMessage)) {
                            if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.securitySection.answerField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                            hasInvalidData = true
                        } else {
                            hasInvalidData = true
                        }
                    }
                }

                MarketplaceEtransfersFieldsEnumeration.RE_ANSWER.field -> {
                    if (addContactPage?.showSecurityDetailsFlag == true){
                        if (marketplaceUtils.validateEbkTextFieldWithCustomError(addContactPage!!.binding!!.securitySection.reenterAnswerField, field.isRequiredMessage)) {
                            val reenteredAnswer = addContactPage?.binding?.securitySection?.reenterAnswerField?.getTextFieldInputText()
                            // A null re-entered text, or one that differs from the answer, shows
                            // the mismatch error as both display and accessibility text. For
                            // example, answer "blue" and re-answer "Blue" fail, because the
                            // comparison is case-sensitive.
                            if (reenteredAnswer == null || reenteredAnswer != addContactPage?.binding?.securitySection?.answerField?.getTextFieldInputText()) {
                                addContactPage!!.binding!!.securitySection.reenterAnswerField.showError(getString(R.string.interacContactsAdd_reAnswer_error), getString(R.string.interacContactsAdd_reAnswer_error))
                                hasInvalidData = true
                            } else {
                                // The regex runs only when both texts match. A regex failure falls
                                // through to the assignment below.
                                if (marketplaceUtils.validateEbkTextFieldWithRegexExpression(addContactPage!!.binding!!.securitySection.reenterAnswerField, field.regularExpression, field.regularExpressionMessage)) return@forEach
                            }
                            hasInvalidData = true
                        } else {
                            hasInvalidData = true
                        }
                    }
                }

            }
        }

        return !hasInvalidData
    }

    /**
     * Returns true when leaving needs no confirmation.
     */
    private fun compareObjects(): Boolean {
        val storedContact = viewModel.getContactInfo().value

        // With a stored contact, the form is rebuilt exactly as in getScreenData and compared
        // through ContactObject's equals. A change in any field, including the save toggle,
        // therefore counts as unsaved.
        if (storedContact != null) {
            val formContact = ContactObject(
                addContactPage?.screenInitialData?.contactId,
                addContactPage?.binding?.contactInformationSection?.nameTextField?.getTextFieldInputText(),
                addContactPage?.selectedNotification?.id,
                addContactPage?.selectedNotification?.description,
                addContactPage?.selectedPreferredLanguage?.id,
                addContactPage?.selectedPreferredLanguage?.description,
                addContactPage?.addressSection?.getAddressDetails()?.addressLine1,
                addContactPage?.addressSection?.getAddressDetails()?.addressLine2,
                addContactPage?.addressSection?.getAddressDetails()?.countryId,
                addContactPage?.addressSection?.getAddressDetails()?.provinceId,
                addContactPage?.addressSection?.getAddressDetails()?.town_city,
                addContactPage?.addressSection?.getAddressDetails()?.postalCode,
                addContactPage!!.binding!!.transferMethodSection.addContactEmailField.getTextFieldInputText(),
                if (!addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText().isNullOrEmpty()) addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText() else null,
                if (!addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText().isNullOrEmpty()) addContactPage!!.binding!!.transferMethodSection.accountNumberField.getTextFieldInputText() else null,
                addContactPage?.binding?.securitySection?.questionField?.getTextFieldInputText(),
                addContactPage?.binding?.securitySection?.answerField?.getTextFieldInputText(),
                Phone(
                    addContactPage!!.binding!!.transferMethodSection.phoneTextField.getTextFieldInputText(),
                    addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id,
                    addContactPage?.screenAdditionalInfo?.phoneInternationalCode?.get(0)?.id
                ),
                binding.toggleSaveContact.isChecked(), true
            )
            return storedContact == formContact
        }else{
            // Without a stored contact, only name and email are looked at. For example, name "Ann"
            // with an empty email returns false and brings up the discard popup.
            return addContactPage?.binding?.contactInformationSection?.nameTextField?.getTextFieldInputText().isNullOrEmpty() && addContactPage?.binding?.transferMethodSection?.addContactEmailField?.getTextFieldInputText().isNullOrEmpty()
        }
    }

    private fun showPopUp() {
        // Only the confirm button gets a listener here. It pops just this screen, so no contact is
        // written back to the previous entry; the secondary button has no listener set in this
        // method.
        val confirmButton = EbkAlertButtonObj(
            getString(R.string.interacSendMoney_discardDialogBtnConfirm),
            getString(R.string.interacSendMoney_discardDialogBtnConfirm),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.interacSendMoney_discardDialogTitle),
                titleAccessibilityText = getString(R.string.interacSendMoney_discardDialogTitle),
                messageText = getString(R.string.interacSendMoney_discardDialogMessage),
                messageAccessibilityText = getString(R.string.interacSendMoney_discardDialogMessage),
                buttonObj = confirmButton,
                secondaryButtonObj = EbkAlertButtonObj(
                    getString(R.string.interacSendMoney_discardDialogBtnCancel),
                    getString(R.string.interacSendMoney_discardDialogBtnCancel),
                    "buttonCancelDelete",
                    "buttonCancelDelete",
                    EbkButton.ButtonType.Secondary,
                    true
                )
            )
        )
        // Attached after the dialog is shown and keyed by the same button object passed in the
        // alert data.
        setPopupAlertEbkButtonClickListener(confirmButton) {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        val containerActivity = requireActivity()

        // Called with true here and again in onDestroy.
        containerActivity.setSoftInputMode(true)

        // Hides bottom navigation while this screen is shown; onDestroy posts true to show it
        // again.
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        val containerActivity = requireActivity()

        containerActivity.setSoftInputMode(true)
        coreUiInformation.showBottomNavigation.postValue(true)

    }
}
