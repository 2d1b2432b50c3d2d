package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts

open class SendMoneyFragment :
    OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {
    private var selectedContact: Contacts? = null
    private var contactDetails: ContactObject? = null
    private lateinit var selectedSourceAccount: EbkProductItem
    private var selectedTransferMethodOptions: TransferMethodOptions? = null
    private var verifyValidations = false
    private var isInitialAmountTextChange = false

    companion object

    private fun setupTransferMethod(
            view: EbkPickerView,
            transfersList: ArrayList<EbkPickerViewItem>?,
            transferMethodsList: List<TransferMethodOptions>
    ) {
        var enable = false
        if (transfersList != null) {
            if(contactDetails == null){
                // Before any pick, options are loaded for the first method in the list, keyed by
                // contact id when no contact details are held, otherwise by the details' email,
                // mobile number and account number.
                getViewModel().transferOptions(selectedContact?.id, transferMethodsList[0].id, null,null,null)
            }else{
                getViewModel().transferOptions(null, transferMethodsList[0].id, contactDetails!!.email,contactDetails!!.phone?.mobileNumber,contactDetails!!.contactAccountNumber)
            }
            view.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        dialogTitle = getString(R.string.interacSendMoney_transferMethodSelector),
                        items = transfersList,
                        labelsToShow = listOf(EbkPickerViewItem::label1),
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            inputsToSearch = listOf(EbkPickerViewItem::label1)
                        )
                    ),
                    onPickerDismiss = { _, itemsSelected ->
                        view.hideError()
                        getBinding().sendTransferMethodPicker.setText(itemsSelected.first().label1)
                        for (option in transferMethodsList) {
                            // Options are matched to the picked row by description against label1.
                            // The break below stops at the first match, so duplicate descriptions
                            // resolve to the earliest option.
                            if (option.description == (itemsSelected.first()).label1) {
                                selectedTransferMethodOptions = option
                                // The contact id is used only when neither this fragment nor the
                                // ViewModel holds contact details.
                                if(contactDetails == null && getViewModel().contactDetails.value == null) {
                                    getViewModel().transferOptions(
                                        selectedContact?.id,
                                        option.id,
                                        null,
                                        null,
                                        null
                                    )
                                } else{
                                    // Each of email, mobile number and account number comes from
                                    // the local contactDetails if non-null, else from the
                                    // ViewModel's contact details if non-empty, else null.
                                    getViewModel().transferOptions(null,option.id,if(contactDetails != null && contactDetails?.email != null) contactDetails?.email else if(!getViewModel().contactDetails.value?.email.isNullOrEmpty() && getViewModel().contactDetails.value != null) getViewModel().contactDetails.value?.email else null,if(contactDetails != null && contactDetails?.phone?.mobileNumber != null) contactDetails?.phone?.mobileNumber else if(!getViewModel().contactDetails.value?.phone?.mobileNumber.isNullOrEmpty()) getViewModel().contactDetails.value?.phone?.mobileNumber else null,if(contactDetails != null && contactDetails?.contactAccountNumber != null) contactDetails?.contactAccountNumber else if(!getViewModel().contactDetails.value?.contactAccountNumber.isNullOrEmpty()) getViewModel().contactDetails.value?.contactAccountNumber else null)
                                }
                                break
                            }
                        }
                    }
                ).apply {
                    // Without a clear option the dialog cannot leave the method empty.
                    setHasClearOption(false)
                }.show(requireActivity().supportFragmentManager, "sendTransferMethodPicker")
            }
            // The picker is enabled only when a list was supplied and it has at least one method.
            enable = transferMethodsList.isNotEmpty()
        }
        view.setEnabled(enable)
    }

    /**
     * Amount
     */
    private fun setupAmountField(
            amount: Double?,
            currency: String?,
            maxLength: String?,
            minValue: Double,
            minValueMessage: String?,
            errorMessageEmpty: String,
    ) {
        getBinding().amountEbkTxtField.apply {
            when {
                // maxLength must parse as an integer when present. A null or empty value leaves
                // the field without a length filter.
                maxLength.isNullOrEmpty() -> {}
                else -> setInputFilters(arrayOf(InputFilter.LengthFilter(maxLength.toInt())))
            }
            setNumberFormat(getViewModel().getDecimalFormat(currency))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The flag swallows exactly one text change and then resets, so only that
                    // change skips validation.
                    if (isInitialAmountTextChange) {
                        isInitialAmountTextChange = false
                        return
                    }
                    // minValueMessage must be non-null by the time a validated change arrives.
                    validateAmountEditText(minValue, minValueMessage!!, errorMessageEmpty)
                }
            })
            // Focusing a field that reads as zero or unparsable (null counts as 0.0) clears it, so
            // typing starts fresh.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && (getDoubleValueFromText() ?: 0.0) == 0.0) clearTextFieldInputText()
            }
            amount?.let { setTextFieldInputText(it.toString()) }
            // With no currency, the suffix falls back to the source account's symbol, so
            // selectedSourceAccount must already be initialised.
            if (currency != null) setTextFieldSuffixText(currency) else setTextFieldSuffixText(selectedSourceAccount.currencySymbol.orEmpty())
            if (verifyValidations) {
                // Only the first server validation whose name contains the amount field key is
                // shown.
                getValidationsList()?.let { list ->  list.firstOrNull { it.name?.contains(MarketplaceEtransfersFieldsEnumeration.AMOUNT.field) == true }?.let { showError(it.message, it.message) }  }
            }
            // This watcher is added after the prefill, so it compares against the prefilled text
            // and the prefill itself does not clear the favourite.
            addTextChangedListener(clearFavouriteTextWatcher(getTextFieldInputText()))
        }
    }

    /**
     * Note
     */
    private fun setupMessageField(message: String?) {
        getBinding().messageEbkTxtField.apply {
            message?.let { setTextFieldInputText(it) }
            if (verifyValidations) {
                getValidationsList()?.let { list ->  list.firstOrNull { it.name?.contains(MarketplaceEtransfersFieldsEnumeration.MESSAGE.field) == true }?.let { showError(it.message, it.message) }  }
            }
            // With a null message, any change counts as different, even one that leaves the field
            // empty.
            addTextChangedListener(clearFavouriteTextWatcher(message))
        }
    }

    private fun clearFavouriteTextWatcher(oldValue: String?): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Editing a field away from its original value drops the favourite selection
            if (s?.toString() != oldValue) getViewModel().clearFavourite()
        }
    }

    private fun onUnselectContactPicker() {
        selectedContact = null
        // Without a contact, no transfer method can be chosen.
        getBinding().sendTransferMethodPicker.setEnabled(false)
    }

    private fun onUnselectTransferMethodPicker() {
        selectedTransferMethodOptions = null
        hideTransferMethodInformation()
    }

    private fun hideTransferMethodInformation() {
        getBinding().apply {
            autodepositMessage.visibility = View.GONE
            detailsContact.visibility = View.GONE
            detailsTransferMethod.visibility = View.GONE
        }
    }

    private fun clearAllFieldErrors() {
        with(getBinding()) {
            contactsPicker.hideError()
            sendTransferMethodPicker.hideError()
            amountEbkTxtField.clearError()
            securitySection.apply {
                questionField.clearError()
                answerField.clearError()
                reenterAnswerField.clearError()
            }
        }
    }
}
