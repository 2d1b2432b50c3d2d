/*
 * Shows the details of an operation picked on the previous screen as a full-screen page driven by
 * the orchestrator, with the bottom navigation hidden while its view exists. On every resume it
 * reads the OperationSelectedData from the previous back-stack entry's saved state, or failing
 * that from the current entry's. It removes the key it read, registers the step observer and
 * starts the orchestrator with OpId and optional ReadOnly parameters. On pause, persistData writes
 * the selection back to the previous entry, so the next resume can read it again after the
 * removal. With no selection the query map is empty and startOrchestrator returns without calling
 * the base class.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData

open class OrchestratorOperationDetailsFragment : OrchestratorBaseFragment<OrchestratorOperationDetailsViewModel>(OrchestratorOperationDetailsViewModel::class) {

	/**
	 * Attributes
	 */

	companion object {

		private const val FUNCTIONALITY_ID = "2021"
		private const val QUERY_KEY = "OpId"
		private const val READ_ONLY = "ReadOnly"
	}

	var operationSelectedData: OperationSelectedData? = null
		private set

	/**
	 * Life Cycle
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		coreUiInformation.showBottomNavigation.postValue(false)
		super.onViewCreated(view, savedInstanceState)

		binding?.lifecycleOwner = viewLifecycleOwner
	}

	override fun onPause() {
		super.onPause()
		persistData()
	}

	override fun onDestroyView() {
		// Restores the bottom navigation hidden in onViewCreated; postValue applies the change on
		// the main thread later.
		coreUiInformation.showBottomNavigation.postValue(true)
		super.onDestroyView()
	}

	override fun startOrchestrator(
		operationId: String?,
		favouriteId: String?,
		showToolbar: Boolean?,
		showBottomNavigation: Boolean?,
		queryParameters: Map<String, String>
	) {
		// The map is empty when no selection with an internalId was found, and then the
		// orchestrator is not started.
		if(queryParameters.isNullOrEmpty()){
			return
		}

		super.startOrchestrator(
			operationId,
			favouriteId,
			showToolbar,
			showBottomNavigation,
			queryParameters
		)
	}

	override fun onResume() {
		super.onResume()

		registerOperationSelectedCallback()
	}

	/**
	 * Menu handler
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The Up button pops the back stack and counts as handled; other items go to the base
		// class.
		var handled = true
		when(item.itemId){
			android.R.id.home -> {
				findNavController().popBackStack()
			}
			else -> {
				handled = super.onOptionsItemSelected(item)
			}
		}

		return handled
	}

	/**
	 * Functions
	 */

	// persist data send to OrchestratorOperationDetailsFragment
	protected fun persistData() {
		val orchestratorOperationDetailsNavController = findNavController()
		val operationSelectData = orchestratorOperationDetailsNavController.previousBackStackEntry?.savedStateHandle?.get<OperationSelectedData>(
			"operationSelected")

		// A value still held by the previous entry replaces the field; otherwise the field keeps
		// what the last resume read.
		if (operationSelectData != null) {
			operationSelectedData = operationSelectData
		}

		// The field is written back even when null, so the key is present again for
		// getDataFromArguments on the next resume.
		orchestratorOperationDetailsNavController.previousBackStackEntry?.savedStateHandle?.set(
			"operationSelected",
			operationSelectedData
		)
	}

	// get data from operation selected
	private fun registerOperationSelectedCallback() {
		getDataFromArguments()

		registerStepOrchestratorObserver()


		val queryParametersList =
			operationSelectedData?.internalId?.let { hashMapOf(QUERY_KEY to it.toString()) } ?: hashMapOf<String, String>()
		if (operationSelectedData?.isReadOnly == true) {
			queryParametersList[READ_ONLY] = "true"
		}

		startOrchestrator(
			showBottomNavigation = operationSelectedData?.isToShowBottomNav,
			queryParameters = queryParametersList
		)
	}

	private fun getDataFromArguments() {
		// Reassigned in the fallback, so the removal below clears the key on the entry that was
		// actually read.
		var backStackEntry = findNavController().previousBackStackEntry
		val operationSelectedDataReceived =
			backStackEntry?.savedStateHandle?.get<OperationSelectedData>(
				"operationSelected")

		// get the data from operation selected to the popBackStackEntry and send all the data to the orchestrator
		if (backStackEntry != null && operationSelectedDataReceived != null) {
			operationSelectedData = operationSelectedDataReceived
		} else {
			// get the data that was saved in the persist data
			backStackEntry = findNavController().currentBackStackEntry
			val operationSelectDataFromPersist =
				backStackEntry?.savedStateHandle?.get<OperationSelectedData>(
					"operationSelected")

			operationSelectedData = operationSelectDataFromPersist
		}

		// clean all the data collected
		backStackEntry?.savedStateHandle?.remove<OperationSelectedData>("operationSelected")
	}

	override val cancelDialogData: EbkPopupAlertData? get() = null

	override val functionalityId get() = FUNCTIONALITY_ID

	override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() = null
	override val onErrorButtonActionData: ErrorButtonActionData? get() = null
	override fun onOrchestratorComplete() { }

	override var applicationPageId: String? = "506"
}
