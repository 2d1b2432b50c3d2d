/*
 * Shows the bill payments queued in the shared BillPaymentViewModel as a swipeable list, with the
 * total amount in the action bar subtitle. On view creation the title is set, the total is worked
 * out from viewModel.paymentsList, and the adapter is built from viewModel.getPaymentsList().
 * Swiping right asks to confirm deleting a payment, swiping left opens the edit page and tapping
 * opens the details page. The tapped or swiped index is passed on through the current back-stack
 * entry's savedStateHandle under the companion keys. Deleting updates the view model and the
 * adapter, then the total, and leaves the flow once the list is empty.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsListFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.google.android.material.color.MaterialColors

import java.io.Serializable

/**
 * Uses the view model type passed to BaseFragment, so viewModel here is that BillPaymentViewModel
 * instance.
 */
class PaymentsListFragment : BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class) {

    //region Binding
    private lateinit var binding: PaymentsListFragmentBinding
    /**
     * Set in onCreateView right after binding is inflated; setupUI and showEmptyState read it
     * through with(bindingManager).
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Reads the lateinit binding, so reading this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override val contentBinding: ViewDataBinding get() = binding

    /**
     * Holds the list view looked up by id; the safe cast leaves paymentsRv null if
     * R.id.recyclerView is missing or is another view type, and the paymentsRv?. calls then do
     * nothing.
     */
    class BindingManager(var paymentsRv: EbkSwipeDragNDropListView? = null) :
        Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                BindingManager(
                    viewDataBinding?.root?.findViewById<View>(R.id.recyclerView) as? EbkSwipeDragNDropListView
                )
        }
    }

    /**
     * Stays null until setupUI runs; the delete confirmation dereferences it with !!.
     */
    private var swipeDragNDropAdapter: EbkGenericListSwipeAdapter? = null

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment does not receive onOptionsItemSelected, so the home-button
        // handling below would not run.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.payments_list_fragment,
            container,
            false
        )
        // Must come after the inflate, because contentBinding reads the lateinit binding.
        bindingManager = BindingManager.bind(contentBinding)
        // The binding is assigned before the base class is called, so contentBinding can be read
        // from here on.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        // Runs before setupUI, so the subtitle shows the view model total even if the list then
        // turns out to be empty.
        calculateAndSetTotalAmount()
        setupUI()

        // Clears any details index left on the previous back-stack entry, so a later read of that
        // entry finds no stale position.
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<Int>(DETAILS_POSITION)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            //if the user removed all payments leave the payments flow
            if (viewModel.paymentsList?.size == 0) {
                // With no payments left, pops up to and including billPaymentsFragment, then goes
                // to page "5037"; a non-empty or null list only pops this page.
                findNavController().popBackStack(R.id.billPaymentsFragment, true)
                goToPage("5037")
            } else {
                findNavController().popBackStack()
            }
        }
        // Returns true for every menu item, so all selections count as handled here.
        return true
    }

    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(R.string.payBills_paymentsPageTitle), false)
        )
    }

    /**
     * The adapter gets its own mutable copy of the payments, so deletions must update both the
     * view model and the adapter to keep them in step.
     */
    private fun setupUI(): Unit = with(bindingManager) {
        swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
            viewModel.getPaymentsList().toMutableList(),
            getAvailableActions()
        )
        paymentsRv?.apply {
            adapter = swipeDragNDropAdapter
        }

        val linearLayoutManager = StickyHeadersLinearLayoutManager<EbkGenericListSwipeAdapter>(
            requireContext()
        )
        paymentsRv?.apply {
            visibility = View.VISIBLE
            layoutManager = linearLayoutManager
        }

        // An empty list clears multiplePaymentsDataSave and replaces the list with the full-page
        // empty state.
        if (swipeDragNDropAdapter == null || swipeDragNDropAdapter?.itemCount == 0) {
            viewModel.multiplePaymentsDataSave = null
            showEmptyState()
        }
    }

    /**
     * Sums every payment amount, for example 10.5 and 4.5 give 15.0. The sum is formatted with the
     * selected source account's currency symbol and goes into the subtitle label.
     */
    private fun calculateAndSetTotalAmount() {
        var totalAmount = 0.0
        viewModel.paymentsList?.forEach { totalAmount += (it.amount?.value!!) }
        if (viewModel.paymentsList != null && viewModel.paymentsList?.isNotEmpty() == true) {
            coreUiInformation.actionBarSubTitle.postValue(
                Pair(
                    getString(
                        R.string.payBills_totalAmountLabel,
                        totalAmount.formatToDisplay(
                            coreModuleDataStore = viewModel.coreModuleDataStore,
                            currencyCode = viewModel.selectedSourceAccount?.currencySymbol
                        )
                    ), false
                )
            )
        } else {
            // A null or empty list gets an empty subtitle, so no stale total stays after the last
            // delete.
            coreUiInformation.actionBarSubTitle.postValue(Pair("", false))
        }
    }

    /**
     * Builds three actions in order: right swipe to delete, left swipe to edit and a tap to open
     * details. Each swipe colour comes from a theme attribute and falls back to Color.YELLOW when
     * the attribute is not resolved.
     */
    private fun getAvailableActions(): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        val actions = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()

        actions.add(
            AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                direction = SwipeDirection.Right,
                { _, position ->
                    showDeleteConfirmationPopUp(position)
                },
                accessibilityText = getString(R.string.accessibilityPayBills_removePaymentButton),
                iconResourceId = R.drawable.ic_delete_white,
                backgroundColor = MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorError,
                    Color.YELLOW
                )
            )
        )

        // Stores the swiped position under EDIT_POSITION on the current entry, so the edit page
        // can read it through its previous back-stack entry.
        actions.add(
            AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                direction = SwipeDirection.Left,
                { _, position ->
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        EDIT_POSITION,
                        position
                    )
                    goToPage("1033")
                },
                accessibilityText = getString(R.string.accessibilityPayBills_editPaymentButton),
                iconResourceId = R.drawable.ic_edit,
                backgroundColor = MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorPrimary,
                    Color.YELLOW
                )
            )
        )

        // Stores the index in viewModel.paymentsList whose id matches the tapped item, not the
        // adapter position. With ids a, b and c, tapping b stores 1; no match stores -1 and a null
        // list stores null.
        actions.add(
            AvailableActions.Click<EbkGenericListSwipeAdapterContentData> {
                // pass the index of the tapped payment to the details page
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    DETAILS_POSITION,
                    viewModel.paymentsList?.indexOfFirst { pay -> pay.id == it.itemId }
                )

                goToPage("1032")

            }
        )

        return actions
    }

    /**
     * The button's result key "AddPayment" ties the click listener to this button.
     */
    private fun showEmptyState(): Unit = with(bindingManager) {
        val goToPageButton =
            EbkAlertButtonObj(
                text = getString(R.string.payBills_paymentsEmptyButton),
                accessibilityText = getString(R.string.payBills_paymentsEmptyButton),
                buttonClickKey = "AddPayment",
                buttonType = EbkButton.ButtonType.Primary,
                alertResultKey = "AddPayment"
            )
        showFullPageAlert(
            pageAlertData = EbkPageAlertData(
                alertType = EbkPageAlertType.EmptyState,
                iconVisibility = true,
                iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
                null,
                titleText = getString(R.string.payBills_paymentsEmptyTitle),
                titleAccessibilityText = getString(R.string.payBills_paymentsEmptyTitle),
                messageText = getString(R.string.payBills_paymentsEmptyMessage),
                messageAccessibilityText = getString(R.string.payBills_paymentsEmptyMessage),
                buttonObj = goToPageButton
            ),
        )

        setPopupAlertEbkButtonClickListener(goToPageButton) {
            // Pops back to billPaymentsFragment but keeps it, so the user lands there to add a
            // payment.
            findNavController().popBackStack(R.id.billPaymentsFragment, false)
        }
    }

    /**
     * Position is the adapter position from the swipe and is also used as the index into
     * viewModel.paymentsList, both for the payee name and for removal.
     */
    private fun showDeleteConfirmationPopUp(position: Int) {
        val yesConfirmation = EbkAlertButtonObj(
            text = getString(R.string.payBills_removePaymentDialogYesButton),
            alertResultKey = "buttonYesDelete",
            accessibilityText = getString(R.string.payBills_removePaymentDialogYesButton),
            buttonClickKey = "buttonYesDelete"
        )
        val noConfirmation = EbkAlertButtonObj(
            text = getString(R.string.payBills_removePaymentDialogNoButton),
            alertResultKey = "buttonCancelDelete",
            accessibilityText = getString(R.string.payBills_removePaymentDialogNoButton),
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary
        )
        // Both message strings read the payee name while the dialog is built, before anything is
        // removed.
        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.payBills_removePaymentDialogTile),
                titleAccessibilityText = getString(R.string.payBills_removePaymentDialogTile),
                messageText = getString(
                    R.string.payBills_removePaymentDialogMessage,
                    viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name
                ),
                messageAccessibilityText = getString(
                    R.string.payBills_removePaymentDialogMessage,
                    viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name
                ),
                buttonObj = yesConfirmation,
                secondaryButtonObj = noConfirmation
            )
        )
        // Runs only when the yes button is tapped; the no button has no listener and only closes
        // the dialog.
        setPopupAlertEbkButtonClickListener(yesConfirmation) {
            try {
                // The view model entry is removed first, then paymentId is reset and the adapter
                // row is removed at the same index, so the two lists stay the same length.
                viewModel.removePayment(position)
                viewModel.paymentId = ""
                swipeDragNDropAdapter!!.removeFromPosition(position)
                // When the last row is deleted, this page is popped, payeeSelected is cleared and
                // page "1031" is opened; the success alert and the total update still run
                // afterwards.
                if (swipeDragNDropAdapter?.itemCount == 0) {
                    findNavController().popBackStack()
                    viewModel.payeeSelected = null

                    goToPage("1031")
                }
                showTopAlertDialog(
                    EbkTopAlertData(
                        topAlertType = EbkTopAlertType.Success,
                        iconVisibility = true,
                        messageText = getString(R.string.payBills_removePaymentSuccessMessage),
                        messageAccessibilityText = getString(R.string.payBills_removePaymentSuccessMessage)
                    )
                )
                // The total is worked out again from the updated view model list; an empty list
                // posts an empty subtitle.
                calculateAndSetTotalAmount()
            } catch (e: Exception) {
                // Any exception in the block shows this error alert, and steps that already ran
                // before the throw are not undone.
                showTopAlertDialog(
                    EbkTopAlertData(
                        topAlertType = EbkTopAlertType.Error,
                        iconVisibility = true,
                        messageText = getString(R.string.payBills_removePaymentErrorMessage),
                        messageAccessibilityText = getString(R.string.payBills_removePaymentErrorMessage)
                    )
                )
            }
        }
    }

    /**
     * Keys for the savedStateHandle values written here and read by the pages they open.
     */
    companion object {
        const val DETAILS_POSITION = "DetailsPosition"
        const val EDIT_POSITION = "EditPosition"
    }
}
