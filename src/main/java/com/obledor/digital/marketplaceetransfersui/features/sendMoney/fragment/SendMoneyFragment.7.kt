package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.view.View
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContact
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.TransferOptions as TransferOptionsType

class SendMoneyFragment :
    OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {

    /**
     * Kotlin object, so these values are shared by the whole process and outlive this fragment.
     * The transfer-options handler copies them into the security fields once and then clears them.
     */
    object SecurityDetailsInputFromService {
        var questionInput: String? = null
        var answerInput: String? = null
        var reAnswerInput: String? = null

        fun clearInput() {
            questionInput = null
            answerInput = null
            reAnswerInput = null
        }
    }

    private var showSecurityDetailsFlag = false
    private var selectedTransferMethod: TransferOptions? = null
    private var selectedContact: Contacts? = null
    private var secretQuestion: String? = null
    private var selectedTransferMethodOptions: TransferMethodOptions? = null
    private var selectedContactTransferMethodContacts: TransferMethods? = null
    private var notificationIdForSelectedContact: String? = null
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    private var isTransferMethodRequired = false
    private var hasAutodeposit: Boolean? = null
    private var contactDetails: ContactObject? = null

    // Wires the manage-contact and transfer-options outputs to the send-money form:
    // picks the transfer method, fills the picker list and shows the contact details for the chosen method.
    private fun observeViewModel() {
        viewModel.manageContactOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    // contentData must be a ManageContact, or the cast throws.
                    val data = it.contentData as ManageContact

                    // A preset transfer method from the initial screen data is used only when no
                    // contact details were passed in. Options are matched by `contains` on the id,
                    // not equality, and if several match, the last one wins.
                    if (!screenInitialData?.transferMethod.isNullOrEmpty() && this.contactDetails == null) {
                        data.transferMethods!!.forEachIndexed { index, option ->
                            if (option?.id?.contains(screenInitialData?.transferMethod!!) == true) {
                                option.description?.let { binding.sendTransferMethodPicker.setText(it) }
                                selectedTransferMethodOptions = data.transferMethods!!.get(index)
                            }
                        }

                    } else {
                        // Default choice when nothing is preset, in priority order: "AN", then
                        // "EM", then "PN".
                        with(data.transferMethods?.find { option -> (option?.id == "AN") }) {
                            if (this != null) {
                                binding.sendTransferMethodPicker.setText(this.description!!)
                                selectedTransferMethodOptions = this
                            } else {
                                with(data.transferMethods?.find { option -> (option?.id == "EM") }) {
                                    if (this != null) {
                                        binding.sendTransferMethodPicker.setText(this.description!!)
                                        selectedTransferMethodOptions = this
                                    } else {
                                        with(data.transferMethods?.find { option -> (option?.id == "PN") }) {
                                            binding.sendTransferMethodPicker.setText(this!!.description!!)
                                            selectedTransferMethodOptions = this
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Built after the selection above so that isSelected marks the chosen option.
                    // Index is the position in data.transferMethods, null entries included.
                    val tempTransferMethodsList = ArrayList<EbkPickerViewItem>()
                    data.transferMethods?.forEachIndexed { index, v ->
                        tempTransferMethodsList.add(
                            EbkPickerViewItem(
                                index = index,
                                itemLabel = v?.description.toString(),
                                isSelected = v?.id == selectedTransferMethodOptions?.id,
                                value = v
                            )
                        )
                    }

                    // The picker gets both the display items and the raw option list, whose order
                    // matches the item indexes.
                    setupTransferMethod(
                        binding.sendTransferMethodPicker,
                        tempTransferMethodsList,
                        data.transferMethods!!
                    )

                    // Stored before the transfer-options request so its handler reads this
                    // contact's transfer method and notification id.
                    selectedContactTransferMethodContacts = data.transferMethod
                    secretQuestion = data.secretQuestion
                    notificationIdForSelectedContact = data.notificationMethodId
                    // Transfer options are requested here only when the method is not required.
                    // With contact details, the lookup uses email, phone and account number
                    // instead of the contact id.
                    if (!isTransferMethodRequired) {
                        if (this.contactDetails == null) {
                            viewModel.transferOptions(
                                selectedContact?.id,
                                null,
                                null,
                                null,
                                null
                            )
                        } else {
                            viewModel.transferOptions(
                                null,
                                null,
                                this.contactDetails!!.email,
                                this.contactDetails!!.phone?.mobileNumber,
                                this.contactDetails!!.contactAccountNumber,
                            )
                        }
                    }

                }

                is ViewModelOutputUIModel.Empty -> {

                }

                is ViewModelOutputUIModel.Error -> {
                    // errorData must be an EbkTopAlertData for this cast to succeed.
                    hideFullPageLoading()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
            }
        }

        viewModel.transferOptionsOutput.observe(this.viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    val transferOptions = it.contentData as TransferOptions
                    // This local shadows the fragment's contactDetails field. Below,
                    // `contactDetails` means the view model's value and `this.contactDetails`
                    // means the field.
                    val contactDetails = viewModel.contactDetails.value
                    selectedTransferMethod = transferOptions
                    hasAutodeposit = transferOptions.hasAutodeposit
                    // With autodeposit, the method information and security section are hidden and
                    // reset. Without it, the security section appears only when
                    // showSecurityDetailsFlag is set.
                    if (hasAutodeposit == true) {
                        binding.autodepositMessage.text =
                            getString(R.string.interacSendMoney_notificationMethod_disclaimer_with_autodeposit)
                        hideTransferMethodInformation()
                        resetSecurityDetailsSectionState()
                    } else {
                        if (showSecurityDetailsFlag) {
                            binding.securitySection.securityLayoutContainer.visibility = View.VISIBLE
                            binding.autodepositMessage.text =
                                getString(R.string.interacSendMoney_notificationMethod_disclaimer_without_autodeposit)
                            // Saved inputs are restored only when non-empty, then cleared at the
                            // end so a later emission does not refill the fields.
                            SecurityDetailsInputFromService.questionInput?.let {
                                if (!it.isNullOrEmpty()) binding.securitySection.questionField.setTextFieldInputText(
                                    it
                                )
                            }
                            SecurityDetailsInputFromService.answerInput?.let {
                                if (!it.isNullOrEmpty()) binding.securitySection.answerField.setTextFieldInputText(
                                    it
                                )
                            }
                            SecurityDetailsInputFromService.reAnswerInput?.let {
                                if (!it.isNullOrEmpty()) binding.securitySection.reenterAnswerField.setTextFieldInputText(
                                    it
                                )
                            }

                            SecurityDetailsInputFromService.clearInput()
                        }
                    }

                    // Legal name takes precedence over business name. If both are empty, the label
                    // and value keep whatever they showed before.
                    if (!transferOptions.legalName.isNullOrEmpty()) {
                        binding.contactLabel.text =
                            getString(R.string.interacSendMoney_legalName_placeholder)
                        binding.contactValue.text = transferOptions.legalName
                    } else if (!transferOptions.businessName.isNullOrEmpty()) {
                        binding.contactLabel.text =
                            getString(R.string.interacSendMoney_businessName_placeholder)
                        binding.contactValue.text = transferOptions.businessName
                    }

                    // For account-number transfers this is overridden further down, so that call
                    // must stay after this one.
                    setNameLabelsVisibile(hasAutodeposit == true)

                    // When a method is required, the picker's option decides which details are
                    // shown. Otherwise the contact's notification method id decides.
                    val transferMethodType =
                        if (isTransferMethodRequired) selectedTransferMethodOptions?.id else notificationIdForSelectedContact
                    if (transferMethodType == TransferOptionsType.EMAIL.type) {
                        binding.autodepositMessage.visibility = View.VISIBLE
                        binding.detailsContact.visibility = View.VISIBLE
                        binding.transferMethodLabel.text =
                            getString(R.string.interacSendMoney_notificationMethod_em)
                        // Prefers the field's email over the view model's. It falls back to the
                        // stored contact's transfer method only when both contact objects are
                        // null.
                        binding.transferMethodValue.text =
                            if (contactDetails != null || this.contactDetails != null) {
                                if (this.contactDetails?.email != null) {
                                    this.contactDetails?.email
                                } else if (contactDetails?.email != null) {
                                    contactDetails.email
                                } else {
                                    null
                                }
                            } else {
                                selectedContactTransferMethodContacts?.email
                            }
                    } else if (transferMethodType == TransferOptionsType.PHONE_NUMBER.type) {
                        binding.autodepositMessage.visibility = View.VISIBLE
                        binding.detailsContact.visibility = View.VISIBLE
                        binding.transferMethodLabel.text =
                            getString(R.string.interacSendMoney_notificationMethod_ph)
                        // Rendered as "+<extension> <number>". For example, extension "1" and
                        // number "5551234567" give "+1 5551234567". The field's phone parts are
                        // preferred over the view model's.
                        binding.transferMethodValue.text =
                            if (contactDetails != null || this.contactDetails != null) {
                                "+${
                                    if (this.contactDetails?.phone?.mobileNumberExtension != null) {
                                        this.contactDetails?.phone?.mobileNumberExtension
                                    } else if (contactDetails?.phone?.mobileNumberExtension != null) {
                                        viewModel.contactDetails.value?.phone?.mobileNumberExtension
                                    } else {
                                        null
                                    }
                                } ${
                                    if (this.contactDetails?.phone?.mobileNumber != null) {
                                        this.contactDetails?.phone?.mobileNumber
                                    } else if (contactDetails?.phone?.mobileNumber != null) {
                                        contactDetails.phone?.mobileNumber
                                    } else {
                                        null
                                    }
                                }"
                            } else {
                                "+${selectedContactTransferMethodContacts?.phoneNumberInternationalCode} ${selectedContactTransferMethodContacts?.phoneNumber}"
                            }
                    } else if (transferMethodType == TransferOptionsType.ACCOUNT_NUMBER.type) {
                        // Account-number transfers show no autodeposit message, no name labels and
                        // no security details, whatever autodeposit says.
                        binding.autodepositMessage.visibility = View.GONE
                        binding.transferMethodLabel.text =
                            getString(R.string.interacSendMoney_notificationMethod_acc)
                        binding.transferMethodValue.text =
                            if (contactDetails != null || this.contactDetails != null) {
                                if (this.contactDetails?.contactAccountNumber != null) {
                                    this.contactDetails?.contactAccountNumber
                                } else if (contactDetails?.contactAccountNumber != null) {
                                    contactDetails.contactAccountNumber
                                } else {
                                    null
                                }
                            } else {
                                selectedContactTransferMethodContacts?.accountNumber
                            }

                        setNameLabelsVisibile(false)
                        resetSecurityDetailsSectionState()
                    }
                    // Shown for every content result, even when the method type matched none of
                    // the branches above.
                    binding.detailsTransferMethod.visibility = View.VISIBLE
                }

                is ViewModelOutputUIModel.Empty -> {
                }

                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
            }
        }
    }

}
