/*
 * Shows the details of one pending transfer and offers actions on it from a floating menu. Each
 * onResume reloads the selected DetailsPending from back stack saved state, and each onPause
 * writes it back to the previous entry so it is still there on return. setupUI fills the header
 * and icon from that object and builds the menu, so what it shows depends on what the last load
 * found. Every menu action passes its inputs to the next screen through a back stack entry's
 * savedStateHandle, pops this screen and then calls goToPage.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator.EditRequestPaymentId
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.OrchestratorPendingEtransfersDetailsFragment
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.Pending
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

open class DetailsPendingFragment :
    GenericDetailsFragment<GenericDetailsViewModel.DetailData, DetailsPendingViewModel>(
        DetailsPendingViewModel::class
    ) {
    /**
     * Stays null if neither back stack entry holds the key; then the header gets null texts, no
     * icon is set and the edit action is left out.
     */
    private var detailsPending: DetailsPending? = null
    override var applicationPageId: String? = "5019"

    override val showFloatingActionButton: Boolean = true
    override val floatingActionButtonId: Int? = R.layout.floating_button_pending_details

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the title update, so coming back to this screen picks up
        // any newer value left in saved state.
        getDataFromArguments()
        updateTitleDetailsScreen(getString(R.string.eTransfersDetails_pageTitle))
    }

    override fun onPause() {
        super.onPause()
        // Persisting on pause keeps the selection in the previous entry, where
        // getDataFromArguments looks first.
        persistData()
    }

    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        // The cast requires the parent to be OrchestratorPendingEtransfersDetailsFragment, and any
        // other parent throws. Saved step data takes priority over the response body, so restored
        // values win.
        val initialData = (parentBaseFragment as OrchestratorPendingEtransfersDetailsFragment).inputStepSavedData ?: body.dataToFillScreen
        screenInitialData = initialData
        updateHeaderTitle(detailsPending?.title)
        updateHeaderSubtitle(detailsPending?.subtitle)
        // Only the send and request types set an icon; any other value, or null, leaves
        // detailsIcon as it was.
        when (detailsPending?.operationView) {
            ServiceFieldsName.SEND_MONEY.type -> {
                binding.detailsIcon.apply {
                    visibility = View.VISIBLE
                    setImageResourceAndTag(R.drawable.ic_send_money)
                }
            }
            ServiceFieldsName.REQUEST_MONEY.type -> {
                binding.detailsIcon.apply {
                    visibility = View.VISIBLE
                    setImageResourceAndTag(R.drawable.ic_request_money)
                }
            }
        }
        // The menu is built before the base setupUI runs.
        setupFloatingButtonActionList()
        super.setupUI(body)
    }

    //region data content handling
    private fun getDataFromArguments() {
        // The previous entry is checked first; the current entry is used only if the previous one
        // is missing or has no value under the key.
        detailsPending = findNavController().previousBackStackEntry?.savedStateHandle?.run {
            get<DetailsPending>(MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field)
        } ?: findNavController().currentBackStackEntry?.savedStateHandle?.run {
            get<DetailsPending>(MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field)
        }
    }

    private fun persistData() {
        // A value already in the previous entry overwrites the field. The field is then written
        // back, which stores null if neither side has one.
        findNavController().previousBackStackEntry?.savedStateHandle?.run {
            get<DetailsPending>(MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field)?.let {
                detailsPending = it
            }
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field, detailsPending)
        }
    }
    //endregion

    //region floating button actions
    private fun setupFloatingButtonActionList() {
        // Listeners read detailsPending when tapped, not when built, so they use whatever the
        // latest resume loaded.
        val floatingActionList =
            mutableListOf(
                FloatingAction(
                    actionLabel = getString(R.string.pending_etransfers_manage_renotify),
                    actionListener = {
                        showRenotifyPopUp(
                            detailsPending?.paymentId,
                            detailsPending?.operationView
                        )
                    },
                    actionIconResId = R.drawable.ic_detail_renotify,
                    actionLabelContentDescription = getString(R.string.pending_etransfers_manage_renotify)
                ),
                FloatingAction(
                    actionLabel = getString(R.string.pending_etransfers_manage_cancel),
                    actionListener = {
                        goToCancelPage()
                    },
                    actionIconResId = R.drawable.ic_detail_cancel,
                    actionLabelContentDescription = getString(R.string.pending_etransfers_manage_cancel)
                )
            )

        // A null canEdit counts as false. Inserting at index 0 gives the order edit, renotify,
        // cancel.
        if (detailsPending?.operationView == ServiceFieldsName.REQUEST_MONEY.type &&
            detailsPending?.canEdit == true
        ) {
            floatingActionList.add(
                0,
                FloatingAction(
                    actionLabel = getString(R.string.pending_etransfers_manage_edit),
                    actionListener = {
                        goToEditPage()
                    },
                    actionIconResId = R.drawable.ic_detail_edit,
                    actionLabelContentDescription = getString(R.string.pending_etransfers_manage_edit)
                )
            )
        }

        // If floatingMenuActionView is null, the built list is discarded and no menu actions
        // appear.
        floatingMenuActionView?.setActionsList(floatingActionList)
    }

    private fun goToEditPage() {
        // The value goes on the previous entry before the pop, so it sits on the entry that
        // becomes current once this screen is removed.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(
                MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field,
                EditRequestPaymentId(detailsPending?.paymentId)
            )
        }
        findNavController().popBackStack()
        // The edit destination is reached only after this screen has left the back stack.
        goToPage(destination = "5025")
    }

    /**
     * Asks for confirmation first; nothing is saved or navigated until the confirm button is
     * clicked.
     */
    private fun showRenotifyPopUp(paymentID: String?, currentOperation: String?){

        val renotifyButton = EbkAlertButtonObj(
            text = getString(R.string.interacPending_renotifyDialogBtnConfirm),
            accessibilityText = getString(R.string.interacPending_renotifyDialogBtnConfirm),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )

        val deleteCancelButton = EbkAlertButtonObj(
            text = getString(R.string.interacPending_renotifyDialogBtnCancel),
            accessibilityText = getString(R.string.interacPending_renotifyDialogBtnCancel),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary,
            true
        )

        // Shows the dialog with renotifyButton as the primary button and deleteCancelButton as the
        // secondary one.
        showPopupAlertDialog(
            popupAlertData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                titleText = getString(R.string.interacPending_renotifyDialogTitle),
                titleAccessibilityText = getString(R.string.interacPending_renotifyDialogTitle),
                messageText = getString(R.string.interacPending_renotifyDialogMessage),
                messageAccessibilityText = getString(
                    R.string.interacPending_renotifyDialogMessage),
                buttonObj = renotifyButton,
                secondaryButtonObj = deleteCancelButton,
                iconVisibility = false
            )
        )

        // The listener is keyed to the same renotifyButton object passed to the dialog.
        setPopupAlertEbkButtonClickListener(renotifyButton){
            // Pops up to and including pendingEtransfers, so the writes below land on the entry
            // beneath it.
            findNavController().popBackStack(R.id.pendingEtransfers, true)
            // The payment id and operation are stored as plain values under ServiceKeys entries
            // for the screen opened next.
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                set(ServiceKeys.PAYMENT_ID.type, paymentID)
            }
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                set(ServiceKeys.OPERATION_VIEW.type, currentOperation)
            }
            goToPage("5029")
        }
    }

    /**
     * Unlike renotify, this pops only this screen, and it needs no confirmation.
     */
    private fun goToCancelPage() {
        // The payment id is wrapped in Pending while the operation view stays a plain string. Both
        // are written before the pop, onto the entry that becomes current.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(
                ServiceKeys.PAYMENT_ID.type,
                Pending(detailsPending?.paymentId)
            )
            set(
                ServiceKeys.OPERATION_VIEW.type,
                detailsPending?.operationView
            )
        }
        // Only SEND_MONEY goes to "5023"; request money, any other value and null all go to
        // "5024".
        when (detailsPending?.operationView) {
            ServiceFieldsName.SEND_MONEY.type -> {
                findNavController().popBackStack()
                goToPage("5023")
            }
            else -> {
                findNavController().popBackStack()
                goToPage("5024")
            }
        }

    }
    //endregion
}
