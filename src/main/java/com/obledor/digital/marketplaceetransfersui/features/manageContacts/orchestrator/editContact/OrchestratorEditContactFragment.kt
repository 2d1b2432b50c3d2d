/*
 * Runs the edit-contact flow by starting the shared orchestrator with the contact's id and
 * adjusting its title, cancel dialog and buttons. On the first resume it reads a DetailsContacts
 * object from the navigation back stack's saved state, then starts the orchestrator with that
 * contact's id as the only query parameter. On every pause it writes the contact back to the
 * previous back stack entry, so a later read can find it again. The input-form step's action with
 * id 1 is sent straight to executeOrchestrator instead of the listener the caller passes.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.editContact

import android.content.Context
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY

import org.koin.android.ext.android.inject

/**
 * Fragment to set up orchestrator
 *
 */
class OrchestratorEditContactFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {
    override var applicationPageId: String? = "5007"

    private var inputStepSavedData: AddContactInputFormViewModel.AddContactScreenData? = null
    private var inputStepAdditionalData: AddContactInputFormViewModel.AddContactAdditionalData? = null
    private var detailsContacts: DetailsContacts? = null

    private var isOrchestratorInitialized: Boolean = false


    fun getInputStepAdditionalData(): AddContactInputFormViewModel.AddContactAdditionalData? {
        return inputStepAdditionalData
    }

    fun getInputStepSavedData(): AddContactInputFormViewModel.AddContactScreenData? {
        return inputStepSavedData
    }


    /**
     * The lazy Koin lookup is resolved while the fragment is being constructed, because the
     * confirmButton initializer below reads it, so Koin must already be running when this fragment
     * is created.
     */
    private val contextAux: Context by inject()


    /**
     * A single instance is shared by cancelDialogButtonConfirmation and the primary button of
     * cancelDialogData, so both report the "confirmCancel" key.
     */
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
            text = contextAux.getString(R.string.edit_contacts_cancelDialogConfirmButton),
            accessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogConfirmButton),
            alertResultKey = "confirmCancel",
            buttonClickKey = "confirmCancel"

    )


    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return confirmButton
    }


    /**
     * A new popup, with a secondary button keyed "cancel", is built each time this getter is read.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        val cancel = EbkAlertButtonObj(
                text = contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
                buttonType = EbkButton.ButtonType.Secondary,
                alertResultKey = "cancel",
                buttonClickKey = "cancel"

        )
        return EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                buttonObj = confirmButton,
                titleText = contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
                secondaryButtonObj = cancel,
                iconVisibility = false,
                titleAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
                messageText = contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
                messageAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage)

        )
    }


    // The page title is always the edit-contact title, whatever the step provides
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacContactsEdit_pageTitle), accessibilityText)
    }

    override fun getButtonInstance(
            actionVariation: ActionVariation,
            clientId: String?,
            clickListener: View.OnClickListener
    ): EbkButton {
        // A current step screen is required, because the non-null assertion throws if none is set.
        val viewAux: EbkButton = when (currentStepScreen!!::class.java) {
            AddContactInputFormFragment::class.java -> {
                // Only on the input-form step, action id 1 ignores the passed clickListener and
                // runs executeOrchestrator with this action variation. Every other action and
                // every other step keeps the caller's listener.
                if (actionVariation.actionId == 1)
                  super.getButtonInstance(actionVariation, clientId) {
                      executeOrchestrator(actionVariation)
                  } else {
                    super.getButtonInstance(actionVariation, clientId, clickListener)
                  }

            }

            else -> {
             super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        }

        return viewAux
    }

    override fun onOrchestratorComplete() {
    }

    override fun onResume() {
        super.onResume()
        // The flag lets the orchestrator start only on the first resume of this instance, so later
        // resumes do not start it again.
        if (!isOrchestratorInitialized) {
            getDataFromArguments()
            val contactId = detailsContacts?.contactId
            // The map always holds exactly one entry, keyed by CONTACT_ID_KEY.field, which lets
            // the non-empty check in startOrchestrator pass.
            val queryParams = hashMapOf(CONTACT_ID_KEY.field to contactId.toString())

            startOrchestrator(queryParameters = queryParams)
            isOrchestratorInitialized = true
        }
    }

    override fun onPause() {
        super.onPause()
        // The contact is saved on every pause so the previous back stack entry still holds it
        // after getDataFromArguments has removed it.
        persistData()
    }

    /**
     * The contact is read from the previous back stack entry first, and from the current entry
     * only when the previous one has no value under the key.
     */
    private fun getDataFromArguments() {
        var previousBackStaqckEntry = findNavController().previousBackStackEntry
        val contactId = previousBackStaqckEntry?.savedStateHandle?.get<DetailsContacts>(CONTACT_ID_KEY.field)
        if(contactId != null){
            detailsContacts = contactId
        } else {
            previousBackStaqckEntry = findNavController().currentBackStackEntry
            detailsContacts = previousBackStaqckEntry?.savedStateHandle?.get<DetailsContacts>(CONTACT_ID_KEY.field)
        }
        // The key is removed from whichever entry was read last, so a second call on the same
        // stack finds nothing there until persistData puts it back.
        previousBackStaqckEntry?.savedStateHandle?.remove<DetailsContacts>(CONTACT_ID_KEY.field)

    }

    protected fun persistData() {
        val navController = findNavController()

        val previousBackStackEntry = navController.previousBackStackEntry
        // A value already stored in the previous entry wins over the field. The field changes only
        // when that lookup is non-null.
        val contactId = previousBackStackEntry?.savedStateHandle?.get<DetailsContacts>(CONTACT_ID_KEY.field)
        if(contactId != null){
            detailsContacts = contactId
        }

        // When there is no previous back stack entry, nothing is stored and the contact is kept
        // only in the field.
        navController.previousBackStackEntry?.savedStateHandle?.set(CONTACT_ID_KEY.field, detailsContacts)

    }



    override fun startOrchestrator(
            operationId: String?,
            favouriteId: String?,
            showToolbar: Boolean?,
            showBottomNavigation: Boolean?,
            queryParameters: Map<String, String>
    ) {
        // A call with an empty query map does nothing, so the orchestrator starts only through
        // calls that pass parameters, as onResume does.
        if (queryParameters.isNotEmpty())
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
    }
}
