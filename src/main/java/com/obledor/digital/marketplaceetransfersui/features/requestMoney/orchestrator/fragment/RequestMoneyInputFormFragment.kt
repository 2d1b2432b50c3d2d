/*
 * Drives the input step of a money request for both the new-request and the edit-request
 * orchestrators. It fills the form from cached, saved or server data, lets the user pick a
 * contact, a deposit account, an amount, invoice dates and optional remittance details, and checks
 * them against a server-supplied field list. setupUI chooses its data sources from whichever
 * orchestrator hosts it, then sets up each widget. Choosing a contact calls manageContact, whose
 * result triggers transferOptions, and the observers of both results fill the contact detail rows.
 * Fragment fields hold the current selections, and getScreenData reads them back into one
 * screen-data object, both for getData and for the snapshot saved when the remittance component
 * reports a document click.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContact
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Amount
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.DocumentsRequest
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Recipient
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDocuments
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Sender
import com.obledor.digital.marketplaceetransfersui.databinding.RequestMoneyInputFormFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator.OrchestratorEditRequestMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.OrchestratorRequestMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import org.joda.time.DateTime
import java.util.Locale

/**
 * Implements RemittanceDetailsComponentInterface so the embedded remittance component can call
 * back onRemittanceDocumentClick. The view model type is passed to the base constructor as a class
 * reference.
 */
internal class RequestMoneyInputFormFragment :
    OrchestratorStepBaseFragment<
            RequestMoneyInputPageBody,
            RequestMoneyInputPageAdditionalInfo,
            RequestMoneyInputFormViewModel.RequestMoneyInputFormData,
            RequestMoneyInputFormViewModel>(RequestMoneyInputFormViewModel::class),
    RemittanceDetailsComponentInterface {

    /**
     * Backing field for the view binding, assigned in onCreateView. binding reads it with !!, so
     * any access while it is null throws.
     */
    private var _binding: RequestMoneyInputFormFragmentBinding? = null
    private val binding: RequestMoneyInputFormFragmentBinding
        get() = _binding!!

    /**
     * Values used to prefill the form. setupUI takes them from the parent's cached screen data,
     * then its saved step data, then the body, in that order of preference. Ids such as paymentId,
     * contactId and accountId are later read from here.
     */
    private var screenInitialData: RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData? = null

    /**
     * Server configuration for the form: contacts, checking accounts, countries, address and
     * document types, and the per-field validator list that both setupUI and validateData walk.
     */
    private var screenAdditionalInfo: RequestMoneyInputFormViewModel
    .RequestMoneyInputPageAdditionalData? = null

    /**
     * Deposit account currently chosen. Its mTag becomes accountId and its currencySymbol becomes
     * currency in getScreenData, and validateData treats null as a missing account.
     */
    private var selectedBeneficiaryAccount: EbkProductItem? = null

    /**
     * Contact chosen in the picker or preselected by id. Only its id is sent; the details shown on
     * screen come from contactInfo.
     */
    private var selectedContact: Contacts? = null

    /**
     * Contact handed over through a back stack saved state by getDataFromArguments; setupContacts
     * preselects the matching entry of the contacts list.
     */
    private var selectedContactFromDetails: DetailsContacts? = null

    /**
     * Embedded remittance component, created only when the configuration makes remittance details
     * visible. While it is null, getScreenData sends no sender, recipient or document values and
     * hasRemittanceDetails is false.
     */
    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null

    /**
     * When true, the amount field and the account picker show the matching entries of
     * validationsList as errors during setup.
     */
    private var verifyValidations: Boolean = false

    /**
     * Page identifier for the base class. onViewCreated passes the same literal to the disclaimer
     * setup when the host is the new-request orchestrator.
     */
    override var applicationPageId: String? = "5016"

    override val additionalInfoClass = RequestMoneyInputPageAdditionalInfo::class.java

    override val bodyClass = RequestMoneyInputPageBody::class.java

    /**
     * Hands the inflated layout to the base class through the getter that throws when the binding
     * is null.
     */
    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    /**
     * Details of the selected contact from the last manageContact result. getScreenData takes the
     * legal name, email and phone number from here.
     */
    private var contactInfo: ManageContact? = null

    private var pickerViewItemSelected: EbkPickerViewItem? = null

    /**
     * Lets the amount field skip validating its first text change, so a field filled in during
     * setup does not show an error when the screen opens.
     */
    private var isFirstTime = true

    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()


    companion object {
        // Tag for the favourites picker dialog shown by openFavouritesSelector.
        private const val DIALOG_TAG = "FavouritesList"
        // Functionality key handed to the remittance component. Unlike the other two constants, it
        // is not private.
        const val FUNCTIONALITY_LABEL = "requestmoney"
        // Validation entry name matched exactly against validationsList for the account picker.
        // The amount field, by contrast, matches entries whose name merely contains its key.
        private const val BENEFICIARY_FIELD_NAME = "DestinationAccountNumber"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView runs because contentBinding reads it
        // through the getter that throws on null.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.request_money_input_form_fragment,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, which is only available once the view
        // exists, so registration belongs here and not in onCreateView.
        observeViewModel()
        // Disclaimers are set up with a different identifier depending on whether the parent is
        // the new-request orchestrator or any other fragment.
        if (parentFragment is OrchestratorRequestMoneyFragment) {
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5016")
        } else {
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5025")
        }
        // Fills selectedContactFromDetails from the navigation saved state; setupContacts uses it
        // to preselect a contact.
        getDataFromArguments()
    }

    override fun getData(): String? {
        // The result is built from the full screen data, remittance details included. The view
        // model is cleared only after getFinalResult has returned, because also runs its block on
        // the computed value.
        return viewModel.getFinalResult(getScreenData(true)).also { viewModel.clearViewModelData() }
    }

    /**
     * Collects the current form state into one screen-data object. When getWithRemittanceDetails
     * is false, every sender, recipient and document field is null; onRemittanceDocumentClick
     * saves its snapshot this way, while getData passes true. addRemmitanceDetails is computed in
     * both cases, from whether the component holds any data.
     */
    private fun getScreenData(getWithRemittanceDetails: Boolean):
    RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData {
        // With no account selected, accountId is null.
        val tag = selectedBeneficiaryAccount?.mTag?.toString()
        // The phone number is sent as a plus sign, the international code and the number joined,
        // e.g. code 1 and number 5551234567 give +15551234567; an empty or missing number sends
        // null. Amount comes from the field's parsed value, currency from the selected account,
        // and both dates are formatted by the view model.
        return RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData(
            screenInitialData?.paymentId,
            selectedContact?.id,
            null,
            accountId = tag,
            legalName = contactInfo?.registrationName,
            businessName = null,
            email = contactInfo?.transferMethod?.email,
            phoneNumber = if (contactInfo?.transferMethod?.phoneNumber.isNullOrEmpty()) null else
                "+" + contactInfo?.transferMethod?.phoneNumberInternationalCode +
                    contactInfo?.transferMethod?.phoneNumber,
            amount = binding.requestAmountField.getDoubleValueFromText(),
            currency = selectedBeneficiaryAccount?.currencySymbol,
            invoiceNumber = binding.invoiceNumberTextField.getTextFieldInputText(),
            invoiceDueDate = viewModel.setDateToStringDate(binding.invoiceDateTextField.getSelectedDate()),
            invoiceExpiryDate = viewModel.setDateToStringDate(binding.requestDateTextField.getSelectedDate()),
            description = binding.descriptionTextField.getTextFieldInputText(),
            totalDocuments = null,
            hasProfile = screenInitialData?.hasProfile,
            hasAccounts = screenInitialData?.hasAccounts,
            addRemmitanceDetails = hasRemittanceDetails(),
            senderName = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderName else null,
            senderEmail = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderEmail else null,
            senderAddressLineOne = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderAddressLineOne else null,
            senderAddressLineTwo = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderAddressLineTwo else null,
            senderCountry = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderCountry else null,
            senderProvince = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderProvince else null,
            senderCity = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderCity else null,
            senderPostalCode = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderPostalCode else null,
            senderAddressType = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.senderInformation?.value?.senderAddressType else null,
            recipientName = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientName else null,
            recipientEmail = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientEmail else null,
            recipientAddressLineOne = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientAddressLineOne else null,
            recipientAddressLineTwo = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientAddressLineTwo else null,
            recipientCountry = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientCountry else null,
            recipientProvince = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientProvince else null,
            recipientCity = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientCity else null,
            recipientPostalCode = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientPostalCode else null,
            recipientAddressType = if (getWithRemittanceDetails) remittanceComponentFragment?.viewModel
                ?.recipientInformation?.value?.recipientAddressType else null,
            maxRemittanceDocuments = screenInitialData?.maxRemittanceDocuments,
            documents = if (getWithRemittanceDetails) getRemittanceDocumentsFromComponent() else null
        )
    }

    /**
     * Checks the form against the server field list and the terms checkbox, and returns true when
     * nothing failed. Every listed field is checked even after a failure, so all errors show at
     * once; continue only moves on to the next field. Fields with other names are ignored. When
     * screenAdditionalInfo is null, no check runs and the result is true.
     */
    override fun validateData(): Boolean {
        // Errors from the previous attempt are cleared first, so only the current failures stay
        // visible.
        clearAllFieldErrors()
        var hasErrors = false

        screenAdditionalInfo?.let { screenData ->
            for (field in screenData.configurationValidator!!) {
                when (field.fieldName) {

                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        // The amount rule needs minValue, minValueMessage and isRequiredMessage,
                        // and any of them being null throws. Example: with minValue 10.0 and 5.0
                        // typed, the check fails with the minimum message.
                        if (!validateAmountEditText(field.minValue!!,
                                field.minValueMessage!!,
                                field.isRequiredMessage!!)) {
                            hasErrors = true
                            continue
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.INVOICE_NUMBER.field -> {
                        // The invoice number and the description are checked with the field's
                        // regular expression and message through the shared utility, and a false
                        // result counts as an error.
                        if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                binding.invoiceNumberTextField, field.regularExpression,
                                field.regularExpressionMessage)) {
                            hasErrors = true
                            continue
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.DESCRIPTION.field -> {
                        if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                binding.descriptionTextField, field.regularExpression,
                                field.regularExpressionMessage)) {
                            hasErrors = true
                            continue
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.ACCOUNT_NUMBER_PICKER.field -> {
                        // The account rule only tests that an account is selected; the required
                        // message is shown on the picker itself.
                        if (selectedBeneficiaryAccount == null) {
                            hasErrors = true
                            binding.accountNumberPicker.showError(field.isRequiredMessage,
                                field.isRequiredMessage)
                            continue
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field -> {
                        // A missing contact is reported in the separate error layout, not on the
                        // picker; clearAllFieldErrors hides that layout again.
                        if (selectedContact == null) {
                            hasErrors = true
                            binding.errorMessageLayout.visibility = View.VISIBLE
                            binding.errorText.text = field.isRequiredMessage
                            continue
                        }
                    }
                }
            }

            // region Check acknowledgeCheckBox
            if (!binding.acknowledgeCheckBox.isChecked()) {
                hasErrors = true
                binding.acknowledgeCheckBox.showError(getString(R.string.interacRequestMoney_terms_missing_error))
            }
            // endregion
        }

        return !hasErrors
    }

    /**
     * Preselects a contact by id and, in the new-request flow, makes the picker open a searchable
     * list of contactsList. A picked item is mapped back to a Contacts entry by comparing its
     * label with each contact's description.
     */
    private fun setupContacts(
        picker: EbkSelectorView,
        contactsList: ArrayList<EbkPickerViewItem>?,
        contacts: List<Contacts>
    ) {
        // Id from Input RequestMoney Passed from ContactDetails
        if (screenInitialData?.contactId != null || selectedContactFromDetails?.contactId != null) {
            // The first contact whose id equals either the initial contactId or the handed-over
            // contactId is selected. Its description becomes the label, its initials become the
            // icon, and manageContact loads the details that the observers display.
            for (contactPicker in contacts) {
                if (screenInitialData?.contactId == contactPicker.id || selectedContactFromDetails?.contactId == contactPicker.id) {
                    selectedContact = contactPicker
                    picker.setLabelDefaultValue(contactPicker.description)
                    binding.contactPicker.setIconStartBitmap(contactPicker.description?.let { description ->
                        requireContext().let {
                            IconConstructorHelper.generateInitialsIcon(description, it)
                        }
                    })
                    viewModel.manageContact(contactPicker.id)
                    break
                }
            }
        }

        // The picker opens a dialog only when the host is the new-request orchestrator and a list
        // is given. The enabled flag at the end also requires the list to be non-empty, so in the
        // edit flow a preselected contact is shown but cannot be changed.
        val enableContactsPicker = contactsList != null && parentBaseFragment is OrchestratorRequestMoneyFragment

        if (enableContactsPicker) {
            // Both the search and the encoding work on label1, which holds the contact's
            // description text.
            val contactsPickerFilter = EbkPickerViewItem::label1

            val contactsItemFilter = EbkPickerViewItem::label1

            picker.setOnSingleClickListenerWithBlock {
                val dialog = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.request_money_contact_picker_title),
                        options = contactsList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(contactsPickerFilter)
                        ),
                        encodeProperties = listOf(contactsItemFilter)
                    )
                ) { _, itemsSelected ->
                    binding.errorMessageLayout.visibility = View.GONE
                    // Each selection first resets the picker to its default label and icon and
                    // clears selectedContact. An empty selection therefore leaves no contact
                    // chosen and hides the detail rows.
                    picker.setIconStartResourceId(R.drawable.ic_contact_picker_default)
                    picker.setLabelDefaultValue(
                        getString(R.string.label_componentSelectText),
                        getString(R.string.accessibilitySecurity_componentSelectText)
                    )
                    selectedContact = null
                    if (itemsSelected.isNotEmpty()) {
                        binding.contactPicker.setLabelDefaultValue(itemsSelected[0].label1)
                        binding.contactPicker.setIconStartBitmap(
                            IconConstructorHelper.generateInitialsIcon(
                                itemsSelected[0].label1,
                                requireContext()
                            )
                        )
                        // Contacts are matched by description, so when descriptions repeat, the
                        // first contact is taken. If none matches, the callback returns with the
                        // picked label shown but selectedContact still null, and validateData then
                        // reports the contact as missing.
                        val registeredContact =
                            contacts.firstOrNull {
                                it.description == itemsSelected[0].label1
                            } ?: return@newInstance

                        selectedContact = registeredContact
                        viewModel.manageContact(registeredContact.id)
                    } else hideContactDetails()
                }.show(requireActivity().supportFragmentManager, "ContactsPicker")
            }
        }

        picker.isEnabled = enableContactsPicker && contactsList?.isNotEmpty() == true
    }

    /**
     * Sets up the amount field: an optional length limit, the currency number format, validation
     * on every edit after the first, clearing of a zero value on focus, the prefilled amount and
     * suffix, and a watcher that drops the favourite link once the text moves away from its
     * starting value.
     */
    private fun setupAmountField(
        amount: Double?,
        currency: String?,
        maxLength: String?,
        minValue: Double,
        minValueMessage: String?,
        errorMessage: String?
    ) {
        binding.requestAmountField.apply {
            // maxLength is a string. An empty value sets no limit, and a non-numeric one throws in
            // toInt. Example: "9" limits the input to nine characters.
            maxLength?.takeIf { it.isNotEmpty() }?.let {
                // The array is built as nullable and converted with requireNoNulls to get the
                // non-null array the setter takes.
                val fArray = arrayOfNulls<InputFilter>(1)
                fArray[0] = InputFilter.LengthFilter(it.toInt())
                setInputFilters(fArray.requireNoNulls())
            }
            setNumberFormat(viewModel.getDecimalFormat(currency))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // isFirstTime is a fragment field, so only the first change after creation is
                    // skipped, whatever causes it. Later changes are validated using
                    // minValueMessage, which must then be non-null.
                    if (isFirstTime) {
                        isFirstTime = false
                    } else {
                        validateAmountEditText(minValue, minValueMessage!!, errorMessage)
                    }
                }
            })

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // When the field gains focus holding zero or no number, it is cleared, so the
                    // user types into an empty field rather than after a 0.
                    if ((getDoubleValueFromText() ?: 0.0) == 0.0) clearTextFieldInputText()
                }
            }

            amount?.let {
                setTextFieldInputText(it.toString())
            }

            // In setupUI this runs after the account selector setup, so this suffix replaces the
            // one set by updateSelectedBeneficiaryAccount until another account is picked.
            currency?.let {
                setTextFieldSuffixText(it)
            }

            if (verifyValidations) {
                //region Show validations error
                val accountNumberError =
                    validationsList?.firstOrNull { MarketplaceEtransfersFieldsEnumeration.AMOUNT.field in it.name.orEmpty() }
                accountNumberError?.let {
                    showError(it.message, it.message)
                }
                //endregion
            }

            // Added last so that oldValue captures the text already set above. With 25.0
            // prefilled, typing 25.05 clears the favourite, while the prefill itself does not.
            addTextChangedListener(clearFavouriteTextWatcher(oldValue = getTextFieldInputText()))
        }
    }

    /**
     * Returns true only when the field has text that parses to a number of at least minValue.
     * Empty text and text that yields no number both show errorMessageEmpty, and a number below
     * minValue shows minValueMessage. Example: with minValue 1.0, typing 0.99 gives false with the
     * minimum message, while 1.0 passes and clears the error.
     */
    private fun validateAmountEditText(minValue: Double, minValueMessage: String, errorMessageEmpty: String?): Boolean {
        var result = false
        val amount = binding.requestAmountField.getDoubleValueFromText()
        binding.requestAmountField.apply {
            if (binding.requestAmountField.getTextFieldInputText().isNullOrEmpty()) {
                showError(errorMessageEmpty, errorMessageEmpty)
            } else {
                amount?.let { value ->
                    if (value < minValue) {
                        showError(minValueMessage, minValueMessage)
                    } else {
                        clearError()
                        result = true
                    }
                } ?: run {
                    showError(errorMessageEmpty, errorMessageEmpty)
                }
            }
        }
        return result
    }

    /**
     * Picks the starting deposit account in this order: the account whose mTag text equals the
     * initial accountId, then the main account, then the first account. Example: with accountId 42
     * and no account tagged 42, the account flagged as main is chosen.
     */
    private fun setupBeneficiaryAccountSelector(listAccounts: List<EbkProductItem>?) {
        val didPassedDefaultFromInput = screenInitialData?.accountId

        val defaultBeneficiaryAccount =
            listAccounts?.firstOrNull { it.mTag.toString() == didPassedDefaultFromInput }
                ?: listAccounts?.firstOrNull { it.isMainAccount }

        defaultBeneficiaryAccount?.let {
            updateSelectedBeneficiaryAccount(it)
        } ?: listAccounts?.let { updateSelectedBeneficiaryAccount(it[0]) }

        binding.accountNumberPicker.apply {
            // Tapping the picker opens the product selector with the current selection marked;
            // with no account list, the tap does nothing.
            setOnSingleClickListenerWithBlock {
                listAccounts?.let {
                    openProductSelector(it, selectedBeneficiaryAccount)
                }
            }

            if (verifyValidations) {
                //region Show validations error
                val beneficiaryError =
                    validationsList?.firstOrNull { BENEFICIARY_FIELD_NAME == it.name }
                beneficiaryError?.let {
                    showError(it.message, it.message)
                }
                //endregion
            }
        }
    }

    /**
     * Records the chosen account and shows it on screen: its currency symbol as the amount suffix,
     * and a name - number label on the picker, whose tag also keeps the item. currencySymbol must
     * be non-null. Any earlier picker error is hidden, since a selection meets the required rule.
     */
    internal fun updateSelectedBeneficiaryAccount(selectedBeneficiaryAccount: EbkProductItem) {
        this.selectedBeneficiaryAccount = selectedBeneficiaryAccount

        binding.requestAmountField.setTextFieldSuffixText(selectedBeneficiaryAccount.currencySymbol!!)

        binding.accountNumberPicker.apply {
            hideError()
            setText(String.format(
                "%s - %s",
                selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productName"),
                selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productNumber")
            ))
            tag = selectedBeneficiaryAccount
        }
    }

    /**
     * Shows the deposit account selector. The favourite id from the view model is passed to the
     * base before the selector is shown. Any product picked becomes the selected account and
     * clears the favourite link, even when the same account is picked again.
     */
    private fun openProductSelector(listAccounts: List<EbkProductItem>, selectedAccount: EbkProductItem?) {
        updateFavouriteId(viewModel.getFavourite())
        val listener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(ebkProductItem: EbkProductItem?, groupSelected: EbkSelectorData?, products: MutableList<EbkProductItem>?) {
                ebkProductItem?.let { updateSelectedBeneficiaryAccount(it) }
                clearFavourite()
            }
        }
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(R.string.interacRequestMoney_deposit),
                accessibilityTitleText = getString(R.string.interacRequestMoney_deposit),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.run { mutableListOf(this) },
                ebkProductSelectorListSelectedProductListener = listener
            )
        ).show(requireActivity().supportFragmentManager, null)
    }

    private fun observeViewModel() {
        // Contact details flow. Loading shows the spinner, and an error hides the full-page
        // loading and shows an alert. Content stores contactInfo and at once requests transfer
        // options for it, which the second observer handles.
        viewModel.manageContactOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                is ViewModelOutputUIModel.Loading -> showLoading()

                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    showTopAlertDialog(output.errorData)
                }

                is ViewModelOutputUIModel.Empty -> { /*Do nothing*/
                }

                is ViewModelOutputUIModel.Content -> {
                    contactInfo = output.contentData

                    viewModel.transferOptions(
                        contactInfo?.id,
                        contactInfo?.notificationMethodId,
                        contactInfo?.transferMethod?.email,
                        contactInfo?.transferMethod?.phoneNumber,
                        contactInfo?.transferMethod?.accountNumber
                    )

                    // The email row is shown only for a non-empty email. The address text goes
                    // into emailLabel, while emailValue is only made visible.
                    if (!output.contentData.transferMethod?.email.isNullOrEmpty()) {
                        binding.emailLabel.visibility = View.VISIBLE
                        binding.emailValue.visibility = View.VISIBLE
                        binding.emailLabel.text = output.contentData.transferMethod?.email
                    } else {
                        binding.emailLabel.visibility = View.GONE
                        binding.emailValue.visibility = View.GONE
                    }

                    if (!output.contentData.transferMethod?.phoneNumber.isNullOrEmpty()) {
                        binding.phoneLabel.visibility = View.VISIBLE
                        binding.phoneValue.visibility = View.VISIBLE
                        // Shown as plus sign, international code and number joined, the same form
                        // that getScreenData sends.
                        binding.phoneLabel.text = "+" +
                                output.contentData.transferMethod?.phoneNumberInternationalCode +
                                output.contentData.transferMethod?.phoneNumber
                    } else {
                        binding.phoneLabel.visibility = View.GONE
                        binding.phoneValue.visibility = View.GONE
                    }
                }
            }
        }

        // The transfer options result decides the legal name rows, which are shown only when
        // registrationName is non-empty.
        viewModel.transferOptionsOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                is ViewModelOutputUIModel.Loading -> showLoading()

                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    showTopAlertDialog(output.errorData)
                }

                is ViewModelOutputUIModel.Empty -> { /*Do nothing*/
                }

                is ViewModelOutputUIModel.Content -> {
                    if (!output.contentData.registrationName.isNullOrEmpty()) {
                        // A business name takes precedence: the business name title and the
                        // business name are shown. Otherwise the legal name title and legalName
                        // are used.
                        if (!output.contentData.businessName.isNullOrEmpty()) {
                            binding.legalNameValue.text = getString(R.string.requestMoney_businessname_title)
                            binding.legalNameLabel.text = output.contentData.businessName
                        } else {
                            binding.legalNameValue.text = getString(R.string.requestMoney_legalname_title)
                            binding.legalNameLabel.text = output.contentData.legalName
                        }
                        binding.legalNameLabel.visibility = View.VISIBLE
                        binding.legalNameValue.visibility = View.VISIBLE
                        binding.legalNameHelper.visibility = View.VISIBLE
                    } else {
                        binding.legalNameLabel.visibility = View.GONE
                        binding.legalNameValue.visibility = View.GONE
                        binding.legalNameHelper.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Prepares the screen from the body after choosing its data sources from the host
     * orchestrator. The account setup must stay before the field loop, because the remittance
     * branch reads selectedBeneficiaryAccount for its currency.
     */
    override fun setupUI(body: RequestMoneyInputFormViewModel.RequestMoneyInputFormData) {
        if (parentBaseFragment is OrchestratorRequestMoneyFragment) {
            (parentBaseFragment as OrchestratorRequestMoneyFragment)
                .apply {
                    // Prefill data prefers the parent's cached screen data, then its saved input
                    // step data, then the body. Additional info prefers the parent's saved step
                    // data over the body.
                    screenInitialData =
                        getScreenDataFromCache()
                        ?: inputStepSavedData
                        ?: body.dataToFillScreen

                    screenAdditionalInfo =
                        inputStepAdditionalData
                        ?: body.additionalInfo

                    // Only the new-request flow gets the favourites menu. The handler opens the
                    // selector for the favourite action when the body carries favourites, and it
                    // always reports the click as handled.
                    this@RequestMoneyInputFormFragment.setToolbarMenu(R.menu.transaction_input_form_menu) { item ->
                        body.favourites?.let {
                            if (item.itemId == R.id.action_favourite) openFavouritesSelector(it)
                        }
                        true
                    }
                }
        }

        // The edit flow uses the same order of preference but gets no toolbar menu. If the host is
        // neither orchestrator, both values stay null and the rest of the setup below is skipped.
        if (parentBaseFragment is OrchestratorEditRequestMoneyFragment) {
            (parentBaseFragment as OrchestratorEditRequestMoneyFragment)
                .apply {
                    screenInitialData =
                        getScreenDataFromCache()
                        ?: inputStepSavedData
                        ?: body.dataToFillScreen

                    screenAdditionalInfo =
                        inputStepAdditionalData
                        ?: body.additionalInfo
                }
        }

        // A request opened from a favourite starts with the filled favourite icon.
        if (viewModel.isFromFavourite()) updateToolbarMenuItemIcon(
            R.id.action_favourite,
            R.drawable.ic_navbar_favourite_full
        )

        screenAdditionalInfo?.let { screenData ->

            val accountList = ArrayList<EbkPickerViewItem>()
            // Builds one picker item per contact, with its list index as id, its description text
            // as label1 and a base64 initials icon. The contacts list must be non-null.
            for (i in 0 until screenData.contacts!!.size) {
                val text = screenData.contacts!!.get(i).description.toString()
                val contactIcon = screenData.contacts!![i].description?.let { description ->
                    requireContext().let {
                        IconConstructorHelper.generateInitialsIcon(description, it)?.toBase64()
                    }
                }
                accountList.add(
                    EbkPickerViewItem(
                        id = i,
                        label1 = text,
                        mIconBase64 = contactIcon)
                )
            }

            setupContacts(
                binding.contactPicker,
                accountList,
                screenData.contacts!!
            )

            // Runs before the field loop so that the remittance branch can use the selected
            // account's currency.
            setupBeneficiaryAccountSelector((viewModel as RequestMoneyInputFormViewModel).getInitialAccounts())

            // Only fields named in the configuration are set up; a field missing from the list
            // keeps its layout defaults.
            for (field in screenData.configurationValidator!!) {
                when (field.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        // The amount currency comes from the first checking account in the
                        // configuration, not from the selected account. maxLength and minValue
                        // must be non-null.
                        setupAmountField(
                            amount = screenInitialData?.amount,
                            currency = screenData.checking_Accounts!![0].currency,
                            maxLength = field.maxLength!!,
                            minValue = field.minValue!!,
                            minValueMessage = field.minValueMessage,
                            errorMessage = field.isRequiredMessage
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.INVOICE_NUMBER.field -> {
                        marketplaceUtils.setupEbkTextField(
                            editText = binding.invoiceNumberTextField,
                            fields = field,
                            screenInfo = screenInitialData?.invoiceNumber
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.DESCRIPTION.field -> {
                        marketplaceUtils.setupEbkTextField(
                            editText = binding.descriptionTextField,
                            fields = field,
                            screenInfo = screenInitialData?.description
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.INVOICE_DUE_DATE.field -> {
                        binding.invoiceDateTextField.apply {
                            visibility = if (field.isVisible) View.VISIBLE else View.GONE

                            setDateFormat(viewModel.dateFormat)

                            // Joda's DateTime constructor yields the current instant when minDate
                            // is null. A saved due date is converted to epoch milliseconds through
                            // a calendar in the default locale before it is selected.
                            minDate = DateTime(field.minDate)
                            if (!screenInitialData?.invoiceDueDate.isNullOrEmpty()) {
                                setSelectedDateTimestamp(screenInitialData?.invoiceDueDate?.convertToDateTime()
                                    ?.toCalendar(Locale.getDefault())?.time?.time!!
                                )
                            }
                        }
                    }
                    MarketplaceEtransfersFieldsEnumeration.INVOICE_EXPIRY_DATE.field -> {
                        binding.requestDateTextField.apply {
                            visibility = if (field.isVisible) View.VISIBLE else View.GONE
                            setDateFormat(viewModel.dateFormat)

                            minDate = DateTime(field.minDate)

                            maxDate = DateTime(field.maxDate)
                            // A saved expiry date is restored only if it is not before now.
                            // Otherwise, or when none was saved, the field's defaultDate is
                            // selected, and it must then be present. Example: a saved expiry date
                            // of yesterday is replaced by the default.
                            if (!screenInitialData?.invoiceExpiryDate.isNullOrEmpty() &&
                                screenInitialData?.invoiceExpiryDate?.convertToDateTime()
                                    ?.isBefore(DateTime.now()) == false) {
                                setSelectedDateTimestamp(screenInitialData?.invoiceExpiryDate?.convertToDateTime()
                                    ?.toCalendar(Locale.getDefault())?.time?.time!!
                                )
                            } else {
                                setSelectedDateTimestamp(field.defaultDate?.convertToDateTime()
                                    ?.toCalendar(Locale.getDefault())?.time?.time!!
                                )
                            }
                        }
                    }
                    // Remittance details are embedded only when the field is visible and the
                    // body's own fill data has maxRemittanceDocuments. This check reads
                    // body.dataToFillScreen, not the chosen screenInitialData.
                    MarketplaceEtransfersFieldsEnumeration.REMITTANCE_DETAILS.field -> {
                        if (field.isVisible) {
                            body.dataToFillScreen?.run {
                                if (maxRemittanceDocuments != null) {
                                    initializeRemittanceDetailsComponent(
                                        screenData.addressTypes,
                                        screenData.countries,
                                        screenData.types,
                                        screenData.configurationValidator,
                                        maxRemittanceDocuments!!,
                                        if (selectedBeneficiaryAccount != null) {
                                            selectedBeneficiaryAccount?.currencySymbol
                                        } else {
                                            screenData.checking_Accounts!![0].currency
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            binding.acknowledgeCheckBox.setDescriptionText(getString(R.string.interacRequestMoney_terms))
            // The terms checkbox is restored as checked when the host's cache says it was; any
            // value other than true leaves it as laid out.
            if (parentBaseFragment is OrchestratorRequestMoneyFragment) {
                if ((parentBaseFragment as OrchestratorRequestMoneyFragment).getScreenDataCheckFromCache() == true){
                    binding.acknowledgeCheckBox.setChecked(true)
                }
            } else {
                if ((parentBaseFragment as OrchestratorEditRequestMoneyFragment).getScreenDataCheckFromCache() == true){
                    binding.acknowledgeCheckBox.setChecked(true)
                }
            }
            // Checking the box clears its error, while unchecking it shows nothing until the next
            // validation.
            binding.acknowledgeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.acknowledgeCheckBox.hideError()
                }
            }

            // The favourite action is enabled only when the body has at least one favourite.
            updateToolbarMenuItemState(R.id.action_favourite,
                !body.favourites.isNullOrEmpty())
        }
    }

    /**
     * Creates the remittance component prefilled from screenInitialData and places it in its
     * container. Country and address type ids are kept only when they appear in the given lists;
     * otherwise they become null. When sender, recipient and documents are all empty, the
     * component gets no initial object.
     */
    private fun initializeRemittanceDetailsComponent(
        addressTypes: ArrayList<AddressTypes>?,
        countriesList: ArrayList<Countries>?,
        types: ArrayList<Types>?,
        configurationValidator: ArrayList<Field>?,
        numberMaxDocument: Int,
        currencyAccountSelected: String?
    ) {
        val remittanceDocuments = ArrayList<DocumentsRequest>()
        // Sum of the preloaded document amounts, passed on as text. Example: amounts 100.0 and
        // 50.5 give a total of 150.5, sent as "150.5". Each preloaded document must carry an
        // amount value.
        var totalAmount = 0.0
        if (!screenInitialData?.documents.isNullOrEmpty()) {
            screenInitialData?.documents!!.forEach { documents ->
                val documentRequest = DocumentsRequest(
                    documents.documentType,
                    documents.number,
                    documents.issueDate?.convertToDateTime().toString(),
                    documents.amount?.value,
                    documents.amount?.currency,
                    documents.description
                )
                remittanceDocuments.add(documentRequest)
                totalAmount += documents.amount?.value!!
            }
        }
        val sender = Sender(
            screenInitialData?.senderName,
            screenInitialData?.senderEmail,
            screenInitialData?.senderAddressLineOne,
            screenInitialData?.senderAddressLineTwo,
            countriesList?.firstOrNull { screenInitialData?.senderCountry == it.id }?.id,
            screenInitialData?.senderProvince,
            screenInitialData?.senderCity,
            screenInitialData?.senderPostalCode,
            addressTypes?.firstOrNull { screenInitialData?.senderAddressType == it.id }?.id,
            screenInitialData?.senderAddressType
        )
        val recipient = Recipient(
            screenInitialData?.recipientName,
            screenInitialData?.recipientEmail,
            screenInitialData?.recipientAddressLineOne,
            screenInitialData?.recipientAddressLineTwo,
            countriesList?.firstOrNull { screenInitialData?.recipientCountry == it.id }?.id,
            screenInitialData?.recipientProvince,
            screenInitialData?.recipientCity,
            screenInitialData?.recipientPostalCode,
            addressTypes?.firstOrNull { screenInitialData?.recipientAddressType == it.id }?.id,
            screenInitialData?.recipientAddressType
        )
        // A sender or recipient whose fields are all null is passed as null inside the object, so
        // the component receives only the parts that hold values.
        val allFieldsAreNull = checkIfSenderNull(sender) &&
                checkIfRecipientNull(recipient) && remittanceDocuments.isEmpty()
        remittanceComponentFragment =
            RemittanceDetailsComponentFragment.newInstance(FUNCTIONALITY_LABEL,
                types,
                addressTypes,
                countriesList,
                configurationValidator,
                numberMaxDocument,
                currencyAccountSelected!!,
                if (allFieldsAreNull) null else RemittanceDetailsObject(
                    remittanceDocuments = if (remittanceDocuments.isEmpty()) null else RemittanceDocuments(
                        remittanceDocuments,
                        totalAmount.toString()
                    ),
                    sender = if (checkIfSenderNull(sender)) null else sender,
                    recipient = if (checkIfRecipientNull(recipient)) null else recipient
                ),
                false,
                null,
                false
            )
        // The component reports document clicks back to this fragment through
        // onRemittanceDocumentClick.
        remittanceComponentFragment?.setRemittanceInterface(this)
        // Placed through this fragment's child fragment manager, replacing the container's
        // content.
        val fragmentTransaction =
            childFragmentManager.beginTransaction()
        fragmentTransaction?.replace(
            R.id.remittance_details_component,
            remittanceComponentFragment!!
        )
        fragmentTransaction?.commit()
    }

    /**
     * True when the sender is null or all nine of its checked fields are null; one non-null field
     * is enough to make it count as present.
     */
    private fun checkIfSenderNull(sender: Sender?): Boolean {
        return sender?.senderName == null
                && sender?.senderEmail == null
                && sender?.senderAddressLineOne == null
                && sender?.senderAddressLineTwo == null
                && sender?.senderCountry == null
                && sender?.senderProvince == null
                && sender?.senderCity == null
                && sender?.senderPostalCode == null
                && sender?.senderAddressType == null
    }

    /**
     * Same test for the recipient, over its nine fields.
     */
    private fun checkIfRecipientNull(recipient: Recipient?): Boolean {
        return recipient?.recipientName == null
                && recipient?.recipientEmail == null
                && recipient?.recipientAddressLineOne == null
                && recipient?.recipientAddressLineTwo == null
                && recipient?.recipientCountry == null
                && recipient?.recipientProvince == null
                && recipient?.recipientCity == null
                && recipient?.recipientPostalCode == null
                && recipient?.recipientAddressType == null
    }

    // Drops the favourite link once the amount differs from the value it was opened with
    private fun clearFavouriteTextWatcher(oldValue: String?): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The comparison is on the full text, so going back to the original value after a
            // change does not restore a favourite that was already cleared.
            if (s?.toString() != oldValue) clearFavourite()
        }
    }

    /**
     * Lists the favourites. Picking one removes any product selection stored on the previous back
     * stack entry, starts the orchestrator with the favourite's id (null when the tag is not a
     * FavouriteItem), then clears this view model and the remittance view model instantiated
     * against the activity.
     */
    private fun openFavouritesSelector(favourites: List<EbkPickerViewItem>) {
        (EbkPickerListDialogFragment.newInstance(
            EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.moveMoney_favouritesListPageTitle),
                options = favourites,
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(R.string.moveMoney_favouritesListSearchHint)
                ),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1)
            )
        ) { _, itemsSelected ->
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                // Removed before startOrchestrator runs, so the stored product selection does not
                // remain next to the favourite's data.
                remove<ProductSelectedData>("SELECTED_PRODUCT_KEY")
            }

            (itemsSelected.firstOrNull()?.tag as? FavouriteItem).let { favourite ->
                startOrchestrator(favouriteId = favourite?.id?.toString())
            }

            viewModel.clearViewModelData()

            marketplaceUtils
                .instantiateViewModel<RemittanceDetailsViewModel>(requireActivity()).clearViewModel()
        }).show(requireActivity().supportFragmentManager, DIALOG_TAG)

    }

    /**
     * Unlinks the request from its favourite, but only when it came from one: the view model drops
     * the favourite, the base favourite id is reset, and the menu icon goes back to the outline
     * icon. Amount edits and account picks call this.
     */
    internal fun clearFavourite() {
        if (viewModel.isFromFavourite()){
            viewModel.clearFavourite()
            updateFavouriteId(favouriteId = null)
            updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite)
        }
    }

    /**
     * Resets every error that validateData can set, except the terms checkbox error, which clears
     * only when the box is checked.
     */
    private fun clearAllFieldErrors() {
        binding.requestAmountField.clearError()
        binding.invoiceNumberTextField.clearError()
        binding.invoiceDateTextField.clearDateSelectorErrorText()
        binding.requestDateTextField.clearDateSelectorErrorText()
        binding.descriptionTextField.clearError()
        binding.accountNumberPicker.hideError()
        binding.errorMessageLayout.visibility = View.GONE
    }

    /**
     * On cancel, the host's cached transaction is removed, and the remittance component and the
     * remittance view model instantiated against the activity are cleared. The base cancel runs
     * only after that.
     */
    override fun onCancelOrchestrator() {
        if (parentBaseFragment is OrchestratorRequestMoneyFragment) {
            (parentBaseFragment as OrchestratorRequestMoneyFragment)
                .removeTransactionDataFromCache()
        } else {
            (parentBaseFragment as OrchestratorEditRequestMoneyFragment)
                .removeTransactionDataFromCache()
        }
        remittanceComponentFragment?.clearComponentData()
        marketplaceUtils
            .instantiateViewModel<RemittanceDetailsViewModel>(requireActivity()).clearViewModel()
        super.onCancelOrchestrator()
    }

    /**
     * Converts the component's documents to request documents, numbering them by position: three
     * documents get the ids "0", "1" and "2". When there are no documents or no component, the
     * result is an empty list, never null.
     */
    private fun getRemittanceDocumentsFromComponent(): List<Documents> {
        val response = remittanceComponentFragment?.viewModel?.remittanceDetails?.value
            ?.remittanceDocuments?.remittanceDocumentsList
        val documentsList = ArrayList<Documents>()
        if (response != null && response.size > 0) {
            for (i in 0 until response.size) {
                documentsList.add(
                    Documents(
                        i.toString(),
                        documentType = response[i].documentType,
                        number = response[i].number,
                        issueDate = response[i].issueDate,
                        amount = Amount(
                            currency = response[i].currency,
                            value = response[i].amount
                        ),
                        description = response[i].description,
                        groups = null,
                        availableRules = null
                    )
                )
            }
        }
        return documentsList
    }

    /**
     * True when the component's view model holds remittance details, sender information or
     * recipient information; false when there is no component.
     */
    private fun hasRemittanceDetails(): Boolean {
        return remittanceComponentFragment?.viewModel?.remittanceDetails?.value != null
                || remittanceComponentFragment?.viewModel?.senderInformation?.value != null
                || remittanceComponentFragment?.viewModel?.recipientInformation?.value != null
    }

    /**
     * Hides all contact detail rows; used when the contact dialog returns with nothing selected.
     */
    private fun hideContactDetails() {
        binding.legalNameLabel.visibility = View.GONE
        binding.legalNameValue.visibility = View.GONE
        binding.legalNameHelper.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE
        binding.emailValue.visibility = View.GONE
        binding.phoneLabel.visibility = View.GONE
        binding.phoneValue.visibility = View.GONE
    }

    /**
     * Saves the form to the host without the component's own fields, together with the checkbox
     * state. setupUI later reads getScreenDataFromCache and getScreenDataCheckFromCache from the
     * same host.
     */
    override fun onRemittanceDocumentClick() {
        if (parentBaseFragment is OrchestratorRequestMoneyFragment) {
            (parentBaseFragment as OrchestratorRequestMoneyFragment)
                .saveTransactionObject(getScreenData(false), binding.acknowledgeCheckBox.isChecked())
        } else {
            (parentBaseFragment as OrchestratorEditRequestMoneyFragment)
                .saveTransactionObject(getScreenData(false), binding.acknowledgeCheckBox.isChecked())
        }
    }

    // The selected contact comes from the previous entry, otherwise from the current one; it is consumed afterwards
    private fun getDataFromArguments() {
        // backStackEntry ends up as the entry the contact was read from, or else the current
        // entry, so the removal below targets that entry.
        var backStackEntry = findNavController().previousBackStackEntry
        val contactFromPrevious = backStackEntry?.savedStateHandle?.get<DetailsContacts>(
            MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
        )
        if (contactFromPrevious != null) {
            selectedContactFromDetails = contactFromPrevious
        } else {
            backStackEntry = findNavController().currentBackStackEntry
            selectedContactFromDetails =
                backStackEntry?.savedStateHandle?.get<DetailsContacts>(MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field)
        }
        // Removing the key uses up the handed-over contact, so a later call to this method does
        // not find it again.
        backStackEntry?.savedStateHandle?.remove<DetailsContacts>(MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field)
    }

    /**
     * Builds the disclaimer areas for this step and stores the disclaimer data in the
     * DisclaimerViewModel. Each disclaimer adds at most one top area and one bottom area, and
     * input disclaimers take precedence over global ones. Example: a disclaimer with both inputTop
     * and globalTop set yields only the inputTop area.
     */
    override fun getAreasToShow(
        body: RequestMoneyInputPageBody?,
        additionalInfo: RequestMoneyInputPageAdditionalInfo?
    ): List<FragmentArea> {

        //region Setup disclaimers
        val disclaimers = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner = viewLifecycleOwner,
            activity = requireActivity(),
            content = MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        val disclaimerViewModel =
            marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(
                requireActivity()
            )
        // returnDisclaimer must return a non-null list; null throws here.
        disclaimerViewModel.setDisclaimerData(disclaimers!!)

        val disclaimersArea = arrayListOf<FragmentArea>()
        disclaimers.forEach { disclaimer ->
            when {
                // Top areas are placed in the host's base layout, and bottom areas in this
                // layout's disclaimerBottomView.
                disclaimer.inputTop != null -> {
                    disclaimersArea.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
                disclaimer.globalTop != null -> {
                    disclaimersArea.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
            when {
                disclaimer.inputBottom != null -> {
                    disclaimersArea.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputBottom),
                            viewToAddArea = binding.disclaimerBottomView
                        )
                    )

                }
                disclaimer.globalBottom != null -> {
                    disclaimersArea.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalBottom),
                            viewToAddArea = binding.disclaimerBottomView
                        )
                    )
                }
            }
        }
        //endregion

        return disclaimersArea
    }
}
