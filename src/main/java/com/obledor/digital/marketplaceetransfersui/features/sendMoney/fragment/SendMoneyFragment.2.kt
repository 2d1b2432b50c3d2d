package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactAdditionalData
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages

class SendMoneyFragment : OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(), RemittanceDetailsComponentInterface {

    private lateinit var selectedSourceAccount: EbkProductItem
    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private var contactDetails: ContactObject? = null
    private var isEditMode: Boolean = false


    private var showSecurityDetailsFlag: Boolean = false

    private var verifyValidations: Boolean = false

    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null

    private var isTransferMethodRequired: Boolean = false

    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null


    /**
     * Being an object, this holds one set of values for the whole process. It outlives the
     * fragment, and each setupUI overwrites it until clearInput resets all three to null.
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

    override fun setupUI(body: SendMoneyViewModel.SendMoneyDetailsInputFormData) {

        // Cached screen data wins over the body's data, so coming back to this step shows the last
        // values the user entered rather than the service defaults.
        this.screenInitialData = (parentBaseFragment as OrchestratorSendMoneyFragment).screenDataFromCache?.let {
            it
        } ?: body.dataToFillScreen

        this.screenAdditionalInfo = body.additionalInfo

        setToolbarMenu(R.menu.transaction_input_form_menu) { menuItem ->
            if (menuItem.itemId == R.id.action_favourite && body.favourites != null) {
                openFavouritesSelector(body.favourites)
            }
            true
        }

        if (viewModel.isFromFavourite()) {
            updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite_full)
        }

        // Transfer method counts as required only when some entry matches TRANSFER_METHOD
        // (case-insensitive) and the first such entry has isRequired true. A missing entry leaves
        // the picker hidden.
        isTransferMethodRequired = body.additionalInfo?.configurationValidator?.firstOrNull { it.fieldName.equals(MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field, ignoreCase = true) } != null && body.additionalInfo?.configurationValidator?.firstOrNull { it.fieldName.equals(MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field, ignoreCase = true) }?.isRequired == true

        if (!isTransferMethodRequired) {
            binding.sendTransferMethodPicker.visibility = View.GONE
        } else {
            // A contact can come from this fragment's field or from the view model. Either one is
            // enough.
            if (contactDetails != null || viewModel.contactDetails.value != null) {
                setupTransferMethod(
                    binding.sendTransferMethodPicker, transferMethodsForAddContact().mapIndexed { index, options ->
                        EbkPickerViewItem(
                            index,
                            options.description.toString()
                        )
                    }.toCollection(ArrayList()),
                    transferMethodsForAddContact()
                )
            } else {
                // With no contact chosen yet, the picker stays visible but disabled, because its
                // options come from the contact.
                binding.sendTransferMethodPicker.isEnabled = false
            }
        }

        val accountsCarouselViewPager = binding.sourceAccountsDotsView

        accountsCarouselViewPager.setNumberOfPages(this.screenInitialData?.accountsList?.size ?: 0)
        // At most 7 dots are shown, however many accounts there are. An absent list gives 0 pages.
        accountsCarouselViewPager.setVisibleDotCounts(7)

        // This is true only for the span of this setup and is set back to false at the end.
        verifyValidations = true

        this.screenInitialData?.apply {
            setupSourceAccountSelector()
            setupMessageField(this.message)
            // These are copied from the screen data on every setup, so stale values from an
            // earlier flow are replaced only when screenInitialData is non-null.
            SecurityDetailsInputFromService.questionInput = securityQuestion
            SecurityDetailsInputFromService.answerInput = securityAnswer
            SecurityDetailsInputFromService.reAnswerInput = reAnswer
        }


        if (contactDetails == null && viewModel.contactDetails.value == null) {
            setContactPickerBehaviour()
        }
        body.additionalInfo?.apply {

            // Matching here is exact and case-sensitive, unlike the transfer-method lookup above.
            // Inside this block configurationValidator must be non-null.
            this.configurationValidator!!.forEach {
                when (it.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {

                        // The currency is taken from the first checking account, so that list must
                        // be non-empty. The AMOUNT entry must also carry maxLength and minValue.
                        setupAmountField(
                            this@SendMoneyFragment.screenInitialData?.amount,
                            this.checking_Accounts!![0].currency,
                            it.maxLength!!,
                            it.minValue!!,
                            it.minValueMessage,
                            it.isRequiredMessage
                        )
                    }

                    MarketplaceEtransfersFieldsEnumeration.MESSAGE.field -> {
                        marketplaceUtils.setupEbkTextField(
                            binding.messageEbkTxtField,
                            it,
                            this@SendMoneyFragment.screenInitialData?.message
                        )
                    }


                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        marketplaceUtils.setupEbkTextField(
                            binding.amountEbkTxtField,
                            it,
                            this@SendMoneyFragment.screenInitialData?.amount.toString()
                        )
                    }

                    ServiceFieldsName.ADD_NEW_CONTACT_SEND.type -> {
                        marketplaceUtils.controlImageVisibility(
                            binding.addContactButton,
                            it
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_INPUT.field -> {
                        showSecurityDetailsFlag = it.isVisible
                    }

                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_QUESTION.field -> {
                        marketplaceUtils.setupEbkTextField(
                            binding.securitySection.questionField,
                            it,
                            this@SendMoneyFragment.screenInitialData?.securityQuestion
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_ANSWER.field -> {
                        marketplaceUtils.setupEbkTextField(
                            binding.securitySection.answerField,
                            it,
                            this@SendMoneyFragment.screenInitialData?.securityAnswer
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_RE_ANSWER.field -> {
                        setupReenterAnswerField(it)
                    }

                    MarketplaceEtransfersFieldsEnumeration.REMITTANCE_DETAILS.field -> {
                        if (it.isVisible) {
                            // The component is built only when the field is visible and the screen
                            // data gives a document limit. selectedSourceAccount is lateinit and
                            // must already be assigned at this point.
                            body.dataToFillScreen.maxRemittanceDocuments?.let { maxRemittanceDocuments ->
                                initializeRemittanceDetailsComponent(
                                    this.addressTypes,
                                    this.countries,
                                    this.types,
                                    this.configurationValidator,
                                    maxRemittanceDocuments.toInt(),
                                    this@SendMoneyFragment.selectedSourceAccount.currencySymbol.toString()
                                )
                            }
                        }
                    }

                }
            }
            // This reads the visibility set by controlImageVisibility inside the loop, so it has
            // to run after the loop.
            if (binding.addContactButton.visibility == View.VISIBLE && contactDetails == null && viewModel.contactDetails.value == null) {
                binding.addContactButton.setOnClickListener {
                    addContactOptions(
                        configurationValidatorSecondary,
                        notificationMethods,
                        phoneNumberInternationalCode,
                        preferredLanguages,
                        countries,
                        false,
                        "sendmoney"
                    )
                }
            } else {
                // An existing contact replaces the picker with the contact card, and the add
                // button is hidden.
                if (viewModel.contactDetails.value != null || contactDetails != null) {
                    binding.contactsPicker.visibility = View.GONE
                    binding.layoutAddContact.visibility = View.VISIBLE
                    binding.addContactButton.visibility = View.GONE
                    // The fragment's own contact takes precedence over the one held by the view
                    // model.
                    binding.contactNameValue.text = if (this@SendMoneyFragment.contactDetails?.contactName != null) this@SendMoneyFragment.contactDetails?.contactName else viewModel.contactDetails.value?.contactName ?: null

                    binding.editButton.setOnClickListener {
                        // This is set before dataForAddContactScreen runs, so the stored data
                        // carries edit mode.
                        this@SendMoneyFragment.isEditMode = true
                        onRemittanceDocumentClick()
                        // The data goes on the current back stack entry before the page changes,
                        // while that entry is still current.
                        dataForAddContactScreen(
                            configurationValidatorSecondary,
                            notificationMethods,
                            phoneNumberInternationalCode,
                            preferredLanguages,
                            countries,
                            isEditMode,
                            "sendmoney"
                        )
                        // Opens the add-contact page in edit mode
                        goToPage("1013")
                    }
                    binding.deleteButton.setOnClickListener {
                        showPopUpDelete()
                    }
                } else {
                    setContactPickerBehaviour()
                }
            }



            // The favourite action is enabled only when there is at least one favourite. Null and
            // empty are treated the same.
            updateToolbarMenuItemState(R.id.action_favourite, !(body.favourites.isNullOrEmpty()))
        }
        verifyValidations = false
    }
    private fun dataForAddContactScreen(
        configurationValidatorSecondary: ArrayList<Field>?,
        notificationMethods: ArrayList<NotificationMethods>?,
        phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
        preferredLanguages: ArrayList<PreferredLanguages>?,
        countries: ArrayList<Countries>?,
        isEditMode: Boolean?,
        from: String,
    ) {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // With no current back stack entry, nothing is stored and no error is raised.
        currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val data = AddContactAdditionalData(configurationValidatorSecondary, notificationMethods, phoneNumberInternationalCode, preferredLanguages, countries, isEditMode, from)
            savedStateHandle[MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field] = data
        }
    }
}
