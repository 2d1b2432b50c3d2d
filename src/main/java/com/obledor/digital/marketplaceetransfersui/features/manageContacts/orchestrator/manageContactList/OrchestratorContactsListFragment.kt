/*
 * Hosts the contacts-list orchestrator: it fixes the page title, supplies the cancel dialog and
 * its confirm button, and picks the click handler for each step button. Strings are read through
 * an injected Context while the fragment is being constructed, so the confirm button exists before
 * the fragment is attached. When the current step screen is ContactsListFragment, the button for
 * action 1 runs the orchestrator with that action instead of using the listener it was given.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList

import android.content.Context
import android.view.View

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListViewModel

import org.koin.android.ext.android.inject

/**
 * Manages the execution of the orchestrator and the display and manipulation of its pages, screens
 */
class OrchestratorContactsListFragment :
    OrchestratorBaseFragment<OrchestratorContactsListViewModel>(OrchestratorContactsListViewModel::class) {


    /**
     * Kotlin initialises properties top to bottom, so this delegate must be declared before
     * confirmButton, whose initializer reads it.
     */
    private val contextAux: Context by inject()

    /**
     * Ignores the title passed in and always shows the interacContacts_pageTitle string; only the
     * accessibility text is forwarded.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacContacts_pageTitle), accessibilityText)
    }

    /**
     * One instance is shared by cancelDialogData and cancelDialogButtonConfirmation, and both of
     * its id strings are confirmCancel.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )


    var inputStepSavedData: ContactsListViewModel.ContactDetailInputFormData? = null
        private set

    /**
     * Rebuilt on every read: the back button, with ids cancel and Secondary style, is a new object
     * each time, while the confirm button is the shared one.
     */
    override val cancelDialogData: EbkPopupAlertData
        get() = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogMessage),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            confirmButton,
            EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            )
        )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = confirmButton

    override fun onOrchestratorComplete() {
    }

    /**
     * The remove-contact fragment navigates to this same id when it finishes.
     */
    override var applicationPageId: String? = "5006"
    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {

        // This is an exact class match, so a subclass of ContactsListFragment takes the default
        // branch, and the !! throws if no step screen is set yet.
        return if (currentStepScreen!!::class.java == ContactsListFragment::class.java) {

            // On the contacts list, action 1 runs the orchestrator directly
            if (actionVariation.actionId == 1) {
                super.getButtonInstance(actionVariation, clientId) {
                    executeOrchestrator(
                        actionVariation
                    )
                }
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

}
