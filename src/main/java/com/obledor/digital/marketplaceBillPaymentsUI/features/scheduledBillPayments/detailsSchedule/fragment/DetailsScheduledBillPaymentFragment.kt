/*
 * Shows one scheduled bill payment in the generic details screen and offers to delete it from an
 * extended floating button. On resume it takes the ScheduledBillPaymentDetails from the previous
 * or current back stack entry, clears them there, and fills the page title and header. On pause,
 * persistData writes them back to the previous entry. setupUI picks screen data from the host or
 * the body and wires the button. Confirming the delete popup pops this screen, passes the schedule
 * id to the screen below and moves on to the next page.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule.OrchestratorScheduledBillPaymentDetailsFragment
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class DetailsScheduledBillPaymentFragment :
    GenericDetailsFragment<GenericDetailsViewModel.DetailData, GenericDetailsViewModel>(
        GenericDetailsViewModel::class
    ) {
    override var applicationPageId: String? = "5039"

    override val showFloatingActionButton: Boolean = true
    override val floatingActionButtonId: Int? = R.layout.generic_details_cancel_fab

    private var scheduledBillPaymentDetails: ScheduledBillPaymentDetails? = null
    /**
     * Copied from the details on resume and used to pick the header icon in setupUI.
     */
    private var categoryId: Int? = null

    /**
     * Set in addFloatingMenuActionView; it stays null when no floating layout was inflated, and
     * the null-safe calls that use it then do nothing.
     */
    private var floatingActionButton: ExtendedFloatingActionButton? = null

    override fun onResume() {
        super.onResume()
        getDataFromArguments()

        updateTitleDetailsScreen(getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.scheduledBP_viewDetailPageTitle))
        scheduledBillPaymentDetails?.let {
            categoryId = it.categoryId
            updateHeaderTitle(it.title)
            updateHeaderSubtitle(it.subtitle)
        }
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        val inputData =
            (parentBaseFragment as OrchestratorScheduledBillPaymentDetailsFragment).inputStepSavedData
        // Saved input data from the host takes priority; the body's data is used only when the
        // host has none.
        screenInitialData = inputData ?: body.dataToFillScreen
        // The icon is shown only when some screen data exists, and its image comes from the
        // category taken from the details.
        screenInitialData?.let {
            binding.detailsIcon.visibility = View.VISIBLE
            binding.detailsIcon.setImageResource(
                MarketplaceBillPaymentsUtils().getCategoryIcon(categoryId)!!
            )
        }

        setupFloatingButtonActionList()
    
        super.setupUI(body)
    }

    private fun getDataFromArguments() {
        var backStackEntry = findNavController().previousBackStackEntry
        val previousDetails = backStackEntry?.savedStateHandle
            ?.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
        // Example: if the previous entry holds details, they are used and then removed from that
        // entry; otherwise the current entry is read and cleared, which may leave the field null.
        if (previousDetails != null) {
            scheduledBillPaymentDetails = previousDetails
        } else {
            backStackEntry = findNavController().currentBackStackEntry
            scheduledBillPaymentDetails = backStackEntry?.savedStateHandle
                ?.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
        }

        // Clear the details from the entry they were read from
        backStackEntry?.savedStateHandle?.remove<ScheduledBillPaymentDetails>(
            FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data
        )
    }

    protected fun persistData() {
        // Because onResume removed the key, this read changes the field only if the key was set
        // again in the meantime. The write then restores the details, or null, to the previous
        // entry for the next resume.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle.get<ScheduledBillPaymentDetails>(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data)
                ?.let {
                    scheduledBillPaymentDetails = it
                }
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            handle.set(
                FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data,
                scheduledBillPaymentDetails
            )
        }
    }

    /**
     * Only the Yes button gets a click handler here, and scheduleId is passed on as given, null
     * included.
     */
    private fun showDeleteConfirmationPopUp(scheduleId: String?) {
        val buttonYesPopupActionDelete = EbkAlertButtonObj(
            text = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupYesButton),
            accessibilityText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupYesButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"

        )

        val buttonNoPopupActionDelete = EbkAlertButtonObj(
            text = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupNoButton),
            accessibilityText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupNoButton),
            buttonType = EbkButton.ButtonType.Secondary,
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete"
        )

        val popUpData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            titleText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupTile),
            titleAccessibilityText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupTile),
            messageText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupMessage),
            messageAccessibilityText = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.activity_scheduleBPDeletePopupMessage),
            buttonObj = buttonYesPopupActionDelete,
            secondaryButtonObj = buttonNoPopupActionDelete
        )
        showPopupAlertDialog(popUpData)
        setPopupAlertEbkButtonClickListener(buttonYesPopupActionDelete) {
            // Popping first makes currentBackStackEntry the screen below, so the schedule id is
            // written where that screen can read it; writing before the pop would put it on the
            // entry being removed.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                FieldNames.SCHEDULE_ID.field,
                scheduleId
            )
            goToPage("5040")
        }
    }

    private fun setupFloatingButtonActionList() {
        floatingActionButton?.text = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.scheduledBP_deleteButton)
        floatingActionButton?.contentDescription = getString(com.obledor.digital.marketplaceBillPaymentsUI.R.string.scheduledBP_deleteButton)
        floatingActionButton?.setOnClickListener {
            showDeleteConfirmationPopUp(scheduledBillPaymentDetails?.paymentId)
        }
        floatingActionButton?.extend()
    }

    override fun addFloatingMenuActionView(inflater: LayoutInflater, layoutId: Int?) {
        // Nothing is added when the button is turned off or no layout id is given, and
        // floatingActionButton then stays null.
        if (showFloatingActionButton && layoutId != null) {
            val floatingActionButtonView =
                inflater.inflate(layoutId, binding.detailsCl, false)

            // as? gives null instead of throwing when the layout root is not an
            // ExtendedFloatingActionButton.
            floatingActionButton = floatingActionButtonView as? ExtendedFloatingActionButton
            binding.detailsCl.addView(floatingActionButton)

            binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY <= 0) {
                    floatingActionButton?.extend()
                } else {
                    floatingActionButton?.shrink()
                }
            })
        }
    }
}
