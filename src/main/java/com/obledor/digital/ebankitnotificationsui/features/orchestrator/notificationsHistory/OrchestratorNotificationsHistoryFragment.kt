/*
 * Starts the notifications-history orchestrator after building its query parameters in three
 * stages: caller values first, then paging defaults for any missing keys, then any filter JSON
 * found on the navigation back stack. Step output reaches the base class only while the fragment
 * is resumed. Tearing down the view resets the list step's view model data.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory

import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.NotificationsHistoryListViewModel

class OrchestratorNotificationsHistoryFragment:
    OrchestratorBaseFragment<OrchestratorNotificationsHistoryViewModel>(OrchestratorNotificationsHistoryViewModel::class) {

    override var applicationPageId: String? = "3087"

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {

        // The incoming map is read-only, so a mutable copy collects the defaults and filters.
        val updatedQueryParameters = queryParameters.toMutableMap()

        // Defaults fill only absent keys: an empty map becomes pageNumber "1" and pageSize "20",
        // while a caller's pageNumber "3" is kept.
        if(!updatedQueryParameters.containsKey("pageNumber")){
            updatedQueryParameters["pageNumber"] = DEFAULT_PAGE_INDEX
        }
        if(!updatedQueryParameters.containsKey("pageSize")){
            updatedQueryParameters["pageSize"] = DEFAULT_PAGE_SIZE
        }

        // Filters may be handed back on the current entry or, failing that, on the previous one
        val previousBackStackEntry = findNavController().currentBackStackEntry
        val filterValue =
            previousBackStackEntry?.savedStateHandle?.get<String?>("NotificationsHistoryFiltersInput") ?:
            findNavController().previousBackStackEntry?.savedStateHandle?.get<String?>("NotificationsHistoryFiltersInput")
        // Filter entries are merged last, so their keys overwrite both caller values and defaults;
        // a filter JSON holding pageNumber "2" wins over the default "1".
        if (filterValue != null) {
            updatedQueryParameters.putAll(
                JSONUtils.run { filterValue.fromJsonToMap<String, String>() })
        }

        // The showToolbar and showBottomNavigation arguments are ignored; both are always passed
        // as true.
        super.startOrchestrator(operationId, favouriteId, true, true, updatedQueryParameters)
    }

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // Output that arrives while the fragment is not resumed is not passed on here.
        if(isResumed) {
            super.showStepOrchestratorOutputContent(stepData)
        }
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onOrchestratorComplete() {
    }

    override fun onDestroyView() {
        // Only the list step's view model is reset; other step screens are left as they are.
        if(currentStepScreen?.viewModel is NotificationsHistoryListViewModel)
            (currentStepScreen?.viewModel as NotificationsHistoryListViewModel).resetData()

        super.onDestroyView()
    }

    companion object{
        private const val DEFAULT_PAGE_INDEX = "1"
        private const val DEFAULT_PAGE_SIZE = "20"
    }
}
