/*
 * Shows one payee's details inside the payee orchestrator, titles the screen with the payee's name
 * and shows its category icon. On resume it takes the PayeeDetails from the back stack and clears
 * that key. On pause it writes the payee back to the previous entry, so the two steps together
 * keep the value available across navigation. A floating menu offers two actions, and each one
 * hands the payee on through a back-stack savedStateHandle before it opens another page.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAccessibility
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.OrchestratorPayeeDetailsFragment
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.R as BaseR
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames

class PayeeDetailsFragment :
    GenericDetailsFragment<GenericDetailsViewModel.DetailData, GenericDetailsViewModel>(GenericDetailsViewModel::class) {

    override var applicationPageId: String? = "5034"

    /**
     * Set on resume; the floating actions hand it on and persistData writes it back.
     */
    private var payeeDetails: PayeeDetails? = null
    private var categoryId: Int? = null
    private var namePayee: String? = null
    private var feedback: Feedback? = null

    override val showFloatingActionButton: Boolean = true
    override val floatingActionButtonId: Int? = BaseR.layout.floating_button_details

    companion object {
        const val IS_FROM_DETAILS = "isFromDetails"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        getDataFromArguments()

        // When no payee was found, the title is left as it is and categoryId keeps its earlier
        // value.
        payeeDetails?.let {
            namePayee = it.payeeName?.toString()
            categoryId = it.categoryId
            updateTitleDetailsScreen(namePayee)
        }
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        // The cast requires this fragment to be hosted by an OrchestratorPayeeDetailsFragment, or
        // it throws; saved input data, when present, is used instead of the body's own data.
        val inputStepSavedData =
            (parentBaseFragment as OrchestratorPayeeDetailsFragment).inputStepSavedData
        screenInitialData = inputStepSavedData ?: body.dataToFillScreen

        screenInitialData?.let {
            binding.detailsIcon.visibility = View.VISIBLE

            // categoryId is the value taken from the payee in onResume.
            val catIcon = MarketplaceBillPaymentsUtils().getCategoryIcon(categoryId)
            binding.detailsIcon.setImageResource(catIcon!!)
        }

        setupFloatingButtonActionList()
        super.setupUI(body)
    }

    /**
     * Stores the payee on the current entry, which becomes the previous entry of page "5036" once
     * it opens, so that page can read it the same way getDataFromArguments reads it here.
     */
    private fun goToEditPage() {
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            FieldNames.PAYEE_ID.field,
            payeeDetails
        )
        goToPage("5036")
    }

    /**
     * Reads from the previous entry first and falls back to the current one, keeping in
     * backStackEntry whichever entry was tried last. Because the key is then removed, a later
     * resume finds a payee only if persistData wrote it back on pause.
     */
    private fun getDataFromArguments() {
        var backStackEntry = findNavController().previousBackStackEntry
        val previousBackStackEntryId =
            backStackEntry?.savedStateHandle?.get<PayeeDetails?>(
                FieldNames.PAYEE_ID.field
            )

        previousBackStackEntryId?.let {
            payeeDetails = it
        } ?: run {
            backStackEntry = findNavController().currentBackStackEntry
            payeeDetails = backStackEntry?.savedStateHandle?.get(
                FieldNames.PAYEE_ID.field
            )
        }
        // Clears the entry the details were read from
        backStackEntry?.savedStateHandle?.remove<PayeeDetails?>(
            FieldNames.PAYEE_ID.field
        )
    }

    /**
     * Runs on pause: a payee already on the previous entry replaces the held one, and the result
     * is written there. This restores the key that getDataFromArguments removed. A null payee is
     * written as null.
     */
    protected fun persistData() {
        val previousBackStackEntryId =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<PayeeDetails?>(
                FieldNames.PAYEE_ID.field
            )
        previousBackStackEntryId?.let {
            payeeDetails = it

        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            FieldNames.PAYEE_ID.field,
            payeeDetails
        )
    }

    /**
     * The parameter is the whole PayeeDetails; its payeeName fills the message placeholder in both
     * the message and its second copy.
     */
    private fun showDeleteConfirmationPopUp(payeeId: PayeeDetails?) {

        val buttonConfirmationData = EbkAlertButtonObj(
            getString(R.string.payee_removePayeeDialogYesButton),
            getString(R.string.payee_removePayeeDialogYesButton),
            "buttonYesDelete",
            "buttonYesDelete"
        )

        val buttonCancellationData = EbkAlertButtonObj(
            getString(R.string.payee_removePayeeDialogCancelButton),
            getString(R.string.payee_removePayeeDialogCancelButton),
            "buttonCancelDelete",
            "buttonCancelDelete",
            EbkButton.ButtonType.Secondary,
            true
        )

        showPopupAlertDialog(
            EbkPopupAlertData(

                EbkPopupAlertType.Informational, false, null,
                getString(R.string.payee_removePayeeDialogTitle),
                getString(R.string.payee_removePayeeDialogTitle),
                getString(R.string.payee_removePayeeDialogMessage, payeeId?.payeeName),
                getString(R.string.payee_removePayeeDialogMessage, payeeId?.payeeName),
                buttonConfirmationData, buttonCancellationData
            )
        )

        // Confirming pops this screen first, so currentBackStackEntry becomes the entry below it.
        // The payee is stored there and page "5035" opens on top, where that page can read it from
        // its previous entry. Storing the payee before the pop would put it on the entry being
        // removed.
        setPopupAlertEbkButtonClickListener(buttonConfirmationData) {
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                FieldNames.PAYEE_ID.field,
                payeeId
            )
            goToPage("5035")
        }

    }

    /**
     * Labels the floating menu and sets its icon, ties its extended or shrunk state to scrolling,
     * and registers two actions in order: the edit shortcut, then the remove shortcut with its
     * confirmation popup.
     */
    private fun setupFloatingButtonActionList() {
        floatingMenuActionView?.setMenuLabel(getString(R.string.payees_detailsManageButton))
        floatingMenuActionView?.setMenuIconResId(BaseR.drawable.ic_manage_menu)
        floatingMenuActionView?.run {
            setAccessibility(getString(R.string.payees_detailsManageButton))
        }

        // A scrollY of 0 or less means the content is at its top. For example, scrolling to 120
        // shrinks the button, and returning to 0 extends it again.
        binding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                floatingMenuActionView?.extend()
            } else {
                floatingMenuActionView?.shrink()
            }
        }

        // Each action is built when the list is set up but reads payeeDetails only when tapped, so
        // it uses the payee read on the latest resume.
        floatingMenuActionView?.setActionsList(
            mutableListOf(
                FloatingAction(
                    getString(R.string.payees_editNicknameShortcut),
                    { goToEditPage() },
                    R.drawable.ic_edit_contact,
                    getString(R.string.payees_editNicknameShortcut)
                ),
                FloatingAction(
                    getString(R.string.payees_removeShortcut),
                    { showDeleteConfirmationPopUp(payeeDetails) },
                    R.drawable.ic_remove_icon,
                    getString(R.string.payees_removeShortcut)
                )
            )
        )


    }
}
