/*
 * Shows the orchestrator flow for a shared favourite's details with the bottom navigation hidden.
 * On each resume it reads a string stored under FAVOURITE_DETAILS in the previous back stack entry
 * and starts the orchestrator with it as the favId query parameter.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorSharedFavouritesDetailsFragment : OrchestratorBaseFragment<OrchestratorSharedFavouritesDetailsViewModel>(OrchestratorSharedFavouritesDetailsViewModel::class){

    override var applicationPageId: String? = FUNCTIONALITY_ID

    override val functionalityId = FUNCTIONALITY_ID

    override fun onOrchestratorComplete() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hidden before the base setup runs. startOrchestrator also forces the same flag to false
        // when the flow starts.
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // Calls with an empty map start nothing, so the flow runs only once a favId is present.
        // The caller's bottom-navigation flag is replaced with false.
        if(queryParameters.isNotEmpty()){
            super.startOrchestrator(operationId, favouriteId, showToolbar, false, queryParameters)
        }
    }

    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    override fun onResume() {
        super.onResume()
        registerSharedFavouritesSelectedCallback()
    }

    protected open fun registerSharedFavouritesSelectedCallback(){
        // Reads the value without removing it. If the value is "42", this starts with favId=42. If
        // there is no previous entry or no value, nothing happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<String>("FAVOURITE_DETAILS")?.let { information ->
            startOrchestrator(queryParameters = mapOf(QUERY_KEY to information))
        }
    }

    companion object{

        private const val FUNCTIONALITY_ID = "3094"
        private const val QUERY_KEY = "favId"
    }
}
