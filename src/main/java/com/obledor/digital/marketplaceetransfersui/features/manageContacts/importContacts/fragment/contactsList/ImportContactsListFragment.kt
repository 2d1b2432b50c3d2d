/*
 * Shows the device's contacts as an alphabetically sectioned, searchable list and passes the
 * chosen one on to the next page. A CursorLoader on the contacts provider triggers onLoadFinished.
 * That method queries every contact again, collects its emails, phones and postal addresses, keeps
 * only contacts with at least one of these, sorts them and stores them in listWithAllItems.
 * setupUI then wraps the current list with letter headers in an ImportContactAdapter, or shows an
 * empty-state alert instead. Search text filters listWithAllItems into list without changing it,
 * and closing the search reloads through the loader. Extra data that getDataFromArguments reads
 * from the back stack travels with the selected contact and also steers Up navigation.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactAdditionalData
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsListFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ContactData
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactAddress
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactEmail
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ImportContactPhone
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum

import java.util.Locale

open class ImportContactsListFragment :
    BaseFragment<ImportContactsListViewModel>(ImportContactsListViewModel::class),
    LoaderManager.LoaderCallbacks<Cursor?> {

    /**
     * Set in onCreateView before super is called; contentBinding reads this lateinit field, so any
     * read before then throws.
     */
    private lateinit var binding: ImportContactsListFragmentBinding
    /**
     * Assigned only in onPrepareOptionsMenu, so setFilterIconVisibility checks isInitialized,
     * because contacts can finish loading before the menu exists.
     */
    protected lateinit var menu: Menu
    private var mAdapter: ImportContactAdapter? = null
    var contactUri: Uri? = null
    var contactKey: String? = null
    /**
     * Becomes true once text is typed into the search field and resets when the search is closed;
     * setupUI uses it to pick between the two empty-state messages.
     */
    private var isSearch = false
    private var CONTACT_ID_INDEX: Int = 0
    var contactId: Long = 0
    /**
     * Resolved in getDataFromArguments; it is stored alongside the chosen contact and compared
     * with SEND_MONEY_STRING for Up navigation.
     */
    private var addContactAdditionalData : AddContactAdditionalData? = null

    override var applicationPageId: String? = "1003"

    override var optionsMenuId: Int? = R.menu.search_menu

    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    /**
     * Rows currently shown. After a load it is the same object as listWithAllItems, while a search
     * replaces it with a separate filtered list.
     */
    var list: ArrayList<ContactData> = ArrayList()
    private var searchText = ""
    /**
     * Full sorted result of the last load; searches read it but never modify it.
     */
    var listWithAllItems: ArrayList<ContactData> = ArrayList()

    private val CONTACT_KEY_INDEX = 1

    /**
     * Only the contact id column, which keeps the loader's own query small.
     */
    private val PROJECTION = arrayOf(ContactsContract.Contacts._ID)
    private val SEND_MONEY_STRING = "sendmoney"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before super.onCreateView so contentBinding can return it; the view handed back
        // comes from the base class.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.import_contacts_list_fragment,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers for options-menu callbacks; onPrepareOptionsMenu is where the search view and
        // the menu field get set up.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Loader id 0 is the only loader used; its finish callback builds the list.
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        getDataFromArguments()
    }

    override fun onResume() {
        super.onResume()
        // Both lists are replaced before the loader is initialised again, so a returning user does
        // not see stale rows. initLoader reuses the existing loader with id 0 rather than creating
        // another one.
        list = ArrayList()
        listWithAllItems = ArrayList()
        LoaderManager.getInstance(this).initLoader(0, null, this)
        // Hidden while this page is shown; onDestroy posts true to restore it.
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    /**
     * Builds a new adapter on every call rather than updating the old one. A search with no match
     * shows the not-found alert. An empty list without a search shows the no-contacts alert, which
     * also hides the search icon. Anything else hides the empty-state container.
     */
    fun setupUI() {
        // Visible by default; showEmptyListNoContacts turns it back off when there is nothing to
        // search.
        setFilterIconVisibility(true)
        // On tap, the contact and the extra data are written into the current back stack entry's
        // saved state before navigating, so the next page can read them from there.
        mAdapter = ImportContactAdapter(addSectionsToList(list), { selectedContactData: ContactData ->
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                set(MarketplaceEtransfersArgsEnum.IMPORTED_CONTACT.field, selectedContactData)
                set(MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field, addContactAdditionalData)
            }
            goToPage("1004")
        }, false)
        binding.recyclerView.apply {
            adapter = mAdapter
            visibility = View.VISIBLE
        }
        if (isSearch && list.size == 0)
            showError(showEmptyListSearch())
        else if (!isSearch && list.size == 0)
            showError(showEmptyListNoContacts())
        else
            binding.emptyState.visibility = View.GONE
    }


    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.interacContacts_importContactTitle),
                false
            )
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.menu = menu
        // The focus callback does nothing; text changes go to actionQueryTextChange, with null
        // turned into an empty string.
        SearchViewHelper.setupSearchView(
            menu,
            R.id.action_search,
            requireContext(),
            getString(R.string.manage_contacts_search),
            getString(R.string.manage_contacts_search),
            { hasFocus -> },
            { str -> actionQueryTextChange(str ?: "") },
            {
                // Closing the search clears the filter state and reloads from the provider through
                // the loader, as onResume does, instead of reusing listWithAllItems.
                isSearch = false
                searchText = ""
                list = java.util.ArrayList()
                listWithAllItems = java.util.ArrayList()
                LoaderManager.getInstance(this).initLoader(0, null, this)
            })
    }

    private fun actionQueryTextChange(newText: String) {
        isSearch = true
        searchContacts(newText)
    }

    /**
     * Open so subclasses can change the not-found alert; both texts are null if the fragment has
     * no context.
     */
    protected open fun showEmptyListSearch(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_not_found,
            messageText = context?.getString(R.string.interacContacts_noContactsFound),
            messageAccessibilityText = context?.getString(R.string.interacContacts_noContactsFound)
        )
    }

    protected open fun showEmptyListNoContacts(): EbkPageAlertData {
        // Side effect: hides the search icon, since there is nothing to filter.
        setFilterIconVisibility(false)
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            messageText = context?.getString(R.string.interacImportContacts_emptyContact_message),
            messageAccessibilityText = context?.getString(R.string.interacImportContacts_emptyContact_message),
        )

    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        // Throws if the fragment has no activity. No selection or sort order is given, so the
        // cursor covers every contact the provider returns.
        return CursorLoader(
            activity ?: throw  IllegalStateException(),
            ContactsContract.Contacts.CONTENT_URI,
            PROJECTION,
            null,
            null,
            null
        )
    }

    /**
     * Nothing to release here, because the loader cursor is never stored in a field.
     */
    override fun onLoaderReset(loader: Loader<Cursor?>) {

    }

    /**
     * The loader cursor only signals that the contacts provider is readable; its _ID-only rows are
     * never read. The rows shown come from the second query below, and the loader cursor is left
     * open for the loader to manage.
     */
    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        data?.let {

            try {
                val contentResolver = requireContext().contentResolver
                // Second query with every column and no filter, sorted by display name. Each row
                // is then looked up by contact id up to three more times, so the work grows with
                // the number of contacts.
                val contactsCursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    "display_name ASC"
                )

                // Initialize an ArrayList to store contact data
                val contactList = ArrayList<ContactData>()

                // Check if contactsCursor is not null and count is greater than 0
                if (contactsCursor != null && contactsCursor.moveToFirst() && contactsCursor.count > 0) {

                    // Loop through each contact
                    do {
                        val contactId =
                            contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID))

                        // Retrieve the contact's name
                        var name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        // An empty or missing display name becomes "-", so the later substring(0,
                        // 1) for the header always has a first character.
                        name = if (name.isNullOrEmpty()) {
                            "-"
                        } else {
                            contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        }

                        val hasPhoneNumber =
                            contactsCursor.getInt(contactsCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                        var phoneList: ArrayList<ImportContactPhone> = arrayListOf()
                        val addressList: ArrayList<ImportContactAddress> = arrayListOf()
                        val emailList: ArrayList<ImportContactEmail> = arrayListOf()

                        getEmailInfoFromQuery(
                            contentResolver,
                            contactId
                        )?.let { emailList.addAll(it) }

                        // Phones are queried only when the contact row reports having a number;
                        // emails and addresses are always queried.
                        if (hasPhoneNumber > 0) {
                            getPhoneInfoFromQuery(
                                contentResolver,
                                contactId
                            )?.let { phoneList.addAll(it) }
                        }

                        getAddressInfoFromQuery(
                            contentResolver,
                            contactId
                        )?.let { addressList.addAll(it) }

                        // Contacts with no email, phone or address are dropped. The name's first
                        // character, in its original case, becomes the header title.
                        if (phoneList.isNotEmpty() || emailList.isNotEmpty() || addressList.isNotEmpty()) {
                            contactList.add(
                                ContactData(
                                    name,
                                    emailList,
                                    phoneList,
                                    addressList,
                                    name.substring(0, 1)
                                )
                            )
                        }

                    } while (contactsCursor.moveToNext())
                }

                // Sorted again in Kotlin by lower-cased name in the default locale, so "bob",
                // "Alice", "carl" becomes Alice, bob, carl and upper- and lower-case names share
                // one run.
                val sortedUserList = contactList.sortedBy { it.name?.lowercase(Locale.getDefault()) }

                listWithAllItems = ArrayList(sortedUserList)
                list = listWithAllItems

                setupUI()
                // Closed once every row has been read into ContactData objects.
                contactsCursor?.close()

            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from any query or column lookup is only logged;
                // setupUI is not reached, so the screen keeps whatever it showed before.
                Log.e("ContactAddress", "Error retrieving data: ${e.message}")
            }
        }
    }

    /**
     * Collects every email row of one contact as a type label plus an address. It is open for
     * overriding; this version returns an empty list rather than null when the query gives no
     * cursor or no rows.
     */
    open fun getEmailInfoFromQuery(
        contentResolver: ContentResolver,
        id: String
    ): ArrayList<ImportContactEmail>? {
        val emailList: ArrayList<ImportContactEmail> = ArrayList()
        val emailCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )

        if (emailCursor != null && emailCursor.moveToFirst()) {
            do {
                val emailAddress =
                    emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1))
                val type =
                    emailCursor.getInt(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA2))
                // The label is the platform's localized text for the numeric type column; the
                // custom label column is not read.
                val typeLabel =
                    ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type, "").toString()

                emailList.add(ImportContactEmail(typeLabel, emailAddress))

            } while (emailCursor.moveToNext())
        }
        emailCursor?.close()
        return emailList
    }


    /**
     * Same pattern as getEmailInfoFromQuery, for phone numbers: one entry per row, each with a
     * type label and a number, and an empty list when nothing is found.
     */
    open fun getPhoneInfoFromQuery(
        contentResolver: ContentResolver,
        id: String
    ): ArrayList<ImportContactPhone>? {
        val phoneList: ArrayList<ImportContactPhone> = ArrayList()
        val phoneCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )

        if (phoneCursor != null && phoneCursor.moveToFirst()) {
            do {
                val phoneNumber =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                val type =
                    phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2))
                val typeLabel =
                    ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, "").toString()

                phoneList.add(ImportContactPhone(typeLabel, phoneNumber))

            } while (phoneCursor.moveToNext())
        }
        phoneCursor?.close()
        return phoneList
    }


    /**
     * Builds one ImportContactAddress per postal row from the formatted address (DATA1), city,
     * region, postcode and country columns, plus a localized type label taken from the type
     * column.
     */
    open fun getAddressInfoFromQuery(
        contentResolver: ContentResolver,
        id: String
    ): ArrayList<ImportContactAddress>? {
        val addressList: ArrayList<ImportContactAddress> = ArrayList()
        val addressCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )

        if (addressCursor != null && addressCursor.moveToFirst()) {
            do {
                val street =
                    addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA1))
                val city =
                    addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA7))
                val state =
                    addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA8))
                val zipCode =
                    addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA9))
                val country =
                    addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA10))

                val type =
                    addressCursor.getInt(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA2))
                val typeLabel =
                    ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(
                        resources,
                        type,
                        ""
                    )
                        .toString()

                addressList.add(
                    ImportContactAddress(
                        typeLabel,
                        street,
                        city,
                        state,
                        zipCode,
                        country
                    )
                )

            } while (addressCursor.moveToNext())
        }
        addressCursor?.close()
        return addressList
    }

    /**
     * Case-insensitive substring match on the name against listWithAllItems: "al" matches "Alice"
     * and "Sal" but not "Bob", and an empty query matches every contact that has a name. Matches
     * are copied with a null header title, so addSectionsToList adds no letter rows to search
     * results.
     */
    open fun searchContacts(valueInserted: String?) {
        val filteredList = ArrayList<ContactData>()
        listWithAllItems.forEach { contactData ->
            if (contactData.name?.contains(
                    valueInserted.toString(),
                    true
                ) == true && !filteredList.contains(contactData)
            ) {
                filteredList.add(ContactData(contactData.name, contactData.emailList, contactData.phoneList, contactData.addressList, null))
            }
            list = filteredList
            setupUI()
        }
    }

    private fun showError(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(
            EbkSectionPageAlertFragment.newInstance(
                pageAlertData
            )
        )
    }

    /**
     * Hides the list and shows the empty-state container, then places the alert fragment there
     * under the tag "emptyState", replacing any alert already present. commitNow applies the
     * change at once; if it fails, for example after state has been saved, the error is only
     * logged.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        binding.recyclerView.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
        val transaction = childFragmentManager.beginTransaction()
        try {
            transaction
                .replace(binding.emptyState.id, fragment, "emptyState")
                .commitNow()
        } catch (e: Exception) {
            Log.e("importTag", "Error inflating fragment: ${e.message}")
        }
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu, or when the item is missing
     * from it.
     */
    protected open fun setFilterIconVisibility(isFilterVisible: Boolean) {
        if (this::menu.isInitialized) {
            menu.findItem(com.obledor.digital.ebankitbaseui.R.id.action_search)?.isVisible = isFilterVisible
        }
    }

    /**
     * Only the Up button is handled, yet true is returned for every item. In the send-money flow
     * it pops back to sendMoneyFragment and keeps that page. Otherwise it looks up the fragment
     * tagged with the previous entry's id; if that is ImportContactsNoContactsAccessFragment it
     * pops twice so that screen is skipped, else it pops once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if(addContactAdditionalData?.feature == SEND_MONEY_STRING){
                findNavController().popBackStack(R.id.sendMoneyFragment, false)
            }
            else {
                val prevEntryBackStack = findNavController().previousBackStackEntry
                if (parentFragmentManager.findFragmentByTag(prevEntryBackStack?.id) is ImportContactsNoContactsAccessFragment) {
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        return true
    }

    /**
     * Inserts a header row, a ContactData with only headerTitle set, before each run of contacts
     * whose header letter differs, ignoring case. For header titles "a", "B", "b" the output is
     * header a, contact, header B, contact, contact, because "b" upper-cases to "B" and adds no
     * new header. Contacts with a null header title never get one.
     */
    private fun addSectionsToList(contactList: ArrayList<ContactData>): ArrayList<ContactData>{
        val list = ArrayList<ContactData>()
        var previousLetter = ""

        contactList.forEach {
            val letter = it.headerTitle?.uppercase(Locale.ROOT)
            letter?.let { headerLetter ->
                if (headerLetter != previousLetter) {
                    list.add(
                        ContactData(null, null, null,
                        null, it.headerTitle))
                    previousLetter = it.headerTitle?.uppercase(Locale.ROOT) ?: ""
                }
            }
            list.add(it)
        }
        return list
    }

    private fun getDataFromArguments() {
        val prevEntryBackStack = findNavController().previousBackStackEntry
        // The previous entry's value wins. run executes only when that lookup gives null, because
        // the let block itself returns a non-null Unit.
        prevEntryBackStack?.savedStateHandle?.get<AddContactAdditionalData>(MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field)?.let{
            addContactAdditionalData = it
        } ?: run {
            addContactAdditionalData = findNavController().currentBackStackEntry?.savedStateHandle?.get<AddContactAdditionalData>(MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the bottom navigation that onResume hid.
        coreUiInformation.showBottomNavigation.postValue(true)
    }
}
