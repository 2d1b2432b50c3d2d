/*
 * Turns a parsed contacts step body into swipeable list rows and publishes them, together with the
 * profile flag, as the step's output. mapToOutput has to run first, because it stores the body
 * that searchContacts, filterContacts and closeSearch read later. Every published model carries
 * the rows on screen and the unfiltered contacts. The first load and each search both build their
 * rows through getContacts, so labels, icons and swipe actions come out the same in both paths.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils

import okhttp3.internal.toImmutableList

open class ContactsListViewModel(
    navigationUiInformation: NavigationUiInformation, coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<ContactsList, BaseAdditionalInfo>(
        navigationUiInformation, coreConfigurations, coreModuleDataStore
    ) {
    /**
     * Stays false until privateMapToOutput copies it from the body. After that, each search output
     * reuses it, so the flag does not change while the user searches.
     */
    private var hasInteracProfile: Boolean = false;
    /**
     * Null until mapToOutput runs. While it is null, the first load posts nothing and any search
     * posts an empty row list.
     */
    private var parsedBody: ContactsList? = null
    override fun mapToOutput() {

        // The body must be stored before privateMapToOutput runs, because that method and all
        // later searches read this field rather than a parameter.
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * Call after mapToOutput has parsed a body; missing contacts are treated as an empty list.
     */
    open fun searchContacts(query: String?) {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                ContactDetailInputFormData(
                    hasProfile = hasInteracProfile, contactsList = filterContacts(query),
                    contactsListInitial = parsedBody?.contacts ?: emptyList()
                )
            )
        )
    }

    private fun privateMapToOutput() {
        parsedBody?.let { body ->
            hasInteracProfile = body.hasProfile
            // The mapping keeps one row per contact, so this test is true exactly when the
            // contacts list is null or empty. That case is posted as an empty list rather than
            // skipped.
            if (body.contacts == null || getContacts(body.contacts!!.toMutableList().toImmutableList()).isEmpty()) {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        ContactDetailInputFormData(
                            hasProfile = hasInteracProfile,
                            contactsList = emptyList(),
                            contactsListInitial = emptyList()
                        )
                    )
                )
            } else {

                // In this branch contactsListInitial is the raw body list, so the fragment
                // receives both the rows and the contacts they came from.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        ContactDetailInputFormData(
                            hasProfile = hasInteracProfile,
                            contactsList = getContacts(parsedBody!!.contacts!!.toImmutableList()),
                            contactsListInitial = parsedBody!!.contacts!!
                        )
                    )
                )
            }
        }

    }


    /**
     * Builds one row per contact, in input order. The swipe actions come only from availableRules
     * entries whose id matches edit or delete and whose canAccess is non-null. A contact with no
     * such rule gets no swipe actions.
     */
    protected open fun getContacts(list: List<Contacts>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return list.map { contact ->
            val rightItems = mutableListOf<ItemSwipeInfo>()
            for (rules in contact.availableRules) {
                // Edit is offered on a left swipe, delete on a right swipe
                if (rules.id == MarketplaceEtransfersFieldsEnumeration.CAN_EDIT.field && rules.canAccess != null) {
                    rightItems.add(ItemSwipeInfo(SwipeDirection.Left, rules.canAccess!!))
                }
                if (rules.id == MarketplaceEtransfersFieldsEnumeration.CAN_DELETE.field && rules.canAccess != null) {
                    rightItems.add(ItemSwipeInfo(SwipeDirection.Right, rules.canAccess!!))
                }
            }
            // The string templates turn a null id, name or email into the text "null". The contact
            // itself is kept as the tag, so a row can be traced back to its source object.
            EbkBaseSwipeDragNDropListItem(
                itemId = "${contact.id}",
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = "${contact.registrationName}"),
                    topLabel = TextLabel(value = "${contact.transferMethod.email}"),
                    bottomLabel = TextLabel(value = returnContactPhone(contact)),
                ),
                listIcon = ListIcon(
                    base64 = viewContext
                        ?.let {
                            // The initials icon is drawn only when viewContext is available.
                            // Without it the icon's base64 stays null.
                            IconConstructorHelper.generateInitialsIcon(
                                "${contact.registrationName}",
                                it
                            ).toBase64()
                        }),
                swipeActionsInfo = rightItems,
                tag = contact)
        }
    }

    /**
     * Shows a phone only when the contact is notified by email and phone and a number exists. For
     * example, code 1 with number 5551234 yields "+1 5551234". In every other case the bottom
     * label is null.
     */
    open fun returnContactPhone(contact: Contacts): String? {
        return if (contact.transferMethod.phoneNumber != null
            && contact.notificationMethodId == MarketplaceEtransfersUtils.EMAILPHONEID
        )
            "+" + contact.transferMethod.phoneNumberInternationalCode +
                    " " + contact.transferMethod.phoneNumber
        else null
    }

    /**
     * A null query returns an empty list. An empty query matches every contact, because
     * contains("") is always true. Matching is case-insensitive on name, email and phone, and name
     * and email must be non-null. The rows are built by getContacts, so swipe directions follow
     * availableRules.
     */
    open fun filterContacts(
        valueInserted: String?
    ): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        // Stays empty when the query is null or when no body or contacts list has been stored.
        val filteredList =
            mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>()
        valueInserted?.let { str ->
            val beneficiary = valueInserted.uppercase()
            // The filter runs on the raw contacts, and only the matches are turned into rows, so
            // the row order follows the body order.
            parsedBody?.contacts?.filter { item ->
                item.registrationName!!.contains(str, true) ||
                    item.transferMethod.email!!.contains(str, true) ||
                    item.transferMethod.phoneNumber?.contains(str, true) == true
            }?.let { filteredList.addAll(getContacts(it)) }
        }
        return filteredList;
    }
    /**
     * contactsList holds the rows to display. contactsListInitial always holds the full unfiltered
     * contacts, whether or not a search is active.
     */
    data class ContactDetailInputFormData(
        var hasProfile: Boolean,
        var contactsList: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
        var contactsListInitial: List<Contacts>
    ) : BaseOrchestratorStepOutput


    fun closeSearch() {
        // An empty query matches every contact, so this posts the full row list again.
        searchContacts("")
    }
}
