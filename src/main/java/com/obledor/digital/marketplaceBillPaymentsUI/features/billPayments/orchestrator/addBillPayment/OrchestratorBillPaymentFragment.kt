/*
 * Orchestrator fragment for the bill-payment flow that holds state the flow's steps share: the
 * chosen schedule, a favorite flag, the selected source account and an insufficient-balance flag.
 * Schedule choices come in through the current back-stack entry's savedStateHandle. They are read
 * on each ON_RESUME and then removed, so each result is consumed once. An insufficient-balance
 * popup lets the user confirm, which clears the flag and executes the orchestrator with the given
 * action variation, or cancel, which only hides the buttons. Cancelling the orchestrator resets
 * the bill-payment view model so the next flow starts empty.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

class OrchestratorBillPaymentFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5037"
    private val marketplaceUtils = MarketplaceUIComponentsUtils()

    /**
     * Only the back-stack callback and clearScheduleData write this value, so outside code can
     * read it but not replace it.
     */
    var scheduleData: ScheduleDataCL? = null
        private set
    var isFavorite = false
    var selectedSourceAccountInternalId: String? = null
        private set


    /**
     * Set through updateInsufficientBalanceStatus and reset to false when the user confirms the
     * insufficient-balance popup.
     */
    var insufficientBalanceStatus = false
    private var inputStepSavedData: BillPaymentViewModel.AddBillPaymentScreenData? = null

    fun getInputStepSavedData(): BillPaymentViewModel.AddBillPaymentScreenData? {
        return inputStepSavedData
    }

    private var inputStepAdditionalData: BillPaymentViewModel.AddBillPaymentAdditionalData? = null

    fun getInputStepAdditionalData(): BillPaymentViewModel.AddBillPaymentAdditionalData? {
        return inputStepAdditionalData
    }

    /**
     * Ignores the title passed in and always shows the pay-bills title, keeping the caller's
     * accessibility text.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.payBills_pageTitle), accessibilityText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerScheduleDataCallback()
    }

    fun updateInsufficientBalanceStatus(value: Boolean) {
        this.insufficientBalanceStatus = value
    }

    fun updateFavorite(value: Boolean) {
        this.isFavorite = value
    }


    /**
     * The action variation is captured by the confirm listener, so the same action is executed
     * once the user confirms.
     */
    fun showInsufficientBalancePopup(actionVariation: ActionVariation) {
        val insufficientBalancePopupConfirmButton = EbkAlertButtonObj(
            getString(R.string.payBills_insufficientBalanceDialogConfirmButton),
            getString(R.string.payBills_insufficientBalanceDialogConfirmButton),
            "confirmInsufficientCancel",
            "confirmInsufficientCancel",
            EbkButton.ButtonType.Primary

        )
        val insufficientBalancePopupCancelButton = EbkAlertButtonObj(
            getString(R.string.general_cancel),
            getString(R.string.general_cancel),
            "close",
            "close",
            EbkButton.ButtonType.Secondary
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                null,
                null,
                null,
                getString(R.string.payBills_insufficientBalanceDialogMessage),
                getString(R.string.payBills_insufficientBalanceDialogMessage),
                insufficientBalancePopupConfirmButton,
                insufficientBalancePopupCancelButton,
            )
        )
        // The button objects given to the listeners are the same instances placed in the alert
        // data shown above.
        setPopupAlertEbkButtonClickListener(
            insufficientBalancePopupConfirmButton
        ) {
            // Because of this order, any code reading the flag during executeOrchestrator already
            // sees false.
            updateInsufficientBalanceStatus(false)
            updateButtonsVisibility(true)
            executeOrchestrator(actionVariation)
        }
        setPopupAlertEbkButtonClickListener(
            insufficientBalancePopupCancelButton
        ) {
            // Cancelling only hides the buttons and leaves the insufficient-balance flag
            // unchanged.
            updateButtonsVisibility(false)
        }
    }

    /**
     * After the base cancel handling, resets the bill-payment view model obtained through the
     * activity. A later flow then starts without the previous payee, accounts, payment list or
     * screen data, and with default schedule data.
     */
    override fun onOrchestratorCanceled() {
        super.onOrchestratorCanceled()

        val billPaymentViewModel: BillPaymentViewModel =
            marketplaceUtils.instantiateViewModel<BillPaymentViewModel>(requireActivity())
        billPaymentViewModel.clearPaymentsList()
        billPaymentViewModel.payeeSelected = null
        billPaymentViewModel.clearViewModelData()
        billPaymentViewModel.multiplePaymentsDataSave = null
        billPaymentViewModel.selectedSourceAccount = null
        billPaymentViewModel.sourceAccount = null
        billPaymentViewModel.getDefaultScheduleData()
        billPaymentViewModel.clearScreenData()
    }


    @SuppressLint("RestrictedApi")
    private fun registerScheduleDataCallback() {
        // The entry is captured once, when the view is created, and both observers keep referring
        // to it.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // On each resume, a schedule result stored under SCHEDULE_OPTIONS_DATA is copied into
        // scheduleData and removed, so it is applied only once. A key holding null passes the
        // contains check but is skipped by also, so it stays in the handle.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentBackStackEntry?.let {
                    if (currentBackStackEntry.savedStateHandle.contains("SCHEDULE_OPTIONS_DATA")) {
                        currentBackStackEntry.savedStateHandle.get<ScheduleDataCL>(
                            "SCHEDULE_OPTIONS_DATA"
                        )?.also { data ->
                            currentBackStackEntry.savedStateHandle.remove<ScheduleDataCL>(
                                "SCHEDULE_OPTIONS_DATA"
                            )
                            this.scheduleData = data
                        }
                    }
                }
            }
        }

        // The observer follows the back-stack entry's lifecycle, which resumes whenever this
        // destination is shown again.
        currentBackStackEntry?.lifecycle?.addObserver(lifecycleEventObserver)

// As addObserver() does not automatically remove the observer, we
// call removeObserver() manually when the view lifecycle is destroyed
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentBackStackEntry?.lifecycle?.removeObserver(lifecycleEventObserver)
            }
        })
    }

//  Remove the previous selected scheduleData
    fun clearScheduleData() {
        // Replaces the schedule with an object of nulls and a zero rather than null, so readers of
        // scheduleData get a non-null value after clearing.
        this.scheduleData = ScheduleDataCL(null, null, 0, null, null, null)
    }
}
