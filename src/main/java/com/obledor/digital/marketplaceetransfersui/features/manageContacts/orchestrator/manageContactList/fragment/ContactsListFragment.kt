/*
 * Shows the contact list for one step of an orchestrated flow: a swipeable list, a floating menu
 * and a bottom sheet to add or import contacts, a search action in the options menu, and
 * disclaimer areas above and below the content. The base step fragment hands form data to setupUI,
 * which builds the adapter from the contact list and from the swipe and tap actions made by
 * getAvailableActions. Each action puts data in a navigation back stack saved state handle and
 * then calls goToPage. The flags isSearch and isBackClicked are set by the search callbacks and
 * read by setupUI and getAreasToShow, while onResume shows, once, any feedback left in the
 * previous back stack entry.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.EtransferContactsListBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.google.android.material.color.MaterialColors
import okhttp3.internal.toImmutableList

open class ContactsListFragment :
    OrchestratorStepBaseFragment<ContactsList, BaseAdditionalInfo, ContactsListViewModel.ContactDetailInputFormData, ContactsListViewModel>(
        ContactsListViewModel::class
    ) {
    /**
     * Tags set on the two bottom sheet items; the result listener in addContactOptions casts the
     * clicked item's mTag back to this enum to pick the destination.
     */
    enum class bottomSheetTag {
        ADD_CONTACT_BOTTOM_SHEET_TAG,
        IMPORT_CONTACT_BOTTOM_SHEET_TAG
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: EtransferContactsListBinding? = null
    private val binding get() = _binding!!
    override val contentBinding: ViewDataBinding get() = binding
    /**
     * Set true when the search view closes and false again on the next query change; while true,
     * getAreasToShow returns null.
     */
    private var isBackClicked = false
    /**
     * Once true, getAreasToShow adds no more disclaimer areas for the life of this fragment
     * instance.
     */
    private var isDisclaimerAdded = false
    /**
     * True from the first query text change until the search view closes; setupUI uses it to
     * choose between the empty state and the no-results alert.
     */
    private var isSearch = false

    /**
     * Page id given to the base class; the same literal is passed to disclaimersEtransfers in
     * onViewCreated.
     */
    override var applicationPageId: String? = "5006"

    override var optionsMenuId: Int? = R.menu.contacts_menu

    private var searchText: String? = ""

    override val bodyClass: Class<ContactsList> = ContactsList::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java

    /**
     * Assigned on every setupUI call; any read before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeDragNDropAdapter: ContactsListAdapter
    private val marketplaceDiscUtils: MarketplaceUIComponentsUtils = MarketplaceUIComponentsUtils()

    /**
     * Request code sent with the contacts permission request and checked again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_CONTACTS = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called, which stores the menu and wires up the
        // search view.
        setHasOptionsMenu(true)
        coreUiInformation.actionBarMenu.value = R.menu.contacts_menu
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Assigned before the call to super, so contentBinding, whose getter reads binding,
        // already resolves if the base class reads it during that call.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.etransfer_contacts_list, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the disclaimers for the same page id as applicationPageId.
        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5006")
        updateTitle()
    }

    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(R.string.interacContacts_pageTitle), false)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so that the fragment does not keep a destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun getData(): String {
        return ""
    }


    /**
     * Runs each time the base class delivers form data, so a new search result replaces the
     * adapter as a whole and does not update it in place.
     */
    override fun setupUI(body: ContactsListViewModel.ContactDetailInputFormData) {
        // Shows the search icon first; it is hidden again below only when the list is empty and no
        // search is active.
        setFilterIconVisibility(true)
        (binding).apply {

            // toMutableList always makes a new list, so changes the adapter makes to its items
            // never reach body.contactsList.
            swipeDragNDropAdapter =
                ContactsListAdapter(body.contactsList.toImmutableList().toMutableList(),
                    getAvailableActions(body))
            recyclerView.adapter = swipeDragNDropAdapter
            recyclerView.visibility = View.VISIBLE
            // The same two choices the bottom sheet offers: add goes straight to the page, and
            // import goes through the permission check in goToImportContactsPage.
            addContactFloatingButtonMenu.setActionsList(
                mutableListOf(
                    FloatingAction(
                        getString(R.string.interacContacts_addContact),
                        { goToPage("5004") },
                        R.drawable.ic_plus,
                        getString(R.string.interacContacts_addContact)
                    ), FloatingAction(
                        getString(R.string.interacContacts_importContact),
                        { goToImportContactsPage() },
                        R.drawable.ic_import_contact,
                        getString(R.string.interacContacts_importContact)
                    )
                )
            )
            addContactFloatingButtonMenu.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            // Shows the floating menu in full only at the very top of the list. For example, a
            // scroll offset of 120 shrinks it, and scrolling back to offset 0 extends it. The
            // check runs when a drag starts or when the list reports it is idle.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.computeVerticalScrollOffset() == 0) {
                            addContactFloatingButtonMenu.extend()
                        } else {
                            addContactFloatingButtonMenu.shrink()
                        }
                    }
                }
            })
            // An empty list with no active search hides the search icon and shows the empty state.
            // An empty list during a search shows the no-results alert. A non-empty list changes
            // nothing here.
            if (!::swipeDragNDropAdapter.isInitialized || (swipeDragNDropAdapter.itemCount == 0 && !isSearch)) {
                setFilterIconVisibility(false)
                showEmptyState()
            } else if (isSearch && swipeDragNDropAdapter.itemCount == 0) {
                showEmptyListSearch()
            }
        }
    }

    /**
     * Full-page empty state whose primary button opens the same add and import choices as the
     * floating menu, which is hidden because it would duplicate that button.
     */
    private fun showEmptyState() {
        val acceptButton = EbkAlertButtonObj(
            text = getString(R.string.interacContacts_addContact),
            accessibilityText = getString(R.string.interacContacts_addContact),
            alertResultKey = "AddContact",
            buttonClickKey = "AddContact",
            buttonType = EbkButton.ButtonType.Primary,
            isEnabled = true
        )

        showFullPageAlert(
            EbkPageAlertData(
                alertType = EbkPageAlertType.EmptyState,
                iconVisibility = true,
                iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
                null,
                titleText = getString(R.string.interacContacts_emptyStateTitle),
                titleAccessibilityText = getString(R.string.interacContacts_emptyStateTitle),
                messageText = getString(R.string.interacContacts_emptyStateMessage),
                messageAccessibilityText = getString(R.string.interacContacts_emptyStateMessage),
                buttonObj = acceptButton,
            )
        )

        // The click is matched through the button object's keys, so this listener fires only for
        // this acceptButton.
        setPopupAlertEbkButtonClickListener(acceptButton) {
            addContactOptions()
        }
        binding.addContactFloatingButtonMenu.visibility = View.GONE
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Stored so that setFilterIconVisibility can reach the search item later.
        this.menu = menu
        // Submitting a query does nothing; only text changes start a search, and closing the view
        // resets the view model search and the flags.
        SearchViewHelper.setupSearchView(
            menu,
            R.id.action_search,
            requireContext(),
            getString(R.string.manage_contacts_search),
            getString(R.string.manage_contacts_search),
            { }, { newText: String? -> actionQueryTextChange(newText) },
            { viewModel.closeSearch(); isSearch = false; isBackClicked = true },
        )
    }

    /**
     * A null newText still marks search as active but does not call the view model.
     */
    private fun actionQueryTextChange(newText: String?) {
        isSearch = true
        isBackClicked = false
        searchText = newText
        newText?.let { viewModel.searchContacts(it) }
    }

    private fun addContactOptions() {
        // Both items share code "-1", so the choice is made only by mTag.
        val bottomSheetTransactionsFilters = arrayListOf<EbkBottomSheetItem>().apply {
            add(
                EbkBottomSheetItem(
                    code = "-1",
                    label = getString(R.string.interacContacts_addContact),
                    accessibility = getString(R.string.interacContacts_addContact),
                    mTag = bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG,
                    enabled = true
                )
            )

            add(
                EbkBottomSheetItem(
                    code = "-1",
                    label = getString(R.string.interacContacts_importContact),
                    accessibility =  getString(R.string.interacContacts_importContact),
                    mTag = bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG,
                    enabled = true
                )
            )
        }.takeIf { it.isNotEmpty() }
        bottomSheetTransactionsFilters?.let {
            val bottomSheetDialogFragment = EbkBottomSheetDialogFragment.newInstance(it)
            // The listener is registered on childFragmentManager before the sheet is shown.
            // Setting a listener for the same key again replaces the earlier one, so opening the
            // sheet several times does not stack handlers.
            childFragmentManager.setFragmentResultListener(
                "BOTTOM_SHEET_REQUEST_KEY", this
            ) { _, result ->
                if (result.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                    val clickedItem = result.get(
                        "EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA"
                    ) as EbkBottomSheetItem
                    // Throws ClassCastException if an item arrives whose mTag is not a
                    // bottomSheetTag.
                    when (clickedItem.mTag as bottomSheetTag) {
                        bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG -> {
                            goToPage("5004")
                        }

                        bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG -> {
                            goToImportContactsPage()
                        }
                    }
                }
            }
            bottomSheetDialogFragment.show(
                childFragmentManager, "EBK_BOTTOM_SHEET_TAG"
            )
        }
    }

    /**
     * Three outcomes: already granted, rationale needed, or a direct request. A first-time request
     * and a request after "don't ask again" both reach the last branch.
     */
    private fun goToImportContactsPage() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is already granted
            goToPage("1003")
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            // Explain to the user why the permission is needed
            goToPage("1002")
        } else {
            // Ask for the permission directly; the answer arrives in onRequestPermissionsResult
            requestPermissions(
                arrayOf(android.Manifest.permission.READ_CONTACTS),
                REQUEST_CODE_CONTACTS
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only this fragment's own request code is handled. Index 0 matches the single permission
        // requested, and a denial or an empty result keeps the user on the list.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToPage("1003")
            }
        }
    }

    /**
     * Open so that subclasses can replace the no-results view; if the fragment is detached,
     * context is null and the message texts become null.
     */
    protected open fun showEmptyListSearch() {
        showFullPageAlert(
            EbkPageAlertData(
                alertType = EbkPageAlertType.Informational,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_warning_not_found,
                messageText = context?.getString(R.string.interacContacts_noContactsFound),
                messageAccessibilityText = context?.getString(R.string.interacContacts_noContactsFound),
                iconWidth = R.dimen.largeIconWidth,
                iconHeight = R.dimen.largeIconHeight,
            )
        )
    }

    /**
     * Asks before deleting. The delete page opens only when the user confirms, and cancel just
     * closes the popup.
     */
    private fun showDeleteConfirmationPopUp(contactId: String) {
        val buttonYes = EbkAlertButtonObj(
            text = getString(R.string.interacContacts_deleteContactDialogBtnConfirm),
            accessibilityText = getString(R.string.interacContacts_deleteContactDialogBtnConfirm),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )
        val buttonNo = EbkAlertButtonObj(
            text = getString(R.string.interacContacts_deleteContactDialogBtnCancel),
            accessibilityText = getString(R.string.interacContacts_deleteContactDialogBtnCancel),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        val popupAlertData: EbkPopupAlertData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.interacContacts_deleteContactDialogTitle),
            titleAccessibilityText = getString(R.string.interacContacts_deleteContactDialogTitle),
            messageText = getString(R.string.interacContacts_deleteContactDialogMessage),
            messageAccessibilityText = getString(R.string.interacContacts_deleteContactDialogMessage),
            buttonObj = buttonYes,
            secondaryButtonObj = buttonNo,
        )
        showPopupAlertDialog(
            popupAlertData = popupAlertData,
        )
        setPopupAlertEbkButtonClickListener(buttonYes) {
            // The pop runs first, so the contact id is written to the entry that becomes current
            // after this list leaves the stack, not to this list's own entry.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field,
                contactId
            )
            goToPage("5008")
        }
    }

    /**
     * Builds three actions: swipe right to delete, swipe left to edit, and tap to open details.
     * Each one casts the row's tag to Contacts and throws if the tag is of another type.
     */
    protected open fun getAvailableActions(body: ContactsListViewModel.ContactDetailInputFormData): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        val availableActions: MutableList<AvailableActions<EbkGenericListSwipeAdapterContentData>> =
            ArrayList()

        availableActions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Right,
                swipeListener = { model, position ->
                    // Show a confirmation popup
                    showDeleteConfirmationPopUp((model.tag as Contacts).id!!)
                },
                accessibilityText = getString(R.string.action_delete_contact),
                iconResourceId = R.drawable.ic_delete_white,
                backgroundColor = MaterialColors.getColor(requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorError,
                    Color.YELLOW),
            )
        )

        availableActions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Left,
                swipeListener = { model, position ->
                    val contactId = (model.tag as Contacts).id
                    val registrationName: String? = (model.tag as Contacts).registrationName
                    val contactDetails: DetailsContacts = DetailsContacts(contactId, registrationName)
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field,
                        contactDetails
                    )
                    goToPage("5007")
                },
                accessibilityText = getString(R.string.action_edit_contact),
                iconResourceId = R.drawable.ic_edit,
                backgroundColor = MaterialColors.getColor(requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorOnSurfaceVariant,
                    Color.YELLOW),
            )
        )


        // Same handoff as the edit swipe, but it opens a different page.
        availableActions.add(AvailableActions.Click {
            val contactId = (it.tag as Contacts).id
            val registrationName: String? = (it.tag as Contacts).registrationName
            val contactDetails: DetailsContacts = DetailsContacts(contactId, registrationName)
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field,
                contactDetails
            )
            goToPage("5005")
        })

        return availableActions
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu, so a setupUI call that comes
     * first leaves the icon unchanged.
     */
    protected open fun setFilterIconVisibility(isFilterVisible: Boolean) {
        if (::menu.isInitialized) {
            val filterIcon = menu.findItem(com.obledor.digital.ebankitbaseui.R.id.action_search)
            filterIcon?.isVisible = isFilterVisible

        }
    }

    /**
     * Assigned in onPrepareOptionsMenu; readers must check isInitialized first, as
     * setFilterIconVisibility does.
     */
    protected lateinit var menu: Menu

    /**
     * Reads feedback that another page left in the previous back stack entry and shows it as a top
     * alert. The key is removed afterwards, even when no feedback was found, so each feedback is
     * shown only once.
     */
    private fun getDataFromArguments() {
        findNavController().previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val message =
                savedStateHandle.get<Feedback>(MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field)
            message?.let {
                val type = message. type.name
                // The title is used unless it is empty while messages exist. For example, title ""
                // with messages ["Saved"] shows "Saved", and title "Done" shows "Done". If title
                // and messages are both null, the text is null.
                val message = message.title.takeIf { !it.isNullOrEmpty() || message.messages.isNullOrEmpty() }
                    ?: message.messages?.firstOrNull()
                showTopAlertDialog(
                    topAlertData = EbkTopAlertData(
                        topAlertType = when (type) {
                            MarketplaceEtransfersFieldsEnumeration.SUCCESS.field -> EbkTopAlertType.Success
                            MarketplaceEtransfersFieldsEnumeration.WARNING.field -> EbkTopAlertType.Warning
                            MarketplaceEtransfersFieldsEnumeration.INFO.field -> EbkTopAlertType.Info
                            else -> EbkTopAlertType.Error
                        },
                        true,
                        titleText = message,
                        messageAccessibilityText = message,
                    )
                )
            }
            savedStateHandle.remove<Feedback>(MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so feedback left while this page was in the background appears as
        // soon as the user returns.
        getDataFromArguments()
    }

    /**
     * For each disclaimer component, the top area uses inputTop or, failing that, globalTop, and
     * the bottom area uses inputBottom or, failing that, globalBottom. For example, a first
     * component with inputTop x and globalBottom y gives TOP x and BOTTOM y, and any later
     * components are then skipped.
     */
    override fun getAreasToShow(
        body: ContactsList?, additionalInfo: BaseAdditionalInfo?
    ): List<FragmentArea>? {
        val areas = arrayListOf<FragmentArea>()
        val disclamairs = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner, requireActivity(), MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        // Throws a NullPointerException if returnDisclaimer gives null; the same list is also
        // handed to the view model obtained from the activity.
        marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(
            requireActivity()
        ).setDisclaimerData(disclamairs!!)
        disclamairs.forEach { disclaimerComponent ->
            if (!isDisclaimerAdded) {
                disclaimerComponent?.let { its ->
                    if (its.inputTop != null) {
                        areas.add(
                            FragmentArea(
                                AreaPosition.TOP,
                                DisclaimerComponent.newInstance(its.inputTop),
                                viewToAddArea = parentBaseFragment?.binding?.baseLayoutCl
                            )
                        )
                        isDisclaimerAdded = true
                    } else {
                        if (its.globalTop != null) {
                            areas.add(
                                FragmentArea(
                                    AreaPosition.TOP,
                                    DisclaimerComponent.newInstance(its.globalTop),
                                    viewToAddArea = parentBaseFragment?.binding?.baseLayoutCl
                                )
                            )
                            isDisclaimerAdded = true
                        }
                    }
                    if (its.inputBottom != null) {
                        areas.add(
                            FragmentArea(
                                AreaPosition.BOTTOM,
                                DisclaimerComponent.newInstance(its.inputBottom),
                                viewToAddArea = parentBaseFragment?.binding?.baseLayoutCl
                            )
                        )
                        isDisclaimerAdded = true
                    } else {
                        if (its.globalBottom != null) {
                            areas.add(
                                FragmentArea(
                                    AreaPosition.BOTTOM,
                                    DisclaimerComponent.newInstance(its.globalBottom),
                                    viewToAddArea = parentBaseFragment?.binding?.baseLayoutCl
                                )
                            )
                            isDisclaimerAdded = true
                        }
                    }
                }
            }
        }
        // Returns null while searching or after search has been closed (isBackClicked stays true
        // until the next query change); otherwise returns the list, which may be empty.
        return if (!isSearch && !isBackClicked) {
            areas
        } else {
            null
        }
    }

    override fun validateData(): Boolean {
        return false
    }
}
