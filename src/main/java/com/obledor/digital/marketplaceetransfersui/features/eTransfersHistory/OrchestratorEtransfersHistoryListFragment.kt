/*
 * Shows the e-transfer history list by running an orchestrator with query parameters built from
 * the selected tab and an optional filter. On each resume it reads the tab and the filter from the
 * saved state of the current navigation back-stack entry. It then turns them into a parameter map
 * and starts the orchestrator with that map. The filter stays in a field between resumes until
 * clearFilter drops it. The class also supplies the cancel-dialog content, and on the contacts
 * list step it rewires one action's button to run the orchestrator directly.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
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
import com.obledor.digital.marketplaceetransfersui.features.EtransfersApplicationPageId
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys
import org.koin.android.ext.android.inject

class OrchestratorEtransfersHistoryListFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {
    /**
     * Koin resolves this lazily, but the confirmButton initializer reads it while the fragment is
     * being constructed, so Koin must already be started when this fragment is instantiated.
     */
    private val contextAux: Context by inject()

    /**
     * Defaults to the send-money tab and is replaced on every resume by getDataFromArguments.
     */
    private var tabSelected = ServiceFieldsName.SEND_MONEY.type
    /**
     * Persists across resumes; getDataFromArguments only overwrites it when a new filter is
     * present, so an older filter keeps applying.
     */
    private var filters: GenericFilter? = null

    override var applicationPageId: String? = EtransfersApplicationPageId.ETRANSFER_HISTORY_LIST_PAGE

    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.etransfer_history_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibility_etransfer_history_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )

    override fun onOrchestratorComplete() {
        //do nothing
    }

    /**
     * The map is rebuilt and the orchestrator restarted on every resume, so coming back from
     * another screen reloads the list with the current tab and filter.
     */
    override fun onResume() {
        super.onResume()
        getDataFromArguments()

        var queryParameterMap: MutableMap<String,String> = HashMap()
        // This key is always set, so the map is never empty and the startOrchestrator override
        // below always forwards it from here.
        queryParameterMap[ServiceKeys.OPERATION_VIEW.type] = tabSelected

        filters?.run {
            if(beginDateFrom != null) {
                queryParameterMap[ServiceKeys.START_DATE.type] = beginDateFrom.toString()
            }
            if(beginDateTo != null) {
                queryParameterMap[ServiceKeys.END_DATE.type] = beginDateTo.toString()
            }
            // Only the first selected status is sent. The loop walks the indices of status but
            // reads selection from mOperationStatusItems, so that list must be at least as long as
            // status.
            if(!status.isNullOrEmpty()) {
                for (i in status!!.indices) {
                    if(mOperationStatusItems!![i].isSelected) {
                        queryParameterMap[ServiceKeys.STATUS_ID.type] = status!![i].statusItem.id.toString()
                        break
                    }
                }
            }
            // Unlike status and transfer method, every selected account is sent. For example,
            // selected ids 3 and 7 give "3,7", and the key is omitted when nothing is selected.
            if(!targetAccounts.isNullOrEmpty()) {
                val list: ArrayList<String> = ArrayList()
                for (i in targetAccounts!!.indices) {
                    if(mTargetAccountsItems!![i].isSelected) {
                        list.add(targetAccounts!![i].genericFilterItem.id.toString())
                    }
                }
                if(list.size>0) {
                    queryParameterMap[ServiceKeys.TARGET_ACCOUNT.type] = list.joinToString(",")
                }
            }
            // Like status, only the first selected transfer method is sent, and the selection list
            // must cover every index of transferMethod.
            if(!transferMethod.isNullOrEmpty()) {
                for (i in transferMethod!!.indices) {
                    if(mOperationTransferMethodItems!![i].isSelected) {
                        queryParameterMap[ServiceKeys.TRANSFER_METHOD.type] = transferMethod!![i].genericFilterItem.id.toString()
                        break
                    }
                }
            }
        }

        startOrchestrator(queryParameters = queryParameterMap)
    }

    /**
     * The same instance is used as the primary button of cancelDialogData.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj
        get() = confirmButton

    /**
     * A new popup is built on each access. Its title, message and back button use the
     * edit_contacts strings, while the confirm button uses the history strings.
     */
    override val cancelDialogData: EbkPopupAlertData
        get() {
            val backButton = EbkAlertButtonObj(
                contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
                contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
                "cancel", "cancel", EbkButton.ButtonType.Secondary
            )


            return EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                null,
                titleText = contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
                titleAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
                messageText = contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
                messageAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage),
                buttonObj = confirmButton,
                secondaryButtonObj = backButton
            )
        }

    /**
     * Only on the ContactsListFragment step with actionId 1 is the caller's click listener
     * replaced by one that calls executeOrchestrator with the same action. Any other case keeps
     * the base behaviour. The non-null assertion on currentStepScreen throws if no step screen is
     * set.
     */
    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        val currentScreen: Fragment? = currentStepScreen
        var button: EbkButton
        when {
            (currentScreen!!.javaClass == ContactsListFragment::class.java) -> {
                when {
                    (actionVariation.actionId == 1) -> {
                        button =
                            super.getButtonInstance(
                                actionVariation,
                                clientId,
                                clickListener = View.OnClickListener {
                                    executeOrchestrator(actionVariation)
                                })
                    }
                    else -> {
                        button =
                            super.getButtonInstance(actionVariation, clientId, clickListener)
                    }
                }

            }
            else -> {
                button = super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        }

        return button
    }

    /**
     * An empty map is silently ignored, so the orchestrator does not start at all in that case.
     */
    override fun startOrchestrator(operationId : String?, favouriteId : String?, showToolbar : Boolean?, showBottomNavigation : Boolean?, queryParameters : Map<String, String>) {
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(operationId, favouriteId, showToolbar, showBottomNavigation, queryParameters)
        }
    }

    /**
     * Reads the tab and the filter from the savedStateHandle of the current back-stack entry.
     */
    private fun getDataFromArguments() {
        val navBackStackEntry = findNavController()
            .currentBackStackEntry
        //sets tab name from navigation into variable
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        val tabPage = savedStateHandle?.get<String>(ServiceKeys.OPERATION_VIEW.type)
        //if there is no tab from navigation falls back to the send money tab
        if (navBackStackEntry == null || savedStateHandle == null || tabPage == null) {
            tabSelected = findNavController()
                .currentBackStackEntry?.savedStateHandle?.get<String>(ServiceKeys.OPERATION_VIEW.type)
                ?: ServiceFieldsName.SEND_MONEY.type
        } else {
            tabSelected = tabPage
        }

        // Despite the variable names, this is the current entry, the same one read above.
        val previousBackStackEntry = findNavController().currentBackStackEntry
        val previousSavedStateHandle = previousBackStackEntry?.savedStateHandle
        // The filter is looked up under the key "filter_input" and is only taken when it is
        // non-null.
        val filter = previousSavedStateHandle?.get<GenericFilter>("filter_input")
        if(filter!=null){
            filters = filter
        }
    }


    /**
     * This clears only the field. If the back-stack entry still holds "filter_input", the next
     * resume restores it.
     */
    fun clearFilter() {
        filters = null
    }
}
