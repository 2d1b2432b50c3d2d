/*
 * Shows the favourites list as an orchestrator screen and remembers the query it was started or
 * queried with. startOrchestrator replays that remembered query in preference to the one passed
 * in, queryForOrchestrator replaces it, and onDestroy clears it. Every step output is forced to
 * single-step display, the cancel dialog properties return null, and completion does nothing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites

import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput

open class OrchestratorFavouritesListFragment :
        OrchestratorBaseFragment<OrchestratorFavouritesListViewModel>(
                OrchestratorFavouritesListViewModel::class
        ) {

    /**
     * Empty means no query is remembered yet. For example, starting with {a=1} stores {a=1}, and a
     * later start with {b=2} still sends {a=1}. After queryForOrchestrator({c=3}), the next start
     * sends {c=3}.
     */
    open var lastQuery: Map<String, String> = mapOf()

    companion object {
        const val FAVOURITE_DETAILS = "FAVOURITE_DETAILS"
        const val EDIT_SINGLE_FAVOURITE = "EDIT_SINGLE_FAVOURITE"
        const val FAVOURITES_VIEW = "FavouritesView"
    }
    override var applicationPageId: String? = "2040"
    override fun onDestroy() {
        super.onDestroy()
        // Clearing this lets the next startOrchestrator adopt its own queryParameters again.
        lastQuery = mapOf()
    }
    override fun onOrchestratorComplete() = Unit
    override fun startOrchestrator(
            operationId: String?,
            favouriteId: String?,
            showToolbar: Boolean?,
            showBottomNavigation: Boolean?,
            queryParameters: Map<String, String>
    ) {
        // Keep the previously used query, if any, instead of the one passed in
        if (lastQuery.isEmpty()) {
            lastQuery = queryParameters
        }
        super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                lastQuery
        )
    }

    override fun queryForOrchestrator(queryParameters: Map<String, String>) {
        // The query is stored before delegating so that a later startOrchestrator replays this
        // query rather than an older one.
        lastQuery = queryParameters
        super.queryForOrchestrator(queryParameters)
    }

    override val contentBinding: ViewDataBinding? get() = binding as ViewDataBinding

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // This overrides whatever the step output carried, so every step is shown as a single-step
        // screen.
        stepData.output.isMultiStepScreen = false
        super.showStepOrchestratorOutputContent(stepData)
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }
}
