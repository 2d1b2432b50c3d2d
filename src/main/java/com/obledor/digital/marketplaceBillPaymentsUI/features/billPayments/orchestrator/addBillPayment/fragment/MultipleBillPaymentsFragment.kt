/*
 * Hosts a bill payment form and the list of payments already added, each as a child fragment, and
 * lets the user add the form's payment to the view model's list, continue with the list, or cancel
 * the whole flow. getScreenData turns the form and the chosen schedule into a Payment for
 * viewModel.addPayment. onPaymentsClick saves typed values into multiplePaymentsDataSave, and
 * onViewCreated refills the form from them on return. Schedule data passes through the current
 * back stack entry's saved state handle under "SCHEDULE_OPTIONS_DATA", and results for the
 * previous screen go into its saved state handle before popping back. binding is only set between
 * onCreateView and onDestroyView.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ValidationsForScheduled
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.MultipleBillPaymentsFormFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.OrchestratorBillPaymentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form.FormBillPaymentComponent
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments.PaymentsComponentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments.PaymentsComponentInterface
import com.obledor.digital.marketplaceBillPaymentsUI.utils.BillPayments
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.utils.Amount
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import java.io.Serializable
import java.util.UUID
import kotlin.Pair

/**
 * Shares BillPaymentViewModel through BaseFragment and is handed to the payments component as its
 * PaymentsComponentInterface.
 */
class MultipleBillPaymentsFragment : BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class),
    PaymentsComponentInterface {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so every use goes through a
     * safe call.
     */
    private var binding: MultipleBillPaymentsFormFragmentBinding? = null
    /**
     * Rebuilt from contentBinding in onCreateView and replaced by an empty BindingManager in
     * onDestroyView, so it stays initialized but then holds no buttons.
     */
    private lateinit var bindingManager: BindingManager
    private var formBillPaymentComponent: FormBillPaymentComponent? = null
    private var paymentsComponentFragment: PaymentsComponentFragment? = null
    /**
     * Either read back from the saved state handle in getDataFromArguments or chosen in
     * setupScheduleItem; getScheduleItem and the selector texts are derived from it.
     */
    private var scheduleData: ScheduleDataCL? = null
    /**
     * Built in setupScheduleItem and handed to the schedule page together with scheduleData.
     */
    private var validation: ValidationsForScheduled? = null

    /**
     * Returns binding, so it is null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the toolbar home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must exist before the next line, because BindingManager.bind reads it through
        // contentBinding.
        binding = MultipleBillPaymentsFormFragmentBinding.inflate(inflater, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Home pops back only when checkChanges finds nothing and formEmpty also holds; any change
     * opens the discard popup instead of leaving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!checkChanges()) {
                    if (formEmpty())
                        findNavController().popBackStack()
                    // The saved form info is reset whenever checkChanges finds nothing, whether or
                    // not the pop happened.
                    viewModel.multiplePaymentsDataSave =
                        BillPaymentViewModel.PaymentFormInfo(null, null, null)
                } else {
                    showChangesPopUp()
                }
            }
        }
        // Every menu item is reported as handled, including ids other than home.
        return true
    }

    /**
     * Any description text counts as a change. With no description, an amount above zero counts as
     * a change, for example 25.0. With no description and an amount that is null or not above
     * zero, a payee or a schedule item decides the result. Empty description, amount 0, no payee
     * and no schedule gives false.
     */
    private fun checkChanges(): Boolean {
        var changesPresent = true
        if (formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
                .isNullOrEmpty()
        ) {
            if (formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText() != null && (formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()!! > 0.000)) {
                return true
            } else {
                // getScheduleItem can throw here through its !! assertions when a schedule type is
                // set without a start date.
                changesPresent = viewModel.payeeSelected != null || getScheduleItem() != null
            }
        }
        return changesPresent
    }

    /**
     * Empty means no description, an amount that is null or exactly 0.0, no selected payee and no
     * schedule item. Any description, or an amount such as 12.5, makes it false.
     */
    private fun formEmpty(): Boolean {
        if (formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
                .isNullOrEmpty()
        ) {
            if (formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText() != null && (formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()!! != 0.000)) {
                return false
            } else {
                return viewModel.payeeSelected == null && getScheduleItem() == null
            }
        }
        return false
    }

    /**
     * getDataFromArguments runs before the schedule setup below, so a schedule returned from the
     * schedule page is already in scheduleData when setupScheduleItem picks among its sources.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        getDataFromArguments()
        // Both child components are recreated each time the view is created, and the transactions
        // replace whatever the containers already hold.
        initializePaymentsComponent()
        // Restore previously saved form values
        initializeFormComponent(
            if (viewModel.multiplePaymentsDataSave?.payeeId.isNullOrEmpty()) ""
            else viewModel.multiplePaymentsDataSave?.payeeId,
            if (viewModel.multiplePaymentsDataSave?.amount == 0.0) 0.0
            else viewModel.multiplePaymentsDataSave?.amount,
            if (viewModel.multiplePaymentsDataSave?.description.isNullOrEmpty()) ""
            else viewModel.multiplePaymentsDataSave?.description
        )
        // Only the SCHEDULING field is examined. When it is visible, setupScheduleItem runs. When
        // it is not, the selector is hidden, so getScreenData later sends no scheduling. If the
        // list is null or lacks that field, the selector keeps its layout visibility and is not
        // set up.
        viewModel.getAddBillPaymentAdditionalData().value?.configurationValidator?.fields?.forEach { field ->
            when (field.fieldName) {
                MarketplaceScheduleFields.SCHEDULING.fieldName -> {
                    if (field.isVisible) {
                        setupScheduleItem()
                    } else {
                        binding?.scheduleSelector?.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
        bindingManager.addPaymentBt?.setOnClickListener {
            // The !! throws if the form component was never created, which initializeFormComponent
            // does in onViewCreated.
            if (formBillPaymentComponent?.validateData()!!) {
                // The limit test is equality. With a maximum of 5, a fifth payment is still
                // allowed and the popup appears when the list already holds 5. If both the list
                // and the maximum are null, the equality holds and the popup is shown.
                if (viewModel.paymentsList?.size == viewModel.getAddBillPaymentScreenData().value?.maxPaymentNumber) {
                    showMaxPaymentsPopup()
                } else {
                    // After the payment is added, the saved form values and the payee are cleared
                    // so the next form starts empty.
                    viewModel.addPayment(getScreenData())
                    viewModel.multiplePaymentsDataSave =
                        BillPaymentViewModel.PaymentFormInfo(null, null, null)
                    viewModel.payeeSelected = null
                    // The parent's schedule is cleared only when the selector is visible, so the
                    // next form does not inherit it.
                    if (binding?.scheduleSelector?.isVisible == true) {
                        (viewModel.getParent() as OrchestratorBillPaymentFragment).clearScheduleData()
                    }
                    // The pop happens before goToPage("1030"), and the success banner is shown
                    // after both.
                    findNavController().popBackStack()
                    goToPage("1030")
                    showTopAlertDialog(
                        EbkTopAlertData(
                            topAlertType = EbkTopAlertType.Success,
                            iconVisibility = true,
                            titleText = getString(R.string.payBills_addPaymentSuccessMessage),
                            titleAccessibilityText = getString(R.string.payBills_addPaymentSuccessMessage)
                        )
                    )
                }
            }
        }
        // Cancel never leaves directly. Only the confirm button of the cancel popup clears the
        // flow.
        bindingManager.cancelBt?.apply {
            setOnClickListener {
                showCancelPopUp()
            }
        }
        bindingManager.continueBt?.setOnClickListener {
            // Always true; it is the value written for IS_CONTINUE_BUTTON below.
            val isContinue: Boolean = true
            if (formEmpty()) {
                // formEmpty means the amount is null or 0, so only the payments already added are
                // tested. For example, a total of 120 against a balance of 100 shows the popup.
                if (viewModel.totalAmount() > (viewModel.sourceAccount?.getProductLabelValueById(
                        "productBalance"
                    ) as? Double ?: 0.0)
                ) {
                    showInsufficientBalancePopup()
                } else {
                    // The flag goes into the previous entry's handle before the pop, so that
                    // screen can read it once it is back on top.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        BillPayments.IS_CONTINUE_BUTTON.data,
                        isContinue
                    )
                    findNavController().popBackStack()
                }
            } else {
                // A filled form must validate and stay under the payment limit before the balance
                // test, which adds the form's amount. Example: total 80 plus form 30 gives 110,
                // above a balance of 100, so the popup shows. A balance that is not a Double is
                // read as 0.0, so any positive sum fails.
                if (formBillPaymentComponent?.validateData()!!) {
                    if (viewModel.paymentsList?.size == viewModel.getAddBillPaymentScreenData().value?.maxPaymentNumber) {
                        showMaxPaymentsPopup()
                    } else {
                        if (((viewModel.totalAmount()
                                + (formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()!!)) > (viewModel.sourceAccount?.getProductLabelValueById(
                                "productBalance"
                            ) as? Double ?: 0.0))
                        ) {
                            showInsufficientBalancePopup()
                        } else {
                            viewModel.addPayment(getScreenData())
                            // Appends "1" to paymentId after each payment added through Continue.
                            viewModel.paymentId = viewModel.paymentId + "1"
                            // Set to null rather than an empty PaymentFormInfo. onViewCreated
                            // turns both into an empty payee id and description and a null amount.
                            viewModel.multiplePaymentsDataSave = null
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                BillPayments.IS_CONTINUE_BUTTON.data,
                                isContinue
                            )
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call makes a new random UUID, so two calls for the same form give payments with
     * different ids. toString on a null account tag or a null description gives the text "null".
     * The amount may be null when the field holds no number.
     */
    fun getScreenData(): Payment {
        // Scheduling is included only while the selector is visible; a hidden selector drops any
        // scheduleData held here.
        return Payment(
            viewModel.selectedSourceAccount?.mTag.toString(),
            Amount(
                viewModel.selectedSourceAccount?.currencySymbol,
                formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
            ),
            availableRules = null,
            confirmationNumber = "",
            customerPayee = viewModel.payeeSelected,
            description = formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
                .toString(),
            errorMessage = "",
            groups = null,
            id = UUID.randomUUID().toString(),
            scheduling = if (binding?.scheduleSelector?.isVisible == true) getScheduleItem() else null,
            success = true
        )
    }

    private fun updateTitle() {
        // postValue delivers the title later on the main thread, not during this call.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.payBills_pageTitle),
                false
            )
        )
    }

    /**
     * The component goes into this fragment's child fragment manager, without a back stack entry.
     */
    private fun initializePaymentsComponent() {
        // setPaymentsInterface passes this fragment to the component, which can then call
        // onPaymentsClick.
        paymentsComponentFragment = PaymentsComponentFragment.newInstance()
        paymentsComponentFragment?.setPaymentsInterface(this)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.paymentsComponent, paymentsComponentFragment!!)
        // commit only schedules the transaction, so the component's binding may not exist yet
        // right after this call; every access to it uses safe calls.
        transaction.commit()
    }

    /**
     * Callers pass an empty string for a missing payee id or description. amount can be null when
     * nothing was saved, and 0.0 stays 0.0. The payeeName parameter carries the saved payee id.
     */
    private fun initializeFormComponent(
        payeeName: String?,
        amount: Double?,
        description: String?
    ) {
        // The selected payee is cleared before the form is rebuilt; the form gets the payee only
        // through the id passed below.
        viewModel.payeeSelected = null
        formBillPaymentComponent = FormBillPaymentComponent.newInstance(
            payeeId = payeeName,
            amount = amount,
            description = description,
            sectionLabel = getString(R.string.payBills_newPaymentSubtitle),
            fromMultipleLabel = "Multiple"
        )
        // This uses the same child fragment manager as the payments component.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.form_bill_payment, formBillPaymentComponent!!)
        transaction.commit()
    }

    /**
     * Only the discard button gets a listener here. It resets the saved form values and pops back.
     */
    private fun showChangesPopUp() {
        val yesButton = EbkAlertButtonObj(
            getString(R.string.payBills_editPaymentDiscardYesButton),
            getString(R.string.payBills_editPaymentDiscardYesButton),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        val noButton = EbkAlertButtonObj(
            getString(R.string.payBills_editPaymentDiscardNoButton),
            getString(R.string.payBills_editPaymentDiscardNoButton),
            "buttonCancelDiscard",
            "buttonCancelDiscard",
            buttonType = EbkButton.ButtonType.Secondary
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.payBills_editPaymentDiscardTitle),
                titleAccessibilityText = getString(R.string.payBills_editPaymentDiscardTitle),
                messageAccessibilityText = getString(R.string.payBills_editPaymentDiscardMessage),
                messageText = getString(R.string.payBills_editPaymentDiscardMessage),
                buttonObj = yesButton,
                secondaryButtonObj = noButton
            )
        )
        setPopupAlertEbkButtonClickListener(yesButton) {
            viewModel.multiplePaymentsDataSave =
                BillPaymentViewModel.PaymentFormInfo(null, null, null)
            findNavController().popBackStack()
        }
    }

    /**
     * Confirming clears the list, the payee, other view model data, the saved form and the source
     * account, then pops up to and including billPaymentsFragment.
     */
    private fun showCancelPopUp() {
        val yesButton = EbkAlertButtonObj(
            getString(R.string.generic_cancelDialogConfirmButton),
            getString(R.string.generic_cancelDialogConfirmButton),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        val noButton = EbkAlertButtonObj(
            getString(R.string.generic_cancelDialogBackButton),
            getString(R.string.generic_cancelDialogBackButton),
            "buttonCancelDiscard",
            "buttonCancelDiscard",
            buttonType = EbkButton.ButtonType.Secondary
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.generic_cancelDialogTitle),
                titleAccessibilityText = getString(R.string.generic_cancelDialogTitle),
                messageAccessibilityText = getString(R.string.generic_cancelDialogMessage),
                messageText = getString(R.string.generic_cancelDialogMessage),
                buttonObj = yesButton,
                secondaryButtonObj = noButton
            )
        )
        setPopupAlertEbkButtonClickListener(yesButton) {
            viewModel.clearPaymentsList()
            viewModel.payeeSelected = null
            viewModel.clearViewModelData()
            viewModel.multiplePaymentsDataSave = null
            viewModel.selectedSourceAccount = null
            // The cast on the next line throws ClassCastException if the view model's parent is
            // not OrchestratorBillPaymentFragment.
            findNavController().popBackStack(R.id.billPaymentsFragment, inclusive = true)
            (viewModel.getParent() as OrchestratorBillPaymentFragment).isFavorite = false
        }
    }

    /**
     * Shown when the list is at maxPaymentNumber; its single button only dismisses the dialog, and
     * the form keeps its values.
     */
    private fun showMaxPaymentsPopup() {
        val yesButton = EbkAlertButtonObj(
            getString(R.string.general_ok),
            getString(R.string.general_ok),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.payBills_paymentsLimitErrorTitle),
                titleAccessibilityText = getString(R.string.payBills_paymentsLimitErrorTitle),
                messageAccessibilityText = getString(R.string.payBills_paymentsLimitErrorMessage),
                messageText = getString(R.string.payBills_paymentsLimitErrorMessage),
                buttonObj = yesButton
            )
        )
        setPopupAlertEbkButtonClickListener(yesButton) {
            dismissPopupAlertDialog()
        }
    }

    /**
     * Snapshots the payee id, amount and description so onViewCreated can refill the form after
     * navigation. A null amount or description is stored as null.
     */
    override fun onPaymentsClick() {
        viewModel.multiplePaymentsDataSave = BillPaymentViewModel.PaymentFormInfo(
            viewModel.payeeSelected?.id,
            formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText(),
            formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
        )
    }

    /**
     * scheduleData is chosen by priority: the value already held, usually read by
     * getDataFromArguments after the schedule page, then the parent fragment's scheduleData, then
     * the view model's default. On a first visit with nothing stored, the default is used.
     */
    private fun setupScheduleItem() {
        validation = ValidationsForScheduled(
            viewModel.getAddBillPaymentAdditionalData().value?.schedulingFrequencies,
            viewModel.getAddBillPaymentAdditionalData().value?.configurationValidator?.fields
        )
        val scheduleDataFromPayment = (viewModel.getParent() as OrchestratorBillPaymentFragment).scheduleData
        scheduleData = if (scheduleData != null) {
            scheduleData!!
        } else if (scheduleDataFromPayment != null) {
            scheduleDataFromPayment
        } else {
            viewModel.getDefaultScheduleData()
        }

        binding?.scheduleSelector?.apply {
            // Text is shown only when a start date exists; otherwise the selector is cleared even
            // if a schedule type is set.
            if (hasValidScheduleData()) {
                setSelectorData(
                    selectorData = EbkSelectorData(
                        label = getScheduleItemLabel(),
                        description = getScheduleItemDescription()
                    )
                )
            } else {
                clearData()
            }

            // A click saves the form first, then stores scheduleData and validation in this
            // entry's handle under the key that getDataFromArguments reads, and opens page "1034".
            setOnSingleClickListenerWithBlock {
                onPaymentsClick()

                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "SCHEDULE_OPTIONS_DATA", scheduleData!!
                )

                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    MarketplaceScheduleFields.SCHEDULING_VALIDATIONS.fieldName, validation!!
                )

                goToPage("1034")
            }
        }
    }

    /**
     * Only the start date is checked; type, frequency and end date may still be missing.
     */
    private fun hasValidScheduleData(): Boolean {
        return scheduleData?.scheduleStartDate != null
    }

    /**
     * OneOff shows the one-off tab text and Recurrent shows the frequency display label. Any other
     * type, or no schedule, gives null.
     */
    private fun getScheduleItemLabel(): String? {
        return when (scheduleData?.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                getString(R.string.schedule_transactionOneoffTab)
            }

            ScheduleRecurrenceType.Recurrent.id -> {
                scheduleData?.scheduleFrequencyDisplayLabel
            }

            else -> null
        }
    }

    /**
     * OneOff shows only the formatted start date. Recurrent puts that date into the start date
     * label text. Any other type gives null.
     */
    private fun getScheduleItemDescription(): String? {
        return when (scheduleData?.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                viewModel.getDateFormatted(
                    scheduleData?.scheduleStartDate
                )
            }

            ScheduleRecurrenceType.Recurrent.id -> {
                getString(
                    R.string.schedule_transactionStartDatePickerLabel,
                    viewModel.getDateFormatted(scheduleData?.scheduleStartDate)
                )
            }

            else -> null
        }
    }

    /**
     * The !! assertions throw when a OneOff schedule has no start date, or a Recurrent one lacks a
     * start date; its end date or number of times may be missing. They also run from checkChanges and formEmpty,
     * which call this.
     */
    private fun getScheduleItem(): Scheduling? {
        // A null scheduleData or an unknown type returns null, which checkChanges and formEmpty
        // treat as no schedule.
        return when (scheduleData?.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                Scheduling(
                    scheduleData?.scheduleStartDate!!.toCoreString(viewModel.coreModuleDataStore),
                    null,
                    ScheduleRecurrenceType.OneOff.id,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

            ScheduleRecurrenceType.Recurrent.id -> {
                Scheduling(
                    startDate = scheduleData?.scheduleStartDate!!.toCoreString(
                        viewModel.coreModuleDataStore
                    ),
                    endDate = scheduleData?.scheduleEndDate?.toCoreString(
                        viewModel.coreModuleDataStore
                    ),
                    scheduleType = ScheduleRecurrenceType.Recurrent.id,
                    scheduleTypeDescription = getString(R.string.schedule_transactionRecurrentTab),
                    frequency = scheduleData?.scheduleFrequencyDisplayLabel?.let {
                        // The frequency id is looked up from the display label among the
                        // schedulingFrequencies; a missing label gives a null frequency.
                        val utils = MarketplaceBillPaymentsUtils()
                        utils.returnIdForPayee(
                            viewModel.getAddBillPaymentAdditionalData().value?.schedulingFrequencies,
                            it
                        )?.toInt()
                    },
                    frequencyDescription = scheduleData?.scheduleFrequencyDisplayLabel,
                    numberOfOcurrences = scheduleData?.scheduleNumberOfTimes

                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * The handled value is removed right after reading, so a later onViewCreated does not apply
     * the same schedule again and setupScheduleItem falls back to its other sources.
     */
    private fun getDataFromArguments() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            if (it.contains("SCHEDULE_OPTIONS_DATA")) {
                scheduleData = findNavController().currentBackStackEntry?.savedStateHandle?.get<ScheduleDataCL>(
                    "SCHEDULE_OPTIONS_DATA"
                )!!
            }
        }

        // Removal runs even when the key is absent.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<ScheduleDataCL>(
            "SCHEDULE_OPTIONS_DATA"
        )
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume and shown again only in onDestroy, not
        // when the view is destroyed.
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // An empty BindingManager keeps the lateinit field initialized while dropping references
        // to the destroyed buttons.
        bindingManager = BindingManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        coreUiInformation.showBottomNavigation.postValue(true)
    }

    /**
     * Confirming continues despite the balance. A filled form's payment is added without repeating
     * validateData or the limit check. The previous screen gets both IS_CONTINUE_BUTTON and
     * IS_POPUP_AMOUNT_DISPLAYED set to true, and then the fragment pops.
     */
    private fun showInsufficientBalancePopup() {
        val yesButton = EbkAlertButtonObj(
            getString(R.string.payBills_insufficientBalanceDialogConfirmButton),
            getString(R.string.payBills_insufficientBalanceDialogConfirmButton),
            "confirmInsufficientCancel",
            "confirmInsufficientCancel"
        )
        // The cancel button gets no listener here.
        val cancelButton = EbkAlertButtonObj(
            getString(R.string.general_cancel),
            getString(R.string.general_cancel),
            "close",
            "close",
            buttonType = EbkButton.ButtonType.Secondary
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
                yesButton,
                cancelButton
            )
        )

        setPopupAlertEbkButtonClickListener(yesButton) {
            if (!formEmpty()) {
                viewModel.addPayment(getScreenData())
                viewModel.paymentId = viewModel.paymentId + "1"
            }

            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                BillPayments.IS_CONTINUE_BUTTON.data,
                true
            )
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                BillPayments.IS_POPUP_AMOUNT_DISPLAYED.data,
                true
            )

            findNavController().popBackStack()
        }
    }

    /**
     * Holds nullable references to the three action buttons; all are null when built with no
     * arguments.
     */
    class BindingManager(
        var addPaymentBt: EbkButton? = null,
        var cancelBt: EbkButton? = null,
        var continueBt: EbkButton? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding gives a manager with no buttons. A view that is missing or not an
             * EbkButton leaves that field null, and the setOnClickListener safe calls then do
             * nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        addPaymentBt = it.findViewById<View>(R.id.addPaymentButton) as? EbkButton,
                        cancelBt = it.findViewById<View>(R.id.cancelButton) as? EbkButton,
                        continueBt = it.findViewById<View>(R.id.continueButton) as? EbkButton
                    )
                } ?: BindingManager()
            }
        }
    }
}
