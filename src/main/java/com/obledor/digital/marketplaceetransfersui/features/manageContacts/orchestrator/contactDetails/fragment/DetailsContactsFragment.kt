/*
 * Shows one contact's details screen inside an orchestrator parent fragment, and offers edit,
 * delete, send and request actions for that contact. On every resume, getDataFromArguments reads a
 * DetailsContacts from navigation saved state under CONTACT_ID_KEY and then removes it;
 * persistData in onPause writes it back to the previous back stack entry, so the contact is still
 * there after leaving and returning. Each action stores the contact, or its id, in a back stack
 * entry's saved state, pops this screen and calls goToPage with a page id string. setupUI fills
 * the screen, draws an initials icon and wires the floating menu before handing off to the base
 * class.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.OrchestratorDetailsFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration

/**
 * Fragment for displaying and managing details of a contact.
 * Extends GenericDetailsFragment to provide contact-specific functionality.
 */
open class DetailsContactsFragment :
    GenericDetailsFragment<GenericDetailsViewModel.DetailData, DetailsContactsViewModel>(DetailsContactsViewModel::class) {

    private var feedback: Feedback? = null
    /**
     * Contact currently shown; set by getDataFromArguments and persistData, and read by the edit,
     * delete, send and request actions at the moment they run.
     */
    private var detailsContacts: DetailsContacts? = null
    /**
     * Copy of contactName taken in onResume; when it is null, setupUI draws no initials icon.
     */
    private var nameContact: String? = null // Variable to store the contact name

    override var applicationPageId: String? = "5005"

    override val showFloatingActionButton: Boolean = true

    override val floatingActionButtonId: Int = R.layout.floating_button_contact_details

    override var optionsMenuId: Int? = R.menu.base_orchestrator_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar items are registered once per view creation, not on every resume.
        addMoreOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // The contact must be read from saved state before its name is derived; otherwise the
        // title would use the previous value of detailsContacts.
        getDataFromArguments()
        nameContact = detailsContacts?.contactName
        updateTitleDetailsScreen(nameContact)
    }

    override fun onPause() {
        super.onPause()
        // getDataFromArguments removes the saved value on resume, so it has to be written back
        // here or the next resume would find nothing.
        persistData()
    }

    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        // Saved input from the parent wins over the view model's body; this cast requires the
        // parent to be an OrchestratorDetailsFragment, otherwise it throws ClassCastException.
        this.screenInitialData = (parentBaseFragment as OrchestratorDetailsFragment).inputStepSavedData ?: body.dataToFillScreen

        if (screenInitialData != null){
            binding.detailsIcon.visibility = View.VISIBLE
            // If generateInitialsIcon returns null, nothing is loaded and the icon view stays
            // visible but empty.
            nameContact?.let {
                IconConstructorHelper.generateInitialsIcon(
                    it, binding.detailsIcon.context
                )
                    ?.loadImage(
                        binding.detailsIcon,
                        ImageCropType.CenterInside,
                        null,
                        Bitmap.CompressFormat.JPEG
                    )
            }

        }

        // The floating actions are configured before the base setupUI runs.
        setupFloatingButtonActionList()
        super.setupUI(body)
    }

    private fun goToEditPage() {
        // The contact is stored on the entry below this one; after the pop that entry becomes
        // current, where the next screen can read it under CONTACT_ID_KEY.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field,
            detailsContacts
        )
        findNavController().popBackStack()
        goToPage(destination = "5007")
    }

    /**
     * Retrieves contact details from navigation arguments or back stack entries.
     * Updates the detailsContacts variable with the latest contact details.
     */
    private fun getDataFromArguments() {
        // Example: if the previous entry holds a contact, it is used and removed there, and the
        // current entry is never checked. If the previous entry holds nothing, the current entry's
        // value (possibly null) is used and removed from the current entry.
        var backStackEntry = findNavController().previousBackStackEntry

        val previousData = backStackEntry?.savedStateHandle?.get<DetailsContacts>(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
        )

        if (previousData != null) {
            detailsContacts = previousData
        } else {
            backStackEntry = findNavController().currentBackStackEntry
            detailsContacts = backStackEntry?.savedStateHandle?.get(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
            )
        }

        // Because the key is removed, a second call with no persistData in between leaves
        // detailsContacts null.
        backStackEntry?.savedStateHandle?.remove<DetailsContacts>(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
        )
    }

    /**
     * Persists the current contact details in the navigation stack.
     * This allows the details to be maintained during navigation events.
     */
    protected fun persistData() {
        // A value already on the previous entry overrides the local field, so it wins. Only when
        // that entry holds nothing is the local contact stored, and that contact may itself be
        // null.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailsContacts>(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
        )?.also {
            detailsContacts = it
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field, detailsContacts
        )
    }

    /**
     * Shows a confirmation dialog for deleting a contact.
     *
     * @param contactId The ID of the contact to delete.
     */
    private fun showDeleteConfirmationPopUp(contactId: String?) {

        // Only this button gets a click listener below; cancel relies on the popup's default
        // handling.
        val buttonOk = EbkAlertButtonObj(
            text = getString(R.string.interacContacts_deleteContactDialogBtnConfirm),
            accessibilityText = getString(R.string.interacContacts_deleteContactDialogBtnConfirm),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )

        val buttonCancel = EbkAlertButtonObj(
            text = getString(R.string.interacContacts_deleteContactDialogBtnCancel),
            accessibilityText = getString(R.string.interacContacts_deleteContactDialogBtnCancel),
            buttonType = EbkButton.ButtonType.Secondary,
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            isEnabled = true
        )

        val alertData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.interacContacts_deleteContactDialogTitle),
            titleAccessibilityText = getString(R.string.interacContacts_deleteContactDialogTitle),
            messageText = getString(R.string.interacContacts_deleteContactDialogMessage),
            messageAccessibilityText = getString(R.string.interacContacts_deleteContactDialogMessage),
            buttonObj = buttonOk,
            secondaryButtonObj = buttonCancel
        )

        showPopupAlertDialog(alertData)


        // Setup the click listener for the 'Confirm' button
        setPopupAlertEbkButtonClickListener(buttonOk) {
            // The pop runs first, so currentBackStackEntry is the screen under this one. The id
            // goes under CONTACT_ID, a different key from CONTACT_ID_KEY, and is the value
            // captured when the popup was opened.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field,
                contactId
            )
            goToPage(destination = "5008")
        }
    }

    /**
     * Configures the floating action button with contact management actions
     * Sets up edit and delete actions with their respective icons and callbacks
     */
    private fun setupFloatingButtonActionList() {
        // Without a floating menu view, no actions are set and the FAB shows nothing.
        floatingMenuActionView?.let { ebkFab ->
            val floatingActionsList = ArrayList<FloatingAction>().apply {
                add(
                    FloatingAction(
                        actionLabel = getString(R.string.action_edit_contact),
                        actionListener = {
                            goToEditPage() // Call the function to navigate to edit page
                        },
                        actionIconResId = R.drawable.ic_edit_contact,
                        actionLabelContentDescription = getString(R.string.action_edit_contact)
                    )
                )
                add(
                    FloatingAction(
                        actionLabel = getString(R.string.action_delete_contact),
                        actionListener = {
                            showDeleteConfirmationPopUp(detailsContacts?.contactId)
                        },
                        actionIconResId = R.drawable.ic_remove_icon,
                        actionLabelContentDescription = getString(R.string.action_delete_contact)
                    )
                )
            }

            ebkFab.setActionsList(floatingActionsList)
        }
    }

    /**
     * Navigates to the send money page, passing the currently selected contact data.
     * This method is called from the "Send Money" options menu item.
     */
    private fun goToSendPage() {
        // SELECTED_CONTACT is a different key from CONTACT_ID_KEY, so getDataFromArguments does
        // not pick this value up when the screen resumes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field,
            detailsContacts
        )
        findNavController().popBackStack()
        goToPage(destination = "5012")
    }

    /**
     * Navigates to the request page, passing the currently selected contact data.
     * This method is called from the "Request Money" options menu item.
     */
    private fun goToRequestPage() {
        // Same pattern as goToSendPage: store under SELECTED_CONTACT, pop, then navigate to page
        // "5016".
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field,
            detailsContacts
        )
        findNavController().popBackStack()
        goToPage(destination = "5016")
    }

    /**
     * Configures the toolbar menu with additional options for interacting with contacts.
     * Adds menu items for "Interac Send Money" and "Interac Request Money" actions,
     * each with its own action that navigates to the respective flow.
     */
    private fun addMoreOptionsMenu() {
        // Unchecked cast; the parent fragment must be an OrchestratorBaseFragment, or this throws
        // when the view is created.
        val fragment =
            parentFragment as OrchestratorBaseFragment<OrchestratorBaseViewModel>

        fragment.setCustomEbkNavigationMenuItemList(ArrayList<OrchestratorBaseFragment.OrchestratorNavigationMenuItem>().apply {
            // Both items share the CUSTOM id, so the only thing that tells them apart is their
            // onClickAction.
            add(OrchestratorBaseFragment.OrchestratorNavigationMenuItem(
                id = OrchestratorBaseFragment.OrchestratorNavigationMenuItemId.CUSTOM,
                title = fragment.getString(R.string.navigation_interacSendMoney),
                titleAccessibility = fragment.getString(R.string.accessibilityNavigation_interacSendMoney),
                onClickAction = {
                    goToSendPage()
                }
            ))

            add(OrchestratorBaseFragment.OrchestratorNavigationMenuItem(
                id = OrchestratorBaseFragment.OrchestratorNavigationMenuItemId.CUSTOM,
                title = fragment.getString(R.string.navigation_interacRequestMoney),

                titleAccessibility = fragment.getString(R.string.accessibilityNavigation_interacRequestMoney),
                onClickAction = {
                    goToRequestPage()
                }
            ))
        })

        // The menu resource is pushed into shared UI state and matches optionsMenuId.
        coreUiInformation.actionBarMenu.value = R.menu.base_orchestrator_menu
    }
}
