/*
 * Provides helpers for marketplace screens: it sets up and validates EbkTextField, picker and
 * date-selector inputs, and flattens a LabelGroupList into an ordered list of
 * GenericDetailItemObject rows for a detail view. It also starts disclaimer loads through a
 * DisclaimerViewModel and reads their results, and copies text to the clipboard. The disclaimer
 * methods share state through DisclaimerSingleton, where a null LiveData value for a category
 * means its list has not been loaded, so a load is requested only in that case. The detail path
 * runs from getListObjectDetailValue through two private builders, which are concatenated in a
 * fixed order.
 */
package com.obledor.digital.marketplacebaseui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerSingleton
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerObject
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailItemObject
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroupList
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.Status

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

class MarketplaceUIComponentsUtils {

    fun setupEbkTextField(
        editText: EbkTextField,
        fields: Field?,
        screenInfo: String?
    ) {
        // The !! makes a null fields argument throw at once. GONE hides the field and also removes
        // it from the layout.
        editText.visibility = if (fields!!.isVisible) View.VISIBLE else View.GONE
        // maxLength is text and must parse as an integer, so "10" becomes LengthFilter(10). When
        // it is null or empty, no length limit is set.
        if (!fields.maxLength.isNullOrEmpty()) {
            editText.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(fields.maxLength.toString().toInt())))
        }
        // The field is validated against the regex when it loses focus. Any error is cleared when
        // it gains focus again, so the user sees no stale message while editing.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                fields?.let { validateEbkTextFieldWithRegexExpression(editText, it.regularExpression, fields.regularExpressionMessage) }
            else
                editText.clearError()
        }
        // The stored screen value is put back into the field only when one was passed in.
        screenInfo?.let { editText.setTextFieldInputText(it) }
    }

    /**
     * Returns false only when the text is non-empty, a non-empty pattern exists and the text does
     * not match it. Empty input and a missing pattern both pass, so this check never enforces that
     * a field is required.
     */
    fun validateEbkTextFieldWithRegexExpression(
        editText: EbkTextField,
        regexExpression: String?,
        regexExpressionError: String
    ): Boolean {
        if (!editText.getTextFieldInputText().isNullOrEmpty() && !regexExpression.isNullOrEmpty()
                && !editText.isTextFieldInputTextMatchWithRegex(regexExpression.toRegex())
        ) {
            // The same message is passed as both arguments of showError.
            editText.showError(regexExpressionError, regexExpressionError)
            return false
        }
        return true
    }

    /**
     * This is a required-field check. It fails only for a field that is enabled, visible and
     * empty, so disabled or hidden fields always pass.
     */
    fun validateEbkTextFieldWithCustomError(editText: EbkTextField, errorMessage: String?): Boolean {
        if (editText.isEnabled &&
            editText.getTextFieldInputText().isNullOrEmpty() &&
            editText.visibility == View.VISIBLE
        ) {
            editText.showError(errorMessage, errorMessage)
            return false
        }
        return true
    }

    /**
     * Rows come out in a fixed order: labelGroup rows first, then remittanceDetails rows, then the
     * status-history block. A null or empty source adds nothing.
     */
    fun getListObjectDetailValue(labelGroupList: LabelGroupList, context: Context): List<GenericDetailItemObject> {
        val labelGroup = labelGroupList.labelGroup
        val remittanceDetails = labelGroupList.remittanceDetails
        val statusHistory = labelGroupList.statusHistory
        val genericObjectDetailList: MutableList<GenericDetailItemObject> = mutableListOf()
        genericObjectDetailList.addAll(getGenericDetailFromLabelGroupList(labelGroup))
        genericObjectDetailList.addAll(getGenericDetailFromLabelGroupList(remittanceDetails))
        genericObjectDetailList.addAll(getGenericDetailFromStatusList(statusHistory, context))
        return genericObjectDetailList
    }

    /**
     * Each visible group gives an optional header row, then its own label rows, then the label
     * rows of every subgroup. Subgroups get no header of their own. For example, a group "Payment"
     * with labels Amount="100" and Fee="" gives two rows: the GROUP_LABEL "Payment" and the
     * GENERIC_LABEL Amount/"100".
     */
    private fun getGenericDetailFromLabelGroupList(labelGroupList: List<LabelGroup>?): MutableList<GenericDetailItemObject> {
        val genericObjectDetailList: MutableList<GenericDetailItemObject> = mutableListOf()
        if (labelGroupList?.isNotEmpty() == true) {
            for (i in labelGroupList.indices) {
                // Comparing with true treats a null isVisible the same as false, here and for each
                // label below.
                if (labelGroupList[i].isVisible == true) {
                    if (labelGroupList[i].groupLabel != null && labelGroupList[i].groupLabel!!.isNotEmpty()) {
                        genericObjectDetailList.add(
                            GenericDetailItemObject(labelGroupList[i].groupLabel, null, MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE, null),
                        )
                    }
                    if (labelGroupList[i].labels?.isNotEmpty() == true) {
                        val labelsSize: Int = labelGroupList[i].labels!!.size
                        for (j in 0 until labelsSize) {
                            // A label row needs a visible label, a non-null label and a non-empty
                            // value. Labels with blank values are dropped, not shown empty.
                            if (labelGroupList[i].labels!![j].isVisible == true && labelGroupList[i].labels!![j].label != null && !labelGroupList[i].labels!![j].value.isNullOrEmpty()) {
                                genericObjectDetailList.add(
                                    GenericDetailItemObject(
                                        labelGroupList[i].labels!![j].label,
                                        labelGroupList[i].labels!![j].value,
                                        MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                        null,
                                    ),
                                )
                            }
                        }
                    }
                    if (labelGroupList[i].subGroups?.isNotEmpty() == true) {
                        val subgroupsSize: Int = labelGroupList[i].subGroups!!.size
                        for (k in 0 until subgroupsSize) {
                            // Subgroups have no visibility check of their own. Only the isVisible
                            // flag of each label inside a subgroup is tested.
                            if (labelGroupList[i].subGroups!![k].labels?.isNotEmpty() == true) {
                                val sublabelsSize: Int = labelGroupList[i].subGroups!![k].labels!!.size
                                for (l in 0 until sublabelsSize) {
                                    if (labelGroupList[i].subGroups!![k].labels!![l].isVisible == true && labelGroupList[i].subGroups!![k].labels!![l].label != null && !labelGroupList[i].subGroups!![k].labels!![l].value.isNullOrEmpty()) {
                                        genericObjectDetailList.add(
                                            GenericDetailItemObject(
                                                labelGroupList[i].subGroups!![k].labels!![l].label,
                                                labelGroupList[i].subGroups!![k].labels!![l].value,
                                                MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                                null,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return genericObjectDetailList
    }

    /**
     * Builds the status block: one header row from the pendingDetails_statusHistory string
     * resource, then one STATUS_HISTORY_TYPE row per complete status. The status description is
     * the row's label, createdAt is its value and statusId goes in the fourth slot.
     */
    private fun getGenericDetailFromStatusList(
        statusList: List<Status>?,
        context: Context,
    ): MutableList<GenericDetailItemObject> {
        val genericObjectDetailList: MutableList<GenericDetailItemObject> = mutableListOf()
        if (statusList?.isNotEmpty() == true) {
            // The header is added whenever the list is non-empty, even if every entry is later
            // filtered out.
            genericObjectDetailList.add(
                GenericDetailItemObject(
                    context.resources.getString(R.string.pendingDetails_statusHistory),
                    null,
                    MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE,
                    null,
                ),
            )
            statusList.let {
                val labelsSize = it.size
                for (j in 0 until labelsSize) {
                    // An entry is skipped if any of statusId, statusDescription or createdAt is
                    // null or empty.
                    if (!it[j].statusId.isNullOrEmpty() && !it[j].statusDescription.isNullOrEmpty() && !it[j].createdAt.isNullOrEmpty()) {
                        genericObjectDetailList.add(
                            GenericDetailItemObject(
                                it[j].statusDescription,
                                it[j].createdAt,
                                MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE,
                                it[j].statusId,
                            ),
                        )
                    }
                }
            }
        }
        return genericObjectDetailList
    }

    /**
     * Only a null type fails, so an empty string counts as a selection. A valid type also hides
     * any earlier error.
     */
    fun validatePicker(type: String?, picker: EbkPickerView, message: String?): Boolean {
        return if (type == null) {
            picker.showError(message)
            false
        } else {
            picker.hideError()
            true
        }
    }

    fun validateDatePicker(datePicker: EbkDateSelectorView, message: String?): Boolean {
        return if (datePicker.getSelectedDate() == null) {
            // message is force-unwrapped, so callers must pass a non-null message whenever no date
            // may be selected.
            datePicker.setDateSelectorErrorText(message!!)
            datePicker.showError()
            false
        } else {
            datePicker.clearDateSelectorErrorText()
            true
        }
    }

    // Marketplace disclaimers functions
    inline fun <reified T: ViewModel> instantiateViewModel(activity: FragmentActivity) : T{
        // Koin's viewModelForClass returns a Lazy, and .value resolves it straight away. The
        // ViewModel is obtained with the activity as owner, so calls with the same activity share
        // one DisclaimerViewModel.
        val viewModel: T by lazy { activity.viewModelForClass(T::class).value }
        return viewModel
    }

    fun disclaimersEtransfers(activity: FragmentActivity, transactionId: String?) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)

        // A null value means e-transfer disclaimers have not been loaded, so a load is requested.
        // validateJson runs afterwards in every case.
        if (DisclaimerSingleton.disclaimer.getDisclaimersList().value == null) {
            getDisclaimersEtransfersCall(activity)
        }
        model.validateJson(transactionId)
    }

    fun disclaimersPayments(activity: FragmentActivity, transactionId: String?) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)

        // Same flow as the e-transfers method, but it checks and loads the payments list.
        if (DisclaimerSingleton.disclaimer.getDisclaimersListPayments().value == null) {
            getDisclaimersPaymentsCall(activity)
        }
        model.validateJson(transactionId)
    }

    fun disclaimersCheques(activity: FragmentActivity, transactionId: String?) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)
        // Same flow again, for the cheques list.
        if (DisclaimerSingleton.disclaimer.getDisclaimersListCheques().value == null) {
            getDisclaimersChequesCall(activity)
        }
        model.validateJson(transactionId)
    }

    /**
     * This method can also be called on its own, so it repeats the null check to avoid asking
     * again for a list that is already set.
     */
    fun getDisclaimersEtransfersCall(activity: FragmentActivity) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)
        if (DisclaimerSingleton.disclaimer.getDisclaimersList().value == null) {
          // The ETRANSFERS content value tells the ViewModel which disclaimer set to request.
          model.getDisclaimersCallEtransfers(MarketplaceContentDisclaimers.ETRANSFERS.content)
        }
    }

    fun getDisclaimersPaymentsCall(activity: FragmentActivity) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)
        if (DisclaimerSingleton.disclaimer.getDisclaimersListPayments().value == null) {
            model.getDisclaimersCallPayments(MarketplaceContentDisclaimers.PAYMENTS.content)
        }
    }

    fun getDisclaimersChequesCall(activity: FragmentActivity) {
        val model = instantiateViewModel<DisclaimerViewModel>(activity)

        if (DisclaimerSingleton.disclaimer.getDisclaimersListCheques().value == null) {
            model.getDisclaimersCallCheques(MarketplaceContentDisclaimers.CHEQUES.content)
        }
    }

    /**
     * content picks which category's LiveData to observe. A value matching none of the three enum
     * contents leaves the list empty. The local disclaimers is reassigned by the observer each
     * time that LiveData emits. The method returns whatever disclaimers holds when observe
     * returns.
     */
    fun returnDisclaimer(viewLifecycleOwner: LifecycleOwner, activity: FragmentActivity, content: String): List<DisclaimerObject> {
        var disclaimers: List<DisclaimerObject> = ArrayList()
        if (content == MarketplaceContentDisclaimers.ETRANSFERS.content) {
        DisclaimerSingleton.disclaimer.disclaimerListEtransfers.observe(viewLifecycleOwner) {
            val model = instantiateViewModel<DisclaimerViewModel>(activity)
            // The observer ignores the emitted value and passes the whole LiveData to
            // returnDisclaimersAndDescription.
            disclaimers =   model.returnDisclaimersAndDescription(DisclaimerSingleton.disclaimer.disclaimerListEtransfers)
        }
    }
        else if (content == MarketplaceContentDisclaimers.PAYMENTS.content) {
            DisclaimerSingleton.disclaimer.disclaimerListPayments.observe(viewLifecycleOwner) {
                val model = instantiateViewModel<DisclaimerViewModel>(activity)
                disclaimers =   model.returnDisclaimersAndDescription(DisclaimerSingleton.disclaimer.disclaimerListPayments)
            }
        }
        else if (content == MarketplaceContentDisclaimers.CHEQUES.content) {
            DisclaimerSingleton.disclaimer.disclaimerListCheques.observe(viewLifecycleOwner) {
                val model = instantiateViewModel<DisclaimerViewModel>(activity)
                disclaimers =   model.returnDisclaimersAndDescription(DisclaimerSingleton.disclaimer.disclaimerListCheques)

            }
        }
        return disclaimers
    }

    /**
     * The clip is written only when the clipboard has no primary clip, no first item or no text,
     * or when its text differs from texToCopy. Returns true when it writes and false when the same
     * text is already there. For example, with "ABC123" on the clipboard, copying "ABC123" returns
     * false and changes nothing.
     */
    fun copyTextToClipboard(context: Context, label: String?, texToCopy: String): Boolean {
        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(label, texToCopy)

        if (clipboard.primaryClip == null || clipboard.primaryClip!!.getItemAt(0) == null
            || clipboard.primaryClip!!.getItemAt(0).text == null
            || !texToCopy.contentEquals(clipboard.primaryClip!!.getItemAt(0).text)
        ) {
            clipboard.setPrimaryClip(clip)
            return true
        }
        return false
    }
}
