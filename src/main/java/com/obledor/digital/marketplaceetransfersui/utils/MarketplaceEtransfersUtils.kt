/*
 * Helpers for the marketplace eTransfer screens. The validators check EbkTextField,
 * EbkDateSelectorView and EbkPickerView inputs, show or clear the component's error, and return a
 * Boolean. The flatteners turn nested LabelGroupList data into a flat list of
 * GenericDetailItemObject rows: group headers, label/value rows and status history rows. Other
 * helpers configure fields from Field metadata, map status ids to theme colours, and set up an
 * amount field. The amount field's watcher reads and resets a flag on RemittanceDetailsViewModel.
 * The companion object holds a TextWatcher that inserts mask characters as the user types.
 */
package com.obledor.digital.marketplaceetransfersui.utils

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.GenericDetailItemObject
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroupList
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.Status
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import com.google.android.material.color.MaterialColors
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import java.text.SimpleDateFormat
import java.util.Locale

class MarketplaceEtransfersUtils {

    /**
     * Instance copies of the identifier codes. The companion object also declares EMAILID and
     * EMAILPHONEID with the same values, but PHONEID exists only here.
     */
    val EMAILID = "EM"
    val EMAILPHONEID = "EP"
    val PHONEID = "PN"

    /**
     * Required-field check. It fails only when the text is null or empty and the view is VISIBLE,
     * so a field hidden by setupEbkTextField (GONE) always passes. A passing field keeps any error
     * already shown.
     */
    fun validateEbkTextField(editText: EbkTextField): Boolean {
        return if (editText.getTextFieldInputText().isNullOrEmpty() && editText.visibility == View.VISIBLE) {
            editText.showDefaultError()
            false
        } else {
            true
        }
    }

    /**
     * Same visibility and emptiness rule as validateEbkTextField. The one message is used both as
     * the visible error and as the accessibility error.
     */
    fun validateEbkTextFieldWithCustomError(
        editText: EbkTextField,
        errorMessage: String?
    ): Boolean {
        return if (editText.getTextFieldInputText().isNullOrEmpty() && editText.visibility == View.VISIBLE) {
            editText.showError(
                errorText = errorMessage,
                accessibilityErrorText = errorMessage
            )
            false
        } else {
            true
        }
    }

    /**
     * Format check only. Empty input, or a null or empty regexExpression, returns true, so
     * required fields also need validateEbkTextField. A match returns true without clearing an
     * earlier error; setupEbkTextField clears errors when the field gains focus.
     */
    fun validateEbkTextFieldWithRegexExpression(
        editText: EbkTextField,
        regexExpression: String?,
        regexExpressionError: String
    ): Boolean {
        return if (!editText.getTextFieldInputText().isNullOrEmpty() && !regexExpression.isNullOrEmpty()) {
            if (!editText.isTextFieldInputTextMatchWithRegex(regexExpression.toRegex())) {
                editText.showError(
                    errorText = regexExpressionError,
                    accessibilityErrorText = regexExpressionError
                )
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * message must be non-null whenever no date is selected, because it is force-unwrapped. On
     * success the error text is cleared, but showError is not reversed here.
     */
    fun validateDatePicker(datePicker: EbkDateSelectorView, message: String?): Boolean {
        return if (datePicker.getSelectedDate() == null) {
            datePicker.setDateSelectorErrorText(dateSelectorErrorText = message!!)
            datePicker.showError()
            false
        } else {
            datePicker.clearDateSelectorErrorText()
            true
        }
    }

    /**
     * Validity is judged from the type argument passed in, not read from the picker itself. A null
     * type counts as nothing selected.
     */
    fun validatePicker(type: Types?, picker: EbkPickerView, message: String?): Boolean {
        return if (type == null) {
            picker.showError(message)
            false
        } else {
            picker.hideError()
            true
        }
    }

    /**
     * Rows come out in a fixed order: labelGroup rows, then remittanceDetails rows, then status
     * history. Each section that is null adds nothing.
     */
    fun getListObjectDetailValue(
        labelGroupList: LabelGroupList,
        context: Context
    ): List<GenericDetailItemObject?> {
        val labelGroup = labelGroupList.labelGroup
        val remittanceDetails = labelGroupList.remittanceDetails
        val statusHistory = labelGroupList.statusHistory
        val list: MutableList<GenericDetailItemObject?> = ArrayList()
        labelGroup?.let { list.addAll(getGenericDetailFromLabelGroupList(it)) }
        remittanceDetails?.let { list.addAll(getGenericDetailFromLabelGroupList(it)) }
        statusHistory?.let { list.addAll(getGenericDetailFromStatusList(it, context)) }
        return list
    }

    /**
     * For each visible group, emits an optional header row, then its own labels, then the labels
     * of every subgroup. The header is added only if groupLabel is non-empty. Labels need
     * isVisible == true, a non-null label and a non-empty value. Subgroups get no header and their
     * own visibility is not checked. Example: visible group "Sender" with labels Name=A1 and
     * Phone="" plus a subgroup label Code=X gives three rows: header "Sender", Name/A1, Code/X. An
     * invisible group drops everything under it.
     */
    private fun getGenericDetailFromLabelGroupList(labelGroupList: List<LabelGroup>?): List<GenericDetailItemObject> {
        val list: MutableList<GenericDetailItemObject> = ArrayList()
        if (labelGroupList.isNullOrEmpty()) {
            return list
        }
        for (j in labelGroupList.indices) {
            if (labelGroupList[j].isVisible == true) {
                if (labelGroupList[j].groupLabel != null
                    && labelGroupList[j].groupLabel!!.isNotEmpty()
                ) {
                    list.add(
                        GenericDetailItemObject(
                            label = labelGroupList[j].groupLabel,
                            value = null,
                            detailType = MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE,
                            statusId = null
                        )
                    )
                }
                if (!labelGroupList[j].labels.isNullOrEmpty()) {
                    for (i in labelGroupList[j].labels!!.indices) {
                        if (labelGroupList[j].labels!![i].isVisible == true
                            && labelGroupList[j].labels!![i].label != null
                            && !labelGroupList[j].labels!![i].value.isNullOrEmpty()
                        ) {
                            list.add(
                                GenericDetailItemObject(
                                    label = labelGroupList[j].labels!![i].label,
                                    value = labelGroupList[j].labels!![i].value,
                                    detailType = MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                    statusId = null
                                )
                            )
                        }
                    }
                }
                if (!labelGroupList[j].subGroups.isNullOrEmpty()) {
                    for (i in labelGroupList[j].subGroups!!.indices) {
                        if (!labelGroupList[j].subGroups!![i].labels.isNullOrEmpty()) {
                            for (k in labelGroupList[j].subGroups!![i].labels!!.indices) {
                                if (labelGroupList[j].subGroups!![i].labels!![k].isVisible == true
                                    && labelGroupList[j].subGroups!![i].labels!![k].label != null
                                    && !labelGroupList[j].subGroups!![i].labels!![k].value.isNullOrEmpty()
                                ) {
                                    list.add(
                                        GenericDetailItemObject(
                                            label = labelGroupList[j].subGroups!![i].labels!![k].label,
                                            value = labelGroupList[j].subGroups!![i].labels!![k].value,
                                            detailType = MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                            statusId = null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * The history header is added whenever the list is non-empty, even if no entry passes the
     * filter. So a header can appear with no rows under it.
     */
    private fun getGenericDetailFromStatusList(
        statusList: List<Status>?,
        context: Context
    ): List<GenericDetailItemObject> {
        val list: MutableList<GenericDetailItemObject> = ArrayList()
        if (statusList.isNullOrEmpty()) {
            return list
        }
        list.add(
            GenericDetailItemObject(
                label = context.resources.getString(R.string.pendingDetails_statusHistory),
                value = null,
                detailType = MarketplaceDetailTypeEnum.GROUP_LABEL_TYPE,
                statusId = null
            )
        )
        // An entry is shown only if statusId, statusDescription and createdAt are all non-empty.
        // The description becomes the label and createdAt the value, and statusId is kept on the
        // row.
        for (i in statusList.indices) {
            if (!statusList[i].statusId.isNullOrEmpty()
                && !statusList[i].statusDescription.isNullOrEmpty()
                && !statusList[i].createdAt.isNullOrEmpty()
            ) {
                list.add(
                    GenericDetailItemObject(
                        label = statusList[i].statusDescription,
                        value = statusList[i].createdAt,
                        detailType = MarketplaceDetailTypeEnum.STATUS_HISTORY_TYPE,
                        statusId = statusList[i].statusId
                    )
                )
            }
        }
        return list
    }

    /**
     * fields must be non-null, since it is force-unwrapped. maxLength is parsed with toInt, so a
     * non-numeric value throws NumberFormatException.
     */
    fun setupEbkTextField(editText: EbkTextField, fields: Field?, screenInfo: String?) {
        editText.visibility = if (fields!!.isVisible) View.VISIBLE else View.GONE

        if (!fields.maxLength.isNullOrEmpty()) {
            editText.setInputFilters(arrayOf<InputFilter>(LengthFilter(fields.maxLength.toString().toInt())))
        }
        // Losing focus runs the regex check. Gaining focus clears any error, so the user does not
        // see a stale message while editing.
        editText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                this.validateEbkTextFieldWithRegexExpression(editText,
                    fields.regularExpression,
                    fields.regularExpressionMessage)
            } else {
                editText.clearError()
            }
        }
        // Prefill is applied after the listeners are attached. A null screenInfo leaves the
        // current text as is.
        if (screenInfo != null) {
            editText.setTextFieldInputText(screenInfo)
        }

    }

    /**
     * The date string is parsed with convertToDateTime and turned into epoch milliseconds via
     * Calendar and Date in the default locale. If parsing yields null, the final force-unwrap
     * throws.
     */
    fun setupEbkDateSelectorView(
        dateSelector: EbkDateSelectorView,
        dateFormat: SimpleDateFormat,
        date: String,
    ) {
        dateSelector.setDateFormat(dateFormat)
        dateSelector.setSelectedDateTimestamp(date.convertToDateTime()?.toCalendar(Locale.getDefault())?.time?.time!!)
    }

    /**
     * A null field leaves the image's visibility unchanged.
     */
    fun controlImageVisibility(image: ImageView, field: Field?) {
        field?.let {
            image.visibility = if (it.isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps the status id to a theme colour attribute. Color.YELLOW is only the fallback that
     * MaterialColors returns when the attribute cannot be resolved in the context's theme. A null
     * or unmatched id gets colorOnSurface.
     */
    fun getStatusColorResource(statusId: String?, context: Context): Int {
        return when (statusId) {
            MarketplaceEtransfersStatusColors.GREEN.type -> MaterialColors.getColor(
                context,
                com.obledor.digital.ebankitbaseui.R.attr.colorSuccess,
                Color.YELLOW
            )
            MarketplaceEtransfersStatusColors.RED.type -> MaterialColors.getColor(
                context,
                com.obledor.digital.ebankitbaseui.R.attr.colorError,
                Color.YELLOW
            )
            MarketplaceEtransfersStatusColors.YELLOW.type -> MaterialColors.getColor(
                context,
                com.obledor.digital.ebankitbaseui.R.attr.colorWarning,
                Color.YELLOW
            )
            else -> MaterialColors.getColor(
                context,
                com.obledor.digital.ebankitbaseui.R.attr.colorOnSurface,
                Color.YELLOW
            )
        }
    }

    /**
     * Setup order is: length filter, currency number format from the view model, text watcher,
     * focus listener, then prefill and suffix. Because the watcher is attached before the prefill,
     * setting the amount text goes through it. A non-numeric maxLength throws in toInt.
     */
    internal fun setupAmountField(
        editText: EbkTextField,
        amount: Double?,
        currency: String,
        maxLength: String,
        minValue: Double,
        minValuesMessage: String?,
        errorMessage: String?,
        viewModel: RemittanceDetailsViewModel
    ) {
        if (!maxLength.isEmpty()) {
            editText.setInputFilters(arrayOf<InputFilter>(LengthFilter(maxLength.toInt())))
        }

        editText.setNumberFormat(viewModel.getDecimalFormat(currency))

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // While the view model's isInitialAmountTextChange is true, the next change only
            // resets the flag and skips validation. This keeps a programmatic change, such as the
            // prefill below, from showing an error. minValuesMessage must be non-null once
            // validation runs, since it is force-unwrapped.
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.isInitialAmountTextChange) {
                    viewModel.isInitialAmountTextChange = false
                } else validateAmountEditText(
                    editText,
                    minValue,
                    minValuesMessage!!,
                    errorMessage
                )
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // On focus gain, text that parses to 0.0, or does not parse at all, is cleared. The user
        // then types over an empty field instead of editing a zero.
        editText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && (editText.getDoubleValueFromText() ?: 0.0) == 0.0) {
                editText.clearTextFieldInputText()
            }
        }
        if (amount != null) {
            editText.setTextFieldInputText(amount.toString())
        }
        editText.setTextFieldSuffixText(currency)
    }

    /**
     * Has three failure cases. Empty text and text that getDoubleValueFromText cannot parse both
     * show errorMessageEmpty; a value below minValue shows minValueMessage. Example: with minValue
     * 10.0, an input of 5.0 fails and 10.0 passes, because the comparison is strictly less-than.
     * Only a passing value clears the error.
     */
    fun validateAmountEditText(
        editText: EbkTextField, minValue: Double, minValueMessage: String,
        errorMessageEmpty: String?
    ): Boolean {
        val editTextValue = editText.getDoubleValueFromText()
        return if (!editText.getTextFieldInputText().isNullOrEmpty()) {
            if (editTextValue != null) {
                if (editTextValue < minValue) {
                    editText.showError(
                        errorText = minValueMessage,
                        accessibilityErrorText = minValueMessage
                    )
                    return false
                } else {
                    editText.clearError()
                    return true
                }
            } else {
                editText.showError(
                    errorText = errorMessageEmpty,
                    accessibilityErrorText = errorMessageEmpty
                )
                return false
            }
        } else {
            editText.showError(
                errorText = errorMessageEmpty,
                accessibilityErrorText = errorMessageEmpty
            )
            return false
        }
    }

    /**
     * Same label and subgroup filtering as getGenericDetailFromLabelGroupList, but it never emits
     * group header rows.
     */
    fun getRemittanceDetailFromLabelGroupList(labelGroupList: List<LabelGroup>?): List<GenericDetailItemObject> {
        val list: MutableList<GenericDetailItemObject> = ArrayList()
        if (labelGroupList.isNullOrEmpty()) {
            return list
        }
        for (j in labelGroupList.indices) {
            if (labelGroupList[j].isVisible == true) {
                if (!labelGroupList[j].labels.isNullOrEmpty()) {
                    for (i in labelGroupList[j].labels!!.indices) {
                        if (labelGroupList[j].labels!![i].isVisible == true
                            && labelGroupList[j].labels!![i].label != null
                            && !labelGroupList[j].labels!![i].value.isNullOrEmpty()
                        ) {
                            list.add(
                                GenericDetailItemObject(
                                    label = labelGroupList[j].labels!![i].label,
                                    value = labelGroupList[j].labels!![i].value,
                                    detailType = MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                    statusId = null
                                )
                            )
                        }
                    }
                }
                if (!labelGroupList[j].subGroups.isNullOrEmpty()) {
                    for (i in labelGroupList[j].subGroups!!.indices) {
                        if (!labelGroupList[j].subGroups!![i].labels.isNullOrEmpty()) {
                            for (k in labelGroupList[j].subGroups!![i].labels!!.indices) {
                                if (labelGroupList[j].subGroups!![i].labels!![k].isVisible == true
                                    && labelGroupList[j].subGroups!![i].labels!![k].label != null
                                    && !labelGroupList[j].subGroups!![i].labels!![k].value.isNullOrEmpty()
                                ) {
                                    list.add(
                                        GenericDetailItemObject(
                                            label = labelGroupList[j].subGroups!![i].labels!![k].label,
                                            value = labelGroupList[j].subGroups!![i].labels!![k].value,
                                            detailType = MarketplaceDetailTypeEnum.GENERIC_LABEL_TYPE,
                                            statusId = null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Must be inline and reified so T::class is available. The lazy delegate is read straight away
     * by the return, so the ViewModel is resolved through Koin's viewModelForClass, scoped to the
     * activity, at call time.
     */
    inline fun <reified T : ViewModel> instantiateViewModel(activity: FragmentActivity): T {
        val viewModel: T by lazy { activity.viewModelForClass(T::class).value }
        return viewModel
    }

    companion object {
        val EMAILID = "EM"
        val EMAILPHONEID = "EP"

        // Inserts the mask's fixed characters while the user types
        class AccountNumberWatcher(var editText: EbkTextField, mask: String) : TextWatcher {
            /**
             * isDeleting is set in beforeTextChanged when more characters are removed than added,
             * so deletions never trigger mask insertion.
             */
            var isDeleting = false
            /**
             * Guards against re-entry: appending to or inserting into the Editable fires
             * afterTextChanged again, and this flag makes that nested call return at once.
             */
            var isRunning = false
            var mask: String? = mask

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Clearing the error on every keystroke means a shown error disappears as soon as
                // the user edits.
                isDeleting = count > after
                editText.clearError()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isRunning || isDeleting) {
                    return
                }
                isRunning = true
                val editable = s
                val length = editable?.length
                if (length != null) {
                    // Nothing is done once the text is as long as the mask or longer. No
                    // truncation happens here.
                    if (length < mask!!.length) {
                        // '#' marks a user-typed position; any other mask character is fixed.
                        // Example with mask "##-##": after typing "12" the length is 2, mask[2] is
                        // '-', so '-' is appended, giving "12-".
                        if (mask!![length] != '#') {
                            editable?.append(mask!![length])
                        } else if (length > 0 && mask!![length - 1] != '#') {
                            s?.insert(length - 1, mask!!, length - 1, length)
                        }
                    }
                }
                isRunning = false
            }
        }
    }
}
