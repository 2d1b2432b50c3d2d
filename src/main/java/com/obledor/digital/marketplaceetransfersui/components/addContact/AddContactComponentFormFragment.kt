/*
 * Builds an add-contact form whose fields, pickers and address block are driven by server-supplied
 * field rules and option lists. newInstance packs the lists into the argument bundle,
 * onViewCreated unpacks them into the fragment's fields and hands them to the view model, and
 * setupUI reads the view model back to configure each input. A contact chosen on an import screen
 * arrives through the navigation back stack's saved state and is merged into screenInitialData
 * before any field is filled. The two pickers record the user's choice in selectedNotification and
 * selectedPreferredLanguage. The binding is created in onCreateView and must exist before any
 * other member touches the views.
 */
package com.obledor.digital.marketplaceetransfersui.components.addContact

import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addressDetails.AddressDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.databinding.ManageContactsAddContactLayoutBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ContactData
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages

/**
 * The class is open, so subclasses can reuse the setup and override clearAllFieldErrors; the view
 * model class is passed to BaseFragment, which supplies viewModel and coreUiInformation.
 */
open class AddContactComponentFormFragment : BaseFragment<AddContactFormViewModel>(AddContactFormViewModel::class){

    override var optionsMenuId: Int? = null

    //viewBinding Variables
    private var _binding: ManageContactsAddContactLayoutBinding? = null
    /**
     * The getter uses !!, so reading binding before onCreateView has assigned _binding throws a
     * NullPointerException.
     */
    val binding: ManageContactsAddContactLayoutBinding get() = _binding!!

    //Variables
    val EMAIL_LABEL = "Email"

    /**
     * onCreateView assigns _binding before it calls super.onCreateView. If the base class reads
     * contentBinding during its onCreateView, this order is what keeps that read from failing.
     */
    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    //Data Variables
    var FORMAT_ACCOUNT_NUMBER: String = "###-#####-############"

    /**
     * Supplies the shared text-field setup, the regex validation used on focus loss, the account
     * number watcher and the EMAILID constant that picks the default notification method.
     */
    private val marketplaceUtils: MarketplaceEtransfersUtils = MarketplaceEtransfersUtils()
    /**
     * Each entry's fieldName selects which input setupUI configures. An entry with an unknown name
     * is ignored. The list stays empty when the bundle had no Fields key.
     */
    var configs: ArrayList<Field> = ArrayList()
    var notificationMethod: ArrayList<NotificationMethods> = ArrayList()
    var preferredLanguages: ArrayList<PreferredLanguages> = ArrayList()
    /**
     * Only the first entry's id is read, to build the country code label in setupUI.
     */
    var phoneInternationalCode: ArrayList<PhoneNumberInternationalCode>? = ArrayList()
    /**
     * Set only from the CONTACT_DETAILS argument and pushed into the view model. The form itself
     * prefills from screenInitialData, which is read back from the view model.
     */
    var contactDetails: ContactObject? = null
    var countriesList: ArrayList<Countries>? = null
    var screenAdditionalInfo: AddContactAdditionalData? = null

    //Address Details Variables
    var addressSection : AddressDetailsComponentFragment? = null
    /**
     * Rebuilt on each initializeAddressDetailsComponent call, so it always reflects
     * screenInitialData at that moment.
     */
    private var addressDetailsInfo: HashMap<String, String?>? = null

    //ShowSecurityDetails
    var showSecurityDetailsFlag: Boolean = false

    /**
     * Receives its value from one of three places: the EMAILID default, the match for the initial
     * contact's method, or the entry whose description equals the label picked in the dialog.
     */
    var selectedNotification: NotificationMethods? = null
    /**
     * Preset to the "en-GB" entry during setupUI. The initial contact's preferredLanguageId, or a
     * later dialog pick, replaces it.
     */
    var selectedPreferredLanguage: PreferredLanguages? = null
    /**
     * Prefill source for every field. When a contact was imported, its values are written into
     * this object or into a new one before the fields read it.
     */
    var screenInitialData: ContactObject? = null

    /**
     * True only while setupUI runs its configuration loop, and reset to false when the loop ends.
     */
    private var verifyValidations = false
    /**
     * Read from the back stack in getDataFromArguments and consumed once in setupUI.
     */
    private var importContactData: ContactData? = null

    companion object {
        /**
         * Only non-empty lists and a non-null contact are stored. For example, passing an empty
         * fieldList leaves out the Fields key, so configs stays an empty list and setupUI
         * configures no fields and builds no pickers.
         */
        fun newInstance(
            countriesList: ArrayList<Countries>?, fieldList: ArrayList<Field>?,
            notificationMethod: ArrayList<NotificationMethods>?,
            preferredLanguages: ArrayList<PreferredLanguages>?,
            phoneInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
            contactDetails: ContactObject?
        ): AddContactComponentFormFragment {
            val args = Bundle()
            if (countriesList?.isNotEmpty() == true) {
                args.putSerializable(COUNTRIES_LABEL, countriesList)
            }
            if (fieldList?.isNotEmpty() == true) {
                args.putSerializable(FIELDS_LABEL, fieldList)
            }
            if (notificationMethod?.isNotEmpty() == true) {
                args.putSerializable(NOTIFICATION_METHOD, notificationMethod)
            }
            if (preferredLanguages?.isNotEmpty() == true) {
                args.putSerializable(PREFERED_LANGUAGE, preferredLanguages)
            }
            if (phoneInternationalCode?.isNotEmpty() == true) {
                args.putSerializable(PHONE_INTERNATIONAL_CODE, phoneInternationalCode)
            }
            if (contactDetails != null) {
                args.putSerializable(CONTACT_DETAILS, contactDetails)
            }
            val fragment = AddContactComponentFormFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Passed to AddressDetailsComponentFragment.newInstance as its functionality name.
         */
        val FUNCTIONALITY_LABEL: String = "managecontact"
        /**
         * These keys are mutable vars, and newInstance and onViewCreated must see the same values,
         * or stored arguments will not be found.
         */
        var FIELDS_LABEL = "Fields"
        var COUNTRIES_LABEL = "Countries"
        var NOTIFICATION_METHOD = "NotificationMethod"
        var PREFERED_LANGUAGE = "PreferedLanguage"
        var PHONE_INTERNATIONAL_CODE = "PhoneInternationalCode"
        var CONTACT_DETAILS = "ContactDetails"
    }

    /**
     * The binding has to be inflated here, before super runs and before onViewCreated calls
     * setupUI, because every view access goes through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.manage_contacts_add_contact_layout, container, false
        )

        // The view comes from the base class, and the inflated binding reaches it through
        // contentBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts check only that each value is an ArrayList or ContactObject. An element of the
        // wrong type would fail later, when it is used.
        arguments?.let { bundle ->
            bundle.getSerializable(COUNTRIES_LABEL)?.let { item ->
                countriesList = item as ArrayList<Countries>
            }
            bundle.getSerializable(FIELDS_LABEL)?.let { item ->
                configs = item as ArrayList<Field>
            }
            bundle.getSerializable(NOTIFICATION_METHOD)?.let { item ->
                notificationMethod = item as ArrayList<NotificationMethods>
            }
            bundle.getSerializable(PREFERED_LANGUAGE)?.let { item ->
                preferredLanguages = item as ArrayList<PreferredLanguages>
            }
            bundle.getSerializable(PHONE_INTERNATIONAL_CODE)?.let { item ->
                phoneInternationalCode = item as ArrayList<PhoneNumberInternationalCode>
            }
            bundle.getSerializable(CONTACT_DETAILS)?.let { item ->
                contactDetails = item as ContactObject
            }
        }
        // When no contact was passed, nothing is set here, and whatever the view model already
        // holds stays.
        contactDetails?.let {
            viewModel.setContactInfo(it)
        }
        // editMode is fixed to false and feature to null. setupUI reads this object back through
        // viewModel.additionalInfoContact.
        viewModel.setAdditionalInfoContact(
            AddContactAdditionalData(
                fieldRules = configs,
                notificationMethods = notificationMethod,
                phoneInternationalCode = phoneInternationalCode,
                preferredLanguages = preferredLanguages,
                countries = countriesList,
                editMode = false,
                feature = null
            )
        )
        // Must run after the view model has been filled above, because setupUI reads both values
        // back from it.
        setupUI()
        updateTitle()
    }

    /**
     * Posting the current value again makes LiveData re-deliver it to observers, so the action bar
     * title is reapplied after the view is created.
     */
    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            coreUiInformation.actionBarTitle.value
        )
    }

    /**
     * Order matters. The imported contact must be fetched, and screenInitialData read from the
     * view model, before the merge step. The merge must finish before any field reads
     * screenInitialData for its prefill.
     */
    fun setupUI() {
        // Sets importContactData from the navigation back stack and removes it there, so it is
        // consumed at most once.
        getDataFromArguments()
        screenAdditionalInfo = viewModel.additionalInfoContact.value
        // Taken before the import merge, because that merge decides whether to create a new
        // contact or update this one, based on whether this is null.
        screenInitialData = viewModel.getContactInfo().value

        //In Case there is selected Import Contact, it will setup the screen with that data
        importContactData?.let { safeDataImportContact ->
            getInitialDataFromImportContactData(safeDataImportContact)
        }

        // Set while the fields are being set up
        verifyValidations = true

        // Only the first international code is used, behind a fixed CA prefix. For example, a
        // first entry with id 1 gives "CA (+1)".
        binding.transferMethodSection.countryCodeValue.setText(
            "CA (+${viewModel.additionalInfoContact.value?.phoneInternationalCode?.getOrNull(0)?.id})"
        )

        // The picker setup at the end of this block sits inside the loop. It therefore runs once
        // for each config entry, and not at all when configs is empty.
        configs.forEach { item ->
            when (item.fieldName) {
                // The address child fragment is created only when this rule is visible and
                // countriesList is non-null. It receives the whole configs list as its field
                // rules.
                MarketplaceEtransfersFieldsEnumeration.ADDRESS_DETAILS.field -> {
                    if (item.isVisible) {
                        binding.addressTitle.visibility = View.VISIBLE
                        countriesList?.let {
                            initializeAddressDetailsComponent(
                                countries = it,
                                fieldRules = configs
                            ) }
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.CONTACT_NAME.field -> {
                    // Prefills the contact name and also refreshes the avatar from that name.
                    setupNameField(item, screenInitialData?.contactName)
                }
                MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.transferMethodSection.addContactEmailField, item,
                        screenInitialData?.email)
                }
                // Prefills the phone field from the nested mobileNumber, so a null phone object
                // leaves it empty.
                MarketplaceEtransfersFieldsEnumeration.PHONE.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.transferMethodSection.phoneTextField, item,
                        screenInitialData?.phone?.mobileNumber)
                }
                MarketplaceEtransfersFieldsEnumeration.ACCOUNT_NUMBER.field -> {
                    setupAccountNumberField(item)
                }
                // Only shows the security container and sets the flag. A hidden rule leaves both
                // as they are, and nothing here resets them.
                MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_INPUT.field -> {
                    item.let { item ->
                        if (item.isVisible) {
                            showSecurityDetailsFlag = true
                            binding.securitySection.securityLayoutContainer.visibility = View.VISIBLE
                        }
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.QUESTION.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.securitySection.questionField, item,
                        screenInitialData?.question)
                }
                MarketplaceEtransfersFieldsEnumeration.ANSWER.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.securitySection.answerField, item,
                        screenInitialData?.answer
                    )
                }
                // Gets a length filter and focus-loss validation but no prefill, unlike the
                // question and answer fields.
                MarketplaceEtransfersFieldsEnumeration.RE_ANSWER.field -> {
                    setupReenterAnswerField(item)
                }
            }

            // Each picker item's id is its index in notificationMethod, and isSelected decides by
            // that index.
            val pickerNotificationMethod = ArrayList<EbkPickerViewItem>()
            for ((i, notification) in notificationMethod.withIndex()) {
                pickerNotificationMethod.add(
                    EbkPickerViewItem(
                        id = i,
                        label1 = notification.description.toString(),
                        isSelected = isSelected(i),
                    )
                )
            }

            setupNotificationMethodGenericItem(
                item = binding.contactInformationSection.notificationMethodPicker,
                notificationMethodsList = pickerNotificationMethod,
                notificationMethods = notificationMethod
            )


            // Each language becomes a picker item whose id is its index. Only the "en-GB" entry
            // starts selected and becomes selectedPreferredLanguage. If no entry has that id, the
            // field keeps its previous value.
            val pickerPreferredListItems = ArrayList<EbkPickerViewItem>()
            for (i in preferredLanguages.indices) {
                if (preferredLanguages[i].id == "en-GB") {
                    selectedPreferredLanguage = preferredLanguages[i]
                    pickerPreferredListItems.add(
                        EbkPickerViewItem(
                            id = i,
                            label1 = preferredLanguages[i].description.toString(),
                            isSelected = true
                        )
                    )
                } else {
                    pickerPreferredListItems.add(
                        EbkPickerViewItem(
                            id = i,
                            label1 = preferredLanguages[i].description.toString(),
                            isSelected = false
                        )
                    )
                }
            }
            // The initial contact's preferredLanguageId is applied inside this call, after the
            // "en-GB" default.
            setupPreferredLanguagePicker(
                binding.contactInformationSection.preferredLanguagePicker,
                pickerPreferredListItems, preferredLanguages
            )
        }

        // Reset once every config entry and picker has been set up.
        verifyValidations = false
    }

    /**
     * An index is selected when its id equals the initial contact's notificationMethodId. If that
     * id is null or empty, index 0 is selected instead. For example, with three methods and no
     * initial id, only index 0 returns true. As a side effect, a matching method whose description
     * is "Email" relabels the phone field with the flag false.
     */
    private fun isSelected(i: Int): Boolean {
        return if (notificationMethod[i].id == screenInitialData?.notificationMethodId) {
            if(notificationMethod[i].description == EMAIL_LABEL) {
                binding.transferMethodSection.phoneTextField
                    .setTextFieldLabelText(getString(R.string.interacContactsAdd_phoneNumber), false)
            }
            true
        } else if ( screenInitialData?.notificationMethodId.isNullOrEmpty() && i == 0 ) {
            true
        } else {
            false
        }
    }

    /**
     * Shows the first item's label and opens a search dialog on click. It enables the item only
     * when the list is non-empty, then picks the starting selection from the initial contact or
     * from the EMAILID default.
     */
    private fun setupNotificationMethodGenericItem(
        item: EbkGenericItem,
        notificationMethodsList: ArrayList<EbkPickerViewItem>?,
        notificationMethods: List<NotificationMethods>
    ) {
        var enabled = false
        notificationMethodsList?.let { itemList ->

            itemList.firstOrNull()?.let { first -> item.updateLabel(first.label1) }

            item.setOnSingleClickListenerWithBlock {
                val pickerData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.interacContactsAdd_notification),
                    options = itemList,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        listOf(EbkPickerViewItem::label1),
                        getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                        getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                    ),
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                )

                // The callback reads only the first returned item, so it relies on the dialog
                // returning at least one. The selected method is found by matching description
                // text, not id, and the first equal description wins.
                val screen = EbkPickerListDialogFragment.newInstance(
                    pageAlertData = pickerData,
                    onPickerSelectionListener = { _, returnedItems ->
                        binding.contactInformationSection.notificationMethodPicker
                            .updateLabel(returnedItems[0].label1)
                        if(returnedItems[0].label1 == EMAIL_LABEL) {
                            // Choosing Email relabels the phone field with the flag false, and
                            // clears its error only when it is empty. Any other method relabels it
                            // with the flag true.
                            binding.transferMethodSection.phoneTextField
                                .setTextFieldLabelText(getString(R.string.interacContactsAdd_phoneNumber), false)
                            if(binding.transferMethodSection.phoneTextField.getTextFieldInputText().isNullOrEmpty()) {
                                binding.transferMethodSection.phoneTextField.clearError()
                            }
                        } else {
                            binding.transferMethodSection.phoneTextField
                                .setTextFieldLabelText(getString(R.string.interacContactsAdd_phoneNumber), true)
                        }
                        for (item in notificationMethods) {
                            if(item.description == returnedItems[0].label1) {
                                selectedNotification = item
                                break
                            }
                        }
                    }
                )
                // The dialog gets no clear option, and the tag keeps it apart from the language
                // picker's dialog.
                screen.setHasClearOption(false)
                screen.show(requireActivity().supportFragmentManager, "NotificationMethodPicker")
            }
            // A null list never reaches this line, so the item stays disabled, as it does for an
            // empty list.
            enabled = itemList.isNotEmpty()
        }
        item.isEnabled = enabled

       // Only a null id takes this branch, so an empty-string id goes to the lookup instead. The
       // default picks the EMAILID entry but leaves the first item's label on the picker.
       // isSelected marks index 0, so the two agree only when the EMAILID method comes first.
       if( screenInitialData?.notificationMethodId == null ) {
            for (notificationMethod in notificationMethods) {
                if ( notificationMethod.id == marketplaceUtils.EMAILID) {
                    selectedNotification = notificationMethod

                    binding.transferMethodSection.phoneTextField
                        .setTextFieldLabelText(getString(R.string.interacContactsAdd_phoneNumber), false)

                    break
                }
            }
       } else {
           // Passes both the id and the description, so a method can be matched by either one.
           changeLayoutOnPickerSelection(
               notificationMethodsList = notificationMethods,
               notificationMethodSelected = screenInitialData?.notificationMethodDescription,
               notificationMethodIdSelected = screenInitialData?.notificationMethodId
           )
       }
    }

    /**
     * Checks the methods in list order and stops at the first one whose id or description matches,
     * case-sensitively. That method's description becomes the picker label and the method becomes
     * selectedNotification. If none matches, both are left as they were.
     */
    private fun changeLayoutOnPickerSelection(
        notificationMethodsList: List<NotificationMethods>,
        notificationMethodSelected: String?,
        notificationMethodIdSelected: String?,
    ) {
        for (notificationMethod in notificationMethodsList) {
            if (notificationMethod.id.equals(
                    notificationMethodIdSelected, false)
                || notificationMethod.description.equals(notificationMethodSelected, false)
                ) {
                notificationMethod.description?.let{
                    binding.contactInformationSection.notificationMethodPicker
                        .updateLabel(it)
                }
                selectedNotification = notificationMethod
                break
            }
        }
    }

    /**
     * The start text prefers selectedPreferredLanguage, then the first language, then an empty
     * string. The click opens a search dialog whose pick is matched back to a language by
     * description. The picker is enabled only for a non-empty list.
     */
    private fun setupPreferredLanguagePicker(
        view: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        preferredLanguages: List<PreferredLanguages>
    ) {
        var enable = false
        pickerItemList?.let { itemList ->
            view.setText(
                selectedPreferredLanguage?.description ?:
                preferredLanguages.firstOrNull()?.description ?: ""
            )

            view.setOnSingleClickListenerWithBlock {
                val pickerData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.interacContactsAdd_language),
                    options = itemList,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        listOf(EbkPickerViewItem::label1),
                        getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                        getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                    ),
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                )

                val screen = EbkPickerListDialogFragment.newInstance(
                    pageAlertData = pickerData,
                    onPickerSelectionListener = { _, returnedItems ->
                        view.setText(returnedItems[0].label1)
                        for (item in preferredLanguages) {
                            if(item.description == returnedItems[0].label1) {
                                selectedPreferredLanguage = item
                                break
                            }
                        }
                    }
                )
                screen.setHasClearOption(false)
                screen.show(requireActivity().supportFragmentManager, "PreferredLanguagePicker")
            }
            enable = itemList.isNotEmpty()
        }
        view.setEnabled(enable)
        // Runs after the default has been set, so an initial contact's preferredLanguageId
        // overrides "en-GB" in both the text and selectedPreferredLanguage.
        for (item in preferredLanguages) {
            if(screenInitialData?.preferredLanguageId == item.id) {
                    view.setText(item.description.toString())
                    selectedPreferredLanguage = item
                 break
            }
        }
    }

    /**
     * maxLength is text. A non-empty value such as "50" becomes a 50-character filter, while a
     * non-numeric value would throw when parsed.
     */
    private fun setupNameField(fields: Field?, screenInfo: String?) {
        binding.contactInformationSection.nameTextField.apply {
            fields?.maxLength?.let { maxLength ->
                if(maxLength.isNotEmpty()) {
                    binding.contactInformationSection.nameTextField.setInputFilters(
                        arrayOf<InputFilter>(
                            InputFilter.LengthFilter(
                                fields.maxLength.toString().toInt()
                            )
                        ))
                }
            }
            // On focus loss, the name is checked against the rule's regex and message, and the
            // avatar is redrawn from the current text.
            setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) {
                    fields?.let {
                        marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                            binding.contactInformationSection.nameTextField,
                            fields.regularExpression,
                            fields.regularExpressionMessage)
                    }
                    setAvatarImage()
                }
            }
            // The avatar is drawn right after prefilling, so an imported or existing name shows
            // its initials before the user touches the field.
            screenInfo?.let { text ->
                binding.contactInformationSection.nameTextField.setTextFieldInputText(text)
                setAvatarImage()
            }
        }
    }

    /**
     * An empty name shows the placeholder drawable. Otherwise an initials bitmap is generated from
     * the name and loaded center-inside as JPEG.
     */
    private fun setAvatarImage() {
        if(binding.contactInformationSection.nameTextField.getTextFieldInputText().isNullOrEmpty()) {
           binding.contactInformationSection.contactImage.setImageResource(R.drawable.ic_no_contact_name)
        } else {
            var bitmap: Bitmap? = null
            binding.contactInformationSection.nameTextField.getTextFieldInputText()?.let { name ->
                bitmap = IconConstructorHelper.generateInitialsIcon(
                    name,
                    binding.contactInformationSection.contactImage.context
                )
            }
            bitmap?.loadImage(
                imageView = binding.contactInformationSection.contactImage,
                imageCropType = ImageCropType.CenterInside,
                compressFormat = Bitmap.CompressFormat.JPEG
            )
        }
    }

    /**
     * Same length-filter and focus-loss regex handling as the name field, with no avatar and no
     * prefill.
     */
    private fun setupReenterAnswerField(fields: Field?) {
        binding.securitySection.reenterAnswerField.apply {
            fields?.maxLength?.let {
                if(it.isNotEmpty()) {
                    binding.securitySection.reenterAnswerField
                        .setInputFilters(arrayOf<InputFilter>(
                            InputFilter.LengthFilter(
                                fields.maxLength.toString().toInt()
                            )
                        ))
                }
            }
            setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) {
                    fields?.let {
                        marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                            binding.securitySection.reenterAnswerField,
                            fields.regularExpression,
                            fields.regularExpressionMessage)
                    }
                }
            }
        }
    }

    /**
     * Formats the account number through a mask watcher and validates it on focus loss. It
     * prefills the display form of the initial account number when one exists.
     */
    private fun setupAccountNumberField(fields: Field?) {
        binding.transferMethodSection.accountNumberField.apply {
            // 22 equals the length of FORMAT_ACCOUNT_NUMBER: 3 + 5 + 12 mask digits plus 2 dashes.
            // The formatted text therefore fits exactly.
            binding.transferMethodSection.accountNumberField.setInputFilters(
                arrayOf<InputFilter>(InputFilter.LengthFilter(22)) )
            binding.transferMethodSection.accountNumberField.clearError()
            setNumberFormat(null)

            // Applies FORMAT_ACCOUNT_NUMBER as the user types, so that mask and the length filter
            // above have to be changed together.
            val textWatcher = MarketplaceEtransfersUtils.Companion.
            AccountNumberWatcher(editText = binding.transferMethodSection.
                accountNumberField, mask = FORMAT_ACCOUNT_NUMBER)

            addTextChangedListener(textWatcher)
            setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) {
                    fields?.let {
                        marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                            binding.transferMethodSection.accountNumberField,
                            fields.regularExpression,
                            fields.regularExpressionMessage)
                    }
                }
            }
        }

        // The prefill is applied only after the filter and watcher are attached. The toString call
        // sees a non-empty value, because the check above rules out null.
        if(screenInitialData?.displayContactAccountNumber.isNullOrEmpty().not()) {
            binding.transferMethodSection.accountNumberField
                .setTextFieldInputText(
                    screenInitialData?.displayContactAccountNumber.toString()
                )
        }
    }

    override fun updateBaseUI() {}

    /**
     * Clears errors on the seven text inputs only. The pickers and the address child fragment are
     * not touched.
     */
    open fun clearAllFieldErrors() {
        binding.contactInformationSection.nameTextField.clearError()
        binding.transferMethodSection.addContactEmailField.clearError()
        binding.transferMethodSection.phoneTextField.clearError()
        binding.transferMethodSection.accountNumberField.clearError()
        binding.securitySection.questionField.clearError()
        binding.securitySection.answerField.clearError()
        binding.securitySection.reenterAnswerField.clearError()
    }

    /**
     * Prefills the six address keys from screenInitialData, and any of them may be null. The cast
     * to a non-null value type is unchecked, so those nulls still reach the child fragment.
     */
    private fun initializeAddressDetailsComponent(countries: ArrayList<Countries>, fieldRules: ArrayList<Field>) {
        addressDetailsInfo = java.util.HashMap<String, String?>()
        addressDetailsInfo?.apply {
            put(MarketplaceEtransfersFieldsEnumeration.ADDRESS1.field, screenInitialData?.address1)
            put(MarketplaceEtransfersFieldsEnumeration.ADDRESS2.field, screenInitialData?.address2)
            put(MarketplaceEtransfersFieldsEnumeration.COUNTRY.field, screenInitialData?.country)
            put(MarketplaceEtransfersFieldsEnumeration.PROVINCE_STATE.field, screenInitialData?.province)
            put(MarketplaceEtransfersFieldsEnumeration.TOWN_CITY.field, screenInitialData?.city)
            put(MarketplaceEtransfersFieldsEnumeration.POSTAL_CODE.field, screenInitialData?.postalCode)
        }
        // Created anew on every call, so a second call discards the previous child's state.
        addressSection = AddressDetailsComponentFragment.newInstance(
            FUNCTIONALITY_LABEL,
            countries,
            fieldRules,
            addressDetailsInfo!! as HashMap<String, String>
        )
        // The transaction runs on the activity's fragment manager and is not added to the back
        // stack. Each call replaces what address_details_layout holds.
        val fragmentManager = activity?.supportFragmentManager?.beginTransaction()
        // The replace is queued only when addressSection is set, but commit runs either way.
        addressSection?.let { safeAddressSection ->
            fragmentManager?.replace(R.id.address_details_layout, safeAddressSection)
        }
        // commit is asynchronous, so the address fragment is not attached yet when this method
        // returns.
        fragmentManager?.commit()
    }

    /**
     * Reads the imported contact from the previous back stack entry's saved state. It falls back
     * to the current entry and then clears the key from whichever entry was checked last.
     */
    private fun getDataFromArguments() {
        // The imported contact is removed from the entry it was read from
        var backStackEntry = findNavController().previousBackStackEntry
        val previousData = backStackEntry?.savedStateHandle?.get<ContactData>(
            MarketplaceEtransfersArgsEnum.SELECTED_IMPORTED_CONTACT.field
        )
        if (previousData != null) {
            importContactData = previousData
        } else {
            backStackEntry = findNavController().currentBackStackEntry
            importContactData = backStackEntry?.savedStateHandle?.get<ContactData>(
                MarketplaceEtransfersArgsEnum.SELECTED_IMPORTED_CONTACT.field
            )
        }
        // When neither entry held a contact, the remove happens on the current entry and changes
        // nothing. Removing the key means a later setupUI on the same entry will not import the
        // contact again.
        backStackEntry?.savedStateHandle?.remove<ContactData>(MarketplaceEtransfersArgsEnum.SELECTED_IMPORTED_CONTACT.field)
    }

    /**
     * Copies the first email, the first phone and the first address of the imported contact into
     * screenInitialData. The notification method, language, question, answer and account fields
     * are left as they were.
     */
    private fun getInitialDataFromImportContactData(
        contact: ContactData,
    ) {
        // With no existing contact, a new ContactObject is built and pushed to the view model, so
        // the view model and the form share it.
        if(screenInitialData == null) {

            val name = contact.name
            // A null list yields null, but an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            val email = contact.emailList?.get(0)?.contact
            // A Phone is always created, even when the imported contact has no phone number, so
            // the phone object is never null here.
            val phone = Phone(contact.phoneList?.get(0)?.contact)
            val address1 = contact.addressList?.get(0)?.formattedAddress
            val country = contact.addressList?.get(0)?.country
            val province = contact.addressList?.get(0)?.region
            val city = contact.addressList?.get(0)?.city
            val postalCode = contact.addressList?.get(0)?.postCode

            screenInitialData = ContactObject(contactName = name, email = email,
                phone = phone, address1 = address1, country = country, province = province,
                city = city, postalCode = postalCode)

            // Stored in the view model so the object the fields read is also the one the view
            // model holds.
            viewModel.setContactInfo(screenInitialData)
        } else {
            // Updates the object taken from the view model in place rather than storing a new one.
            // Every listed field is overwritten, so an imported contact with no email sets email
            // to null.
            screenInitialData?.contactName = contact.name
            screenInitialData?.email = contact.emailList?.get(0)?.contact
            // An existing Phone keeps its other properties, and only mobileNumber is replaced.
            if(screenInitialData?.phone == null) {
                screenInitialData?.phone = Phone(contact.phoneList?.get(0)?.contact)
            } else {
                screenInitialData?.phone?.mobileNumber = contact.phoneList?.get(0)?.contact
            }
            screenInitialData?.address1 = contact.addressList?.get(0)?.formattedAddress
            screenInitialData?.country = contact.addressList?.get(0)?.country
            screenInitialData?.province = contact.addressList?.get(0)?.region
            screenInitialData?.city = contact.addressList?.get(0)?.city
            screenInitialData?.postalCode = contact.addressList?.get(0)?.postCode
        }
    }
}
