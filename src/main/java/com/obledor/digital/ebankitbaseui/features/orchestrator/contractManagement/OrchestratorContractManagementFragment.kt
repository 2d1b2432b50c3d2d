/*
 * Runs the contract-management orchestrator screens on top of the base orchestrator fragment. It
 * renders step results from the view model's stepOutput, adds a cancel action button to multi-step
 * screens, and supplies the content of the cancel dialog. While the current step is a
 * ContractManageLimitsFragment, forward and back navigation are intercepted. Going forward with
 * pending operations and no recorded choice first asks whether to cancel them. Going back with an
 * edited list first asks whether to discard the changes. The base navigation runs only after the
 * user answers. confirmButton is built in onViewCreated and must exist before either cancel-dialog
 * property is read.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.ContractManageLimitsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.ContractManageLimitsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseError
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput

open class OrchestratorContractManagementFragment :
	OrchestratorBaseFragment<OrchestratorContractManagementViewModel>(
		OrchestratorContractManagementViewModel::class
	) {
	companion object {
		/**
		 * The view model's getButtonText compares action variations against this value to give the
		 * manage button its label.
		 */
		const val MANAGE_ACTION_VARIATION = "ESSENTIAL-CONTRACT-LIMITS"
		/**
		 * Action ids that the step observer renders as single pages rather than as multi-step
		 * screens.
		 */
		const val INITIAL_ORCHESTRATOR_STEP_CLIENT_ID = "TRX03090DashboardPage"
		const val INVALID_DEVICE_STEP_CLIENT_ID = "TRX03090InvalidDeviceEndPage"
		const val INVALID_PROFILE_STEP_CLIENT_ID = "InvalidProfileEndPage"
		/**
		 * Ids of the buttons in the pending-operations and discard-changes dialogs, also used as
		 * their accessibility ids.
		 */
		const val CANCEL_PENDING_POPUP_BUTTON = "cancelPendingPopupButton"
		const val KEEP_PENDING_POPUP_BUTTON = "keepPendingPopupButton"
		const val YES_DISCARD_BUTTON = "yesDiscardButton"
		const val KEEP_EDITING_BUTTON = "keepEditingButton"
		/**
		 * Combined with action id 2 to build the cancel action button in createMultiStepActions.
		 */
		const val CANCEL_VARIATION = "CANCEL"
	}

	override var applicationPageId: String? = "3090"

	/**
	 * Shared by cancelDialogData and cancelDialogButtonConfirmation so both hand out the same
	 * instance. Reading either property before onViewCreated throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var confirmButton: EbkAlertButtonObj

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The label and the accessibility text come from the same string, and the button id is
		// "confirmCancel".
		confirmButton = EbkAlertButtonObj(
			getString(R.string.omnichannelContract_cancelDialogConfirmButton),
			getString(R.string.omnichannelContract_cancelDialogConfirmButton),
			"confirmCancel",
			"confirmCancel"
		)
	}

	override fun registerStepOrchestratorObserver() {
		// Emissions that arrive while the view lifecycle is not RESUMED (for example STARTED while
		// paused) are skipped by this check and are not shown.
		viewModel.stepOutput.observe(viewLifecycleOwner) { response ->
			if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
				when (response) {
					ViewModelOutputUIModel.Loading -> showLoading()
					is ViewModelOutputUIModel.Error -> {
						// Assumes errorData is an OrchestratorBaseError; any other type throws
						// ClassCastException here.
						showStepOrchestratorOutputError(response.errorData as OrchestratorBaseError)
					}
					is ViewModelOutputUIModel.Content -> {
						// Dashboard and end pages are not shown as multi-step screens
						(response.contentData as OrchestratorStepOutput).output.isMultiStepScreen = when ((response.contentData as OrchestratorStepOutput).action?.actionId) {
							// A null action, or an id outside these three, falls to the else
							// branch and is treated as multi-step. For example,
							// "TRX03090DashboardPage" gives false and
							// "TRX03090EssentialContractLimitsPage" gives true.
							INVALID_PROFILE_STEP_CLIENT_ID,
							INVALID_DEVICE_STEP_CLIENT_ID,
							INITIAL_ORCHESTRATOR_STEP_CLIENT_ID
							-> false
							else -> true
						}
						// The flag is set on the output before it is rendered, so the base
						// rendering sees the updated value.
						showStepOrchestratorOutputContent((response.contentData as OrchestratorStepOutput))
					}
					is ViewModelOutputUIModel.Empty -> Unit
				}
			}
		}
	}

	override fun createMultiStepActions(
		actionVariations: List<ActionVariation>?,
		clientId: String?
	) {
		// The base actions are created first, and the cancel button is added after them. When
		// actionVariations is null, nothing is added.
		super.createMultiStepActions(actionVariations, clientId)
		actionVariations?.let {
			checkAndInflateActionButton(
				it,
				ActionVariation(2, CANCEL_VARIATION),
				clientId, false
			)
		}
	}

	/**
	 * The empty body replaces the base completion handler, so finishing the flow triggers nothing
	 * in this fragment.
	 */
	override fun onOrchestratorComplete() {
	}

	/**
	 * Built anew on each read from context strings. The secondary button has id "cancel" and the
	 * primary button is the shared confirmButton.
	 */
	override val cancelDialogData: EbkPopupAlertData get() {
		return EbkPopupAlertData(
			alertType = EbkPopupAlertType.Informational,
			false,
			iconIdRes = null,
			titleText = context?.getString(R.string.omnichannelContract_cancelDialogTitle),
			titleAccessibilityText = context?.getString(R.string.omnichannelContract_cancelDialogTitle),
			messageText = context?.getString(R.string.omnichannelContract_cancelDialogTitleMessage),
			messageAccessibilityText = context?.getString(R.string.omnichannelContract_cancelDialogTitleMessage),
			buttonObj = confirmButton,
			secondaryButtonObj = EbkAlertButtonObj(
				context?.getString(R.string.omnichannelContract_cancelDialogBackButton).toString(),
				context?.getString(R.string.omnichannelContract_cancelDialogBackButton).toString(),
				"cancel",
				"cancel",
				EbkButton.ButtonType.Secondary
			)
		)
	}

	override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
		return confirmButton
	}

	/**
	 * The discard dialog replaces the back step only when the current step is the limits screen
	 * and its list was updated. In every other case the base back runs at once.
	 */
	override fun backOrchestrator(actionVariation: ActionVariation) {
		val fragment = if (currentStepScreen is ContractManageLimitsFragment) {
			currentStepScreen as ContractManageLimitsFragment
		} else null

		if (fragment != null) {
			val viewModel = fragment.viewModel as ContractManageLimitsViewModel
			if (viewModel.isListUpdated()) {
				discardChangesDialog(actionVariation)
				// Returning here stops the base back from running now. It runs later only from the
				// dialog's yes button.
				return
			}
		}
		super.backOrchestrator(actionVariation)
	}

	/**
	 * The pending dialog is shown only when pending operations exist and isToCancelPending() is
	 * still null. Once a button stores true or false, later forward calls go straight to the base.
	 */
	override fun executeOrchestrator(actionVariation: ActionVariation) {
		val fragment = if (currentStepScreen is ContractManageLimitsFragment) {
			currentStepScreen as ContractManageLimitsFragment
		} else null
		if (fragment != null) {
			if (fragment.viewModel.hasPendingOperations() && fragment.viewModel.isToCancelPending() == null) {
				cancelPendingOperationsDialog(fragment, actionVariation)
				return
			}
		}
		super.executeOrchestrator(actionVariation)
	}

	/**
	 * Shows the pending-operations question and wires both of its buttons to continue the forward
	 * navigation.
	 */
	protected open fun cancelPendingOperationsDialog(currentStepScreen: ContractManageLimitsFragment, actionVariation: ActionVariation) {
		val okButton = EbkAlertButtonObj(
			getString(R.string.omnichannelContract_pendingOperationsDialogYesButton),
			getString(R.string.omnichannelContract_pendingOperationsDialogYesButton),
			CANCEL_PENDING_POPUP_BUTTON,
			CANCEL_PENDING_POPUP_BUTTON,
		)
		val noButton = EbkAlertButtonObj(
			getString(R.string.omnichannelContract_pendingOperationsDialogNoButton),
			getString(R.string.omnichannelContract_pendingOperationsDialogNoButton),
			KEEP_PENDING_POPUP_BUTTON,
			KEEP_PENDING_POPUP_BUTTON,
			EbkButton.ButtonType.Secondary
		)
		showPopupAlertDialog(
			EbkPopupAlertData(
				alertType = EbkPopupAlertType.Informational,
				false,
				iconIdRes = null,
				titleText = getString(R.string.omnichannelContract_pendingOperationsDialogTitle),
				titleAccessibilityText = getString(R.string.omnichannelContract_pendingOperationsDialogTitle),
				messageText = getString(R.string.omnichannelContract_pendingOperationsDialogMessage),
				messageAccessibilityText = getString(R.string.omnichannelContract_pendingOperationsDialogMessage),
				buttonObj = okButton,
				secondaryButtonObj = noButton
			)
		)
		// Both buttons store the user's choice and then call the base executeOrchestrator. This
		// skips this class's override, so the dialog cannot reopen.
		setPopupAlertEbkButtonClickListener(okButton) {
			currentStepScreen.viewModel.setIsToCancelPending(true)
			super.executeOrchestrator(actionVariation)
		}
		setPopupAlertEbkButtonClickListener(noButton) {
			currentStepScreen.viewModel.setIsToCancelPending(false)
			super.executeOrchestrator(actionVariation)
		}
		// Dismissing stores no choice and does not navigate. The next forward attempt therefore
		// shows the dialog again.
		setPopupAlertDismissListener {

		}
	}

	/**
	 * Asks whether to drop the edits made on the limits step before going back.
	 */
	protected open fun discardChangesDialog(actionVariation: ActionVariation) {
		val okButton = EbkAlertButtonObj(
			getString(R.string.omnichannelContract_discardChangesDialogYesButton),
			getString(R.string.omnichannelContract_discardChangesDialogYesButton),
			YES_DISCARD_BUTTON,
			YES_DISCARD_BUTTON
		)
		val noButton = EbkAlertButtonObj(
			getString(R.string.omnichannelContract_discardChangesDialogNoButton),
			getString(R.string.omnichannelContract_discardChangesDialogNoButton),
			KEEP_EDITING_BUTTON,
			KEEP_EDITING_BUTTON,
			EbkButton.ButtonType.Secondary
		)
		showPopupAlertDialog(
			EbkPopupAlertData(
				alertType = EbkPopupAlertType.Informational,
				false,
				iconIdRes = null,
				titleText = getString(R.string.omnichannelContract_discardChangesDialogTitle),
				titleAccessibilityText = getString(R.string.omnichannelContract_discardChangesDialogTitle),
				messageText = getString(R.string.omnichannelContract_discardChangesDialogMessage),
				messageAccessibilityText = getString(R.string.omnichannelContract_discardChangesDialogMessage),
				buttonObj = okButton,
				secondaryButtonObj = noButton
			)
		)
		// Only the yes button goes back. It calls the base backOrchestrator, which skips the
		// isListUpdated check that would show this dialog again.
		setPopupAlertEbkButtonClickListener(okButton) {
			super.backOrchestrator(actionVariation)
		}
		// "Keep editing" leaves the current step and its edits as they are.
		setPopupAlertEbkButtonClickListener(noButton) {

		}
		setPopupAlertDismissListener {
		}
	}
}
