package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.text.InputFilter
import android.view.View
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Amount
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.DocumentsRequest
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Recipient
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDocuments
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Sender
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types

open class SendMoneyFragment : OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {

    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null
    /**
     * When this is null, every sender and recipient field reads as null and no documents are
     * built, so the component starts with no remittance details.
     */
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    private val marketplaceUtils: MarketplaceEtransfersUtils = MarketplaceEtransfersUtils()

    // Builds the remittance details component from the saved screen data and shows it
    private fun initializeRemittanceDetailsComponent(  addressTypes: ArrayList<AddressTypes>?,
                                                       countriesList: ArrayList<Countries>?,
                                                       types: ArrayList<Types>?,
                                                       configurationValidator: ArrayList<Field>?,
                                                       numberMaxDocument: Int,
                                                       currencyAccountSelected: String?) {
        val remittanceDocumentsList: ArrayList<DocumentsRequest> = arrayListOf()
        var sumDocuments = 0.0
        if (screenInitialData?.documents != null && screenInitialData?.documents!!.isNotEmpty()) {
            for (document in screenInitialData?.documents!!) {
                remittanceDocumentsList.add(DocumentsRequest(document.documentType, document.number, document.issueDate?.convertToDateTime().toString(), document.amount?.value, document.amount?.currency,
                    document.description))
                // The running total is shown as Double.toString, so amounts 100.0 and 50.5 give
                // "150.5".
                sumDocuments += document.amount?.value!!
            }

        }

        val senderInformation = Sender(screenInitialData?.senderName, screenInitialData?.senderEmail,
            screenInitialData?.senderAddressLineOne, screenInitialData?.senderAddressLineTwo,
            countriesList?.find { it.id == screenInitialData?.senderCountry }?.id, screenInitialData?.senderProvince, screenInitialData?.senderCity,
            screenInitialData?.senderPostalCode,
            addressTypes?.find { it.id == screenInitialData?.senderAddressType }?.id,
            screenInitialData?.senderAddressType)
        val recipientInformation = Recipient(screenInitialData?.recipientName, screenInitialData?.recipientEmail,
            screenInitialData?.recipientAddressLineOne, screenInitialData?.recipientAddressLineTwo,
            countriesList?.find { it.id == screenInitialData?.recipientCountry }?.id, screenInitialData?.recipientProvince,
            screenInitialData?.recipientCity, screenInitialData?.recipientPostalCode,
            addressTypes?.find { it.id == screenInitialData?.recipientAddressType }?.id,
            screenInitialData?.recipientAddressType)

        // The component gets null only when the sender, recipient and documents are all empty.
        // Otherwise each empty part is passed as null on its own, so a filled sender with no
        // documents gives RemittanceDocuments null.
        val remittanceDetails = if(checkIfSenderNull(senderInformation) && checkIfRecipientNull(recipientInformation) && remittanceDocumentsList.isEmpty()) null
        else RemittanceDetailsObject(
            if (remittanceDocumentsList.isEmpty()) null else RemittanceDocuments(
                remittanceDocumentsList,
                sumDocuments.toString()
            ),
            if(checkIfSenderNull(senderInformation)) null else senderInformation, if(checkIfRecipientNull(recipientInformation)) null else recipientInformation
        )

        remittanceComponentFragment = RemittanceDetailsComponentFragment.newInstance(
                "sendmoney",
                types,
                addressTypes,
                countriesList,
                configurationValidator,
                numberMaxDocument,
                currencyAccountSelected,
                remittanceDetails,
                false,
                null,
                false
        )
        remittanceComponentFragment?.setRemittanceInterface(this)
        // With no attached activity the transaction is skipped silently. Adding to the back stack
        // lets Back remove the component.
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.remittance_details_component, remittanceComponentFragment!!)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

    /**
     * True when the object is null or every field is null. An empty string counts as filled.
     */
    private fun checkIfSenderNull(senderObject: Sender?): Boolean {
        return senderObject?.senderName == null
                && senderObject?.senderEmail == null
                && senderObject?.senderAddressLineOne == null
                && senderObject?.senderAddressLineTwo == null
                && senderObject?.senderCountry == null
                && senderObject?.senderProvince == null
                && senderObject?.senderCity == null
                && senderObject?.senderPostalCode == null
                && senderObject?.senderAddressType == null

    }

    private fun checkIfRecipientNull(recipientObject: Recipient?): Boolean {
        return recipientObject?.recipientName == null
                && recipientObject?.recipientEmail == null
                && recipientObject?.recipientAddressLineOne == null
                && recipientObject?.recipientAddressLineTwo == null
                && recipientObject?.recipientCountry == null
                && recipientObject?.recipientProvince == null
                && recipientObject?.recipientCity == null
                && recipientObject?.recipientPostalCode == null
                && recipientObject?.recipientAddressType == null

    }

    private fun setupReenterAnswerField(field: Field?) {
        binding.securitySection.reenterAnswerField.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                field?.let {
                    marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                        binding.securitySection.reenterAnswerField,
                        field.regularExpression,
                        field.regularExpressionMessage
                    )
                }
            }
        }
        // The length filter is applied only when maxLength is non-empty. A value that is not all
        // digits makes toInt throw NumberFormatException.
        if (field?.maxLength?.isNotEmpty() == true)
            binding.securitySection.reenterAnswerField.setInputFilters(arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    field.maxLength.toString().toInt()
                )
            ))

    }

    /**
     * Hides the security section and clears the text and error of all three fields, so old answers
     * do not carry over when it is shown again.
     */
    private fun resetSecurityDetailsSectionState() {
        binding.securitySection.securityLayoutContainer.visibility = View.GONE
        binding.securitySection.questionField.clearTextFieldInputText()
        binding.securitySection.questionField.clearError()
        binding.securitySection.answerField.clearTextFieldInputText()
        binding.securitySection.answerField.clearError()
        binding.securitySection.reenterAnswerField.clearTextFieldInputText()
        binding.securitySection.reenterAnswerField.clearError()
    }


    override fun onRemittanceDocumentClick() {
        (parentBaseFragment as OrchestratorSendMoneyFragment).saveTransactionObject(getScreenData(true))
    }

    private fun getRemittanceDocumentsFromComponent(): List<Documents> {
        val remittanceDocumentsList = remittanceComponentFragment?.viewModel?.remittanceDetails?.value?.remittanceDocuments?.remittanceDocumentsList
        val documents = arrayListOf<Documents>()
        if(remittanceDocumentsList?.isNotEmpty() == true)
            for(doc in remittanceDocumentsList.indices) {
                // Each document's id is its list position as a string ("0", "1", …). Fields the
                // component does not hold are left null.
                documents.add(Documents(doc.toString(), null, null, null, remittanceDocumentsList[doc].documentType,
                    null, remittanceDocumentsList[doc].issueDate, Amount(remittanceDocumentsList[doc].currency, remittanceDocumentsList[doc].amount),
                    remittanceDocumentsList[doc].description, remittanceDocumentsList[doc].number, null, null, null))
            }
        // Empty when the component was never created or holds no documents.
        return documents
    }

    private fun hasRemittanceDetails(): Boolean {
        val remittanceDetails = remittanceComponentFragment?.viewModel?.remittanceDetails?.value
        val senderData = remittanceComponentFragment?.viewModel?.senderInformation?.value
        val recipientData = remittanceComponentFragment?.viewModel?.recipientInformation?.value

        // False until the component exists and at least one of its three values is set.
        return (remittanceDetails != null) || (senderData != null) || (recipientData != null)

    }

}
