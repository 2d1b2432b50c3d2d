/*
 * Edits one entry of the view model's payments list, chosen by an index kept under "EditPosition"
 * in the navigation back stack's saved state. onViewCreated reads that index and any schedule data
 * handed back from the schedule screen, adds a form child fragment prefilled from the stored
 * payment, and sets up the schedule selector when the configuration marks scheduling visible. On
 * save, the form is validated and a new Payment is built from the form values plus the stored
 * account, currency and id, then passed to editPayment at the same index before returning to the
 * multiple payments list. The up action leaves directly when nothing changed; otherwise it asks
 * before discarding. Opening the schedule screen first writes the form draft, schedule data,
 * validations and index to saved state, so the next getDataFromArguments can restore them.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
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
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.convertToDate
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsEditFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Payment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Scheduling
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form.FormBillPaymentComponent
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.utils.Amount
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import org.joda.time.DateTime
import java.io.Serializable
import java.util.Locale

/**
 * Implements PaymentsComponentInterface through onPaymentsClick, which the schedule selector's
 * click handler also calls before navigating away.
 */
class PaymentsEditFragment :
    BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class), PaymentsComponentInterface {

    /**
     * Set in onCreateView and returned by contentBinding; it must be set before
     * BindingManager.bind reads contentBinding.
     */
    private lateinit var binding: PaymentsEditFragmentBinding
    /**
     * Nullable because it is created only in onViewCreated; validateData and the save path reach
     * it through this reference.
     */
    private var formBillPaymentComponent: FormBillPaymentComponent? = null
    /**
     * Comes either from saved state in getDataFromArguments or from setupScheduleItem.
     * compareObjects and setupScheduleItem check isInitialized, but the label, date and
     * getScheduleItem helpers read it directly, so they depend on one of those two having run.
     */
    private lateinit var scheduleData: ScheduleDataCL
    /**
     * Built in setupScheduleItem from the scheduling frequencies and configuration fields;
     * returnFrequencyLabel and the date helpers read it, so it must be assigned before they run.
     */
    private lateinit var validation: ValidationsForScheduled
    private lateinit var bindingManager: BindingManager
    /**
     * Index into viewModel.paymentsList of the payment being edited; it stays 0 until
     * getDataFromArguments sets it.
     */
    private var position: Int = 0

    /**
     * Returns the lateinit binding, so reading this before onCreateView inflates the layout throws
     * UninitializedPropertyAccessException.
     */
    override val contentBinding: ViewDataBinding get() {
        return binding
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home (up) item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the view this method returns comes from the base
        // class's onCreateView, not from binding directly.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.payments_edit_fragment, container, false
        )
        // Looks up the save button in the inflated root; if none is found, saveBt is null and the
        // click listener below is skipped through ?..
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because it sets position and possibly scheduleData, and every later step
        // reads them.
        getDataFromArguments()

        updateTitle()


        // Starts as the stored payee; compareObjects compares against it, and save requires it to
        // be non-null.
        viewModel.payeeSelected = viewModel.paymentsList?.get(position)?.customerPayee
        // The stored payee's id goes into the parameter named payeeName; amount and description
        // come from the same stored entry.
        initializeFormComponent(
            viewModel.paymentsList?.get(position)?.customerPayee?.id,
            viewModel.paymentsList?.get(position)?.amount?.value,
            viewModel.paymentsList?.get(position)?.description
        )
        // Nothing is built or saved unless the form's validation passes.
        bindingManager.saveBt?.setOnClickListener {
            if (this.validateData()) {
                // Any exception in building or saving, such as a null payee or a recurrent
                // schedule without start date, shows the error alert. The fragment then
                // stays open.
                try {
                    // Account id, currency and payment id come from the stored entry; amount and
                    // description come from the form. For example, a stored 50.0 in EUR with 75.5
                    // typed gives Amount(EUR, 75.5). Scheduling is included only while the
                    // selector is visible.
                    val payment = Payment(
                        viewModel.paymentsList?.get(position)?.accountId,
                        Amount(
                            viewModel.paymentsList?.get(position)?.amount?.currency,
                            formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                        ),
                        null,
                        "",
                        viewModel.payeeSelected!!,
                        formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
                            .toString(),
                        "",
                        null,
                        viewModel.paymentsList!![position].id,
                        if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                        true
                    )
                    // Replaces the entry at the same index that was read at the start.
                    viewModel.editPayment(payment, position)
                    // Clears the draft fields written by onPaymentsClick; the draft object itself
                    // is kept.
                    viewModel.multiplePaymentsDataSave?.payeeId = null
                    viewModel.multiplePaymentsDataSave?.amount = null
                    viewModel.multiplePaymentsDataSave?.description = null

                    // Pops back to the list fragment and keeps it, since inclusive is false.
                    this@PaymentsEditFragment.findNavController()
                        .popBackStack(R.id.multipleBillPaymentsListFragment, false)


                    showTopAlertDialog(
                        EbkTopAlertData(
                            topAlertType = EbkTopAlertType.Success,
                            iconVisibility = true,
                            messageText = getString(R.string.payBills_editPaymentSucessMessage),
                            messageAccessibilityText = getString(R.string.payBills_editPaymentSucessMessage)
                        )
                    )

                    // After the pop the current entry is the list fragment, so this removes the
                    // edit index from its saved state.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(
                        "EditPosition"
                    )

                } catch (e: Exception) {
                    showTopAlertDialog(
                        EbkTopAlertData(
                            topAlertType = EbkTopAlertType.Error,
                            iconVisibility = true,
                            messageText = getString(R.string.payBills_editPaymentErrorMessage),
                            messageAccessibilityText = getString(R.string.payBills_editPaymentErrorMessage)
                        )
                    )
                }
            }
        }

        // Only the SCHEDULING field is acted on. If the additional data or that field is missing,
        // neither branch runs, scheduleData may stay uninitialized, and the selector keeps its
        // layout visibility.
        viewModel.getAddBillPaymentAdditionalData().value?.let {
            it.configurationValidator?.fields?.forEach { field ->
                if (field.fieldName == MarketplaceScheduleFields.SCHEDULING.fieldName) {
                    if (field.isVisible) {
                        setupScheduleItem()
                    } else {
                        // With the selector hidden, save sends null scheduling.
                        binding.scheduleSelector?.isVisible = false
                    }
                }
            }
        }

    }

    /**
     * Handles only the home item, but returns true for every item, so other items are reported as
     * handled as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Pops directly when the form matches the stored payment; otherwise the discard
                // popup decides.
                if (compareObjects()) {
                    findNavController().popBackStack()
                } else {
                    showChangesPopUp()
                }
            }
        }
        return true
    }

    /**
     * Returns true only if payee, amount, description and schedule (when set up) all equal the stored payment. A
     * null stored value equals a null form value.
     */
    private fun compareObjects(): Boolean {
        if (viewModel.paymentsList?.get(position)?.customerPayee != viewModel.payeeSelected)
            return false
        else if (viewModel.paymentsList?.get(position)?.amount?.value != formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText())
            return false
        else if (viewModel.paymentsList?.get(position)?.description != formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText())
            return false
        else if (this::scheduleData.isInitialized && viewModel.paymentsList?.get(position)?.scheduling != getScheduleItem())
            return false

        return true
    }

    /**
     * Posts a pair of the edit title and false to the shared action bar title LiveData; postValue
     * also works from background threads.
     */
    protected fun updateTitle() {
        coreUiInformation.actionBarTitle
            .postValue(Pair(getString(R.string.payBills_editPaymentPageTitle), false))
    }


    /**
     * Reads the edit index from the previous back stack entry and falls back to the current entry
     * when the previous one lacks it. In both cases schedule data is read only from the current
     * entry.
     */
    private fun getDataFromArguments() {

        // A var because the fallback branch points it at the current entry, which changes which
        // entry the final remove acts on.
        var previousBackStackEntry = findNavController().previousBackStackEntry
        val editPosition =
            previousBackStackEntry?.savedStateHandle?.get<Int>("EditPosition")


        // For example, if the list screen stored "EditPosition" = 2 in its own entry, position
        // becomes 2.
        if (previousBackStackEntry != null && previousBackStackEntry.savedStateHandle != null && editPosition != null) {
            position = editPosition
            if (findNavController().currentBackStackEntry?.savedStateHandle?.contains("SCHEDULE_OPTIONS_DATA") == true) {
                scheduleData =
                    findNavController().currentBackStackEntry?.savedStateHandle?.get<ScheduleDataCL>(
                        "SCHEDULE_OPTIONS_DATA"
                    )!!
            }
        } else {
            previousBackStackEntry = findNavController().currentBackStackEntry
            // If neither entry holds "EditPosition", the !! throws NullPointerException.
            position =
                previousBackStackEntry?.savedStateHandle?.get<Int>("EditPosition")!!
            if (findNavController().currentBackStackEntry?.savedStateHandle?.contains("SCHEDULE_OPTIONS_DATA") == true) {
                scheduleData =
                    findNavController().currentBackStackEntry?.savedStateHandle?.get<ScheduleDataCL>(
                        "SCHEDULE_OPTIONS_DATA"
                    )!!
            }
        }


        // Removes the schedule data from whatever previousBackStackEntry now refers to: the
        // previous entry in the first branch, or the current entry in the fallback.
        previousBackStackEntry?.savedStateHandle?.remove<ScheduleDataCL>("SCHEDULE_OPTIONS_DATA")

    }

    /**
     * Builds a two-button informational popup; only the discard button gets a handler here.
     */
    private fun showChangesPopUp() {

        val primaryButton = EbkAlertButtonObj(
            text = getString(R.string.payBills_editPaymentDiscardYesButton),
            accessibilityText = getString(R.string.payBills_editPaymentDiscardYesButton),
            alertResultKey = "buttonYesDiscard",
            buttonClickKey = "buttonYesDiscard"
        )

        val secondaryButton = EbkAlertButtonObj(
            text = getString(R.string.payBills_editPaymentDiscardNoButton),
            accessibilityText = getString(R.string.payBills_editPaymentDiscardNoButton),
            alertResultKey = "buttonCancelDiscard",
            buttonClickKey = "buttonCancelDiscard",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val data = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            titleText = getString(R.string.payBills_editPaymentDiscardTitle),
            titleAccessibilityText = getString(R.string.payBills_editPaymentDiscardTitle),
            messageText = getString(R.string.payBills_editPaymentDiscardMessage),
            messageAccessibilityText = getString(R.string.payBills_editPaymentDiscardMessage),
            buttonObj = primaryButton,
            secondaryButtonObj = secondaryButton
        )

        showPopupAlertDialog(data)

        // Discarding clears only the draft's payeeId, then pops one entry.
        setPopupAlertEbkButtonClickListener(primaryButton) {
            viewModel.multiplePaymentsDataSave?.payeeId = null
            findNavController().popBackStack()
        }
    }

    private fun initializeFormComponent(
        payeeName: String?,
        amount: Double?,
        description: String?
    ) {
        // The last two arguments to newInstance are passed as null.
        formBillPaymentComponent =
            FormBillPaymentComponent.newInstance(payeeName, amount, description, null, null)

        // The form goes into the activity's fragment manager without a back stack entry, replacing
        // any earlier form in that container.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.form_bill_payment, formBillPaymentComponent!!)
        }?.commit()
    }

    fun validateData(): Boolean {
        // The !! throws if the form was not created or its validateData returns null.
        return formBillPaymentComponent?.validateData()!!
    }


    /*scheduling*/
    private fun setupScheduleItem() {
        // Either list may be null; ValidationsForScheduled receives them as they are.
        val frequencies = viewModel.getAddBillPaymentAdditionalData().value?.schedulingFrequencies
        val fields =
            viewModel.getAddBillPaymentAdditionalData().value?.configurationValidator?.fields
        validation = ValidationsForScheduled(frequencies, fields)

        // Schedule data that came back from the schedule screen takes priority over the stored
        // payment's scheduling.
        if (this::scheduleData.isInitialized) {
            //stay like this
            scheduleData = scheduleData
        } else if (viewModel.isReuse) {
            // Under isReuse, dates are parsed with convertToDateTime().toDate(), and a missing
            // frequency description falls back to a lookup by frequency id.
            scheduleData = ScheduleDataCL(
                scheduleStartDate = if (viewModel.paymentsList?.get(position)?.scheduling?.startDate.isNullOrEmpty()) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.startDate!!.convertToDateTime()
                    ?.toDate(),
                scheduleEndDate = if (viewModel.paymentsList?.get(position)?.scheduling?.endDate.isNullOrEmpty()) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.endDate!!.convertToDateTime()
                    ?.toDate(),
                scheduleType = viewModel.paymentsList?.get(position)?.scheduling?.scheduleType,
                scheduleFrequencyDisplayLabel = if (viewModel.paymentsList?.get(position)?.scheduling?.frequencyDescription.isNullOrEmpty()) {
                    // Relies on validation having been assigned above, because
                    // returnFrequencyLabel reads it.
                    returnFrequencyLabel(position)
                } else viewModel.paymentsList?.get(position)?.scheduling?.frequencyDescription,
                scheduleNumberOfTimes = if (viewModel.paymentsList?.get(position)?.scheduling?.numberOfOcurrences == 0) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.numberOfOcurrences,
                null
            )

        } else {
            // The non-reuse path parses dates with convertToDate(DateFormatter()) and leaves the
            // label null when there is no description.
            scheduleData = ScheduleDataCL(
                scheduleStartDate = if (viewModel.paymentsList?.get(position)?.scheduling?.startDate.isNullOrEmpty()) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.startDate!!.convertToDate(
                    DateFormatter()
                ),
                scheduleEndDate = if (viewModel.paymentsList?.get(position)?.scheduling?.endDate.isNullOrEmpty()) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.endDate!!.convertToDate(
                    DateFormatter()
                ),
                scheduleType = viewModel.paymentsList?.get(position)?.scheduling?.scheduleType,
                scheduleFrequencyDisplayLabel = if (viewModel.paymentsList?.get(position)?.scheduling?.frequencyDescription.isNullOrEmpty()) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.frequencyDescription,
                scheduleNumberOfTimes = if (viewModel.paymentsList?.get(position)?.scheduling?.numberOfOcurrences == 0) {
                    null
                } else viewModel.paymentsList?.get(position)?.scheduling?.numberOfOcurrences,
                null
            )

        }

        binding.apply {
            scheduleSelector.apply {
                // Shows a label and description only when there is a start date; otherwise the
                // selector is cleared.
                if (hasValidScheduleData()) {
                    this.setSelectorData(
                        EbkSelectorData(
                            getScheduleItemLabel(),
                            getScheduleItemDescription()
                        )
                    )
                } else {
                    clearData()
                }
                // The draft, schedule data, validations and index are all written to the current
                // entry's saved state before navigation, so that getDataFromArguments can read
                // them on return. Here this is the selector view, so findNavController is resolved
                // from that view.
                setOnSingleClickListenerWithBlock {
                    this@PaymentsEditFragment.onPaymentsClick()

                    this.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "SCHEDULE_OPTIONS_DATA",
                        scheduleData
                    )

                    this.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        MarketplaceScheduleFields.SCHEDULING_VALIDATIONS.fieldName, validation
                    )

                    this.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "EditPosition", position
                    )

                    // Navigation goes through the base class by page identifier.
                    this@PaymentsEditFragment.goToPage(
                        "1034"
                    )
                }
            }
        }

    }

    /**
     * Matches each configured frequency id, converted with toInt, against the stored frequency;
     * the last match wins. It returns null when there is no stored frequency or no match. For
     * example, with ids "1" and "2" and a stored frequency of 2, it returns the description of
     * "2". A non-numeric id throws NumberFormatException, and a null scheduleFrequency throws
     * through !!.
     */
    private fun returnFrequencyLabel(position: Int): String? {
        var frequencyLabel: String? = null
        viewModel.paymentsList?.get(position)?.scheduling?.frequency?.let { frequency ->
            validation.scheduleFrequency!!.forEach { scheduleFrequency ->
                if (scheduleFrequency.id?.toInt() == viewModel.paymentsList?.get(position)?.scheduling?.frequency) {
                    frequencyLabel = scheduleFrequency.description
                }
            }
        }
        return frequencyLabel
    }


    private fun hasValidScheduleData(): Boolean {
        // without a start date there is no schedule to show
        return scheduleData.scheduleStartDate != null
    }


    /**
     * Returns the one-off tab text, the recurring frequency label, or null for any other schedule
     * type.
     */
    private fun getScheduleItemLabel(): String? {
        return when (scheduleData.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                getString(R.string.schedule_transactionOneoffTab)
            }
            ScheduleRecurrenceType.Recurrent.id -> {
                returnRecurringLabel()
            }
            else -> null
        }
    }

    /**
     * Prefers the display label held in scheduleData; otherwise it looks the label up from the
     * stored frequency id.
     */
    private fun returnRecurringLabel(): String? {
        return if (scheduleData.scheduleFrequencyDisplayLabel != null) scheduleData.scheduleFrequencyDisplayLabel
        else returnFrequencyLabel(position)
    }

    /**
     * One-off shows the formatted date; recurrent puts the start date into the start-date label
     * string; other types return null.
     */
    private fun getScheduleItemDescription(): String? {
        return when (scheduleData.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                returnScheduleDate()
            }
            ScheduleRecurrenceType.Recurrent.id -> {
                getString(R.string.schedule_transactionStartDatePickerLabel, returnRecurringDate())
            }
            else -> null
        }
    }

    /**
     * If the start date is already past, shows the TRANSFER_ON field's minDate instead of that
     * date. For example, a start date of yesterday with a minDate of today displays today. The
     * last matching field wins, no match gives null, and a null configuratorValidator throws
     * through !!.
     */
    private fun returnScheduleDate() =
        if (scheduleData.scheduleStartDate != null && scheduleData.scheduleStartDate!!.before(
                DateTime.now().toDate()
            )
        ) {
            var returnDate: String? = null

            validation.configuratorValidator!!.forEach { field ->
                if (field.fieldName == MarketplaceScheduleFields.TRANSFER_ON.fieldName) {
                    returnDate = viewModel.getDateFormatted(
                        field.minDate?.convertToDateTime()?.toCalendar(
                            Locale.getDefault()
                        )?.time
                    )
                }
            }
            returnDate
        } else
            viewModel.getDateFormatted(scheduleData.scheduleStartDate)

    /**
     * Same rule as returnScheduleDate, but it takes minDate from the START_DATE field for
     * recurrent schedules.
     */
    private fun returnRecurringDate() =
        if (scheduleData.scheduleStartDate != null && scheduleData.scheduleStartDate!!.before(
                DateTime.now().toDate()
            )
        ) {
            var returnDate: String? = null

            validation.configuratorValidator!!.forEach { field ->
                if (field.fieldName == MarketplaceScheduleFields.START_DATE.fieldName) {
                    returnDate = viewModel.getDateFormatted(
                        field.minDate?.convertToDateTime()?.toCalendar(
                            Locale.getDefault()
                        )?.time
                    )
                }
            }
            returnDate
        } else
            viewModel.getDateFormatted(scheduleData.scheduleStartDate)


    /**
     * A one-off schedule needs a start date. A recurrent one needs a start date; its end date
     * and number of times may be missing. A missing one throws through !!. Any other type yields no scheduling.
     */
    private fun getScheduleItem(): Scheduling? {
        // Converts dates to strings through toCoreString with the core module data store; the
        // schedule type decides which fields are filled.
        return when (scheduleData.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> {
                Scheduling(
                    scheduleData.scheduleStartDate!!.toCoreString(
                        viewModel.coreModuleDataStore
                    ),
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
                    startDate = scheduleData.scheduleStartDate!!.toCoreString(
                        viewModel.coreModuleDataStore
                    ),
                    endDate = scheduleData.scheduleEndDate?.toCoreString(
                        viewModel.coreModuleDataStore
                    ),
                    scheduleType = ScheduleRecurrenceType.Recurrent.id,
                    scheduleTypeDescription = getString(R.string.schedule_transactionRecurrentTab),
                    frequency = scheduleData.scheduleFrequencyDisplayLabel?.let {
                        // Turns the display label back into a frequency id by searching the
                        // scheduling frequencies; a null label or a failed lookup gives a null
                        // frequency.
                        MarketplaceBillPaymentsUtils().returnIdForPayee(
                            viewModel.getAddBillPaymentAdditionalData().value?.schedulingFrequencies,
                            it
                        )?.toInt()
                    },
                    frequencyDescription = scheduleData.scheduleFrequencyDisplayLabel,
                    numberOfOcurrences = scheduleData.scheduleNumberOfTimes
                )

            }
            else -> {
                null
            }
        }
    }

    override fun onPaymentsClick() {
        // Captures the current payee id, amount and description as a draft in the view model
        // before the schedule screen opens.
        viewModel.multiplePaymentsDataSave = BillPaymentViewModel.PaymentFormInfo(
            payeeId = viewModel.payeeSelected?.id,
            amount = formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText(),
            description = formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
        )
    }

    /**
     * Holds the save button found in the layout; Serializable is declared on the class.
     */
    class BindingManager(var saveBt: EbkButton? = null) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // The safe cast gives null when the view is missing or is not an EbkButton.
                val ebkButton = viewDataBinding?.root?.findViewById<View>(R.id.saveButton) as? EbkButton
                return BindingManager(ebkButton)
            }
        }
    }
}
