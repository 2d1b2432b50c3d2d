/*
 * Shows a bill payment form with a payee picker, an amount field and a description field, taking
 * its starting values from the arguments built by newInstance and its payees and field rules from
 * the shared BillPaymentViewModel. onCreateView inflates the layout and looks up the three views
 * into a BindingManager. onViewCreated then copies the arguments into fields and calls setupUI,
 * which builds the picker list and configures each field the configuration validator lists.
 * Picking a payee writes it to both selectedPayee and viewModel.payeeSelected, and amount edits
 * re-run validation, which also reports balance status to the parent
 * OrchestratorBillPaymentFragment. A caller checks the whole form through validateData and
 * re-applies the account currency through updateCurrency.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.BillPaymentFormComponentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.OrchestratorBillPaymentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.CustomerPayee
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

import java.io.Serializable

class FormBillPaymentComponent : BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class) {

    /**
     * Backing reference for the inflated layout; reading binding throws until onCreateView assigns
     * it.
     */
    private var _binding: BillPaymentFormComponentBinding? = null
    val binding: BillPaymentFormComponentBinding
        get() = _binding!!

    /**
     * Hands the form layout to BaseFragment, whose onCreateView runs after _binding is set, so
     * this getter cannot be used any earlier.
     */
    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    /**
     * Becomes true at the end of setupUI, once the validator's fields have been applied.
     */
    private var verifyValidations = false
    var payeeId: String? = null
    var amount: Double? = null
    var description: String? = null
    var sectionLabel: String? = null
    var fromMultipleLabel: String? = null
    /**
     * Baseline for the text watcher: a non-empty edit whose parsed value equals it (0.0 when null)
     * skips validation, so text "0" parses to 0.0 and raises no error while typing.
     */
    private var currentAmount: Double? = 0.0
    /**
     * Field that already carries the amount TextWatcher; setupAmountField compares by identity so
     * repeated calls from setupUI and updateCurrency do not stack watchers on the same view.
     */
    private var amountWatcherTarget: EbkTextField? = null
    /**
     * Payee chosen in the picker or matched from payeeId; validateData treats null as a missing
     * required payee.
     */
    var selectedPayee: CustomerPayee? = null


    /**
     * Holds the three form views looked up by id from the inflated root; each stays null if its id
     * is absent or the view has another type, because of the safe casts.
     */
    class BindingManager(
        val payeePicker: EbkPickerView? = null,
        val amountField: EbkTextField? = null,
        val descriptionField: EbkTextField? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding yields an empty holder, so callers must use ?. or !! on every view.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    BindingManager(
                        payeePicker = viewDataBinding.root?.findViewById<View>(R.id.payeePicker) as? EbkPickerView,
                        amountField = viewDataBinding.root?.findViewById<View>(R.id.amountEbkTxtField) as? EbkTextField,
                        descriptionField = viewDataBinding.root?.findViewById<View>(R.id.descriptionEbkTxtField) as? EbkTextField,
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; any method reading it earlier throws.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; BaseFragment decides where the content
        // goes.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bill_payment_form_component,
            container,
            false
        )
        // Must follow the _binding assignment because contentBinding reads binding.
        bindingManager = BindingManager.bind(contentBinding)

        // Returns the view BaseFragment builds; the form layout reaches it through contentBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString returns null for an absent key, and newInstance stores only non-empty strings,
        // so missing or empty values leave the matching field null.
        arguments?.let {
            if (it.getString(PAYEE_ID_LABEL) != null) payeeId =
                it.getString(PAYEE_ID_LABEL)
            // Bundle.getDouble yields 0.0 for an absent key, so amount becomes 0.0 rather than
            // null when newInstance got no amount.
            if (it.getDouble(AMOUNT_LABEL) != null) amount = it.getDouble(AMOUNT_LABEL)
            if (it.getString(DESCRIPTION_LABEL) != null) description =
                it.getString(DESCRIPTION_LABEL)
            if (it.getString(SECTION_LABEL) != null) {
                sectionLabel = it.getString(SECTION_LABEL)
                // Binding already exists at this point, so the label can be shown right away.
                updateSectionLabel()
            }
            if (it.getString(FROM_MULTIPLE_LABEL) != null) fromMultipleLabel = it.getString(
                FROM_MULTIPLE_LABEL
            )

        }
        // Runs after the arguments are read, since picker preselection and field prefill depend on
        // payeeId, amount and description.
        setupUI()
    }

    fun setupUI() {
        // The payee picker view is required here; a layout without it throws.
        setupPayeePicker(
            view = bindingManager.payeePicker!!,
            pickerItemList = buildCategoryPickerItemList(),
            payees = viewModel.getAddBillPaymentAdditionalData().value?.customerPayees
        )

        if (viewModel.getAddBillPaymentAdditionalData() != null) {
            // Only fields named by the validator are configured; a null additional-data value or
            // field list leaves every field unconfigured.
            viewModel.getAddBillPaymentAdditionalData().value?.configurationValidator?.fields?.forEach { field ->
                when (field.fieldName) {
                    FieldNames.DIALOG_AMOUNT.field -> {
                        if (amount != null) {
                            amount?.let {
                                setupAmountField(
                                    amount = it,
                                    currency = viewModel.sourceAccount?.currencySymbol,
                                    maxLength = field.maxLength!!,
                                    minValueMessage = field.minValueMessage,
                                    errorMessage = field.isRequiredMessage
                                )
                            }
                        }

                        // Setting the prefill text fires the amount watcher, which may show an
                        // error or balance state; this clears the error so the form opens without
                        // one.
                        binding.amountEbkTxtField.clearError()
                    }

                    FieldNames.DESCRIPTION.field -> {
                        // Description is prefilled only when an argument supplied one.
                        if (description != null)
                            MarketplaceUIComponentsUtils().setupEbkTextField(
                                editText = bindingManager.descriptionField!!,
                                fields = field,
                                screenInfo = description ?: ""
                            )
                    }

                    FieldNames.DIALOG_AMOUNT.field -> {
                        MarketplaceUIComponentsUtils().setupEbkTextField(
                            editText = bindingManager.amountField!!,
                            fields = field,
                            screenInfo = viewModel.getAddBillPaymentScreenData().value?.payments?.get(
                                0
                            )?.amount?.value.toString()
                        )
                    }

                }
            }
            verifyValidations = true
        }
    }

    private fun updateSectionLabel() {
        // With a null or empty label the view keeps the visibility set in the layout.
        if (!sectionLabel.isNullOrEmpty()) {
            binding.sectionLabel.visibility = View.VISIBLE
            binding.sectionLabel.text = sectionLabel
        }
    }


    private fun setupAmountField(
        amount: Double?,
        currency: String?,
        maxLength: String,
        minValueMessage: String?,
        errorMessage: String?
    ) {
        val amountEbkTxtField = binding.amountEbkTxtField
        // maxLength comes from configuration as text; toInt throws if it is not numeric, and "10"
        // caps input at 10 typed characters.
        if (!maxLength.isNullOrEmpty()) {
            amountEbkTxtField.setInputFilters(arrayOf(InputFilter.LengthFilter(maxLength.toInt())))
        }
        // Number format follows the given currency, so updateCurrency re-runs this after the
        // source account changes.
        amountEbkTxtField.setNumberFormat(viewModel.getDecimalFormat(currency))
        if (amountWatcherTarget !== amountEbkTxtField) {
        amountWatcherTarget = amountEbkTxtField
        amountEbkTxtField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text always validates and shows the required message; non-empty text validates
            // only when its parsed value differs from currentAmount, e.g. typing "25" parses to
            // 25.0, which differs from 0.0, so it validates. minValueMessage!! throws if
            // configuration gave no min-value message.
            override fun afterTextChanged(s: Editable?) {
                val editTextString = s.toString()
                if (editTextString.isEmpty()) {
                    validateAmountEditText(minValueMessage!!, errorMessage)
                } else {
                    val amount = amountEbkTxtField.getDoubleValueFromText()
                    if (amount != (currentAmount ?: 0.0)) {
                        validateAmountEditText(minValueMessage!!, errorMessage)
                    }
                }
            }
        })
        }
        // Replaced on every call, unlike the watcher. Gaining focus with a value that parses to
        // 0.0 or null empties the field so the user types from scratch.
        amountEbkTxtField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val amount = amountEbkTxtField.getDoubleValueFromText()
                if ((amount ?: 0.0) == 0.0)
                    amountEbkTxtField.clearTextFieldInputText()
            }
        }
        if (amount != null)
            // Writing the text triggers the watcher above, so validation and balance reporting can
            // run during setup.
            amountEbkTxtField.setTextFieldInputText(amount.toString())
        // Suffix falls back to the source account's symbol and then to an empty string.
        if (currency != null)
            amountEbkTxtField.setTextFieldSuffixText(currency)
        else
            amountEbkTxtField.setTextFieldSuffixText(viewModel.sourceAccount?.currencySymbol ?: "")
    }

    /**
     * Returns false for empty text (required message), unparsable text (no message) or 0.0
     * (min-value message); any other value clears the error and returns true. Balance status is
     * reported to the parent only for the zero case and the accepted case.
     */
    private fun validateAmountEditText(
        minValueMessage: String,
        errorMessageEmpty: String?
    ): Boolean{
        val amount = binding.amountEbkTxtField.getDoubleValueFromText()
        if (binding.amountEbkTxtField.getTextFieldInputText().isNullOrEmpty()) {
            binding.amountEbkTxtField.showError(
                errorMessageEmpty,
                errorMessageEmpty
            )
            return false
        } else if (amount == null) {
            return false
        } else if (amount == 0.0) {
            updateInsufficientBalanceStatus()
            binding.amountEbkTxtField.showError(
                minValueMessage,
                minValueMessage
            )
            return false
        } else {
            updateInsufficientBalanceStatus()
            binding.amountEbkTxtField.clearError()
        }
        return true
    }

    /**
     * Clears only the picker and amount errors; the description field is left as is.
     */
    private fun clearAllFieldErrors() {
        bindingManager.apply {
            payeePicker?.hideError()
            amountField?.clearError()
        }
    }

    /** ----------------------- PICKER ---------------------**/

    private fun setupPayeePicker(
        view: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        payees: List<CustomerPayee>?
    ) {
        // With a null list no click handler is installed; the view is also disabled below.
        pickerItemList?.let {
            view.setOnSingleClickListenerWithBlock {
                val searchParams =
                    EbkPickerListDialogFragment.SearchParams(
                        propertiesToSearch = listOf(
                            EbkPickerViewItem::label1,
                            EbkPickerViewItem::label2,
                            EbkPickerViewItem::label3
                        ),
                        hint = this.getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                        contentDescription = this.getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                    )

                val bindPickerData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = this.getString(R.string.payBills_payeeTitle),
                    options = it,
                    searchParams = searchParams,
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                )

                // The result callback first shows value, then overwrites it with label1 of the
                // first selected item. An empty selection, as from the clear option, resets both
                // selectedPayee and viewModel.payeeSelected.
                val pickerFragment = EbkPickerListDialogFragment.newInstance(
                    pageAlertData = bindPickerData
                )
                { value, itemsSelected ->
                    view.setText(value)
                    view.hideError()
                    if (itemsSelected.isNotEmpty()) {
                        // Items are matched by tag against CustomerPayee.id; when nothing matches,
                        // the previous selection is kept while the picker shows the new label.
                        payees?.find { it.id == itemsSelected[0].tag }?.let {
                            selectedPayee = it
                            viewModel.payeeSelected = (
                                selectedPayee
                            )
                        }
                        view.setText(itemsSelected[0].label1)
                    } else {
                        viewModel.payeeSelected = (null)
                        selectedPayee = null
                    }
                }
                pickerFragment.setHasClearOption(true)
                pickerFragment.show(
                    requireActivity().supportFragmentManager,
                    "PayeePicker"
                )
            }
        }
        // An empty or null list disables the picker; validateData then shows no picker error but
        // still fails while selectedPayee is null.
        view.isEnabled = pickerItemList?.isNotEmpty() ?: false
        // Preselects the payee given in the arguments; an id matching no payee leaves
        // selectedPayee null and the picker text unchanged.
        if (payeeId != null) {
            selectedPayee = payees?.find { it.id == payeeId }
            selectedPayee?.let {
                view.setText(it.payee?.name.toString())
                viewModel.payeeSelected = (
                    selectedPayee
                )
            }
        }
    }

    /**
     * Filtering depends on fromMultipleLabel. MULTIPLE_PAGE drops payees with blank names and
     * payees already in viewModel.paymentsList. SINGLE_PAGE keeps every payee. Any other value,
     * null included, drops blank names and payees already in the list, except the one at the edit
     * position. id is the index in the source list, so skipped payees leave gaps (ids 0, 2). A
     * null name or category id throws through !!.
     */
    private fun buildCategoryPickerItemList(): ArrayList<EbkPickerViewItem> {
        val itemPickerList = arrayListOf<EbkPickerViewItem>()
        viewModel.getAddBillPaymentAdditionalData().value?.customerPayees?.forEachIndexed { index, customerPayee ->
            if (fromMultipleLabel == MULTIPLE_PAGE) {
                if (customerPayee.payee?.name!!.isBlank()) {
                    return@forEachIndexed
                }
                if (viewModel.paymentsList?.find {
                        it.customerPayee?.id == customerPayee.id
                    } != null) return@forEachIndexed
                itemPickerList.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = customerPayee.payee?.name!!,
                        label2 = customerPayee.nickname,
                        label3 = customerPayee.accountNumber,
                        tag = customerPayee.id,
                        isSelected = ((viewModel.payeeSelected?.id == customerPayee.id) || payeeId == customerPayee.id),
                        iconResource = MarketplaceBillPaymentsUtils().getCategoryIcon(
                            customerPayee.payee?.category?.id!!
                        )
                    )
                )
            } else if (fromMultipleLabel == SINGLE_PAGE) {
                itemPickerList.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = customerPayee.payee?.name!!,
                        label2 = customerPayee.nickname,
                        label3 = customerPayee.accountNumber,
                        tag = customerPayee.id,
                        isSelected = ((viewModel.payeeSelected?.id == customerPayee.id) || payeeId == customerPayee.id),
                        iconResource = MarketplaceBillPaymentsUtils().getCategoryIcon(
                            customerPayee.payee?.category?.id!!
                        )
                    )
                )
            } else {
                if (customerPayee.payee?.name!!.isBlank()) {
                    return@forEachIndexed
                }
                val payee = viewModel.paymentsList?.find {
                    it.customerPayee?.id == customerPayee.id
                }
                // EditPosition is read from the previous back stack entry's saved state and throws
                // if absent; the payee at that position stays selectable so an edited payment can
                // keep its payee.
                if (payee != null &&
                    viewModel.paymentsList!!.get(findNavController().previousBackStackEntry?.savedStateHandle?.get<Int>(
                        "EditPosition"
                    )!!).customerPayee?.id != customerPayee.id
                )
                    return@forEachIndexed
                itemPickerList.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = customerPayee.payee?.name!!,
                        label2 = customerPayee.nickname,
                        label3 = customerPayee.accountNumber,
                        tag = customerPayee.id,
                        isSelected = ((viewModel.payeeSelected?.id == customerPayee.id) || payeeId == customerPayee.id),
                        iconResource = MarketplaceBillPaymentsUtils().getCategoryIcon(
                            customerPayee.payee?.category?.id!!
                        )
                    )
                )
            }
        }
        return itemPickerList
    }

    private fun updateInsufficientBalanceStatus() {
        // When the view model's total is 0.0 and the amount field is visible, this field's own
        // value is compared with productBalance; otherwise viewModel.totalAmount is. A balance
        // that is not a Double counts as 0.0, so field 120 against balance 100 gives true, and any
        // positive amount against a missing balance gives true. The !! throws on unparsable text.
        val hasInsufficientBalance = if (viewModel.totalAmount() == 0.0
            && binding.amountEbkTxtField.visibility == View.VISIBLE
        ) {
            binding.amountEbkTxtField.getDoubleValueFromText()!! > ((viewModel.sourceAccount?.getProductLabelValueById("productBalance") as? Double) ?: 0.0)
        } else viewModel.totalAmount > ((viewModel.sourceAccount?.getProductLabelValueById("productBalance") as? Double) ?: 0.0)
        (viewModel.getParent() as OrchestratorBillPaymentFragment).updateInsufficientBalanceStatus(
            hasInsufficientBalance
        )
    }


    /**
     * Re-runs setupAmountField with the current parsed amount so the format and suffix follow the
     * new source account; the identity check keeps the watcher from being added twice. Errors are
     * cleared after each listed field.
     */
    fun updateCurrency() {
        if (viewModel.getAddBillPaymentAdditionalData() != null) {
            viewModel.getAddBillPaymentAdditionalData().value?.configurationValidator?.fields?.forEach { field ->
                when (field.fieldName) {
                    FieldNames.DIALOG_AMOUNT.field -> {
                        setupAmountField(
                            amount = binding.amountEbkTxtField.getDoubleValueFromText(),
                            currency = viewModel.sourceAccount?.currencySymbol,
                            maxLength = field.maxLength!!,
                            minValueMessage = field.minValueMessage,
                            errorMessage = field.isRequiredMessage
                        )
                    }
                    FieldNames.DIALOG_AMOUNT.field -> {
                        MarketplaceUIComponentsUtils().setupEbkTextField(
                            editText = bindingManager.amountField!!,
                            fields = field,
                            screenInfo = binding.amountEbkTxtField.getDoubleValueFromText().toString()
                        )
                    }
                }
                clearAllFieldErrors()
            }
        }
    }

    /**
     * Clears old errors, then checks every listed field without stopping at the first failure, so
     * all errors show at once; returns true only when none failed. The payee error is drawn only
     * on an enabled picker, but a null payee fails either way.
     */
    fun validateData(): Boolean {
        clearAllFieldErrors()
        var isAnyFieldWithInvalidInput = false
        bindingManager.apply {
            viewModel.getAddBillPaymentAdditionalData()?.value?.configurationValidator?.fields?.forEach { field ->
                when (field.fieldName) {
                    FieldNames.DIALOG_AMOUNT.field -> {
                        if (!validateAmountEditText(
                                field.minValueMessage!!,
                                field.isRequiredMessage
                            )
                        ) {
                            isAnyFieldWithInvalidInput = true
                        }
                    }
                    FieldNames.CUSTOMER_PAYEE.field -> {
                        if (selectedPayee == null) {
                            if (payeePicker?.isEnabled == true) {
                                payeePicker?.showError(
                                    field.isRequiredMessage,
                                    field.isRequiredMessage
                                )
                            }
                            isAnyFieldWithInvalidInput = true
                        }
                    }
                }
            }
        }
        return !isAnyFieldWithInvalidInput
    }

    override fun updateBaseUI() {}

    companion object {

        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        var PAYEE_ID_LABEL = "PayeeId"
        var AMOUNT_LABEL = "Amount"
        var DESCRIPTION_LABEL = "Description"
        var SECTION_LABEL = "sectionLabel"
        var FROM_MULTIPLE_LABEL= "fromMultipleLabel"
        /**
         * Compared with fromMultipleLabel in buildCategoryPickerItemList to choose how payees are
         * filtered.
         */
        const val SINGLE_PAGE = "Single"
        const val MULTIPLE_PAGE = "Multiple"

        /**
         * Null or empty strings and a null amount are left out of the bundle, so onViewCreated
         * keeps its defaults. Values go in through putSerializable and are read back with
         * getString and getDouble.
         */
        fun newInstance(payeeId: String?, amount: Double?, description: String?,sectionLabel: String?, fromMultipleLabel:  String?) : FormBillPaymentComponent {
            val args=Bundle()
            if (!payeeId.isNullOrEmpty())
                args.putSerializable(PAYEE_ID_LABEL, payeeId)
            if(amount != null)
                args.putSerializable(AMOUNT_LABEL, amount)
            if(!description.isNullOrEmpty())
                args.putSerializable(DESCRIPTION_LABEL, description)
            if(!sectionLabel.isNullOrEmpty())
                args.putSerializable(SECTION_LABEL, sectionLabel)
            if(!fromMultipleLabel.isNullOrEmpty())
                args.putSerializable(FROM_MULTIPLE_LABEL, fromMultipleLabel)

            val fragment = FormBillPaymentComponent()
            fragment.arguments = args
            return fragment
        }
    }

}
