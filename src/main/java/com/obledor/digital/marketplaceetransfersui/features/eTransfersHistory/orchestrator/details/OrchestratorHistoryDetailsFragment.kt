/*
 * Shows the history details of a selected e-transfer through the shared orchestrator flow. On
 * resume it reads a DetailsHistory from the navigation back stack's saved state and starts the
 * orchestrator with that record's payment id and operation view as query parameters. On pause it
 * writes the record back to the previous entry, so it is still there after a return trip. The read
 * must come before startOrchestrator, because the query parameters are taken from the field it
 * sets.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details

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
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment.DetailsHistory
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment.DetailsHistoryFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

import org.koin.android.ext.android.inject

open class OrchestratorHistoryDetailsFragment :
    OrchestratorBaseFragment<OrchestratorHistoryDetailsViewModel>(
        viewModelClass = OrchestratorHistoryDetailsViewModel::class
    ) {

    /**
     * Resolved lazily through Koin, but its first read happens while confirmButton is initialised
     * during construction, so the Context must be resolvable by then.
     */
    private val contextAux: Context by inject()
    override var applicationPageId: String? = "5027"

    var inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? =
        null
        private set
    /**
     * Holds the selected e-transfer; it is set by getDataFromArguments and persistData, and stays
     * null when neither back stack entry carries one.
     */
    private var detailsHistory: DetailsHistory? = null

    /**
     * A single instance is shared by cancelDialogButtonConfirmation and by cancelDialogData's
     * buttonObj, so both report the same confirmCancel identifiers; its strings are read once, at
     * construction.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )

    override fun onResume() {
        super.onResume()
        // With no record found, the safe call plus toString turns each value into the text "null"
        // instead of dropping the key. The map therefore always has at least one entry, and the
        // override below always forwards this call.
        getDataFromArguments()
        startOrchestrator(
            queryParameters = hashMapOf(
                ServiceKeys.PAYMENT_ID.type to detailsHistory?.paymentId.toString(),
                ServiceKeys.OPERATION_VIEW.type to detailsHistory?.operationView.toString()
            )
        )
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun onOrchestratorComplete() {
    }

    override val cancelDialogButtonConfirmation get() = confirmButton

    /**
     * A getter, so every read builds a fresh EbkPopupAlertData and re-reads the strings; the
     * secondary back button and the shared confirmButton are the two choices offered.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            secondaryButtonObj = EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            ),
            titleText = contextAux.getString(R.string.general_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            messageText = contextAux.getString(R.string.general_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            buttonObj = confirmButton
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // The !! throws if no step screen is set when a button is requested. For example, on the
        // DetailsHistoryFragment step, an action with actionId 1 gets a listener that calls
        // executeOrchestrator with that action and ignores clickListener; actionId 2, or any other
        // step, keeps clickListener.
        return when (this.currentStepScreen!!.javaClass) {
            DetailsHistoryFragment::class.java -> {
                when (actionVariation.actionId) {
                    1 -> {
                        super.getButtonInstance(
                            actionVariation,
                            clientId
                        ) { executeOrchestrator(actionVariation) }
                    }
                    else -> {
                        super.getButtonInstance(actionVariation, clientId, clickListener)
                    }
                }
            }
            else -> {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // Calls with an empty map are dropped silently.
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
     * Prefers the value already stored on the previous entry over the field, then stores the
     * result back under the same key; if both are null, null is written there.
     */
    private fun persistData() {
        val navBackStackEntry = findNavController().previousBackStackEntry
        val selectedHistoryETransfer =
            navBackStackEntry?.savedStateHandle?.get<DetailsHistory>(
                MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field
            )

        selectedHistoryETransfer?.let {
            detailsHistory = it
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field,
            detailsHistory
        )
    }

    private fun getDataFromArguments() {
        // Look in the previous back stack entry first, then fall back to the current one
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val previousEntryDetails =
            previousBackStackEntry?.savedStateHandle?.get<DetailsHistory>(
                MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field
            )

        // The previous entry wins whenever it holds a value; the current entry's result, possibly
        // null, replaces the field only otherwise.
        if (previousEntryDetails != null) {
            detailsHistory = previousEntryDetails
        } else {
            val currentBackStackEntry = findNavController().currentBackStackEntry
            val currentEntryDetails =
                currentBackStackEntry?.savedStateHandle?.get<DetailsHistory>(
                    MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field
                )

            detailsHistory = currentEntryDetails
        }
    }
}
