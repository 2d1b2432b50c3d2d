/*
 * Runs the "transfer to my account" flow on top of the shared orchestrator fragment and chooses
 * its start parameters from whatever the previous navigation entry left in its saved state. A
 * selected product wins, then a schedule operation id, then the caller's query parameters.
 * Observers on the back stack entries copy the chosen source account id and returned schedule
 * options into public read-only fields. The execute button on the input form step is wrapped so
 * that an insufficient balance flag, set from outside, can route the user through a confirmation
 * popup first.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.R
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm.TransferToMyAccountInputFormFragment
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel.Companion.EXECUTE_ACTION_ID
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import org.koin.android.ext.android.inject

class OrchestratorTransferToMyAccountFragment :
    OrchestratorBaseFragment<OrchestratorTransferToMyAccountViewModel>(
        OrchestratorTransferToMyAccountViewModel::class
    ) {
    /**
     * Must stay declared above confirmButton, whose initializer resolves this injected context
     * while the fragment is being constructed.
     */
    private val contextAux: Context by inject()
    var scheduleData: ScheduleData? = null
        private set
    var selectedSourceAccountInternalId: String? = null
        private set
    private var insufficientBalanceStatus = false

    /**
     * One shared instance, used by both cancelDialogButtonConfirmation and cancelDialogData, so
     * the cancel dialog's confirm button and its result key "confirmCancel" always refer to the
     * same object.
     */
    private val confirmButton = EbkAlertButtonObj(
        text = contextAux.getString(R.string.transferToMyAccount_cancelDialogConfirmButton),
        accessibilityText = contextAux.getString(R.string.transferToMyAccount_cancelDialogConfirmButton),
        alertResultKey = "confirmCancel",
        buttonClickKey = "confirmCancel"
    )

    override var applicationPageId: String? = "4"

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj = confirmButton

    companion object {
        const val ORCHESTRATOR_QUERY_SCHEDULE_OPERATION_ID = "scheduleId"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerSelectedSourceAccountInternalIdCallback()
        registerScheduleDataCallback()
    }

    override fun onResume() {
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onResume()
    }

    /**
     * Precedence works as follows. A ProductSelectedData with a non-null internalId starts with
     * {"InternalId": id}, plus "GroupId" when groupId is set. Otherwise an Int under
     * EDIT_SCHEDULE_OPERATION_ID_KEY starts with {"scheduleId": "42"} for 42. Only when neither is
     * present are the caller's queryParameters used; in the first two cases they are dropped.
     */
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        val productSelectedData =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<ProductSelectedData>(
                "SELECTED_PRODUCT_KEY"
            )
        val internalId = productSelectedData?.internalId
        if (internalId != null) {
            productSelectedData?.groupId?.let {
                super.startOrchestrator(
                    operationId,
                    favouriteId,
                    showToolbar,
                    showBottomNavigation,
                    hashMapOf(
                        "InternalId" to internalId,
                        "GroupId" to it
                    )
                )
            } ?: super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                hashMapOf("InternalId" to internalId)
            )
        } else {
            val scheduleOperationId =
                findNavController().previousBackStackEntry?.savedStateHandle?.get<Int>(
                    "EDIT_SCHEDULE_OPERATION_ID_KEY"
                )
            scheduleOperationId?.let {
                super.startOrchestrator(
                    operationId,
                    favouriteId,
                    showToolbar,
                    showBottomNavigation,
                    hashMapOf(ORCHESTRATOR_QUERY_SCHEDULE_OPERATION_ID to it.toString())
                )
            } ?: super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }

    }

    /**
     * Clears the start keys from the previous entry so that a later launch from that screen does
     * not pick up a stale product or schedule id in startOrchestrator.
     */
    override fun onDestroy() {
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData?>(
            "SELECTED_PRODUCT_KEY"
        )
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<Int?>("EDIT_SCHEDULE_OPERATION_ID_KEY")
        super.onDestroy()
    }

    /**
     * Clears the same keys as onDestroy when the flow is cancelled, before the base class handles
     * the cancellation.
     */
    override fun onOrchestratorCanceled() {
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData?>(
            "SELECTED_PRODUCT_KEY"
        )
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<Int?>("EDIT_SCHEDULE_OPERATION_ID_KEY")
        super.onOrchestratorCanceled()
    }

    override fun onOrchestratorComplete() {
    }

    /**
     * A custom getter, so a new EbkPopupAlertData with freshly resolved strings is built on every
     * read; only the confirm button object is reused.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            iconIdRes = null,
            titleText = contextAux.getString(R.string.transferToMyAccount_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.transferToMyAccount_cancelDialogTitle),
            messageText = contextAux.getString(R.string.transferToMyAccount_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.transferToMyAccount_cancelDialogMessage),
            buttonObj = confirmButton,
            secondaryButtonObj = EbkAlertButtonObj(
                text = contextAux.getString(R.string.transferToMyAccount_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.transferToMyAccount_cancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary
            )
        )
    }

    /**
     * Replaces the listener only when the current step is exactly
     * TransferToMyAccountInputFormFragment (subclasses do not match) and the action is
     * EXECUTE_ACTION_ID. In that case the given clickListener is ignored. When validation fails
     * nothing happens; when the insufficient balance flag is set the popup is shown instead of
     * executing. Every other case, including a null currentStepScreen, gets the base button with
     * the original listener.
     */
    override fun getButtonInstance( actionVariation: ActionVariation,clientId:String?,clickListener:View.OnClickListener):EbkButton{
        return currentStepScreen?.let { currentStepScreen ->

            when {
                currentStepScreen::class.java == TransferToMyAccountInputFormFragment::class.java -> when {
                    actionVariation.actionId == EXECUTE_ACTION_ID -> super.getButtonInstance(actionVariation, clientId, {
                        if (currentStepScreen.validateData()) {
                            if (insufficientBalanceStatus) {
                                showInsufficientBalancePopup(actionVariation)
                            } else {
                                executeOrchestrator(actionVariation)
                            }
                        }
                    })
                    else -> super.getButtonInstance(actionVariation,clientId,clickListener)
                }

                else -> super.getButtonInstance(actionVariation,clientId, clickListener)
            }
        } ?: super.getButtonInstance(actionVariation,clientId,clickListener)
    }

    /**
     * Lets another component drop the schedule options that registerScheduleDataCallback stored.
     */
    fun clearScheduleData() {
        scheduleData = null
    }

    /**
     * Sets the flag read by the execute button listener from getButtonInstance; it stays set until
     * changed here or cleared by confirming the popup.
     */
    fun updateInsufficientBalanceStatus(value: Boolean) {
        insufficientBalanceStatus = value
    }

    private fun showInsufficientBalancePopup(actionVariation: ActionVariation) {
        val confirmInsufficientButton = EbkAlertButtonObj(
            text = getString(R.string.transferToMyAccount_insufficientBalanceDialogConfirmButton),
            accessibilityText = getString(R.string.transferToMyAccount_insufficientBalanceDialogConfirmButton),
            alertResultKey = "confirmInsufficientCancel",
            buttonClickKey = "confirmInsufficientCancel"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                iconIdRes = null,
                titleText = null,
                titleAccessibilityText = null,
                messageText = getString(R.string.transferToMyAccount_insufficientBalanceDialogMessage),
                messageAccessibilityText = getString(R.string.transferToMyAccount_insufficientBalanceDialogMessage),
                buttonObj = confirmInsufficientButton,
                secondaryButtonObj = EbkAlertButtonObj(
                    text = getString(R.string.transferToMyAccount_insufficientBalanceDialogCancelButton),
                    accessibilityText = getString(R.string.transferToMyAccount_insufficientBalanceDialogCancelButton),
                    alertResultKey = "close",
                    buttonClickKey = "close",
                    buttonType = EbkButton.ButtonType.Secondary
                )
            )
        )
        // Only the confirm button gets a listener here. It clears the flag first, so a later
        // execute tap skips the popup, and then runs the action that was originally tapped; the
        // "close" button registers no action in this method.
        setPopupAlertEbkButtonClickListener(confirmInsufficientButton) {
            insufficientBalanceStatus = false
            executeOrchestrator(actionVariation)
        }
    }

    /**
     * Registering a LifecycleEventObserver on a lifecycle that is already at least CREATED replays
     * ON_CREATE at once, so this reads the selected product as soon as it is attached rather than
     * waiting for a later event.
     */
    private fun registerSelectedSourceAccountInternalIdCallback() {
        val navBackStackEntry = findNavController().previousBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            if (event === Lifecycle.Event.ON_CREATE && navBackStackEntry?.savedStateHandle?.contains(
                    "SELECTED_PRODUCT_KEY"
                ) == true
            ) {
                val data =
                    navBackStackEntry.savedStateHandle.get<ProductSelectedData?>("SELECTED_PRODUCT_KEY")

                data?.let {
                    selectedSourceAccountInternalId = it.internalId
                }
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(observer)

        // Ties the observer to this fragment's view lifecycle, so it is detached when the view is
        // destroyed and does not outlive it on the previous entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    /**
     * Watches this fragment's own entry and checks on every ON_RESUME, so schedule options placed
     * under "SCHEDULE_OPTIONS_DATA" by another screen are picked up when this one becomes active
     * again.
     */
    private fun registerScheduleDataCallback() {
        val currentNavBackStackEntry = findNavController().currentBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            if (event === Lifecycle.Event.ON_RESUME && currentNavBackStackEntry?.savedStateHandle?.contains(
                    "SCHEDULE_OPTIONS_DATA"
                ) == true
            ) {
                val data =
                    currentNavBackStackEntry.savedStateHandle.get<ScheduleData?>("SCHEDULE_OPTIONS_DATA")

                data?.let {
                    // Removes the key before storing the value, so each result is consumed once
                    // and a later resume does not overwrite scheduleData after clearScheduleData.
                    currentNavBackStackEntry.savedStateHandle.remove<ScheduleData>("SCHEDULE_OPTIONS_DATA")
                    scheduleData = it
                }
            }
        }

        currentNavBackStackEntry?.lifecycle?.addObserver(observer)

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentNavBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }
}
