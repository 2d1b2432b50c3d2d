/*
 * Shows the scheduled operations screen through the shared orchestrator base, choosing between a
 * fresh start, a resume and a query on each start request. A filter object handed over in a
 * navigation back stack entry's saved state is turned into query parameters before starting. The
 * isOrchestratorActive flag and mQueryParameters are shared between the start path and the
 * lifecycle callback, so a later start with parameters queries the running orchestrator instead of
 * starting a new one.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.mapFiltersDataToParameters
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent

class OrchestratorScheduledOperationsFragment : OrchestratorBaseFragment<OrchestratorScheduledOperationsViewModel>(OrchestratorScheduledOperationsViewModel::class) {
    override fun onOrchestratorComplete() {}
    override val cancelDialogData: EbkPopupAlertData? get() {return null}
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {return null}
    override var applicationPageId: String? = "3061"

    /**
     * Becomes true after the first start request and is never set back to false here.
     */
    private var isOrchestratorActive = false
    private var mQueryParameters: HashMap<String,String> = HashMap()
    private var pageSize: Int? = ScheduleOperationListFilter.PAGE_SIZE_DEFAULT_VALUE
    var mActiveFilter: ScheduleOperationListFilter? = null


    override fun startOrchestrator(
        operationId: String?, favouriteId: String?, showToolbar: Boolean?, showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ){
        when {
            resumeOrchestratorOnBack -> {
                resumeOrchestratorOnBack = false
                resumeOrchestrator()
            }
            // Only reached when not resuming, and needs both stored parameters and an earlier
            // start.
            mQueryParameters.isNotEmpty() && isOrchestratorActive -> {
                if (mQueryParameters.isNotEmpty()){
                    super.queryForOrchestrator(mQueryParameters)
                }
            }
            else -> {
                // The first start sends only the page size, for example a page size of 20 gives
                // {"pageSize": "20"}, replacing any stored parameters.
                mQueryParameters = hashMapOf(
                    "pageSize" to pageSize.toString()
                )
                // The bottom navigation flag is always passed as true, whatever the caller asked
                // for.
                super.startOrchestrator(
                    operationId,
                    favouriteId,
                    showToolbar,
                    true,
                    mQueryParameters
                )
            }
        }
        if (!isOrchestratorActive){
            isOrchestratorActive = true
        }

    }

    // Starts the orchestrator, applying a filter handed back through the saved state if one is present.
    override fun registerStartFavouriteAndReuseCallback() {
        val fragment = this
        val observer: LifecycleEventObserver = LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // Looks in the current entry first, then the previous one; anything that is not a
                // ScheduleOperationListFilter casts to null.
                val input =  (findNavController().currentBackStackEntry?.savedStateHandle?.getContent<Any>("input") as? ScheduleOperationListFilter)
                    ?: (findNavController().previousBackStackEntry?.savedStateHandle?.getContent<Any>("input") as? ScheduleOperationListFilter)

                if (input != null) {
                    mActiveFilter = input
                    mQueryParameters = input.mapFiltersDataToParameters()
                    fragment.startOrchestrator()

                } else fragment.startOrchestrator()
            }
        }
        // The observer sits on the back stack entry's lifecycle, which outlives this view, so it
        // is removed when the view is destroyed.
        val lifecycle = findNavController().currentBackStackEntry?.lifecycle
        lifecycle?.addObserver(observer)

        val thisLifecycle = viewLifecycleOwner.lifecycle
        thisLifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) lifecycle?.removeObserver(observer)
        })
    }

    fun restartOrchestrator(){
        startOrchestrator()
    }
}
