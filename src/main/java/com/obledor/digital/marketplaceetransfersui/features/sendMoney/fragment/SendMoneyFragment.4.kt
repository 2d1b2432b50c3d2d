package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts

open class SendMoneyFragment: OrchestratorStepBaseFragment<SendMoneyInputPageBody,SendMoneyInputPageAdditionalInfo,SendMoneyViewModel.SendMoneyDetailsInputFormData,SendMoneyViewModel>() , RemittanceDetailsComponentInterface {
    /**
     * Must be assigned before returnObjectToInput runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedSourceAccount: EbkProductItem
    private var selectedContactTransferMethodContacts: TransferMethods? = null
    private var selectedTransferMethod: TransferOptions? = null
    private var selectedTransferMethodOptions: TransferMethodOptions? = null
    /**
     * When true, the contact branch sends transferMethodId as null.
     */
    private var isEditMode: Boolean = false
    /**
     * Used as the notification id in the frequent-contact branch, and as the transferMethodId
     * fallback in the contact branch.
     */
    private var notificationIdForSelectedContact: String? = null
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    /**
     * Supplies the frequent-contact id and description only when no contact details exist.
     */
    private var selectedContact: Contacts? = null
    /**
     * When set, it takes precedence over the view model's contact in every field and selects the
     * contact branch.
     */
    private var contactDetails: ContactObject?= null
    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null
    /**
     * Null until set; returnObjectToInput asserts it non-null in both branches.
     */
    private var hasAutodeposit: Boolean? = null

    // Builds the screen data object from the current state of the send-money form, the contact
    // details and the remittance panels.
    private fun returnObjectToInput(getWithReAnswer: Boolean): SendMoneyViewModel.SendMoneyInputPageScreenData {
        // When getWithReAnswer is false, reAnswer comes from screenInitialData instead of the
        // re-enter field. Amount becomes 0.0 when the field yields no number.
        val viewModelContactDetails = viewModel.contactDetails.value
        // Without a remittance component, every sender and recipient field is null.
        val senderInfo = remittanceComponentFragment?.viewModel?.senderInformation?.value
        val recipientInfo = remittanceComponentFragment?.viewModel?.recipientInformation?.value
        // Null, like the other screenInitialData values, until initial data is set.
        val maxRemittanceDocuments = screenInitialData?.maxRemittanceDocuments
        val remittanceDocuments = getRemittanceDocumentsFromComponent()
        val hasRemittanceDetails = hasRemittanceDetails()
        // A contact held by this fragment or by the view model selects this branch, which sets
        // saveContact to true and fills the address fields. With neither, the frequent-contact
        // branch below runs.
        val screenData = if(viewModelContactDetails !=null || contactDetails != null) {
            val contactName = contactDetails?.contactName ?: viewModelContactDetails?.contactName
            // legalName and businessName are sent only when hasAutodeposit is true and the method
            // id is "EM" or "PN". hasAutodeposit must be set before this runs, and so must
            // selectedTransferMethod whenever hasAutodeposit is true, or the !! throws. Each
            // contact field prefers contactDetails over the view model copy. The !! on
            // notificationMethodId, contactName and oneTime cannot fail because the branch guard
            // ensures one source is non-null, but phone must be non-null on whichever source is
            // used. In edit mode transferMethodId is null; otherwise the option id is used,
            // falling back to notificationIdForSelectedContact. After building, the contact used
            // is written back to the view model.
            SendMoneyViewModel.SendMoneyInputPageScreenData(
                sourceAccountNumber = "${selectedSourceAccount?.mTag}",
                selectedFrequentContact = null,
                selectedFrequentContactName = contactName,
                legalName = if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN"))  selectedTransferMethod?.legalName else null,
                businessName =  if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN")) selectedTransferMethod?.businessName else null,
                transferMethodId = if(isEditMode) null else selectedTransferMethodOptions?.id ?: notificationIdForSelectedContact,
                email = contactDetails?.email ?: viewModelContactDetails?.email,
                cellPhone = contactDetails?.let { it.phone!!.mobileNumber } ?: viewModelContactDetails?.let { it.phone!!.mobileNumber },
                homePhone = contactDetails?.let { it.phone!!.mobileNumber } ?: viewModelContactDetails?.let { it.phone!!.mobileNumber },
                mobileNumberExtension = contactDetails?.let { it.phone!!.mobileNumberExtension } ?: viewModelContactDetails?.let { it.phone!!.mobileNumberExtension },
                accountNumber = contactDetails?.contactAccountNumber ?: viewModelContactDetails?.contactAccountNumber,
                amount = binding.amountEbkTxtField.getDoubleValueFromText() ?: 0.0,
                currency = selectedSourceAccount?.currencySymbol,
                message = binding.messageEbkTxtField.getTextFieldInputText(),
                question = binding.securitySection.questionField.getTextFieldInputText(),
                answer = binding.securitySection.answerField.getTextFieldInputText(),
                answerObfuscated = screenInitialData?.answerObfuscated,
                notificationId = contactDetails?.notificationMethodId ?: viewModelContactDetails!!.notificationMethodId,
                contactName = contactDetails?.contactName ?: viewModelContactDetails!!.contactName,
                preferredLanguage = screenInitialData?.preferredLanguage,
                reAnswer = if (getWithReAnswer) binding.securitySection.reenterAnswerField.getTextFieldInputText() else screenInitialData?.reAnswer,
                validateAnswer = null,
                oneTime = contactDetails?.oneTime ?: viewModelContactDetails!!.oneTime,
                address1 = contactDetails?.address1 ?: viewModelContactDetails?.address1,
                address2= contactDetails?.address2 ?: viewModelContactDetails?.address2,
                country= contactDetails?.country ?: viewModelContactDetails?.country,
                city= contactDetails?.city ?: viewModelContactDetails?.city,
                province= contactDetails?.province ?: viewModelContactDetails?.province,
                postalCode= contactDetails?.postalCode ?: viewModelContactDetails?.postalCode,
                saveContact = true,
                hasAutoDeposit = hasAutodeposit,
                accountsList = screenInitialData?.accountsList,
                autoDepositPIN = null,
                hasRemittanceDetails = hasRemittanceDetails,
                binFormFields = null,
                senderName = senderInfo?.senderName,
                senderEmail = senderInfo?.senderEmail,
                senderAddressLineOne = senderInfo?.senderAddressLineOne,
                senderAddressLineTwo = senderInfo?.senderAddressLineTwo,
                senderCountry = senderInfo?.senderCountry,
                senderProvince = senderInfo?.senderProvince,
                senderCity = senderInfo?.senderCity,
                senderPostalCode = senderInfo?.senderPostalCode,
                senderAddressType = senderInfo?.senderAddressType,
                recipientName = recipientInfo?.recipientName,
                recipientEmail = recipientInfo?.recipientEmail,
                recipientAddressLineOne = recipientInfo?.recipientAddressLineOne,
                recipientAddressLineTwo = recipientInfo?.recipientAddressLineTwo,
                recipientCountry = recipientInfo?.recipientCountry,
                recipientProvince = recipientInfo?.recipientProvince,
                recipientCity = recipientInfo?.recipientCity,
                recipientPostalCode = recipientInfo?.recipientPostalCode,
                recipientAddressType = recipientInfo?.recipientAddressType,
                maxRemittanceDocuments = maxRemittanceDocuments,
                remittanceDocuments = remittanceDocuments
            ).also { viewModel.setContactDetails(contactDetails ?: viewModel.contactDetails.value) }
        } else {

            // In this branch the email, phone and account number come from
            // selectedContactTransferMethodContacts. contactName and all address fields are null,
            // and oneTime and saveContact are false. As in the other branch, cellPhone and
            // homePhone receive the same number.
            SendMoneyViewModel.SendMoneyInputPageScreenData(
                sourceAccountNumber = "${selectedSourceAccount?.mTag}",
                selectedFrequentContact = selectedContact?.id,
                selectedFrequentContactName = selectedContact?.description,
                legalName = if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN"))  selectedTransferMethod?.legalName else null,
                businessName =  if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN")) selectedTransferMethod?.businessName else null,
                transferMethodId =  selectedTransferMethodOptions?.id,
                email = selectedContactTransferMethodContacts?.email,
                cellPhone = selectedContactTransferMethodContacts?.phoneNumber,
                homePhone = selectedContactTransferMethodContacts?.phoneNumber,
                mobileNumberExtension = selectedContactTransferMethodContacts?.phoneNumberInternationalCode,
                accountNumber = selectedContactTransferMethodContacts?.accountNumber,
                amount = binding.amountEbkTxtField.getDoubleValueFromText() ?: 0.0,
                currency = selectedSourceAccount?.currencySymbol,
                message = binding.messageEbkTxtField.getTextFieldInputText(),
                question = binding.securitySection.questionField.getTextFieldInputText(),
                answer = binding.securitySection.answerField.getTextFieldInputText(),
                answerObfuscated = screenInitialData?.answerObfuscated,
                notificationId = notificationIdForSelectedContact,
                contactName = null,
                preferredLanguage = screenInitialData?.preferredLanguage,
                reAnswer = if (getWithReAnswer) binding.securitySection.reenterAnswerField.getTextFieldInputText() else screenInitialData?.reAnswer,
                validateAnswer = null,
                oneTime = false,
                address1 = null,
                address2= null,
                country= null,
                city= null,
                province= null,
                postalCode= null,
                saveContact = false,
                hasAutoDeposit = hasAutodeposit,
                accountsList = screenInitialData?.accountsList,
                autoDepositPIN = null,
                hasRemittanceDetails = hasRemittanceDetails,
                binFormFields = null,
                senderName = senderInfo?.senderName,
                senderEmail = senderInfo?.senderEmail,
                senderAddressLineOne = senderInfo?.senderAddressLineOne,
                senderAddressLineTwo = senderInfo?.senderAddressLineTwo,
                senderCountry = senderInfo?.senderCountry,
                senderProvince = senderInfo?.senderProvince,
                senderCity = senderInfo?.senderCity,
                senderPostalCode = senderInfo?.senderPostalCode,
                senderAddressType = senderInfo?.senderAddressType,
                recipientName = recipientInfo?.recipientName,
                recipientEmail = recipientInfo?.recipientEmail,
                recipientAddressLineOne = recipientInfo?.recipientAddressLineOne,
                recipientAddressLineTwo = recipientInfo?.recipientAddressLineTwo,
                recipientCountry = recipientInfo?.recipientCountry,
                recipientProvince = recipientInfo?.recipientProvince,
                recipientCity = recipientInfo?.recipientCity,
                recipientPostalCode = recipientInfo?.recipientPostalCode,
                recipientAddressType = recipientInfo?.recipientAddressType,
                maxRemittanceDocuments = maxRemittanceDocuments,
                remittanceDocuments = remittanceDocuments
            )

        }
       return screenData
    }
}
