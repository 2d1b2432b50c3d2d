/*
 * Extends the base orchestrator view model only to choose button labels for contract-management
 * actions. getButtonText tests its cases in order: the manage variation first, then the action ids
 * of the limits page. Everything else falls back to the base labels.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OrchestratorContractManagementViewModel(
	orchestratorService: OrchestratorService,
	coreModuleDataStore: CoreModuleDataStore,
	mucService: MucService,
	navigationUiInformation: NavigationUiInformation,
	coreConfigurations: CoreConfigurations
) : OrchestratorBaseViewModel(
	orchestratorService, mucService, navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
	companion object {
		/**
		 * Client id of the limits step, whose action ids 1 and 2 get the save and back labels.
		 */
		private const val MANAGE_LIMITS_CLIENT_ID = "TRX03090EssentialContractLimitsPage"
	}

	override fun getButtonText(
		actionVariation: ActionVariation,
		functionalityId: String?,
		clientId: String?
	): String {
		// Order matters here: an action with the manage variation gets the manage label even on
		// the limits page. On the limits page, actionId 1 gives save, 2 gives back, and 3 falls
		// back to the base text.
		return when {
			actionVariation.variation == OrchestratorContractManagementFragment.MANAGE_ACTION_VARIATION -> {
				viewContext?.getText(R.string.omnichannelContract_manageButton).toString()
			}
			clientId == MANAGE_LIMITS_CLIENT_ID -> {
				when (actionVariation.actionId) {
					1 -> viewContext?.getText(R.string.omnichannelContract_saveButton).toString()
					2 -> viewContext?.getText(R.string.omnichannelContract_backButton).toString()
					else -> super.getButtonText(actionVariation, functionalityId, clientId)
				}
			}
			else -> super.getButtonText(actionVariation, functionalityId, clientId)
		}
	}
}
