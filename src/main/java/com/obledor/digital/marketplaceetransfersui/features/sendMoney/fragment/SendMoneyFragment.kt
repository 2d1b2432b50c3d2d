/*
 * Drives one input step of a send-money flow: a source account carousel, a recipient taken from
 * saved contacts or entered as a new contact, a transfer method, the amount and message, optional
 * security question fields and an optional remittance details child fragment. setupUI fills the
 * form from the parent's cached screen data or from the step body. The manage-contact and
 * transfer-options outputs observed in observeViewModel then decide which method is picked and
 * which contact details, autodeposit notice and security section appear. validateData checks the
 * fields named in the configuration validator, and returnObjectToInput turns the form, the contact
 * and the remittance view model into the screen data that getData and the parent's cache receive.
 * Most state lives in mutable fragment fields; a new contact arrives through navigation saved
 * state and is mirrored in the view model, and security inputs pass from setupUI to the
 * transfer-options observer through a process-wide object.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContact
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Amount
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactAdditionalData
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.DocumentsRequest
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Recipient
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDocuments
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Sender
import com.obledor.digital.marketplaceetransfersui.databinding.SendMoneyDataStepFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.TransferOptions as TransferOptionsType
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types

/**
 * Implements the remittance interface so the remittance child fragment can call
 * onRemittanceDocumentClick, which saves the current form to the parent before the user leaves the
 * page. The base class is given SendMoneyViewModel::class, and the body and additional-info
 * classes declared below.
 */
class SendMoneyFragment : OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(SendMoneyViewModel::class), RemittanceDetailsComponentInterface {
    companion object {
        private const val FUNCTIONALITY_LABEL = "sendmoney"
        private const val DIALOG_TAG = "FavouritesList"
        /**
         * The values of these three ids match the "AN", "PN" and "EM" literals that
         * observeViewModel and returnObjectToInput compare transfer method ids against.
         */
        private const val ACCOUNT_NUMBER_ID = "AN"
        private const val PHONE_NUMBER_ID = "PN"
        private const val EMAIL_ID = "EM"
        /**
         * Tag under which openFavouritesSelector shows the favourites picker dialog in the
         * activity's fragment manager.
         */
        const val TAG_FAVOURITES_LIST = "FavouritesList"
    }

    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws a
     * NullPointerException, so callbacks that can outlive the view must not read it.
     */
    internal val binding
        get() = _binding!!

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var _binding: SendMoneyDataStepFragmentBinding? = null

    /**
     * Values used to fill the form. setupUI takes them from the parent's cache when present,
     * otherwise from the body. cleanFields and the delete-contact popup change fields on this
     * object in place rather than replacing it.
     */
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    /**
     * Step additional info: field configuration, saved contacts, and the lookup lists handed to
     * the add-contact and remittance screens.
     */
    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null
    /**
     * Remittance child fragment, null until initializeRemittanceDetailsComponent runs. While it is
     * null, the sender, recipient and document values read from it are null or empty.
     */
    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null

    /**
     * Set by the two position helpers when an account matches. setupSourceAccountSelector resets
     * it first, so a true left over from an earlier run cannot skip the main-account fallback.
     */
    private var sourceAccountFound: Boolean = false

    override var optionsMenuId: Int? = null

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val REQUEST_CODE_CONTACTS = 1

    /**
     * Built on first use, while contact initials icons are generated, so the fragment must already
     * be attached to a context at that point.
     */
    private val contextWrapper: ContextWrapper by lazy {
        ContextWrapper(context)
    }
    /**
     * Becomes true when the edit button of the added contact is pressed. While it is true,
     * returnObjectToInput sends no transfer method for the added contact.
     */
    private var isEditMode: Boolean = false
    /**
     * Secret question of the saved contact, copied from the manage-contact output.
     */
    private var secretQuestion: String? = null
    /**
     * True only while setupUI runs. setupAmountField and setupMessageField therefore show stored
     * validation errors on first setup but not when cleanFields calls them again.
     */
    private var verifyValidations: Boolean = false
    /**
     * Notification method id of the saved contact from the manage-contact output. It is the
     * transfer method fallback in the screen data, and it is the method type the transfer-options
     * observer uses when no transfer method is required.
     */
    private var notificationIdForSelectedContact: String? = null

    /**
     * Visibility of the security details input from the configuration. The security section is
     * shown only when this is true and the transfer options report no autodeposit.
     */
    private var showSecurityDetailsFlag: Boolean = false
    /**
     * True only for the duration of cleanFields. It keeps the picker callbacks and validators from
     * raising errors or re-enabling the transfer method picker during a reset.
     */
    private var isFromCleanFields: Boolean = false

    /**
     * New contact handed back through navigation saved state. It is kept next to
     * viewModel.contactDetails, and most reads prefer this copy and fall back to the view model's.
     */
    private var contactDetails: ContactObject? = null
    /**
     * Contact chosen in the saved-contacts picker. It is null when a new contact is used and after
     * a reset.
     */
    private var selectedContact: Contacts? = null
    /**
     * Contact passed in through the SELECTED_CONTACT argument. setupContacts preselects the saved
     * contact whose id matches it.
     */
    private var selectedContactFromDetails: DetailsContacts? = null
    /**
     * Transfer method details of the saved contact from the manage-contact output. The
     * saved-contact screen data takes its email, phone and account number from here.
     */
    private var selectedContactTransferMethodContacts: TransferMethods? = null

    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()
    /**
     * Recomputed in setupUI from the TRANSFER_METHOD configuration entry. When it is false, the
     * method picker is hidden and validateData skips it.
     */
    private var isTransferMethodRequired: Boolean = true
    /**
     * Autodeposit flag from the latest transfer options. returnObjectToInput asserts it non-null,
     * and the default of false means that assertion holds before any options have arrived.
     */
    private var hasAutodeposit: Boolean? = false
    /**
     * Lets the amount watcher skip its first text change. It is never set back to true, so only
     * the first change seen by any amount watcher of this fragment instance is skipped.
     */
    private var isInitialAmountTextChange: Boolean = true

    /**
     * Builds the result from the form without the re-entered answer. The view model's data is
     * cleared only after the result is already held in data.
     */
    override fun getData(): String? {
        val data = viewModel.getFinalResult(getScreenData(false))
        viewModel.clearViewModelData()
        return data
    }

    override val contentBinding: ViewDataBinding
        get() = binding

    override val bodyClass = SendMoneyInputPageBody::class.java

    override val additionalInfoClass = SendMoneyInputPageAdditionalInfo::class.java

    /**
     * The binding is inflated before super is called, because contentBinding reads it through the
     * non-null accessor, which throws while _binding is still null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(
                inflater, R.layout.send_money_data_step_fragment, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Latest transfer options result. Its legalName and businessName go into the screen data only
     * when autodeposit is on and the method id is "EM" or "PN".
     */
    private var selectedTransferMethod: TransferOptions? = null

    /**
     * Account shown as selected in the carousel. Its internal visibility lets other classes of
     * this module set it, and setupSourceAccountSelector stores the starting account here.
     */
    internal var selectedSourceAccount: EbkProductItem? = null

    /**
     * Transfer method picked by the user or by the manage-contact observer. Null makes the
     * transfer method validation fail, and it is the value that onUnselectTransferMethodPicker and
     * cleanFields reset it to.
     */
    private var selectedTransferMethodOptions: TransferMethodOptions? = null

    /**
     * The initial source account id is handed to the view model first, then the observers are
     * registered, and only then are the navigation arguments read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached to the parent orchestrator's lifecycle, so the view model data
        // is cleared when the whole flow is destroyed, not when only this step's view goes away.
        parentBaseFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.clearViewModelData()
            }
        })

        /** displays etransfers disclaimer  */
        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5012")

        // The cast assumes the parent is OrchestratorSendMoneyFragment. Any other parent type
        // throws ClassCastException here and at every other cast of parentBaseFragment in this
        // class.
        viewModel.setInitialSelectedSourceAccount(
            (parentBaseFragment as OrchestratorSendMoneyFragment).selectedSourceAccountInternalId
        )
        observeViewModel()
        getDataFromArguments()
    }

    /**
     * Also removes CONTACT_DETAILS from the previous back stack entry, so that contact is not read
     * again when this step's view is next created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<ContactObject>(
            MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
        )
    }


    /**
     * A single process-wide holder (a Kotlin object) for the security question, answer and
     * re-answer. setupUI writes the screen data values into it. The transfer-options observer
     * copies them into the security fields once and then clears it, so a later emission does not
     * overwrite what the user has typed.
     */
    object SecurityDetailsInputFromService {
        var questionInput: String? = null
        var answerInput: String? = null
        var reAnswerInput: String? = null

        /**
         * Clears all three values, so the next transfer-options result leaves the security fields
         * as they are.
         */
        fun clearInput() {
            questionInput = null
            answerInput = null
            reAnswerInput = null
        }
    }


    /**
     * Fills the form in a fixed order. Screen data and the toolbar come first, then the transfer
     * method picker, then the account carousel and message, then each configured field, and last
     * the contact area. verifyValidations is on only for this run, so stored server errors are
     * shown once.
     */
    override fun setupUI(body: SendMoneyViewModel.SendMoneyDetailsInputFormData) {

        // Cached screen data from the parent wins over the body's dataToFillScreen. The let block
        // returns its value unchanged.
        this.screenInitialData = (parentBaseFragment as OrchestratorSendMoneyFragment).getScreenDataFromCache()?.let {
            it
        } ?: body.dataToFillScreen

        this.screenAdditionalInfo = body.additionalInfo

        // The favourite action opens the selector only when the body has favourites. True is
        // returned for every item, so each click counts as handled.
        setToolbarMenu(R.menu.transaction_input_form_menu) { menuItem ->
            if (menuItem.itemId == R.id.action_favourite && body.favourites != null) {
                openFavouritesSelector(body.favourites!!)
            }
            true
        }

        // A form opened from a favourite starts with the full favourite icon.
        if (viewModel.isFromFavourite()) {
            updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite_full)
        }

        // True only when a TRANSFER_METHOD entry exists (matched ignoring case) and its isRequired
        // is true. A missing entry, or isRequired not equal to true, gives false.
        isTransferMethodRequired = body.additionalInfo?.configurationValidator?.firstOrNull { it.fieldName.equals(MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field, ignoreCase = true) } != null && body.additionalInfo?.configurationValidator?.firstOrNull { it.fieldName.equals(MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field, ignoreCase = true) }?.isRequired == true

        if (!isTransferMethodRequired) {
            binding.sendTransferMethodPicker.visibility = View.GONE
        } else {
            // With a new contact, the method list comes from the contact's own email, phone and
            // account number. transferMethodsForAddContact is called twice but builds the same
            // list in the same order both times, so picker item i matches option i.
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
                // With a saved contact, the picker stays disabled until a contact is chosen and
                // the manage-contact output fills it.
                binding.sendTransferMethodPicker.isEnabled = false
            }
        }

        val accountsCarouselViewPager = binding.sourceAccountsDotsView

        // One dot page per account, or zero when there is no list. At most seven dots are shown at
        // a time.
        accountsCarouselViewPager.numberOfPages = this.screenInitialData?.accountsList?.size ?: 0
        accountsCarouselViewPager.setVisibleDotCounts(7)

        verifyValidations = true

        // Runs the carousel setup before the configured fields, so selectedSourceAccount is
        // already set when the remittance branch below reads its currency symbol.
        this.screenInitialData?.apply {
            setupSourceAccountSelector()
            setupMessageField(this.message)
            // Values held for the transfer-options observer, which fills the security fields only
            // once it knows autodeposit is off.
            SecurityDetailsInputFromService.questionInput = securityQuestion
            SecurityDetailsInputFromService.answerInput = securityAnswer
            SecurityDetailsInputFromService.reAnswerInput = reAnswer
        }


        // The saved-contacts picker is set up here only when no new contact was handed in, either
        // locally or in the view model.
        if (contactDetails == null && viewModel.contactDetails.value == null) {
            setContactPickerBehaviour()
        }
        body.additionalInfo?.apply {

            // configurationValidator must not be null here. Each entry configures the view named
            // by its field name, and names with no branch are ignored.
            this.configurationValidator!!.forEach {
                when (it.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {

                        // The currency comes from the first checking account, so that list must be
                        // non-null and non-empty. maxLength and minValue must also be set on the
                        // amount entry.
                        setupAmountField(
                            this@SendMoneyFragment.screenInitialData?.amount,
                            this.checking_Accounts!![0].currency!!,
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

                    // The add-contact button is shown or hidden from its configuration entry, and
                    // the branch after this loop reads that visibility.
                    ServiceFieldsName.ADD_NEW_CONTACT_SEND.type -> {
                        marketplaceUtils.controlImageVisibility(
                            binding.addContactButton,
                            it
                        )
                    }
                    // Only records the flag. The section itself is shown later by the
                    // transfer-options observer.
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
                    // The re-answer field gets regex checking on focus loss and a length limit,
                    // instead of the plain text field setup used for the other two fields.
                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_RE_ANSWER.field -> {
                        setupReenterAnswerField(it)
                    }

                    // The remittance component is created only for a visible entry with
                    // maxRemittanceDocuments present. If no account is selected, or it has no
                    // symbol, the currency argument becomes the string "null".
                    MarketplaceEtransfersFieldsEnumeration.REMITTANCE_DETAILS.field -> {
                        if (it.isVisible) {
                            body.dataToFillScreen.maxRemittanceDocuments?.let { maxRemittanceDocuments ->
                                initializeRemittanceDetailsComponent(
                                    this.addressTypes,
                                    this.countries,
                                    this.types,
                                    this.configurationValidator,
                                    maxRemittanceDocuments.toInt(),
                                    this@SendMoneyFragment.selectedSourceAccount?.currencySymbol.toString()
                                )
                            }
                        }
                    }

                }
            }
            // The add-contact menu is wired only while the button is visible and no contact
            // exists, either locally or in the view model.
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
                // With a new contact, the saved-contacts picker is replaced by a card showing the
                // contact's name with edit and delete buttons.
                if (viewModel.contactDetails.value != null || contactDetails != null) {
                    binding.contactsPicker.visibility = View.GONE
                    binding.layoutAddContact.visibility = View.VISIBLE
                    binding.addContactButton.visibility = View.GONE
                    // The local contact's name wins. The view model's name is used when the local
                    // one is null.
                    binding.contactNameValue.text = if (this@SendMoneyFragment.contactDetails?.contactName != null) this@SendMoneyFragment.contactDetails?.contactName else viewModel.contactDetails.value?.contactName ?: null

                    // Edit mode is set first. The current form is then saved to the parent, and
                    // the add-contact data is placed on the back stack entry before navigating, so
                    // all of it is in place when the next page starts.
                    binding.editButton.setOnClickListener {
                        this@SendMoneyFragment.isEditMode = true
                        onRemittanceDocumentClick()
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
                    // The confirm handler of the delete popup switches the screen back to the
                    // saved-contacts picker.
                    binding.deleteButton.setOnClickListener {
                        showPopUpDelete()
                    }
                } else {
                    // When the add-contact button is hidden and there is no contact, the
                    // saved-contacts picker is set up instead.
                    setContactPickerBehaviour()
                }
            }



            // The favourite action is enabled only when the body lists at least one favourite.
            updateToolbarMenuItemState(R.id.action_favourite, !(body.favourites.isNullOrEmpty()))
        }
        // Closes the validation window opened at the start of setupUI.
        verifyValidations = false
    }

    /**
     * Stores the add-contact lookup data under ADD_CONTACT_SEND_MONEY on the current back stack
     * entry. After navigating, that entry is the new destination's previous entry. Nothing is
     * stored when there is no current entry.
     */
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
        currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val data = AddContactAdditionalData(configurationValidatorSecondary, notificationMethods, phoneNumberInternationalCode, preferredLanguages, countries, isEditMode, from)
            savedStateHandle[MarketplaceEtransfersArgsEnum.ADD_CONTACT_SEND_MONEY.field] = data
        }
    }

    // Offers a method for each detail present on the local contact or on the view model's contact
    private fun transferMethodsForAddContact(): ArrayList<TransferMethodOptions> {
        val transferMethods = arrayListOf<TransferMethodOptions>()
        val contact = viewModel.contactDetails.value

        // Each check passes if either the local contact or the view model's contact has a
        // non-empty value. The order is email, phone, account number, so a contact with an email
        // and an account number but an empty mobile number yields two options: email first, then
        // account number.
        if (contactDetails?.email.isNullOrEmpty().not() || contact?.email.isNullOrEmpty().not()) {
            val emailMethod = TransferMethodOptions(TransferOptionsType.EMAIL.type,
                getString(R.string.interacSendMoney_notificationMethod_em))
            transferMethods.add(emailMethod)
        }
        if (contactDetails?.phone?.mobileNumber.isNullOrEmpty()
                .not() || contact?.phone?.mobileNumber.isNullOrEmpty().not()
        ) {
            val phoneMethod = TransferMethodOptions(TransferOptionsType.PHONE_NUMBER.type,
                getString(R.string.interacSendMoney_notificationMethod_ph))
            transferMethods.add(phoneMethod)
        }
        if (contactDetails?.contactAccountNumber.isNullOrEmpty()
                .not() || contact?.contactAccountNumber.isNullOrEmpty().not()
        ) {
            val account = TransferMethodOptions(TransferOptionsType.ACCOUNT_NUMBER.type,
                getString(R.string.interacSendMoney_notificationMethod_acc))
            transferMethods.add(account)
        }
        return transferMethods
    }


    /**
     * Clears every error first, then checks each configured field without stopping at the first
     * failure, so all invalid fields show their errors in one pass. Fields not named in the
     * configuration are not checked. When screenAdditionalInfo is null, nothing is checked and the
     * result is true.
     */
    override fun validateData(): Boolean {
        var hasErrorInResponse = false
        clearAllFieldErrors()
        screenAdditionalInfo?.let { additionalData ->
            additionalData.configurationValidator!!.forEach { field ->
                when {
                    // The contact check applies only while the saved-contacts picker is visible.
                    // With a new contact the picker is hidden and the check is skipped.
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.CONTACT_ID.field -> {
                        if (binding.contactsPicker.visibility == View.VISIBLE &&
                            !validateContactSelector(field.isRequiredMessage!!)
                        )
                            hasErrorInResponse = true
                    }
                    // Skipped when the transfer method is not required, matching the hidden
                    // picker.
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.TRANSFER_METHOD.field -> {
                        if (isTransferMethodRequired &&
                            !(validateTransferMethodSelector(field.isRequiredMessage!!))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    // Uses the configured minimum and its message, so minValue and minValueMessage
                    // must be present on this entry.
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        if (!validateAmountEditText(field.minValue!!,
                                field.minValueMessage!!,
                                field.isRequiredMessage)
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    // Runs only while the security section is shown. The required check comes
                    // first, and because of the short-circuit or, the regex check runs only when
                    // the required check passes.
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_QUESTION.field -> { // security question
                        if (binding.securitySection.securityLayoutContainer.visibility == View.VISIBLE &&
                            (!marketplaceUtils.validateEbkTextFieldWithCustomError(binding.securitySection.questionField,
                                field.isRequiredMessage) || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                binding.securitySection.questionField,
                                field.regularExpression,
                                field.regularExpressionMessage))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_ANSWER.field -> { // security answer
                        if (binding.securitySection.securityLayoutContainer.visibility == View.VISIBLE &&
                            (!marketplaceUtils.validateEbkTextFieldWithCustomError(binding.securitySection.answerField,
                                field.isRequiredMessage) || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                binding.securitySection.answerField,
                                field.regularExpression,
                                field.regularExpressionMessage))
                        ) {
                            hasErrorInResponse = true
                        }
                    }
                    // The re-answer is checked for presence, then for equality with the answer,
                    // then against the regex. The equality test is case-sensitive, so an answer of
                    // "Blue" and a re-answer of "blue" give the mismatch error.
                    field.fieldName == MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_RE_ANSWER.field -> { // security reanswer
                        if (binding.securitySection.securityLayoutContainer.visibility == View.VISIBLE) {
                            if (!marketplaceUtils.validateEbkTextFieldWithCustomError(binding.securitySection.reenterAnswerField,
                                    field.isRequiredMessage)
                            ) {
                                hasErrorInResponse = true
                            } else {
                                val reAnswer = binding.securitySection.reenterAnswerField.getTextFieldInputText()
                                if (reAnswer != null && reAnswer == binding.securitySection.answerField.getTextFieldInputText()) {
                                    if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                                            binding.securitySection.reenterAnswerField,
                                            field.regularExpression,
                                            field.regularExpressionMessage)
                                    ) {
                                        hasErrorInResponse = true
                                    }
                                } else {
                                    // A mismatch shows the same message for both arguments of
                                    // showError and counts as a failure without running the regex
                                    // check.
                                    hasErrorInResponse = true
                                    binding.securitySection.reenterAnswerField.showError(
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
     * With getWithReAnswer true the re-answer field is read; with false the re-answer from the
     * initial screen data is reused.
     */
    private fun getScreenData(getWithReAnswer: Boolean): SendMoneyViewModel.SendMoneyInputPageScreenData {
        return returnObjectToInput(getWithReAnswer)
    }

    // Builds the screen data object from the current state of the send-money form, the contact
    // details and the remittance panels.
    private fun returnObjectToInput(getWithReAnswer: Boolean): SendMoneyViewModel.SendMoneyInputPageScreenData {
        val viewModelContactDetails = viewModel.contactDetails.value
        // Sender and recipient data come from the remittance child's view model. They are null
        // when the child was never created.
        val senderInfo = remittanceComponentFragment?.viewModel?.senderInformation?.value
        val recipientInfo = remittanceComponentFragment?.viewModel?.recipientInformation?.value
        val maxRemittanceDocuments = screenInitialData?.maxRemittanceDocuments
        // The documents are read once and used for both the count and the list, so totalDocuments
        // always equals the size of documents.
        val remittanceDocuments = getRemittanceDocumentsFromComponent()
        val hasRemittanceDetails = hasRemittanceDetails()
        // A new contact, local or in the view model, selects the first branch. Otherwise the saved
        // contact and its transfer method details are used.
        val screenData = if(viewModelContactDetails !=null || contactDetails != null) {
            val contactName = contactDetails?.contactName ?: viewModelContactDetails?.contactName
            // Each contact value prefers the local contact and falls back to the view model's.
            // Phone values assert phone non-null on the contact used. legalName and businessName
            // are set only with autodeposit and a method id of "EM" or "PN", and
            // selectedTransferMethod is read only once hasAutodeposit is true. In edit mode no
            // transfer method is sent; otherwise it is the picked option's id or the contact's
            // notification id. addToContactList is false only when oneTime is true, so null or
            // false give true. The also block writes the contact used back into the view model.
            SendMoneyViewModel.SendMoneyInputPageScreenData(
                sourceAccount = "${selectedSourceAccount?.mTag}",
                contactId = null,
                contact = contactName,
                legalName = if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN"))  selectedTransferMethod?.legalName else null,
                businessName =  if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN")) selectedTransferMethod?.businessName else null,
                transferMethod = if(isEditMode) null else selectedTransferMethodOptions?.id ?: notificationIdForSelectedContact,
                email = contactDetails?.email ?: viewModelContactDetails?.email,
                mobilePhone = contactDetails?.let { it.phone!!.mobileNumber } ?: viewModelContactDetails?.let { it.phone!!.mobileNumber },
                phoneNumber = contactDetails?.let { it.phone!!.mobileNumber } ?: viewModelContactDetails?.let { it.phone!!.mobileNumber },
                phoneInternationalCode = contactDetails?.let { it.phone!!.mobileNumberExtension } ?: viewModelContactDetails?.let { it.phone!!.mobileNumberExtension },
                accountId = contactDetails?.contactAccountNumber ?: viewModelContactDetails?.contactAccountNumber,
                amount = binding.amountEbkTxtField.getDoubleValueFromText() ?: 0.0,
                currency = selectedSourceAccount?.currencySymbol,
                message = binding.messageEbkTxtField.getTextFieldInputText(),
                securityQuestion = binding.securitySection.questionField.getTextFieldInputText(),
                securityAnswer = binding.securitySection.answerField.getTextFieldInputText(),
                answerObfuscated = screenInitialData?.answerObfuscated,
                notificationMethod = contactDetails?.notificationMethodId ?: viewModelContactDetails!!.notificationMethodId,
                name = contactDetails?.contactName ?: viewModelContactDetails!!.contactName,
                preferredLanguage = screenInitialData?.preferredLanguage,
                reAnswer = if (getWithReAnswer) binding.securitySection.reenterAnswerField.getTextFieldInputText() else screenInitialData?.reAnswer,
                isAddedContact = true,
                address1 = contactDetails?.address1 ?: viewModelContactDetails?.address1,
                address2= contactDetails?.address2 ?: viewModelContactDetails?.address2,
                country= contactDetails?.country ?: viewModelContactDetails?.country,
                city= contactDetails?.city ?: viewModelContactDetails?.city,
                province= contactDetails?.province ?: viewModelContactDetails?.province,
                postalCode= contactDetails?.postalCode ?: viewModelContactDetails?.postalCode,
                addToContactList = (contactDetails?.oneTime ?: viewModelContactDetails!!.oneTime) != true,
                hasAutodeposit = hasAutodeposit,
                accountsList = screenInitialData?.accountsList,
                addRemmitanceDetails = hasRemittanceDetails,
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
                totalDocuments = remittanceDocuments.size,
                documents = remittanceDocuments
            ).also { viewModel.setContactDetails(contactDetails ?: viewModel.contactDetails.value) }
        } else {

            // Saved-contact branch. The contact id and name come from the picker selection, and
            // the notification and transfer values from the manage-contact output. All address
            // fields are null, isAddedContact is false and the contact is never added to the list.
            SendMoneyViewModel.SendMoneyInputPageScreenData(
                sourceAccount = "${selectedSourceAccount?.mTag}",
                contactId = selectedContact?.id,
                contact = selectedContact?.description,
                legalName = if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN"))  selectedTransferMethod?.legalName else null,
                businessName =  if(hasAutodeposit!! && selectedTransferMethod!!.transferMethodId in listOf("EM","PN")) selectedTransferMethod?.businessName else null,
                transferMethod =  selectedTransferMethodOptions?.id,
                email = selectedContactTransferMethodContacts?.email,
                mobilePhone = selectedContactTransferMethodContacts?.phoneNumber,
                phoneNumber = selectedContactTransferMethodContacts?.phoneNumber,
                phoneInternationalCode = selectedContactTransferMethodContacts?.phoneNumberInternationalCode,
                accountId = selectedContactTransferMethodContacts?.accountNumber,
                amount = binding.amountEbkTxtField.getDoubleValueFromText() ?: 0.0,
                currency = selectedSourceAccount?.currencySymbol,
                message = binding.messageEbkTxtField.getTextFieldInputText(),
                securityQuestion = binding.securitySection.questionField.getTextFieldInputText(),
                securityAnswer = binding.securitySection.answerField.getTextFieldInputText(),
                answerObfuscated = screenInitialData?.answerObfuscated,
                notificationMethod = notificationIdForSelectedContact,
                name = null,
                preferredLanguage = screenInitialData?.preferredLanguage,
                reAnswer = if (getWithReAnswer) binding.securitySection.reenterAnswerField.getTextFieldInputText() else screenInitialData?.reAnswer,
                isAddedContact = false,
                address1 = null,
                address2= null,
                country= null,
                city= null,
                province= null,
                postalCode= null,
                addToContactList = false,
                hasAutodeposit = hasAutodeposit,
                accountsList = screenInitialData?.accountsList,
                addRemmitanceDetails = hasRemittanceDetails,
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
                totalDocuments = remittanceDocuments.size,
                documents = remittanceDocuments
            )

        }
       // The amount, message, security and remittance values are repeated in both branches, so
       // changing one branch leaves the other as it was.
       return screenData
    }

    /**
     * Passes when a contact is chosen or while cleanFields runs. On a pass, any error already
     * shown is cleared.
     */
    private fun validateContactSelector(errorMessage: String) =
        if (selectedContact == null && !isFromCleanFields) {
            binding.contactsPicker.showError(errorMessage, errorMessage)
            false
        } else {
            binding.contactsPicker.hideError()
            true
        }


    /**
     * Returns false whenever no option is chosen, even during cleanFields. The error is shown only
     * when the picker is enabled and no reset is running, so a disabled picker fails without a
     * message.
     */
    private fun validateTransferMethodSelector(errorMessage: String): Boolean {
        return if (selectedTransferMethodOptions != null) {
            binding.sendTransferMethodPicker.hideError()
            true
        } else {
            if (binding.sendTransferMethodPicker.isEnabled && !isFromCleanFields) {
                binding.sendTransferMethodPicker.showError(errorMessage, errorMessage)
            }
            false
        }
    }


    /**
     * With a minimum of 10: empty text shows the empty message; text parsed as 5 shows
     * errorMessageExceed, which is the message used for amounts below the minimum; text that
     * cannot be parsed shows the empty message; 10 or more clears the error and returns true.
     * Every failing path returns false.
     */
    private fun validateAmountEditText(
        amountToValidate: Double,
        errorMessageExceed: String,
        errorMessageEmpty: String?
    ): Boolean {
        binding.amountEbkTxtField.apply {
            val amount = getDoubleValueFromText()
            if (getTextFieldInputText().isNullOrEmpty()) {
                showError(errorMessageEmpty, errorMessageEmpty)
                return false
            } else if (amount != null) {
                if (amount < amountToValidate) {
                    showError(errorMessageExceed, errorMessageExceed)
                } else {
                    clearError()
                    return true
                }
            } else {
                showError(errorMessageEmpty, errorMessageEmpty)
            }
        }
        return false
    }


    /**
     * The previously selected item is found by its isSelected flag, not through
     * selectedSourceAccount. targetPosition is -1 when the item is not in the list, because the
     * elvis operator covers only a missing list.
     */
    fun updatedSelectedSourceAccount(
        selectedSourceAccount: EbkProductItem,
        smoothScroll: Boolean = false
    ) {
        val previousSelected =
            screenInitialData?.accountsList?.firstOrNull { it.isSelected == true }
        previousSelected?.deselect()

        // The previously selected item is cleared and the new item is selected here. The adapter
        // refresh in notifyPositionsSourceAccount then redraws both cards.
        selectedSourceAccount.select()

        val targetPosition = screenInitialData?.accountsList?.indexOf(selectedSourceAccount) ?: 0
        // With smooth scrolling, the two cards are redrawn only when the scroll stops while the
        // list is idle. Without it, they are redrawn right after the jump.
        if (smoothScroll) {
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun onStop() {
                        if (binding.sourceAccountsRv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            notifyPositionsSourceAccount(
                                previousSelected,
                                selectedSourceAccount
                            )
                        }
                    }

                    // Returns the same value for every dx instead of scaling with distance.
                    override fun calculateTimeForScrolling(
                        dx: Int
                    ): Int {
                        return 160000
                    }
                }
            smoothScroller.targetPosition = targetPosition
            binding.sourceAccountsRv.layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            binding.sourceAccountsRv.scrollToPosition(targetPosition);
            notifyPositionsSourceAccount(previousSelected, selectedSourceAccount)
        }
    }


    /**
     * Redraws the old and new positions. When both are the same item, it is notified twice.
     * Nothing happens while the list has no adapter.
     */
    private fun notifyPositionsSourceAccount(
        previousSelected: EbkProductItem?,
        selectedSourceAccount: EbkProductItem
    ) {
        val adapterSA = binding.sourceAccountsRv.adapter
        adapterSA?.let {
            val positionPreviousSelected = screenInitialData?.accountsList?.indexOf(previousSelected) ?: 0
            adapterSA.notifyItemChanged(positionPreviousSelected)

            val positionCurrentSelected = screenInitialData?.accountsList?.indexOf(selectedSourceAccount) ?: 0
            adapterSA.notifyItemChanged(positionCurrentSelected)
        }
    }


    /**
     * The form is saved to the view model before the picker opens and again right after show,
     * which only queues the dialog. Both saves therefore hold the form as it was before any
     * choice. The favourite id is read from the view model between the two saves.
     */
    private fun openProductSelector(
            listAccounts: List<EbkProductItem>,
            selectedAccount: EbkProductItem?,
            isSourceAccountSelector: Boolean
    ) {
        viewModel.updateScreenData(getScreenData(false))
        updateFavouriteId(viewModel.getFavourite())
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(R.string.productPicker_labelTitle),
                accessibilityTitleText = getString(R.string.productPicker_labelTitle),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.let { mutableListOf(it) },
                ebkProductSelectorListSelectedProductListener = ProductSelectorSelectedProductListener(
                    isSourceAccountSelector = isSourceAccountSelector,
                    fragment = this,
                    activity = requireActivity()
                )
            )
        ).show(requireActivity().supportFragmentManager, null)
        viewModel.updateScreenData(getScreenData(false))
    }


    /**
     * Picks the starting account by product number when the screen data names one. Otherwise it
     * uses the parent's internal id, then the main account, then position 0. The helpers always
     * return an index inside the list or 0, so the lookup below stays in range for a non-empty
     * list.
     */
    private fun setupSourceAccountSelector() {
        val itemDecorator = EbkProductItemSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin))
        sourceAccountFound = false

        var positionFromDefault = 0
        if (screenInitialData?.sourceAccount != null) {
            screenInitialData?.sourceAccount?.let {
                positionFromDefault =
                        getPositionFromDefaultAccount(it)
            }
        } else {
            positionFromDefault = getPositionWithoutAccount()
        }

        screenInitialData?.accountsList?.let { list ->
            if (list.isNotEmpty()) {
                selectedSourceAccount = list[positionFromDefault]
                binding.sourceAccountsRv.apply {
                    addItemDecoration(itemDecorator)
                    adapter = getProductItemAdapter(list.toMutableList())
                    // Snapping works like a pager, one card at a time, and
                    // SourceAccountSnapListener is notified when the list settles idle.
                    attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        SourceAccountSnapListener(binding.sourceAccountsRv, this@SendMoneyFragment, list))
                }
                // Marks the starting account as selected and moves to it without animation.
                updatedSelectedSourceAccount(selectedSourceAccount!!)
            }
        }
    }


    /**
     * Looks for the account whose mTag equals the parent's internal id, then for the main account.
     * Each match overwrites the previous one, so with main accounts at positions 1 and 3 the
     * result is 3. With no match the result is 0. A match also sets sourceAccountFound.
     */
    private fun getPositionWithoutAccount(): Int {
        val selectedAccountInternalId = (parentBaseFragment as OrchestratorSendMoneyFragment).selectedSourceAccountInternalId;

        var position = 0

        screenInitialData?.accountsList?.let { list ->
            list.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.mTag == selectedAccountInternalId) {
                    sourceAccountFound = true
                    position = index
                }
            }

            if (!sourceAccountFound) {
                list.forEachIndexed { index, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
        }

        return position
    }


    /**
     * Same search as getPositionWithoutAccount, but compares the "productNumber" label with the
     * given number. For numbers ["111", "222"] and "222" the result is 1.
     */
    private fun getPositionFromDefaultAccount(accountNumber: String): Int {
        var position = 0
        screenInitialData?.accountsList?.let { list ->
            list.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.getProductLabelValueById("productNumber") == accountNumber) {
                    sourceAccountFound = true
                    position = index
                }
            }

            if (!sourceAccountFound) {
                list.forEachIndexed { index, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
        }

        return position
    }


    /**
     * A card click makes that card the selected account, unmarks it, and opens the full product
     * selector over all items with it preselected. More-options clicks do nothing.
     */
    private fun getProductItemAdapter(items: List<EbkProductItem>): EbkProductItemListAdapter =
        EbkProductItemListAdapter(
            isAccountSelector = true,
            items = items,
            clickListener = { item ->
                selectedSourceAccount = item
                item.deselect()
                openProductSelector(items, item, true)
            },
            moreOptionsClickListener = {
            })


    /**
     * The click handler is wired only for a non-null item list, and the picker is enabled only
     * when there are items. Afterwards, the first contact whose id matches the screen data or the
     * contact from details is preselected, and the function returns at that match.
     */
    private fun setupContacts(pickerView: EbkPickerView, contactsPickerItems: ArrayList<EbkPickerViewItem>?, contacts: List<Contacts>) {
        val list = contactsPickerItems ?: arrayListOf()
        if (contactsPickerItems != null) {
            pickerView.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.send_money_contactsLabel),
                        options = list,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf(EbkPickerViewItem::label1)
                        ),
                        encodeProperties = listOf(EbkPickerViewItem::label1)
                    ),
                    onPickerSelectionListener = { selectedItem: String, itemsSelected: List<EbkPickerViewItem> ->
                        pickerView.apply {
                            hideError()
                            setText(selectedItem)
                        }
                        onUnselectTransferMethodPicker()

                        if (isTransferMethodRequired && !isFromCleanFields) {
                            // Choosing any contact first clears the previous method. The method
                            // picker is enabled again only when a method is required and no reset
                            // is running.
                            binding.sendTransferMethodPicker.isEnabled = true
                        }

                        if (!itemsSelected.isNullOrEmpty()) {
                            // The chosen label is matched to a contact by description, and the
                            // first match wins, so two contacts with the same description always
                            // resolve to the earlier one. manageContact then fetches that
                            // contact's transfer methods for the observer.
                            for (contact in contacts) {
                                if (contact.description == itemsSelected[0].label1) {
                                    selectedContact = contact
                                    viewModel.manageContact(contact.id)
                                    binding.sendTransferMethodPicker.reset()
                                    break
                                }
                            }
                        } else {
                            // An empty selection leaves no contact to send to, so the method
                            // picker is reset and disabled.
                            binding.sendTransferMethodPicker.reset()
                            binding.sendTransferMethodPicker.isEnabled = false
                        }
                    }
                ).show(requireActivity().supportFragmentManager, "ContactsPicker")
            }
        }
        pickerView.isEnabled = list.isNotEmpty()

        // Preselection also calls manageContact, so a restored form gets its transfer methods
        // without a new pick.
        contacts.forEach { contact ->
            if (screenInitialData?.contactId == contact.id || selectedContactFromDetails?.contactId == contact.id) {
                pickerView.setText(contact.description.toString())
                selectedContact = contact
                viewModel.manageContact(contact.id)
                return
            }
        }
    }


    /**
     * As soon as a list is given, transfer options are requested for its first method, so
     * transferMethodsList must be non-empty at that point. A null list only disables the picker.
     */
    private fun setupTransferMethod(
            view: EbkPickerView,
            transfersList: ArrayList<EbkPickerViewItem>?,
            transferMethodsList: List<TransferMethodOptions>
    ) {
        var enable = false
        if (transfersList != null) {
            // At setup, only the local contactDetails decides between the saved-contact request
            // and the new-contact request.
            if(contactDetails == null){
                viewModel.transferOptions(selectedContact?.id, transferMethodsList[0].id, null,null,null)
            }else{
                viewModel.transferOptions(null, transferMethodsList[0].id, contactDetails!!.email,contactDetails!!.phone?.mobileNumber,contactDetails!!.contactAccountNumber)
            }
            view.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.interacSendMoney_transferMethodSelector),
                        options = transfersList,
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::label1)
                        )
                    ),
                    onPickerSelectionListener = { _, itemsSelected ->
                        view.hideError()
                        binding.sendTransferMethodPicker.setText(itemsSelected.first().label1)
                        for (option in transferMethodsList) {
                            // The picked label is matched to an option by description. The first
                            // match becomes the selection, and transfer options are requested for
                            // it.
                            if (option.description == (itemsSelected.first()).label1) {
                                selectedTransferMethodOptions = option
                                if(contactDetails == null && viewModel.contactDetails.value == null) {
                                    viewModel.transferOptions(
                                        selectedContact?.id,
                                        option.id,
                                        null,
                                        null,
                                        null
                                    )
                                } else{
                                    // For email, phone and account number in turn: the local
                                    // contact's value if it is non-null, else the view model's
                                    // value if it is non-empty, else null.
                                    viewModel.transferOptions(null,option.id,if(contactDetails != null && contactDetails?.email != null) contactDetails?.email else if(!viewModel.contactDetails.value?.email.isNullOrEmpty() && viewModel.contactDetails.value != null) viewModel.contactDetails.value?.email else null,if(contactDetails != null && contactDetails?.phone?.mobileNumber != null) contactDetails?.phone?.mobileNumber else if(!viewModel.contactDetails.value?.phone?.mobileNumber.isNullOrEmpty()) viewModel.contactDetails.value?.phone?.mobileNumber else null,if(contactDetails != null && contactDetails?.contactAccountNumber != null) contactDetails?.contactAccountNumber else if(!viewModel.contactDetails.value?.contactAccountNumber.isNullOrEmpty()) viewModel.contactDetails.value?.contactAccountNumber else null)
                                }
                                break
                            }
                        }
                    }
                ).apply {
                    // Without a clear option, the user can switch methods but cannot empty the
                    // choice.
                    setHasClearOption(false)
                }.show(requireActivity().supportFragmentManager, "sendTransferMethodPicker")
            }
            // The picker is enabled only for a non-empty method list.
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
            errorMessageEmpty: String?,
    ) {
        // Called once from setupUI and again from cleanFields. Each call adds new watchers and
        // listeners to the same field.
        binding.amountEbkTxtField.apply {
            when {
                // No filter is added for an empty maxLength. Otherwise maxLength must parse as an
                // Int, or toInt throws.
                maxLength.isNullOrEmpty() -> {}
                else -> setInputFilters(arrayOf(InputFilter.LengthFilter(maxLength.toInt())))
            }
            setNumberFormat(viewModel.getDecimalFormat(currency))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The first change seen is skipped, so prefilling the amount does not raise a
                    // validation error before the user types.
                    if (isInitialAmountTextChange) {
                        isInitialAmountTextChange = false
                        return
                    }
                    // minValueMessage is asserted non-null on every later change.
                    validateAmountEditText(minValue, minValueMessage!!, errorMessageEmpty)
                }
            })
            // Focusing a field that holds zero, or no number at all, empties it so the user does
            // not type after "0.0".
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && (getDoubleValueFromText() ?: 0.0) == 0.0) clearTextFieldInputText()
            }
            amount?.let { setTextFieldInputText(it.toString()) }
            // The suffix is the given currency, else the selected account's symbol, else an empty
            // string.
            if (currency != null) setTextFieldSuffixText(currency) else setTextFieldSuffixText(selectedSourceAccount?.currencySymbol.orEmpty())
            if (verifyValidations) {
                // Shows the first stored validation error whose name contains the amount field
                // name.
                validationsList?.let { list ->  list.firstOrNull { it.name?.contains(MarketplaceEtransfersFieldsEnumeration.AMOUNT.field) == true }?.let { showError(it.message, it.message) }  }
            }
            // The watcher is created after the prefill, so its baseline is the text as set above.
            addTextChangedListener(clearFavouriteTextWatcher(getTextFieldInputText()))
        }
    }


    /**
     * Note
     */
    private fun setupMessageField(message: String?) {
        // Unlike the amount field, the favourite baseline here is the message passed in, not the
        // text read back from the field.
        binding.messageEbkTxtField.apply {
            message?.let { setTextFieldInputText(it) }
            if (verifyValidations) {
                // Same lookup of stored validation errors, using the message field name.
                validationsList?.let { list ->  list.firstOrNull { it.name?.contains(MarketplaceEtransfersFieldsEnumeration.MESSAGE.field) == true }?.let { showError(it.message, it.message) }  }
            }
            addTextChangedListener(clearFavouriteTextWatcher(message))
        }
    }


    /**
     * Compares the new text with the captured value. With a null baseline, even an empty text
     * differs, because "" is not equal to null, so the favourite is cleared.
     */
    private fun clearFavouriteTextWatcher(oldValue: String?): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Editing a field away from its original value drops the favourite selection
            if (s?.toString() != oldValue) viewModel.clearFavourite()
        }
    }


    /**
     * Clears the contact and disables the method picker, which needs a contact before it can list
     * methods.
     */
    private fun onUnselectContactPicker() {
        selectedContact = null
        binding.sendTransferMethodPicker.setEnabled(false)
    }


    /**
     * Clears the chosen method and hides the autodeposit notice and both details blocks that
     * depend on it.
     */
    private fun onUnselectTransferMethodPicker() {
        selectedTransferMethodOptions = null
        hideTransferMethodInformation()
    }


    private fun hideTransferMethodInformation() {
        binding.apply {
            autodepositMessage.visibility = View.GONE
            detailsContact.visibility = View.GONE
            detailsTransferMethod.visibility = View.GONE
        }
    }


    /**
     * Clears the errors on all validated views without changing their contents.
     */
    private fun clearAllFieldErrors() {
        with(binding) {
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

    // Wires the manage-contact and transfer-options outputs to the send-money form:
    // picks the transfer method, fills the picker list and shows the contact details for the chosen method.
    private fun observeViewModel() {
        viewModel.manageContactOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    // The content is assumed to be ManageContact; any other type throws
                    // ClassCastException.
                    val data = it.contentData as ManageContact

                    // A transfer method saved in the screen data is restored only for a saved
                    // contact. Ids that contain it as a substring match, and the last match wins.
                    if (!screenInitialData?.transferMethod.isNullOrEmpty() && this.contactDetails == null) {
                        data.transferMethods!!.forEachIndexed { index, option ->
                            if (option?.id?.contains(screenInitialData?.transferMethod!!) == true) {
                                option.description?.let { binding.sendTransferMethodPicker.setText(it) }
                                selectedTransferMethodOptions = data.transferMethods!!.get(index)
                            }
                        }

                    } else {
                        // Otherwise the first option with id "AN" is picked, then "EM", then "PN".
                        // When none of these exists, the assertion on the "PN" lookup throws, so
                        // the list must hold at least one of these ids.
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

                    // Picker items use the list index as their id and carry the option as their
                    // tag, with the auto-picked method marked selected.
                    val tempTransferMethodsList = ArrayList<EbkPickerViewItem>()
                    data.transferMethods?.forEachIndexed { index, v ->
                        tempTransferMethodsList.add(
                            EbkPickerViewItem(
                                id = index,
                                label1 = v?.description.toString(),
                                isSelected = v?.id == selectedTransferMethodOptions?.id,
                                tag = v
                            )
                        )
                    }

                    // setupTransferMethod also requests transfer options for the first listed
                    // method.
                    setupTransferMethod(
                        binding.sendTransferMethodPicker,
                        tempTransferMethodsList,
                        data.transferMethods!!
                    )

                    selectedContactTransferMethodContacts = data.transferMethod
                    secretQuestion = data.secretQuestion
                    notificationIdForSelectedContact = data.notificationMethodId
                    // When no method is required the picker is hidden and no selection follows, so
                    // transfer options are requested here without a method id.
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
                    // Errors hide the full-page loader and show the top alert. The payload is
                    // assumed to be EbkTopAlertData.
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
                    // This local shadows the field: contactDetails below is the view model's
                    // contact, and this.contactDetails is the local one.
                    val contactDetails = viewModel.contactDetails.value
                    selectedTransferMethod = transferOptions
                    hasAutodeposit = transferOptions.hasAutodeposit
                    // With autodeposit, the security section is hidden and emptied. The hide call
                    // is undone below for email and phone methods, which make the notice and
                    // details visible again.
                    if (hasAutodeposit == true) {
                        binding.autodepositMessage.text =
                            getString(R.string.interacSendMoney_notificationMethod_disclaimer_with_autodeposit)
                        hideTransferMethodInformation()
                        resetSecurityDetailsSectionState()
                    } else {
                        // Without autodeposit, the section is shown only if configured. Saved
                        // inputs are copied in once and the holder is then cleared.
                        if (showSecurityDetailsFlag) {
                            binding.securitySection.securityLayoutContainer.visibility = View.VISIBLE
                            binding.autodepositMessage.text =
                                getString(R.string.interacSendMoney_notificationMethod_disclaimer_without_autodeposit)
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

                    // The legal name is preferred, and the business name is shown only when there
                    // is no legal name. When both are empty, the labels keep their previous text.
                    if (!transferOptions.legalName.isNullOrEmpty()) {
                        binding.contactLabel.text =
                            getString(R.string.interacSendMoney_legalName_placeholder)
                        binding.contactValue.text = transferOptions.legalName
                    } else if (!transferOptions.businessName.isNullOrEmpty()) {
                        binding.contactLabel.text =
                            getString(R.string.interacSendMoney_businessName_placeholder)
                        binding.contactValue.text = transferOptions.businessName
                    }

                    // Name labels are visible only with autodeposit. The account-number branch
                    // below hides them again.
                    setNameLabelsVisibile(hasAutodeposit == true)

                    // With a required method, the picked option decides. Otherwise the saved
                    // contact's notification method decides.
                    val transferMethodType =
                        if (isTransferMethodRequired) selectedTransferMethodOptions?.id else notificationIdForSelectedContact
                    // For email: the local contact's email, else the view model's, else null. When
                    // neither contact exists, the saved contact's transfer details are used.
                    if (transferMethodType == TransferOptionsType.EMAIL.type) {
                        binding.autodepositMessage.visibility = View.VISIBLE
                        binding.detailsContact.visibility = View.VISIBLE
                        binding.transferMethodLabel.text =
                            getString(R.string.interacSendMoney_notificationMethod_em)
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
                        // The phone number is shown as "+" followed by the extension, a space and
                        // the number; extension 1 and number 5550100 give "+1 5550100". Each part
                        // prefers the local contact, then the view model's.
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
                        // Account-number transfers show no autodeposit notice, name labels or
                        // security section, whatever the autodeposit flag says.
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
                    // Made visible for every content result, including a method type that matches
                    // none of the branches.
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
    /**
     * Shows or hides the contact label, value and info label together.
     */
    private fun setNameLabelsVisibile(showldShow: Boolean) {
        if (showldShow) {
            binding.contactLabel.visibility = View.VISIBLE
            binding.contactValue.visibility = View.VISIBLE
            binding.contactInfoLabel.visibility = View.VISIBLE
        } else {
            binding.contactLabel.visibility = View.GONE
            binding.contactValue.visibility = View.GONE
            binding.contactInfoLabel.visibility = View.GONE
        }

    }


    /**
     * Disables the picker when there are no contacts. Otherwise it builds one item per contact
     * with its index as the id, so item id i always refers to contacts[i].
     */
    private fun setContactPickerBehaviour() {
        screenAdditionalInfo?.let {
            if (it.contacts.isNullOrEmpty()) {
                binding.contactsPicker.isEnabled = false
            } else {
                val items = ArrayList<EbkPickerViewItem>()
                it.contacts!!.indices.forEach { i ->

                    // Initials icon is only built for contacts that have a description
                    val initialsIcon = it.contacts!![i].description?.let { description ->
                        IconConstructorHelper.generateInitialsIcon(
                            description,
                            contextWrapper
                        )?.toBase64()
                    }

                    items.add(
                        EbkPickerViewItem(
                            id = i,
                            label1 = it.contacts!![i].description.toString(),
                            mIconBase64 = initialsIcon
                        )
                    )
                }
                setupContacts(binding.contactsPicker, items, it.contacts!!)
            }
        }
    }


    /**
     * Resets the form in order. The flag first suppresses picker errors, and the favourite is
     * dropped. The screen data is then cleared and pushed to the view model, and the pickers and
     * contact are reset. Next the remittance view model is emptied and the amount field and
     * remittance component are rebuilt. Security, message and contact state are cleared last,
     * followed by the view model data.
     */
    internal fun cleanFields() {
        isFromCleanFields = true
        clearFavourite()
        screenInitialData?.run {

            selectedContact = null
            selectedTransferMethod = null
            selectedTransferMethodOptions = null
            selectedContactTransferMethodContacts = null
            this.contactId = null
            this.currency = null
            // With the amount set to 0.0, the rebuilt amount field is prefilled with "0.0", which
            // the focus listener empties when the field gains focus.
            this.amount = 0.0
            this.message = ""

            viewModel.updateScreenData(this)
        }
        clearAllFieldErrors()
        binding.sendTransferMethodPicker.reset()
        binding.sendTransferMethodPicker.tag = null
        onUnselectTransferMethodPicker()
        binding.contactsPicker.reset()
        onUnselectContactPicker()
        // Rebuilds the saved-contacts picker from screenAdditionalInfo, which also runs the
        // preselection against the now-null contactId.
        setContactPickerBehaviour()

        requireActivity().run {
            // The remittance view model obtained for the activity has its details, sender,
            // recipient and documents set to null, and is then cleared.
            val remittanceDetailsComponentViewModel =
                marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
            remittanceDetailsComponentViewModel.setRemittanceDetails(
                RemittanceDetailsObject(null, null, null))
            remittanceDetailsComponentViewModel.setSenderInformation(null)
            remittanceDetailsComponentViewModel.setRecipientInformation(null)
            remittanceDetailsComponentViewModel.setRemittanceDocuments(null)
            remittanceDetailsComponentViewModel.clearViewModel()
        }
        screenAdditionalInfo?.let { additionalInfo ->
            additionalInfo.configurationValidator!!.forEach {
                when (it.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        setupAmountField(
                            screenInitialData?.amount,
                            selectedSourceAccount?.currencySymbol,
                            it.maxLength!!,
                            it.minValue!!,
                            it.minValueMessage,
                            it.isRequiredMessage
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.REMITTANCE_DETAILS.field -> {
                        if (it.isVisible) {
                            // The component is rebuilt only when maxRemittanceDocuments is known.
                            if (screenInitialData != null && screenInitialData!!.maxRemittanceDocuments != null) {
                                initializeRemittanceDetailsComponent(
                                    screenAdditionalInfo?.addressTypes,
                                    screenAdditionalInfo?.countries,
                                    screenAdditionalInfo?.types,
                                    screenAdditionalInfo?.configurationValidator,
                                    screenInitialData?.maxRemittanceDocuments!!.toInt(),
                                    selectedSourceAccount?.currencySymbol.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        resetSecurityDetailsSectionState()
        setupMessageField(
            screenInitialData?.message
        )
        // The contact is cleared in both places, so returnObjectToInput takes the saved-contact
        // branch afterwards.
        contactDetails = null
        viewModel.setContactDetails(null)
        viewModel.clearViewModelData()
        isFromCleanFields = false
    }


    /**
     * On a pick, the stored product selection is removed from the previous entry, the orchestrator
     * restarts with the favourite's id, and the send-money and remittance view models are cleared.
     * A tag that is not a FavouriteItem gives a null id.
     */
    private fun openFavouritesSelector(favouritesList: List<EbkPickerViewItem>) {

        EbkPickerListDialogFragment.newInstance(EbkPickerListDialogFragment.EbkPickerListData(
            getString(R.string.moveMoney_favouritesListPageTitle),
            favouritesList,
            EbkPickerListDialogFragment.SearchParams(
                propertiesToSearch = listOf(EbkPickerViewItem::label1),
                hint = getString(R.string.moveMoney_favouritesListSearchHint)
            ),
            encodeValuesSeparator = " - ",
            encodeProperties = listOf(EbkPickerViewItem::label1)
        )
        ) { _, itemsSelected ->
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData>(
                "SELECTED_PRODUCT_KEY"
            )
            startOrchestrator(
                favouriteId = itemsSelected.firstOrNull()?.let {
                    (it.tag as? FavouriteItem)?.id?.toString()
                }
            )

            viewModel.clearViewModelData()

            requireActivity().run {
                val remittanceDetailsComponentViewModel =
                    marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
                remittanceDetailsComponentViewModel.clearViewModel()
            }
        }.show(
            requireActivity().supportFragmentManager,
            TAG_FAVOURITES_LIST
        )

    }


    /**
     * Does nothing unless the form came from a favourite. Otherwise it drops the favourite and
     * restores the empty favourite icon.
     */
    internal fun clearFavourite() {
        if (viewModel.isFromFavourite()) {
            viewModel.clearFavourite()
            updateFavouriteId(null)
            updateToolbarMenuItemIcon(
                R.id.action_favourite,
                R.drawable.ic_navbar_favourite
            )
        }
    }


    /**
     * Removes the cached transaction and empties the remittance view model and the contact before
     * the base class cancels.
     */
    override fun onCancelOrchestrator() {
        (parentBaseFragment as OrchestratorSendMoneyFragment).removeTransactionDataFromCache()
        requireActivity().run {
            val remittanceDetailsComponentViewModel =
                marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
            remittanceDetailsComponentViewModel.clearViewModel()
        }
        viewModel.setContactDetails(null)
        super.onCancelOrchestrator()
    }

    // Builds the remittance details component from the saved screen data and shows it
    private fun initializeRemittanceDetailsComponent(  addressTypes: ArrayList<AddressTypes>?,
                                                       countriesList: ArrayList<Countries>?,
                                                       types: ArrayList<Types>?,
                                                       configurationValidator: ArrayList<Field>?,
                                                       numberMaxDocument: Int,
                                                       currencyAccountSelected: String?) {
        // Rebuilds the saved documents as requests and sums their amounts, so each saved document
        // must have an amount. For amounts 10.0 and 2.5, the total passed on is "12.5".
        val remittanceDocumentsList: ArrayList<DocumentsRequest> = arrayListOf()
        var sumDocuments = 0.0
        if (screenInitialData?.documents != null && screenInitialData?.documents!!.isNotEmpty()) {
            for (document in screenInitialData?.documents!!) {
                remittanceDocumentsList.add(DocumentsRequest(document.documentType, document.number, document.issueDate?.convertToDateTime().toString(), document.amount?.value, document.amount?.currency,
                    document.description))
                sumDocuments += document.amount?.value!!
            }

        }

        // Country and address type ids are kept only if they exist in the given lists; otherwise
        // they are null. The last argument is the raw saved address type.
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

        // There is no remittance object when sender, recipient and documents are all empty.
        // Otherwise each empty part is passed as null.
        val remittanceDetails = if(checkIfSenderNull(senderInformation) && checkIfRecipientNull(recipientInformation) && remittanceDocumentsList.isEmpty()) null
        else RemittanceDetailsObject(
            if (remittanceDocumentsList.isEmpty()) null else RemittanceDocuments(
                remittanceDocumentsList,
                sumDocuments.toString()
            ),
            if(checkIfSenderNull(senderInformation)) null else senderInformation, if(checkIfRecipientNull(recipientInformation)) null else recipientInformation
        )

        // The component receives the lookup lists, the document limit, the currency and the saved
        // details. The literal flags and the null are passed as they stand.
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
        // Registers this fragment for the component's remittance document callbacks.
        remittanceComponentFragment?.setRemittanceInterface(this)
        // Placed through this fragment's child fragment manager, replacing the container's
        // content.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Asserts that the fragment created above is non-null.
        fragmentTransaction?.replace(R.id.remittance_details_component, remittanceComponentFragment!!)
        fragmentTransaction?.commit()
    }


    /**
     * True when every sender field is null, and also when the object itself is null.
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


    /**
     * True when every recipient field is null, and also when the object itself is null.
     */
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


    /**
     * The re-answer is checked against the regex when focus leaves the field. The length filter is
     * added only for a non-empty maxLength, which must parse as an Int.
     */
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
        if (field?.maxLength?.isNotEmpty() == true)
            binding.securitySection.reenterAnswerField.setInputFilters(arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    field.maxLength.toString().toInt()
                )
            ))

    }


    /**
     * Hides the security section and empties its three fields and their errors.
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



    /**
     * Saves the form, including the typed re-answer, to the parent. setupUI prefers the parent's
     * cached screen data when this step is set up again.
     */
    override fun onRemittanceDocumentClick() {
        (parentBaseFragment as OrchestratorSendMoneyFragment).saveTransactionObject(getScreenData(true))
    }


    /**
     * Converts the component's documents into Documents, using the list index as the id, so two
     * documents get "0" and "1". Fields the component does not hold are null.
     */
    private fun getRemittanceDocumentsFromComponent(): List<Documents> {
        val remittanceDocumentsList = remittanceComponentFragment?.viewModel?.remittanceDetails?.value?.remittanceDocuments?.remittanceDocumentsList
        val documents = arrayListOf<Documents>()
        if(remittanceDocumentsList?.isNotEmpty() == true)
            for(doc in remittanceDocumentsList.indices) {
                documents.add(Documents(doc.toString(), null, null, null, remittanceDocumentsList[doc].documentType,
                    null, remittanceDocumentsList[doc].issueDate, Amount(remittanceDocumentsList[doc].currency, remittanceDocumentsList[doc].amount),
                    remittanceDocumentsList[doc].description, remittanceDocumentsList[doc].number, null, null, null))
            }
        return documents
    }


    /**
     * True if the component's view model holds any of details, sender or recipient.
     */
    private fun hasRemittanceDetails(): Boolean {
        val remittanceDetails = remittanceComponentFragment?.viewModel?.remittanceDetails?.value
        val senderData = remittanceComponentFragment?.viewModel?.senderInformation?.value
        val recipientData = remittanceComponentFragment?.viewModel?.recipientInformation?.value

        return (remittanceDetails != null) || (senderData != null) || (recipientData != null)

    }


    private fun getDataFromArguments() {
        // Values are read from the previous entry first, falling back to the current one,
        // and are then cleared from the entry that was used for the lookup.
        var contactEntry = findNavController().previousBackStackEntry
        contactDetails =
            contactEntry?.savedStateHandle?.get<ContactObject>(
                MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
            ) ?: run {
                contactEntry = findNavController().currentBackStackEntry
                contactEntry?.savedStateHandle?.get<ContactObject>(
                    MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
                )
            }

        // Only a contact marked isAddContactSend is copied into the view model, while
        // contactDetails keeps any contact that was found.
        if (contactDetails?.isAddContactSend == true) {
            viewModel.setContactDetails(contactDetails)
        }
        // The key is removed from the entry it was read from, so each contact is consumed once.
        contactEntry?.savedStateHandle?.remove<ContactObject?>(
            MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
        )

        // Same two-step lookup and removal, for SELECTED_CONTACT.
        var selectedContactEntry = findNavController().previousBackStackEntry
        selectedContactFromDetails =
            selectedContactEntry?.savedStateHandle?.get<DetailsContacts>(
                MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
            ) ?: run {
                selectedContactEntry = findNavController().currentBackStackEntry
                selectedContactEntry?.savedStateHandle?.get<DetailsContacts?>(
                    MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
                )
            }
        selectedContactEntry?.savedStateHandle?.remove<DetailsContacts?>(
            MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
        )
    }


    /**
     * Shows a bottom sheet with add and import choices. The list always has two items, so the
     * early return is not taken here. Registering the result listener again under the same key
     * replaces the previous one.
     */
    private fun addContactOptions(
        configurationValidatorSecondary: ArrayList<Field>?,
        notificationMethods: ArrayList<NotificationMethods>?,
        phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
        preferredLanguages: ArrayList<PreferredLanguages>?,
        countries: ArrayList<Countries>?,
        editMode: Boolean?, feature: String
    ) {
        val bottomSheetItems = arrayListOf<EbkBottomSheetItem>().apply {
            add(
                EbkBottomSheetItem(
                    "-1",
                    getString(R.string.interacContacts_addContact),
                    getString(R.string.interacContacts_addContact),
                    ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG,
                    true,
                    R.drawable.ic_add_button
                )
            )

            add(
                EbkBottomSheetItem(
                    "-1",
                    getString(R.string.interacContacts_importContact),
                    getString(R.string.interacContacts_importContact),
                    ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG,
                    true,
                    R.drawable.ic_import_contact_bottom_sheet
                )
            )
        }.takeIf { it.isNotEmpty() } ?: return

        val bottomSheet = EbkBottomSheetDialogFragment.newInstance(bottomSheetItems)

        childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                val clickedItem =
                    bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem
                // Both choices save the form and store the add-contact data before leaving the
                // page.
                onRemittanceDocumentClick()
                // The item tag must be a ContactsListFragment.bottomSheetTag, or the cast throws.
                when (clickedItem.mTag as ContactsListFragment.bottomSheetTag) {
                    ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG -> {
                        dataForAddContactScreen(
                            configurationValidatorSecondary,
                            notificationMethods,
                            phoneNumberInternationalCode,
                            preferredLanguages,
                            countries,
                            editMode,
                            feature
                        )
                        goToPage("1013")
                    }

                    ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG -> {
                        dataForAddContactScreen(
                            configurationValidatorSecondary,
                            notificationMethods,
                            phoneNumberInternationalCode,
                            preferredLanguages,
                            countries,
                            editMode,
                            feature
                        )
                        goToImportContactsPage()
                    }
                }
            }
        }

        bottomSheet.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
    }


    /**
     * With READ_CONTACTS already granted, the import page opens directly. Otherwise it either goes
     * to another page when the system says a rationale should be shown, or asks for the permission
     * and waits for onRequestPermissionsResult.
     */
    private fun goToImportContactsPage() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                goToPage("1002")

            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS)
            }
        } else {
            goToPage("1003")
        }
    }


    /**
     * Only a granted first result for the contacts request opens the same page as an already
     * granted permission. A denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_CONTACTS -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    goToPage("1003")
                }
            }
        }
    }


    /**
     * Builds confirm and cancel buttons. The confirm handler is attached after the popup is shown.
     */
    private fun showPopUpDelete() {
        val buttonPositive = EbkAlertButtonObj(
            getString(R.string.interacSendMoney_deleteDialogBtnConfirm),
            getString(R.string.interacSendMoney_deleteDialogBtnConfirm),
            "buttonYesRemove",
            "buttonYesRemove"
        )
        val buttonCancel = EbkAlertButtonObj(
            getString(R.string.interacSendMoney_deletedDialogBtnCancel),
            getString(R.string.interacSendMoney_deletedDialogBtnCancel),
            "buttonCancel",
            "buttonCancel",
            EbkButton.ButtonType.Secondary,
            true
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.interacSendMoney_deleteDialogTitle),
                titleAccessibilityText = getString(R.string.interacSendMoney_deleteDialogTitle),
                messageText = getString(R.string.interacSendMoney_deleteDialogMessage),
                messageAccessibilityText = getString(R.string.interacSendMoney_deleteDialogMessage),
                buttonObj = buttonPositive,
                secondaryButtonObj = buttonCancel
            )
        )
        // Confirming returns the screen to the saved-contacts picker. The contact is removed from
        // the view model, the field and the screen data; both pickers and the security section are
        // reset; and the add-contact button is wired again.
        setPopupAlertEbkButtonClickListener(buttonPositive) {
            binding?.contactsPicker?.visibility = View.VISIBLE
            binding?.layoutAddContact?.visibility = View.GONE
            binding?.addContactButton?.visibility = View.VISIBLE
            viewModel.setContactDetails(null)
            contactDetails = null
            screenInitialData?.contactId = null
            screenInitialData?.transferMethod = null

            binding?.sendTransferMethodPicker?.reset()
            binding?.sendTransferMethodPicker?.tag = null
            onUnselectTransferMethodPicker()
            binding?.contactsPicker?.reset()
            onUnselectContactPicker()
            resetSecurityDetailsSectionState()
            setContactPickerBehaviour()

            // The button was made visible just above, so the listener is always attached here.
            if (binding?.addContactButton?.visibility == View.VISIBLE) {
                binding?.addContactButton?.setOnClickListener {
                    addContactOptions(
                        screenAdditionalInfo?.configurationValidatorSecondary,
                        screenAdditionalInfo?.notificationMethods,
                        screenAdditionalInfo?.phoneNumberInternationalCode,
                        screenAdditionalInfo?.preferredLanguages,
                        screenAdditionalInfo?.countries, false, "sendmoney"
                    )

                }
            }
        }
    }


    /**
     * Builds the disclaimer areas. For each disclaimer, an input-specific top or bottom text wins
     * over the global one. Top areas go into the parent's layout and bottom areas into this step's
     * bottom view.
     */
    override fun getAreasToShow(
        body: SendMoneyInputPageBody?,
        additionalInfo: SendMoneyInputPageAdditionalInfo?,
    ): List<FragmentArea> {
        val listOfFragmentsToReturn = arrayListOf<FragmentArea>()

        val listDisclaimerView =
            marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner,
                requireActivity(),
                MarketplaceContentDisclaimers.ETRANSFERS.content
            )

        val disclaimerViewModel =
            marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // The disclaimer list must be non-null. It is also handed to the disclaimer view model
        // obtained for the activity.
        disclaimerViewModel.setDisclaimerData(listDisclaimerView!!)

        listDisclaimerView.forEach { disclaimer ->
            disclaimer.inputTop?.let {
                listOfFragmentsToReturn.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(it),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )

            } ?: run {
                disclaimer.globalTop?.let {
                    listOfFragmentsToReturn.add(
                        FragmentArea(
                            AreaPosition.TOP,
                            DisclaimerComponent.newInstance(it),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }

            disclaimer.inputBottom?.let {
                listOfFragmentsToReturn.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(it),
                        viewToAddArea = binding?.disclaimerBottomView
                    )
                )
            } ?: run {
                disclaimer.globalBottom?.let {
                    listOfFragmentsToReturn.add(
                        FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(it),
                            viewToAddArea = binding?.disclaimerBottomView
                        )
                    )
                }
            }
        }

        return listOfFragmentsToReturn
    }

}
