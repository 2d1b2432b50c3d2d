/*
 * Shows the details of an operation picked on the previous screen as a dialog driven by the
 * orchestrator. When the view is created, an observer on the previous back-stack entry's lifecycle
 * acts on ON_CREATE: it takes "operationSelected" from that entry's saved state, removes it and
 * keeps it in operationSelectedData. It then registers the step observer and starts the
 * orchestrator with an OpId query parameter, plus a ReadOnly flag for read-only data. The observer
 * is detached when the view lifecycle reaches ON_DESTROY. Calls to startOrchestrator without query
 * parameters are dropped, so the flow only starts once selected data has arrived.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseDialogFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData

open class OrchestratorOperationDetailsDialogFragment : OrchestratorBaseDialogFragment<OrchestratorOperationDetailsViewModel>(OrchestratorOperationDetailsViewModel::class) {

	/**
	 * Attributes
	 */

	companion object{
		private const val FUNCTIONALITY_ID = "2021"
		private const val QUERY_KEY = "OpId"
		private const val READ_ONLY = "ReadOnly"
	}

	/**
	 * Set only from the previous entry's saved state, and stays null if no selection was passed.
	 */
	var operationSelectedData: OperationSelectedData? = null
		private set


	/**
	 * Life Cycle
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Ties the data binding to the view lifecycle, so LiveData used by the layout stops
		// updating when the view is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner

		registerOperationSelectedCallback()
	}

	/**
	 * Functions
	 */
	override fun startOrchestrator(
		operationId: String?,
		favouriteId: String?,
        queryParameters: Map<String, String>
	) {
        // An empty map means no selection is known, so the call is ignored; a map such as OpId=42
        // goes on to the base class.
        if(queryParameters.isNullOrEmpty()){
            return
        }

		super.startOrchestrator(operationId, favouriteId, queryParameters)
	}

	/**
	 * Menu Handler
	 */
	override fun onMenuClickListener(menu: MenuItem) {
        when(menu.itemId){
            R.id.action_close -> closeDialogWithResult(null)
        }
    }

	// get data from operation selected
	private fun registerOperationSelectedCallback() {
		// get the data from operation selected to the popBackStackEntry and send all the data to the orchestrator
		val previousBackStackEntry = findNavController().previousBackStackEntry

		val ebkOrchestratorDetailStepNavigationObserver : LifecycleEventObserver = LifecycleEventObserver { _, event ->
			when (event) {
				// addObserver replays lifecycle events up to the entry's current state, so
				// ON_CREATE arrives at once if the previous entry has already been created.
				Lifecycle.Event.ON_CREATE -> {
					previousBackStackEntry?.run {
						if (savedStateHandle.contains("operationSelected")){
							val operationSelectedData = savedStateHandle.get<OperationSelectedData>("operationSelected")

							// Removing the key makes the selection one-shot, so it is not read
							// again on a later ON_CREATE.
							findNavController().previousBackStackEntry?.savedStateHandle?.remove<OperationSelectedData>("operationSelected")

							if (operationSelectedData != null) {
                                this@OrchestratorOperationDetailsDialogFragment.operationSelectedData = operationSelectedData
								registerStepOrchestratorObserver()

                                // For internalId 42 with isReadOnly true, this gives OpId=42 and
                                // ReadOnly=true.
                                val queryParametersList = hashMapOf( QUERY_KEY to operationSelectedData.internalId.toString())
                                if(operationSelectedData.isReadOnly){
                                    queryParametersList[READ_ONLY] = "true"
                                }

                                startOrchestrator(queryParameters = queryParametersList)
							}
						}

					}
				}
				else -> {}
			}
		}

		previousBackStackEntry?.lifecycle?.addObserver(ebkOrchestratorDetailStepNavigationObserver)

		viewLifecycleOwner.lifecycle.addObserver(
			LifecycleEventObserver { _, event ->
				when (event) {
					Lifecycle.Event.ON_DESTROY -> {
						previousBackStackEntry?.lifecycle?.removeObserver(ebkOrchestratorDetailStepNavigationObserver)
					}
					else -> {}
				}
			}
		)
	}

    override fun getFunctionalityId(): String = FUNCTIONALITY_ID

    /**
     * There is no options menu under M3 design; otherwise the close menu is used, and its item is
     * handled in onMenuClickListener.
     */
    override var optionsMenuId: Int? = null
        get() = if(context?.isToApplyM3Design() == true) null else R.menu.general_base_dialog_with_close_menu
    override var applicationPageId: String? = "531"
    override fun onOrchestratorComplete() {}
	override fun getCancelDialogData(): EbkPopupAlertData? = null
	override fun getCancelDialogButtonConfirmation(): EbkAlertButtonObj? = null

	override fun getOnErrorButtonActionData(): ErrorButtonActionData? = null
}
