/*
 * Drives the contact-details flow of a server-orchestrated screen sequence, keyed by the selected
 * contact. On each resume it reads a DetailsContacts object from saved back-stack state and starts
 * the orchestrator with that contact's contactId as the only query parameter. On each pause it
 * writes the same object back to the previous back-stack entry, so a later resume finds it again.
 * It also builds the cancel-confirmation dialog and reroutes one button action on the details step
 * to the orchestrator.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContactsFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import org.koin.android.ext.android.inject

open class OrchestratorDetailsFragment :
    OrchestratorBaseFragment<OrchestratorDetailsViewModel>(OrchestratorDetailsViewModel::class) {

    companion object {
        const val QUERY_KEY = "contactId"
    }

    /**
     * Contact whose details are shown, set by getDataFromArguments and persistData; it stays null
     * when neither back-stack entry holds one.
     */
    private var detailsContacts: DetailsContacts? = null

    var inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? = null
        private set

    /**
     * Koin resolves this lazily on first read, and it must stay declared above
     * cancelDialogButtonConfirmation, whose initializer reads it during construction.
     */
    private val contextAux by inject<Context>()

    override var applicationPageId: String? = "5005"

    override fun onResume() {
        super.onResume()
        getDataFromArguments()
        val detailsContact = detailsContacts?.contactId
        // With no contact, detailsContact is null and toString() gives the text "null", so the map
        // always has one entry and the non-empty check in startOrchestrator passes.
        var map = hashMapOf(MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field to detailsContact.toString())

        startOrchestrator(queryParameters = map)
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onOrchestratorComplete() {
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj =
        EbkAlertButtonObj(
            contextAux.getString(R.string.generic_cancelDialogConfirmButton),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
            "confirmCancel",
            "confirmCancel"
        )

    /**
     * Rebuilt on every read; the primary button is the shared confirmation instance, while the
     * Secondary-styled back button is created anew each time.
     */
    override val cancelDialogData: EbkPopupAlertData
        get() = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            titleText = contextAux.getString(R.string.general_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            messageText = contextAux.getString(R.string.general_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            buttonObj = cancelDialogButtonConfirmation,
            secondaryButtonObj = EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            )
        )

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // The !! throws when no step screen is set, so buttons must only be requested once a step
        // is showing.
        val toFragment = currentStepScreen!!.javaClass
        // Example: on DetailsContactsFragment, an action with actionId 1 drops the given listener
        // and calls executeOrchestrator with that action, while actionId 2 there, or any action on
        // another step, keeps the given listener.
        return if (toFragment == DetailsContactsFragment::class.java) {
            if (actionVariation.actionId == 1) {
                super.getButtonInstance(actionVariation, clientId, View.OnClickListener {
                    executeOrchestrator(actionVariation)
                })
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // An empty map makes the call do nothing.
        if (queryParameters.isNotEmpty())
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
    }

    /**
     * A contact already stored on the previous entry wins over the field; the result is then
     * written back there, so null is stored when both are null.
     */
    protected fun persistData() {
        val inputStepFragment =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailsContacts?>(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
            )
        inputStepFragment?.let {
            detailsContacts = inputStepFragment
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field,
            detailsContacts
        )
    }

    private fun getDataFromArguments() {
        // The current entry is consulted only when the previous entry is missing or holds no value
        // under the key.
        detailsContacts = findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailsContacts?>(MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field)
            ?: findNavController().currentBackStackEntry?.savedStateHandle?.get<DetailsContacts?>(
                MarketplaceEtransfersFieldsEnumeration.CONTACT_ID_KEY.field
            )

    }
}
