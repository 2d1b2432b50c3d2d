/*
 * Lets the user pick one phone, one email and one address from a contact handed over through the
 * navigation back stack, and sends back a contact holding only those picks. When the view is
 * created, getDataFromArguments reads the contact and optional extra flow data from saved state
 * and strips phone numbers to digits. setupUI then builds one picker per non-empty list, and each
 * picker's dialog callback stores the choice in the selectedPhone, selectedEmail and
 * selectedAddress fields. Continue pops to the contacts list and writes the new contact into that
 * entry's saved state. Cancel asks for confirmation first, and onPause writes the loaded contact
 * back so it can be read again.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactData

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactAdditionalData
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsDetailsSelectionFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ContactData
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactAddress
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactEmail
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactPhone
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum

/**
 * Of the view model's state, only isAddressDetailsHidden is read here. It decides whether
 * addresses are offered at all.
 */
class ImportContactDetailsSelectionFragment :
    BaseFragment<ImportContactDetailsSelectionViewModel>(
        ImportContactDetailsSelectionViewModel::class
    ) {

    /**
     * Assigned in onCreateView. contentBinding reads this lateinit field, so any read before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImportContactsDetailsSelectionFragmentBinding
    /**
     * Source contact read from saved state. It stays null when neither back-stack entry holds it,
     * and setupUI then shows the empty-state alert.
     */
    private var contactData: ContactData? = null
    /**
     * Present only when a flow passes it. Its presence picks the page opened on continue, and its
     * feature value picks where cancel and home return to.
     */
    private var addContactAdditionalData: AddContactAdditionalData? = null
    /**
     * The three selections stay null until the user picks from the matching dialog. Continue still
     * wraps each one, so an unpicked kind becomes a one-element list holding null.
     */
    private var selectedPhone: ImportContactPhone? = null
    private var selectedEmail: ImportContactEmail? = null
    private var selectedAddress: ImportContactAddress? = null

    /**
     * Compared with addContactAdditionalData.feature to detect the send-money flow in cancel and
     * home handling.
     */
    private val SEND_MONEY_STRING = "sendmoney"

    override var applicationPageId: String? = "1004"
    override var optionsMenuId: Int? = null

    /**
     * Gives the base class the inflated binding. It is only valid after onCreateView has assigned
     * it.
     */
    override val contentBinding: ViewDataBinding get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false. The view hierarchy is returned through
        // super.onCreateView, not from binding.root here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.import_contacts_details_selection_fragment,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be loaded first, because setupUI reads contactData to fill the name and
        // the pickers.
        getDataFromArguments()
        setupUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call onOptionsItemSelected is not invoked, so the home press would not run
        // the custom back handling.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        // Hides the bottom navigation on every resume. It is shown again only in onDestroy, not on
        // pause.
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    private fun updateTitle() {
        // postValue delivers the title asynchronously on the main thread. The false in the pair is
        // passed through unchanged.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.interacContacts_importContactTitle),
                false
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when a picker dialog or the cancel popup covers the
        // screen.
        persistData()
    }

    /**
     * If the previous entry still holds a contact, that one is adopted first. Whatever contactData
     * then holds, possibly null, is written back under the same key, so the previous entry ends up
     * holding the cleaned contact.
     */
    private fun persistData() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<ContactData>(
            MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field
        )?.let {
            contactData = it
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field,
            contactData
        )
    }

    private fun getDataFromArguments() {
        // The lookup starts at the previous entry and switches to the current entry only when the
        // contact is not there. The extra-data lookup then starts from whichever entry this
        // variable ends on.
        var navigationEntry = findNavController().previousBackStackEntry
        navigationEntry?.savedStateHandle?.get<ContactData>(
            MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field
        )?.let {
            contactData = it
        } ?:run {
            navigationEntry = findNavController().currentBackStackEntry
            contactData = navigationEntry?.savedStateHandle?.get(
                MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field
            )

        }

        // Same fallback as for the contact. After both lookups, navigationEntry points at the last
        // entry consulted, and only that entry has its keys removed below.
        navigationEntry?.savedStateHandle?.get<AddContactAdditionalData>(
            MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field
        )?.let {
            addContactAdditionalData = it
        } ?:run {
            navigationEntry = findNavController().currentBackStackEntry
            addContactAdditionalData = navigationEntry?.savedStateHandle?.get(
                MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field
            )
        }
        // Removes both keys so a later read of this entry does not pick up the same hand-off
        // again. The other entry, if it held anything, keeps it.
        navigationEntry?.savedStateHandle?.remove<ContactData>(MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field)

        navigationEntry?.savedStateHandle?.remove<AddContactAdditionalData>(MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field)

        // The helper returns a list of nullable phones, so an unchecked cast brings it back to the
        // declared element type. A null phone list stays null.
        contactData?.phoneList = removeSpecialCharactersFromPhoneNumber(contactData?.phoneList) as List<ImportContactPhone>?
    }

    /**
     * Every non-digit is removed from each phone's contact text. For example, "+1 (555) 123-4567"
     * becomes "15551234567". Null phones and null contact fields pass through as null.
     */
    private fun removeSpecialCharactersFromPhoneNumber(phoneList: List<ImportContactPhone>?): List<ImportContactPhone?>? {
        return phoneList?.map {
            it?.copy(contact = it.contact?.replace("\\D".toRegex(), ""))
        }
    }

    private fun setupUI() {
        binding.contactNameValueTv.text = contactData?.name

        // Becomes true as soon as any section has at least one entry. If it stays false, the
        // information section is swapped for the empty-state alert.
        var someItemsFound = false
        // When addresses are hidden, they neither show nor count toward someItemsFound, so a
        // contact with only addresses gets the empty state.
        if (!viewModel.isAddressDetailsHidden) {
            contactData?.addressList?.let {
                if (it.isNotEmpty()) {
                    binding.contactAddressSection.visibility = View.VISIBLE
                    val addressPickerList = arrayListOf<EbkPickerViewItem>()
                    // Each picker item's id is its index in the source list, which is how the
                    // address callback maps a pick back to addressList.
                    for (i in it.indices) {
                        addressPickerList.add(
                            EbkPickerViewItem(
                                i,
                                getVisibleAddress(it[i]).replace("\n", " "),
                                it[i]?.label
                            )
                        )
                    }
                    setupAddressGenericItem(binding.contactAddressPicker, addressPickerList, it)
                    someItemsFound = true
                }
            }
        }


        // Emails are shown whatever the view-model flag says. A null entry gets an empty label
        // rather than being skipped.
        contactData?.emailList?.let {
            if (it.isNotEmpty()) {
                binding.contactEmailSection.visibility = View.VISIBLE
                val emailsPickerList = arrayListOf<EbkPickerViewItem>()
                for (i in it.indices) {
                    emailsPickerList.add(
                        EbkPickerViewItem(
                            id = i,
                            label1 = it[i]?.contact.orEmpty(),
                            label2 = it[i]?.label
                        )
                    )
                }
                setupEmailGenericItem(binding.contactEmailPicker, emailsPickerList, it)
                someItemsFound = true
            }
        }

        // Phones were already stripped to digits in getDataFromArguments, so labels and later
        // matching use digits only.
        contactData?.phoneList?.let {
            if (it.isNotEmpty()) {
                binding.contactPhoneSection.visibility = View.VISIBLE
                val phonesPickerList = arrayListOf<EbkPickerViewItem>()
                for (i in it.indices) {
                    phonesPickerList.add(
                        EbkPickerViewItem(
                            id = i,
                            label1 = it[i]?.contact.orEmpty(),
                            label2 = it[i]?.label
                        )
                    )
                }
                setupPhoneGenericItem(binding.contactPhonePicker, phonesPickerList, it)
                someItemsFound = true
            }
        }

        if (!someItemsFound){
            showError(createErrorListError())
        }

        // Both buttons are wired even in the empty state. Continue then sends a contact whose
        // three lists each hold a single null.
        binding.importContactContinueButton.setOnClickListener(getContinueButtonListener())
        binding.importContactCancelButton.setOnClickListener(getCancelButtonListener())
    }

    /**
     * Attaches a single-click handler that opens a searchable picker dialog over the addresses.
     * The dialog's callback updates both the selector display and selectedAddress.
     */
    private fun setupAddressGenericItem(
        picker: EbkSelectorView,
        addressPickerList: ArrayList<EbkPickerViewItem>?,
        addressList: List<ImportContactAddress>
    ) {
        // setupUI always passes a non-null list here, so the click handler is always attached. The
        // isEnabled line below still gates interaction.
        addressPickerList?.let {
            picker.setOnSingleClickListenerWithBlock {
                // Unlike the email and phone pickers, search and encoding work on
                // itemContentDescription, not label1.
                val fragment = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.import_contact_data_address_title),
                        encodeProperties = listOf(EbkPickerViewItem::itemContentDescription),
                        options = addressPickerList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::itemContentDescription),
                            hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                            contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                        )
                    )
                ) { _, itemsSelected ->
                    if (itemsSelected.isNotEmpty()) {
                        // Only the first selected item is used. Its two labels become the
                        // selector's label and description.
                        binding.contactAddressPicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = itemsSelected[0].label1,
                                description = itemsSelected[0].label2
                            )
                        )
                        // keep the picked entry as the current selection
                        for (i in addressList.indices) {
                            // Matches on the index id set in setupUI. For example, a pick with id
                            // 2 selects addressList[2].
                            if (i == itemsSelected[0].id) {
                                selectedAddress = addressList[i]
                                break
                            }
                        }

                    } else {
                        // An empty result resets the icon and placeholder text but leaves
                        // selectedAddress as it was, so an earlier pick is still sent on continue.
                        binding.contactAddressPicker.setIconStartResourceId(R.drawable.ic_address_picker)
                        binding.contactAddressPicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = getString(R.string.label_componentSelectText),
                                description = null
                            )
                        )
                    }
                }
                fragment.show(
                    requireActivity().supportFragmentManager,
                    "ContactAddressPicker"
                )
            }
        }
        // Disabled when the list is empty. From setupUI the list is never empty here, because
        // sections are only set up for non-empty lists.
        picker.isEnabled = !addressPickerList.isNullOrEmpty()
    }

    private fun setupEmailGenericItem(
        picker: EbkSelectorView,
        emailsPickerList: ArrayList<EbkPickerViewItem>?,
        emailList: List<ImportContactEmail>
    ) {
        // Same dialog pattern as addresses, but picks are matched back by text, not by index.
        emailsPickerList?.let {
            picker.setOnSingleClickListenerWithBlock {
                val fragment = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.import_contact_data_email_title),
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                        options = emailsPickerList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::label1),
                            hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                            contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                        )
                    )
                ) { _, itemsSelected ->
                    if (itemsSelected.isNotEmpty()) {
                        binding.contactEmailPicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = itemsSelected[0].label1,
                                description = itemsSelected[0].label2
                            )
                        )
                        // keep the picked entry as the current selection
                        selectedEmail =
                            emailList.firstOrNull { it?.contact.orEmpty() == itemsSelected[0].label1 }
                                ?: return@newInstance

                    } else {
                        // Resets only the display. selectedEmail keeps any earlier value.
                        binding.contactEmailPicker.setIconStartResourceId(R.drawable.ic_email_picker)
                        binding.contactEmailPicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = getString(R.string.label_componentSelectText),
                                description = null
                            )
                        )
                    }
                }
                fragment.show(requireActivity().supportFragmentManager, "ContactEmailPicker")
            }
        }
        // Enabled only when there is at least one email option.
        picker.isEnabled = !emailsPickerList.isNullOrEmpty()
    }

    /**
     * Phone counterpart of the email picker. It uses the digit-only numbers for both labels and
     * matching.
     */
    private fun setupPhoneGenericItem(
        picker: EbkSelectorView,
        phonePickerList: ArrayList<EbkPickerViewItem>?,
        phoneList: List<ImportContactPhone>
    ) {
        phonePickerList?.let {
            picker.setOnSingleClickListenerWithBlock {
                val fragment = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.import_contact_data_phone_title),
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                        options = phonePickerList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::label1),
                            hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                            contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                        )
                    )
                ) { _, itemsSelected ->
                    if (itemsSelected.isNotEmpty()) {
                        binding.contactPhonePicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = itemsSelected[0].label1,
                                description = itemsSelected[0].label2
                            )
                        )
                        // keep the picked entry as the current selection
                        selectedPhone = phoneList.firstOrNull {
                            // Compares digit-only strings, so two entries with the same digits but
                            // different labels both map to the first one.
                            it?.contact.orEmpty() == itemsSelected[0].label1
                        } ?: return@newInstance
                    } else {
                        binding.contactPhonePicker.setIconStartResourceId(R.drawable.ic_phone_picker)
                        binding.contactPhonePicker.setSelectorData(
                            selectorData = EbkSelectorData(
                                label = getString(R.string.label_componentSelectText),
                                description = null
                            )
                        )
                    }
                }
                fragment.show(requireActivity().supportFragmentManager, "ContactPhonePicker")
            }
        }
        // Enabled only when there is at least one phone option.
        picker.isEnabled = !phonePickerList.isNullOrEmpty()
    }


    /**
     * Pops once, then pops back to contactsListFragment with inclusive false. After both pops,
     * currentBackStackEntry is the contacts list entry when it is on the stack.
     */
    private fun getContinueButtonListener() = View.OnClickListener {
        findNavController().popBackStack()

        // Each selection becomes a one-element list even when null. The casts below are unchecked,
        // so null elements pass through.
        val auxPhone = arrayListOf(selectedPhone)
        val auxEmail = arrayListOf(selectedEmail)
        val auxAddress = arrayListOf(selectedAddress)

        findNavController().popBackStack(R.id.contactsListFragment, false)
        // A null name becomes the text "null" through toString. Only the picked entries are
        // carried over, not the full lists.
        val newContact = ContactData(
            contactData?.name.toString(),
            auxEmail as List<ImportContactEmail>,
            auxPhone as List<ImportContactPhone>,
            auxAddress as List<ImportContactAddress>
        )

        // Writes the new contact, and the extra data (possibly null), into the saved state of the
        // entry reached by the pops, so that screen can read them.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            set(MarketplaceEtransfersArgsEnum.SELECTED_IMPORTED_CONTACT.field, newContact)
            set(
                MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field,
                addContactAdditionalData
            )
        }

        // The page id passed to goToPage depends only on whether the extra data is present.
        addContactAdditionalData?.let {
            goToPage("1013")
        } ?: goToPage("5004")
    }

    /**
     * Shows a confirm-or-back popup. Only the confirm button gets a handler here.
     */
    private fun getCancelButtonListener() = View.OnClickListener {
        val confirmButton = EbkAlertButtonObj(
            text = getString(R.string.generic_cancelDialogConfirmButton),
            accessibilityText = getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
            alertResultKey = "confirmCancel",
            buttonClickKey = "confirmCancel"
        )

        val backButton = EbkAlertButtonObj(
            text = getString(R.string.generic_cancelDialogBackButton),
            accessibilityText = getString(R.string.accessibilityGeneric_cancelDialogBackButton),
            alertResultKey = "cancel",
            buttonClickKey = "cancel",
            EbkButton.ButtonType.Secondary,
            isEnabled = true
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.general_cancelDialogTitle),
                titleAccessibilityText = getString(R.string.accessibilityGeneric_cancelDialogTitle),
                messageText = getString(R.string.general_cancelDialogMessage),
                messageAccessibilityText = getString(R.string.accessibilityGeneric_cancelDialogMessage),
                buttonObj = confirmButton,
                secondaryButtonObj = backButton
            )
        )

        // On confirm, pops back to sendMoneyFragment in the send-money flow and to
        // contactsListFragment otherwise, keeping the target screen on the stack.
        setPopupAlertEbkButtonClickListener(confirmButton) {
            if (addContactAdditionalData?.feature == SEND_MONEY_STRING) {
                findNavController().popBackStack(R.id.sendMoneyFragment, false)
            } else {
                findNavController().popBackStack(R.id.contactsListFragment, false)
            }
        }
    }

    /**
     * Error alert with icon and message but no title. The message doubles as its accessibility
     * text.
     */
    private fun createErrorListError(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
            titleText = null,
            messageText = resources.getString(R.string.interacContacts_importContactNoDataMessage),
            messageAccessibilityText = resources.getString(R.string.interacContacts_importContactNoDataMessage)
        )
    }

    private fun showError(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
    }


    /**
     * Hides the information section and shows the empty-state container. The alert fragment is
     * then placed into that container synchronously.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        binding.contactInformationSection.visibility = View.GONE
        binding.contactInformationEmptyState.visibility = View.VISIBLE
        val tag = FRAGMENT_TAG
        childFragmentManager.beginTransaction()
            .apply {
                try {
                    // commitNow applies the replace before returning. Any exception is only
                    // logged, leaving the container visible but possibly empty.
                    replace(binding.contactInformationEmptyState.id, fragment, tag)
                    commitNow()
                } catch (ex: Exception) {
                    Log.e(TAG, "Error inflating fragment: ${ex.message}")
                }
            }
    }

    /**
     * Joins the non-empty parts in the order formatted address, city, post code, country,
     * separated by ", ". For example, a null formatted address, city "Lisbon", post code "1000"
     * and an empty country give "Lisbon, 1000". A null address gives "".
     */
    private fun getVisibleAddress(importContactAddress: ImportContactAddress?): String {
        var visibleAddress = ""
        importContactAddress?.run {
            // Ensures a separator is written only between parts, never before the first one.
            var isAppendCommaNeeded = false
            if (!formattedAddress.isNullOrEmpty()) {
                visibleAddress = "$visibleAddress${importContactAddress.formattedAddress}"
                isAppendCommaNeeded = true
            }

            if (!city.isNullOrEmpty()) {
                if (isAppendCommaNeeded) {
                    visibleAddress = "$visibleAddress, "
                }
                visibleAddress = "$visibleAddress${importContactAddress.city}"
                isAppendCommaNeeded = true
            }

            if (!postCode.isNullOrEmpty()) {
                if (isAppendCommaNeeded) {
                    visibleAddress = "$visibleAddress, "
                }
                visibleAddress = "$visibleAddress${importContactAddress.postCode}"
                isAppendCommaNeeded = true
            }

            if (!country.isNullOrEmpty()) {
                if (isAppendCommaNeeded) {
                    visibleAddress = "$visibleAddress, "
                }
                visibleAddress = "$visibleAddress${importContactAddress.country}"
            }
        }

        return visibleAddress
    }

    /**
     * Every menu item is reported as handled, but only home does anything. For the send-money
     * flow, the additional data is set on the previous entry before popping.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (addContactAdditionalData?.feature == SEND_MONEY_STRING) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field,
                    addContactAdditionalData
                )
            }
            // Pops only this screen. In the send-money flow the extra data has just been restored
            // on the entry being returned to.
            findNavController().popBackStack()

        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the bottom navigation that onResume hid, but only once this fragment is
        // destroyed.
        coreUiInformation.showBottomNavigation.postValue(true)
    }

    companion object {
        /**
         * Tag for the alert child fragment placed by inflateAlertFragment.
         */
        private const val FRAGMENT_TAG = "ErrorEmptyState"
        /**
         * Log tag used when placing the alert fragment fails.
         */
        private const val TAG = "ImportTag"
    }

}
