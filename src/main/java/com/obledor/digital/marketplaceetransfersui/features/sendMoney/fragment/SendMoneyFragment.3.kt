package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.view.View
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.TransferOptions

open class SendMoneyFragment :
    OrchestratorStepBaseFragment<
            SendMoneyInputPageBody,
            SendMoneyInputPageAdditionalInfo,
            SendMoneyViewModel.SendMoneyDetailsInputFormData,
            SendMoneyViewModel,
            >(),
    RemittanceDetailsComponentInterface {

    private var contactDetails: ContactObject? = null
    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null
    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private var isTransferMethodRequired: Boolean = false

    // Offers a method for each detail present on the local contact or on the view model's contact
    private fun transferMethodsForAddContact(): ArrayList<TransferMethodOptions> {
        // Methods are added in a fixed order: email, then phone, then account number. Each is
        // added at most once, even when both contacts carry the detail.
        val transferMethods = arrayListOf<TransferMethodOptions>()
        // A detail on either the local contact or the view model's contact is enough. If neither
        // has one, the list is empty.
        val contact = viewModel.contactDetails.value

        if (contactDetails?.email.isNullOrEmpty().not() || contact?.email.isNullOrEmpty().not()) {
            val emailMethod = TransferMethodOptions(TransferOptions.EMAIL.type,
                getString(R.string.interacSendMoney_notificationMethod_em))
            transferMethods.add(emailMethod)
        }
        if (contactDetails?.phone?.mobileNumber.isNullOrEmpty()
                .not() || contact?.phone?.mobileNumber.isNullOrEmpty().not()
        ) {
            val phoneMethod = TransferMethodOptions(TransferOptions.PHONE_NUMBER.type,
                getString(R.string.interacSendMoney_notificationMethod_ph))
            transferMethods.add(phoneMethod)
        }
        if (contactDetails?.contactAccountNumber.isNullOrEmpty()
                .not() || contact?.contactAccountNumber.isNullOrEmpty().not()
        ) {
            val account = TransferMethodOptions(TransferOptions.ACCOUNT_NUMBER.type,
                getString(R.string.interacSendMoney_notificationMethod_acc))
            transferMethods.add(account)
        }
        return transferMethods
    }

    /**
     * Runs every configured rule instead of stopping at the first failure, so all invalid fields
     * show their errors together. Returns true when screenAdditionalInfo is null, because no rule
     * is then applied.
     */
    override fun validateData(): Boolean {
        var hasErrorInResponse = false
        // Clears errors first so that a field fixed since the last attempt loses its old message.
        clearAllFieldErrors()
        // configurationValidator, and the message and limit properties of each field that are
        // force-unwrapped below, must be non-null or this throws.
        screenAdditionalInfo?.let { additionalData ->
            additionalData.configurationValidator!!.forEach { field ->
                when {
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field -> {
                        // The contact is only required while the picker is shown.
                        if (getBinding().contactsPicker.visibility == View.VISIBLE &&
                            !validateContactSelector(field.isRequiredMessage!!)
                        )
                            hasErrorInResponse = true
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field -> {
                        // The transfer method is only checked when isTransferMethodRequired is
                        // set.
                        if (isTransferMethodRequired &&
                            !(validateTransferMethodSelector(field.isRequiredMessage!!))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        // The amount is checked whatever is visible, so the AMOUNT rule must carry
                        // minValue and minValueMessage.
                        if (!validateAmountEditText(field.minValue!!,
                                field.minValueMessage!!,
                                field.isRequiredMessage)
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_QUESTION.field -> { // security question
                        // Security fields count only while their section is visible. The required
                        // check runs first, and because of the short-circuit the regex check is
                        // skipped when it fails, so only one error is shown.
                        if (getBinding().securitySection.securityLayoutContainer.visibility == View.VISIBLE &&
                            (!marketplaceUtils.validateEbkTextFieldWithCustomError(getBinding().securitySection.questionField,
                                field.isRequiredMessage) || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                getBinding().securitySection.questionField,
                                field.regularExpression,
                                field.regularExpressionMessage))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_ANSWER.field -> { // security answer
                        if (getBinding().securitySection.securityLayoutContainer.visibility == View.VISIBLE &&
                            (!marketplaceUtils.validateEbkTextFieldWithCustomError(getBinding().securitySection.answerField,
                                field.isRequiredMessage) || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                getBinding().securitySection.answerField,
                                field.regularExpression,
                                field.regularExpressionMessage))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_RE_ANSWER.field -> { // security reanswer
                        if (getBinding().securitySection.securityLayoutContainer.visibility == View.VISIBLE) {
                            if (!marketplaceUtils.validateEbkTextFieldWithCustomError(getBinding().securitySection.reenterAnswerField,
                                    field.isRequiredMessage)
                            ) {
                                hasErrorInResponse = true
                            } else {
                                // Once the field passes the required check, its text must equal
                                // the answer before the regex applies. A null re-answer counts as
                                // a mismatch and gets the mismatch error.
                                val reAnswer = getBinding().securitySection.reenterAnswerField.getTextFieldInputText()
                                if (reAnswer != null && reAnswer == getBinding().securitySection.answerField.getTextFieldInputText()) {
                                    if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                            getBinding().securitySection.reenterAnswerField,
                                            field.regularExpression,
                                            field.regularExpressionMessage)
                                    ) {
                                        hasErrorInResponse = true
                                    }
                                } else {
                                    hasErrorInResponse = true
                                    // The same mismatch text is passed for both error arguments.
                                    getBinding().securitySection.reenterAnswerField.showError(
                                        getString(R.string.interacContactsAdd_reAnswer_error),
                                        getString(R.string.interacContactsAdd_reAnswer_error)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return !hasErrorInResponse
    }

    /**
     * getWithReAnswer is passed straight through to returnObjectToInput.
     */
    private fun getScreenData(getWithReAnswer: Boolean): SendMoneyViewModel.SendMoneyInputPageScreenData {
        return returnObjectToInput(getWithReAnswer)
    }
}
