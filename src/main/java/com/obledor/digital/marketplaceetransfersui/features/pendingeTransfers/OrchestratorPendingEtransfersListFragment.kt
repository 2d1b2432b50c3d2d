/*
 * Lists pending e-transfers by running the shared orchestrator with query parameters built from
 * navigation state. Every onResume rereads the selected tab and any GenericFilter from the saved
 * state of the current or previous back stack entry. It turns them into a string map and starts
 * the orchestrator, which runs only when that map has entries. The fragment also supplies its own
 * cancel dialog and page title. On the ContactsListFragment step it rewires the button with action
 * id 1 to run the orchestrator.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys
import org.koin.android.ext.android.inject

class OrchestratorPendingEtransfersListFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
    OrchestratorMarketplaceBaseViewModel::class
) {

    override var applicationPageId: String? = "5018"

    /**
     * Resolved lazily through Koin, but first read while confirmButton is being built at
     * construction, so Koin must be ready before this fragment is created.
     */
    private val contextAux: Context by inject()
    private var filters: GenericFilter? = null
    private var tabSelected: String? = null

    init {
        // Gives tabSelected a value from the start. getDataFromArguments also falls back to this
        // tab, so the !! in onResume always sees a non-null value.
        tabSelected = ServiceFieldsName.SEND_MONEY.type
    }

    override fun onOrchestratorComplete() {

    }

    override fun onResume() {
        super.onResume()
        // Must run before the map is built, because the tab and filters are replaced on every
        // resume rather than kept from the last one.
        getDataFromArguments()
        // The map always holds the operation view entry, so a start from here is never skipped by
        // the empty check. For example, a filter with only beginDateFrom set and the second status
        // selected gives three keys: operation view, START_DATE from dateFrom.toString(), and
        // STATUS_ID from status[1].
        val map = hashMapOf<String, String>(
            Pair(ServiceKeys.OPERATION_VIEW.type, tabSelected!!)
        )

        filters?.let {
            it.beginDateFrom?.let { dateFrom ->
                map[ServiceKeys.START_DATE.type] = dateFrom.toString()
            }

            it.beginDateTo?.let { dateTo ->
                map[ServiceKeys.END_DATE.type] = dateTo.toString()
            }

            it.status?.let { status ->
                if (status.isNotEmpty())
                    // Statuses and mOperationStatusItems are matched by position, so both lists
                    // must line up index for index. Only the first selected status is sent,
                    // because break stops at it.
                    for (i in 0 until status.size) {
                        if (it.mOperationStatusItems!![i].isSelected) {
                            map[ServiceKeys.STATUS_ID.type] =
                                status[i].statusItem.id.toString()
                            break
                        }
                    }
            }

        }

        startOrchestrator(queryParameters = map)
    }

    // The orchestrator is only started when there are query parameters to send
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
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
     * Built once and shared by cancelDialogButtonConfirmation and the primary button of
     * cancelDialogData, so both report the same confirmCancel keys.
     */
    private val confirmButton =
        EbkAlertButtonObj(
            contextAux.getString(R.string.pending_etransfers_cancelDialogConfirmButton),
            contextAux.getString(R.string.accessibility_pending_etransfers_cancelDialogConfirmButton),
            "confirmCancel",
            "confirmCancel"
        )

    override val cancelDialogButtonConfirmation get() = confirmButton

    /**
     * A new alert is built on every read. Its back button uses the cancel keys and the Secondary
     * style, so dismissing it is distinct from confirming.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            iconIdRes = null,
            contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
            contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
            contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
            contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage),
            buttonObj = confirmButton,
            secondaryButtonObj = EbkAlertButtonObj(
                text = contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary
            )
        )
    }

    /**
     * The passed title is ignored and the pending e-transfers page title is used. Only the
     * accessibility text is kept.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacPendingEtransfers_pageTitle),
            accessibilityText
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // Throws if no step screen is set yet. Only action id 1 on the contacts list step loses
        // the caller's listener and runs executeOrchestrator with that action instead.
        return if (currentStepScreen!!.javaClass == ContactsListFragment::class.java) {
            if (actionVariation.actionId == 1) {
                super.getButtonInstance(
                    actionVariation,
                    clientId
                ) { executeOrchestrator(actionVariation) }
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    fun clearFilter() {
        // onResume assigns filters again from saved state, so this only affects reads made before
        // the next resume.
        this.filters = null
    }

    private fun getDataFromArguments() {
        // The current back stack entry takes precedence. The previous entry is read only when the
        // current one has no value for the key.
        tabSelected = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(
            ServiceKeys.OPERATION_VIEW.type
        ) ?: findNavController().previousBackStackEntry?.savedStateHandle?.get<String>(
            ServiceKeys.OPERATION_VIEW.type
        ) ?: ServiceFieldsName.SEND_MONEY.type

        // Uses the same current-then-previous lookup under "filter_input", but has no default, so
        // filters stays null when neither entry holds a filter.
        filters = findNavController().currentBackStackEntry?.savedStateHandle?.get<GenericFilter>(
            "filter_input"
        ) ?: findNavController().previousBackStackEntry?.savedStateHandle?.get<GenericFilter>(
            "filter_input"
        )
    }

}
