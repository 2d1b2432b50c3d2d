/*
 * Shows the details of one stop-cheque request and offers a floating button that cancels it. On
 * resume it takes the StopChequesDetails object out of the back stack's saved state and removes it
 * from the entry it came from. On pause it writes the object back to the previous entry, so the
 * object survives a pause only because the two run in that order. The button opens a confirmation
 * popup whose Yes action pops this screen, hands the request id to the entry beneath and navigates
 * to another page. Screen content comes from the parent orchestrator's saved step data when
 * present, and otherwise from the response body.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.fragment

import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.OrchestratorStopChequesDetailFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class DetailsStopChequesFragment :
    GenericDetailsFragment<GenericDetailsViewModel.DetailData, GenericDetailsViewModel>(GenericDetailsViewModel::class) {

    override var applicationPageId: String? = "5044"
    override val showFloatingActionButton: Boolean = true

    private var stopChequesDetails: StopChequesDetails? = null

    override val floatingActionButtonId: Int? = com.obledor.digital.marketplacebaseui.R.layout.generic_details_cancel_fab

    private var floatingActionButton: ExtendedFloatingActionButton? = null


    override fun onResume() {
        super.onResume()
        getDataFromArguments()
        updateTitleDetailsScreen(getString(R.string.stopCheques_detailsPageTitle))
        stopChequesDetails?.let {
            updateHeaderSubtitle(it.subtitle)
        }
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }


    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        // This assumes the parent is OrchestratorStopChequesDetailFragment, and hosting this
        // fragment anywhere else makes the cast throw a ClassCastException.
        val stepSavedData = (parentBaseFragment as OrchestratorStopChequesDetailFragment).inputStepSavedData
        screenInitialData = stepSavedData ?: body.dataToFillScreen
        // The icon is shown only when there is screen data to fill.
        screenInitialData?.let {
            binding.detailsIcon.visibility = View.VISIBLE
            binding.detailsIcon.setImageResource(R.drawable.ic_stop_cheque)
        }
        // This configures the button that addFloatingMenuActionView inflated, and if none was
        // inflated every call on it is skipped.
        setupFloatingButtonActionList()
        super.setupUI(body)
    }


    /**
     * backStackEntry ends as the entry the lookup stopped at, which is the previous entry when it
     * held details and otherwise the current one, and the removal below targets that same entry.
     */
    private fun getDataFromArguments() {
        var backStackEntry = findNavController().previousBackStackEntry
        backStackEntry?.savedStateHandle?.get<StopChequesDetails>(
            FragmentDataEnum.STOP_CHEQUES_DETAILS.data
        )
            ?.let {
                stopChequesDetails = it
            } ?: run {
            backStackEntry = findNavController().currentBackStackEntry
            stopChequesDetails = backStackEntry?.savedStateHandle?.get<StopChequesDetails>(
                FragmentDataEnum.STOP_CHEQUES_DETAILS.data
            )
        }
        // Consume the details from the entry they were read from
        backStackEntry?.savedStateHandle?.remove<StopChequesDetails>(
            FragmentDataEnum.STOP_CHEQUES_DETAILS.data
        )

    }


    /**
     * The previous entry is read first, so a value placed there by another screen wins over the
     * local copy, and the result is then stored there. This restores what getDataFromArguments
     * removed.
     */
    protected fun persistData() {
        findNavController().previousBackStackEntry?.savedStateHandle?.get<StopChequesDetails>(FragmentDataEnum.STOP_CHEQUES_DETAILS.data)
            ?.let {
                stopChequesDetails = it
            }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(FragmentDataEnum.STOP_CHEQUES_DETAILS.data, stopChequesDetails)
    }

    private fun showDeleteConfirmationPopUp(stopchequeId: String?, startNumber: String?, endNumber: String?) {
        // A null end number means a single cheque. For example, start 100 with end 120 fills the
        // range message with both numbers, while start 100 with no end fills the single-cheque
        // message.
        val confirmationMessage = if (endNumber == null) {
            String.format(getString(R.string.stopCheques_cancelSingleChequeDialogMessage), startNumber)
        } else {
            String.format(getString(R.string.stopCheques_cancelRangeDialogMessage), startNumber, endNumber)
        }
        val successYesButton = EbkAlertButtonObj(
            text = getString(R.string.stopCheques_cancelDialogYesButton),
            accessibilityText = getString(R.string.stopCheques_cancelDialogYesButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )

        val cancelButton = EbkAlertButtonObj(
            text = getString(R.string.stopCheques_cancelDialogBackButton),
            accessibilityText = getString(R.string.stopCheques_cancelDialogBackButton),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleText = getString(R.string.stopCheques_cancelDialogTitle),
                titleAccessibilityText = getString(R.string.stopCheques_cancelDialogTitle),
                messageText = confirmationMessage,
                messageAccessibilityText = confirmationMessage,
                buttonObj = successYesButton,
                secondaryButtonObj = cancelButton,
            )
        )

        setPopupAlertEbkButtonClickListener(successYesButton) {
            // Popping first makes the screen below current, so the id set next lands in that
            // entry's saved state for the page opened after it.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(FieldNames.STOP_CHEQUE_ID.field, stopchequeId)
            goToPage("5043")
        }
    }

    private fun setupFloatingButtonActionList() {
        floatingActionButton?.text = getString(R.string.stopCheques_detailsCancelRequestButton)
        floatingActionButton?.contentDescription = getString(R.string.stopCheques_detailsCancelRequestButton)
        // The values are read at click time, so the click uses the details loaded on the latest
        // resume.
        floatingActionButton?.setOnClickListener {
            val stopchequeId = stopChequesDetails?.stopchequeId
            val startNumber = stopChequesDetails?.startNumber
            val endNumber = stopChequesDetails?.endNumber
            showDeleteConfirmationPopUp(stopchequeId, startNumber, endNumber)
        }

        floatingActionButton?.extend()
    }

    override fun addFloatingMenuActionView(inflater: LayoutInflater, layoutId: Int?) {
        if (showFloatingActionButton && layoutId != null) {
            floatingActionButton =
                inflater.inflate(layoutId, binding.detailsCl, false) as? ExtendedFloatingActionButton
            binding.detailsCl.addView(floatingActionButton)
            // The button stays extended only at the top of the scroll, so scrollY 0 extends it and
            // scrollY 40 shrinks it.
            binding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY <= 0) floatingActionButton?.extend() else floatingActionButton?.shrink()
            }
        }
    }

}
