/*
 * Shows one pending transfer by running the shared orchestrator flow for it. Each resume reads the
 * selected DetailsPending item from saved navigation state and starts the flow with its payment id
 * and operation view as query parameters. Each pause writes the item back to the previous back
 * stack entry so the next resume finds it again. The fragment also builds the cancel dialog, and
 * on the details step it rewires action 1 to run the orchestrator.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers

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
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPending
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPendingFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

import org.koin.android.ext.android.inject

class OrchestratorPendingEtransfersDetailsFragment : OrchestratorBaseFragment<OrchestratorPendingDetailsViewModel>(
	OrchestratorPendingDetailsViewModel::class
) {
	/**
	 * Koin resolves this lazily, but confirmButton reads it while it is being initialised, so it
	 * is fetched as soon as the fragment is constructed.
	 */
	private val contextAux: Context by inject<Context>()

	override var applicationPageId: String? = "5019"

	private var detailsPending: DetailsPending? = null
	var inputStepSavedData: GenericDetailsViewModel.GenericDetailScreenData? = null
		private set

	/**
	 * Built once and shared: it is returned by cancelDialogButtonConfirmation and also used as the
	 * confirm button inside cancelDialogData.
	 */
	private val confirmButton = EbkAlertButtonObj(
		contextAux.getString(R.string.generic_cancelDialogConfirmButton),
		contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),"confirmCancel","confirmCancel"
	)
	override fun onOrchestratorComplete() {

	}

	override fun onResume() {
		super.onResume()
		getDataFromArguments()
		// If detailsPending is null, the safe call gives null and toString() turns it into the
		// text "null", so both values become "null" and the map still holds two entries.
		val map = hashMapOf(
			ServiceKeys.PAYMENT_ID.type to detailsPending?.paymentId.toString(),
			ServiceKeys.OPERATION_VIEW.type to detailsPending?.operationView.toString()
		)
		startOrchestrator(queryParameters = map)
	}

	override fun onPause() {
		super.onPause()
		persistData()
	}

	override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
		return confirmButton
	}

	/**
	 * Each read builds a new secondary-style back button but reuses the shared confirmButton.
	 */
	override val cancelDialogData: EbkPopupAlertData get() {
		val cancelButton = EbkAlertButtonObj(
			contextAux.getString(R.string.generic_cancelDialogBackButton),
			contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),"cancel",
			"cancel",
			EbkButton.ButtonType.Secondary
		)
		return EbkPopupAlertData(
			EbkPopupAlertType.Informational, false,
			null,
			contextAux.getString(R.string.general_cancelDialogTitle),
			contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
			contextAux.getString(R.string.general_cancelDialogMessage),
			contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
			confirmButton,
			cancelButton
		)
	}

	override fun getButtonInstance(
		actionVariation: ActionVariation,
		clientId: String?,
		clickListener: View.OnClickListener
	): EbkButton {
		return when {
			// The currentStepScreen!! check throws if no step screen is set. On the
			// DetailsPendingFragment step, action id 1 gets a listener that calls
			// executeOrchestrator with that action instead of the given clickListener. Other
			// actions and steps keep the base button.
			currentStepScreen!!.javaClass == DetailsPendingFragment::class.java -> {
				when (actionVariation.actionId) {
					1 -> {
						super.getButtonInstance(actionVariation, clientId, View.OnClickListener {
							executeOrchestrator(actionVariation)
						})
					}
					else -> {
						super.getButtonInstance(actionVariation, clientId, clickListener)
					}
				}
			}
			else -> {
				super.getButtonInstance(
					actionVariation,
					clientId,
					clickListener
				)
			}
		}
	}

	override fun startOrchestrator(
		operationId: String?,
		favouriteId: String?,
		showToolbar: Boolean?,
		showBottomNavigation: Boolean?,
		queryParameters: Map<String, String>,
	) {
		// Only start when query parameters were provided
		if (queryParameters.isNotEmpty()) {
			super.startOrchestrator(
				operationId,
				favouriteId,
				showToolbar,
				showBottomNavigation,
				queryParameters
			)
		}
	}

	/**
	 * The item is re-read from the previous entry if it is there. Then detailsPending is stored
	 * back in that entry, including a value that resume took from the current entry, so later
	 * resumes find it in the previous entry.
	 */
	private fun persistData() {
		findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailsPending>(
			MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field
		)?.let {
			detailsPending = it
		}
		findNavController().previousBackStackEntry?.savedStateHandle?.set(
			MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field, detailsPending
		)
	}

	/**
	 * The previous back stack entry is checked first, because persistData writes there. The
	 * current entry is read only when that lookup gives null, and it may give null as well.
	 */
	private fun getDataFromArguments() {
		findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailsPending>(
			MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field
		)?.let {
			detailsPending = it

		} ?: run {
			detailsPending = findNavController().currentBackStackEntry?.savedStateHandle?.get<DetailsPending>(
				MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field
			)
		}
	}
}
