/*
 * Shows the details of one saved bill payment, picked by an index into the shared view model's
 * paymentsList, and offers edit and remove actions through a floating menu. The index is read in
 * onCreate from a navigation saved-state handle, and every later read of the list goes through it.
 * onCreateView inflates the generic details layout and attaches the floating menu. onViewCreated
 * builds three label groups (source account, payee, payment details with scheduling) for a
 * recycler adapter. onResume refreshes the title, the amount header and the payee subtitle, and
 * removal goes through a confirmation popup before popping back.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.FloatingAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.util.convertToFormattedDateString
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.R as BaseR
import com.obledor.digital.marketplacebaseui.databinding.GenericDetailsPageFragmentBinding
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.DetailsItemAdapter
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.Label
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroupList
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

class PaymentsDetailsFragment : BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class) {

    /**
     * Assigned in onCreateView, and read by contentBinding and every UI method, so touching it
     * before inflation throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: GenericDetailsPageFragmentBinding
    private var details: LabelGroupList? = null
    private var listItemAdapter: DetailsItemAdapter? = null
    /**
     * Index into viewModel.paymentsList for the payment shown. It stays 0 only until
     * getDataFromArguments replaces it in onCreate.
     */
    private var position: Int = 0
    private var floatingMenuActionView: EbkFloatingMenuActionView? = null
    /**
     * Because this is true, onCreateView calls addFloatingMenuActionView and that method takes its
     * inflate branch.
     */
    private val showFloatingActionButton = true
    /**
     * Layout inflated as the floating menu. If its root is not an EbkFloatingMenuActionView, the
     * safe cast leaves floatingMenuActionView null and every later ?. call on it does nothing.
     */
    private val floatingActionButtonId: Int = BaseR.layout.floating_button_details

    /**
     * Returns the binding made in onCreateView, so reading it any earlier throws.
     */
    override val contentBinding: ViewDataBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so position is set before setupUI, buildDetailsObject and
        // updateScreenInfo index the list.
        getDataFromArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the inflated layout is not attached to container here.
        // binding must be assigned before the floating menu is added, because
        // addFloatingMenuActionView writes into its views.
        binding = DataBindingUtil.inflate(
            inflater,
            BaseR.layout.generic_details_page_fragment,
            container,
            false
        )

        if(showFloatingActionButton){
            addFloatingMenuActionView(inflater, floatingActionButtonId)
        }

        // super is called only after binding is assigned, so contentBinding, which the base class
        // can reach, is already initialised.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header is re-read from paymentsList whenever the screen
        // returns to the foreground. The label list is built only once, when the view is created.
        updateTitleDetailsScreen()
        updateScreenInfo()
    }

    protected fun updateTitleDetailsScreen() {
        // postValue queues the change for the main thread instead of setting the value at once.
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(R.string.payBills_paymentDetailsPageTitle), false)
        )
    }

    protected fun updateScreenInfo() {
        binding.genericDetailsTitleLl.visibility = View.VISIBLE
        // Amount of the payment at position, formatted with the source account's currency symbol.
        // A missing list, payment or amount reaches formatToDisplay as the text "null", because
        // toString on a null value gives that string.
        binding.genericDetailsTitle.text = viewModel.paymentsList?.get(position)?.amount?.value.toString().formatToDisplay(
            viewModel.coreModuleDataStore,
            viewModel.selectedSourceAccount?.currencySymbol
        )
        binding.genericDetailsTitle.visibility = View.VISIBLE
        // A null payee name leaves the subtitle empty while it is still made visible.
        binding.genericDetailsSubtitle.text = viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name
        binding.genericDetailsSubtitle.visibility = View.VISIBLE
    }

    private fun setupUI() {
        binding.detailsRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Declares that the recycler's own size doesn't change with adapter content, so item
        // changes don't trigger a relayout of the list itself.
        binding.detailsRv.setHasFixedSize(true)

        details = buildDetailsObject()
        // buildDetailsObject returns three groups, so this branch runs. The check keeps adapter
        // creation tied to a non-empty group list.
        if (!details?.labelGroup.isNullOrEmpty()) {
            val componentsUtils = MarketplaceUIComponentsUtils()
            // The result becomes the adapter's data. A null details object leaves both listItem
            // and the adapter null.
            val listItem = details?.let { componentsUtils.getListObjectDetailValue(it, requireContext()) }
            val adapter = listItem?.let { DetailsItemAdapter(it, requireContext()) }
            listItemAdapter = adapter

            binding.detailsRv.adapter = listItemAdapter

            binding.detailsIcon.visibility = View.VISIBLE
            val billPaymentsUtils = MarketplaceBillPaymentsUtils()
            // The !! throws NullPointerException if getCategoryIcon gives null, so every category
            // id reaching this screen, including a null one, must map to an icon.
            val categoryIcon = billPaymentsUtils.getCategoryIcon(viewModel.paymentsList?.get(position)?.customerPayee?.payee?.category?.id)!!
            binding.detailsIcon.setImageResource(categoryIcon)
        }

        // Called after the view is created, so the menu view inflated in onCreateView already
        // exists.
        setupFloatingButtonActionList()
    }

    private fun getDataFromArguments() {
        // The index is looked for first on the previous back-stack entry, where the screen that
        // opened this one left it, and then on the current entry. The return exits
        // getDataFromArguments from inside the inline let. For example, previous entry holding 2
        // gives position 2; nothing there and 0 on the current entry gives 0.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<Int>("DetailsPosition")?.let { it ->
            position = it
            return
        }

        // If neither entry holds "DetailsPosition", the !! throws and onCreate fails.
        position = findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>("DetailsPosition")!!
    }

    private fun setupFloatingButtonActionList() {
        floatingMenuActionView?.setMenuLabel(getString(R.string.payBills_ManageButton))
        floatingMenuActionView?.setMenuIconResId(BaseR.drawable.ic_manage_menu)

        // Replaces the listener set in addFloatingMenuActionView, since NestedScrollView keeps a
        // single scroll listener. scrollY 0 extends the menu to show its label, and any positive
        // offset such as 1 shrinks it.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                floatingMenuActionView?.extend()
            } else {
                floatingMenuActionView?.shrink()
            }
        })

        // Edit stores the index under "EditPosition" on this screen's own back-stack entry before
        // navigating. After navigation that entry becomes the next screen's previous entry. Remove
        // only opens the confirmation popup.
        floatingMenuActionView?.setActionsList(
            mutableListOf(
                FloatingAction(
                    actionLabel = getString(R.string.payBills_moreOptionsEdit),
                    actionListener = {
                        findNavController().currentBackStackEntry?.savedStateHandle?.set("EditPosition", position)
                        goToPage("1033")
                    },
                    actionIconResId = R.drawable.ic_edit_contact,
                    actionLabelContentDescription = getString(R.string.payBills_moreOptionsEdit)
                ),
                FloatingAction(
                    actionLabel = getString(R.string.payBills_moreOptionsRemove),
                    actionListener = {
                        showDeleteConfirmationPopUp()
                    },
                    actionIconResId = R.drawable.ic_remove_icon,
                    actionLabelContentDescription = getString(R.string.payBills_moreOptionsRemove)
                )
            )
        )
    }

    private fun showDeleteConfirmationPopUp() {
        // Confirm button, built with the default button type. The cancel button below is
        // explicitly Secondary.
        val buttonYesDelete = EbkAlertButtonObj(
            getString(R.string.payBills_removePaymentDialogYesButton),
            getString(R.string.payBills_removePaymentDialogYesButton),
            "buttonYesDelete",
            "buttonYesDelete"
        )
        val buttonNoDelete = EbkAlertButtonObj(
            getString(R.string.payBills_removePaymentDialogNoButton),
            getString(R.string.payBills_removePaymentDialogNoButton),
            "buttonCancelDelete",
            "buttonCancelDelete",
            EbkButton.ButtonType.Secondary, true
        )

        // The dialog message formats the payee name of the payment at position into the removal
        // text, for both the visible and the accessibility copies.
        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.payBills_removePaymentDialogTile),
                titleAccessibilityText = getString(R.string.payBills_removePaymentDialogTile),
                messageText = getString(R.string.payBills_removePaymentDialogMessage, viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name),
                messageAccessibilityText = getString(R.string.payBills_removePaymentDialogMessage, viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name),
                buttonObj = buttonYesDelete, secondaryButtonObj = buttonNoDelete

            )
        )

        // The listener is attached only to the confirm button; cancel just closes the popup.
        setPopupAlertEbkButtonClickListener(buttonYesDelete) {
            // The payment is removed first, then this screen is left, then the success alert is
            // shown. An Exception thrown by any of these three steps is caught and shown as the
            // error top alert instead.
            try {
                viewModel.removePayment(position)
                findNavController().popBackStack()
                this.showTopAlertDialog(EbkTopAlertData(EbkTopAlertType.Success, true, titleText = getString(R.string.payBills_removePaymentSuccessMessage), titleAccessibilityText = getString(R.string.payBills_removePaymentSuccessMessage)))
            } catch (exception: Exception) {
                this.showTopAlertDialog(EbkTopAlertData(EbkTopAlertType.Error, true, titleText = getString(R.string.payBills_removePaymentErrorMessage), titleAccessibilityText = getString(R.string.payBills_removePaymentErrorMessage)))
            }
        }
    }

    /**
     * Inflated with a null root, so the menu gets no layout params from a parent before addView.
     * When the menu is not wanted or layoutId is null, the container is hidden instead.
     */
    protected fun addFloatingMenuActionView(inflater: LayoutInflater, layoutId: Int?) {
        if (showFloatingActionButton && layoutId != null) {
            floatingMenuActionView = inflater.inflate(layoutId, null) as? EbkFloatingMenuActionView
            binding.genericDetailsFloatingButtonLl.visibility = View.VISIBLE
            binding.genericDetailsFloatingButtonLl.addView(floatingMenuActionView)

            // Lets the menu react to scrolling from creation onward. setupFloatingButtonActionList
            // later installs the same rule again.
            binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY <= 0) {
                    floatingMenuActionView?.extend()
                } else {
                    floatingMenuActionView?.shrink()
                }
            })
        } else {
            binding.genericDetailsFloatingButtonLl.visibility = View.GONE
        }
    }

    /**
     * Groups are ordered 1 to 3, and each label reads the payment at position again. An empty or
     * null nickname shows "-". The schedule type label's visibility uses !!, so a schedule type
     * other than the OneOff or Recurrent id throws there. The date label is shown for any non-null
     * schedule type and is titled by getTitle. The occurrence and end date labels show only when
     * the schedule type's text equals RECURRENT; a null type gives "null" and stays hidden.
     */
    private fun buildDetailsObject(): LabelGroupList {
        val groups = listOf(
            LabelGroup(
                order = 1,
                groupLabel = getString(R.string.operationLabel_Source),
                isVisible = true,
                isWarning = false,
                labels = listOf(
                    Label(
                        label = getString(R.string.operationLabel_Account),
                        value = viewModel.selectedSourceAccount?.getProductLabelDisplayedValueById("productNumber").toString(),
                        isVisible = true,
                        order = 1,
                        type = "string",
                        tooltip = ""
                    )
                ),
                subGroups = listOf(),
                unfoldable = false
            ),
            LabelGroup(
                order = 2,
                groupLabel = getString(R.string.operationLabel_Target),
                isVisible = true,
                isWarning = false,
                labels = listOf(
                    Label(
                        label = getString(R.string.operationLabel_Payee),
                        value = viewModel.paymentsList?.get(position)?.customerPayee?.payee?.name,
                        isVisible = true,
                        order = 1,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationLabel_Nickname),
                        value = if (viewModel.paymentsList?.get(position)?.customerPayee?.nickname.isNullOrEmpty()) "-" else viewModel.paymentsList?.get(position)?.customerPayee?.nickname,
                        isVisible = true,
                        order = 2,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationLabel_AccountNumber),
                        value = viewModel.paymentsList?.get(position)?.customerPayee?.accountNumber,
                        isVisible = true,
                        order = 3,
                        type = "string",
                        tooltip = ""
                    ),
                ),
                subGroups = listOf(),
                unfoldable = false
            ),
            LabelGroup(
                order = 3,
                groupLabel = getString(R.string.operationLabel_PaymentDetails),
                isVisible = true,
                isWarning = false,
                labels = listOf(
                    Label(
                        label = getString(R.string.operationLabel_Description),
                        value = viewModel.paymentsList?.get(position)?.description,
                        isVisible = true,
                        order = 1,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationLabel_Amount),
                        value = viewModel.paymentsList?.get(position)?.amount?.value.toString().formatToDisplay(
                            viewModel.coreModuleDataStore,
                            viewModel.selectedSourceAccount?.currencySymbol
                        ),
                        isVisible = true,
                        order = 2,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationDetails_scheduleType),
                        value = viewModel.paymentsList?.get(position)?.scheduling?.scheduleType?.let {
                            getScheduleItemLabel(it).toString()
                        },
                        isVisible = viewModel.paymentsList?.get(position)?.scheduling?.scheduleType?.let {
                            returnVisibility(getScheduleItemLabel(it)!!.toString())
                        } ?: false,
                        order = 3,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = if (!viewModel.paymentsList.isNullOrEmpty()) viewModel.paymentsList?.get(position)?.scheduling?.scheduleType?.let { getTitle(it) } else null,
                        value = viewModel.paymentsList?.get(position)?.scheduling?.startDate?.convertToFormattedDateString(
                            DATE_FORMAT
                        ),
                        isVisible = returnVisibility(viewModel.paymentsList?.get(position)?.scheduling?.scheduleType?.toString()),
                        order = 4,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationDetails_onceEvery),
                        value = getRecurrentDetails(),
                        isVisible = (viewModel.paymentsList?.get(position)?.scheduling?.scheduleType.toString() == RECURRENT),
                        order = 5,
                        type = "string",
                        tooltip = ""
                    ),
                    Label(
                        label = getString(R.string.operationDetails_endDate),
                        value = viewModel.paymentsList?.get(position)?.scheduling?.endDate?.convertToFormattedDateString(DATE_FORMAT),
                        isVisible = (viewModel.paymentsList?.get(position)?.scheduling?.scheduleType.toString() == RECURRENT),
                        order = 6,
                        type = "string",
                        tooltip = ""
                    ),
                ),
                subGroups = listOf(),
                unfoldable = false
            )
        )
        // Only the group list is filled in; both other arguments are null.
        return LabelGroupList(null, groups, null)
    }

    companion object {
        /**
         * Pattern for the start and end dates in the details list.
         */
        const val DATE_FORMAT = "MMM-dd-yyy"
        /**
         * Compared with scheduleType.toString(), not with ScheduleRecurrenceType.Recurrent.id, to
         * decide the recurrence rows' visibility.
         */
        const val RECURRENT = "2"
    }

    /**
     * Matches the raw id against the two ScheduleRecurrenceType ids and returns null for any other
     * id. Its caller's toString turns that null into the text "null".
     */
    private fun getScheduleItemLabel(scheduleType: Int): String? = when {
        (scheduleType == ScheduleRecurrenceType.OneOff.id) -> {
            getString(R.string.operationDetails_oneOff)
        }
        (scheduleType == ScheduleRecurrenceType.Recurrent.id) -> {
            getString(R.string.operationDetails_recurrent)
        }
        else -> null
    }

    /**
     * True only for non-null, non-empty text: "1" gives true, while null and "" give false.
     */
    private fun returnVisibility(item: String?): Boolean {
        return item.isNullOrEmpty().not()
    }

    /**
     * Same id matching as getScheduleItemLabel but for the date label's title. An unknown id gives
     * a null label.
     */
    private fun getTitle(scheduleType: Int): String? = when {
        (scheduleType == ScheduleRecurrenceType.OneOff.id) -> {
            getString(R.string.operationDetails_scheduleDate)
        }
        (scheduleType == ScheduleRecurrenceType.Recurrent.id) -> {
            getString(R.string.operationDetails_startDate)
        }
        else -> null
    }

    /**
     * String templates render nulls as "null", so 12 occurrences with description "Monthly" gives
     * "12 Monthly", and missing scheduling gives "null null". It is computed even when the label
     * is hidden.
     */
    private fun getRecurrentDetails(): String {
        return "${viewModel.paymentsList?.get(position)?.scheduling?.numberOfOcurrences}"+" "+"${viewModel.paymentsList?.get(position)?.scheduling?.frequencyDescription}"
    }

}
