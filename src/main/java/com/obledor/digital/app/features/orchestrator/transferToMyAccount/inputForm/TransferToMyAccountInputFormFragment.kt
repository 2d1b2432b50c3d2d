/*
 * Drives the input step of a transfer between the user's own accounts. It shows the source
 * accounts as a snapping card carousel, plus a beneficiary picker, amount, description and
 * optional email fields, a schedule selector and a transaction-limits panel. setupUI receives the
 * step body, and each field setup wires listeners that validate as the user types or leaves a
 * field. validateData runs every validator so all errors show at once, and getData turns the
 * current widgets into the step result through the view model. The parent orchestrator fragment is
 * shared state: it supplies the preselected source account and schedule data, and it receives
 * insufficient-balance updates. selectedSourceAccount and scheduleData are lateinit and are set
 * while setupUI runs, so code that reads them without a check must run after it.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.OrchestratorTransferToMyAccountFragment
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm.TransferToMyAccountInputFormViewModel.TransferToMyAccountScreenData
import com.obledor.digital.databinding.FragmentTransferToMyAccountDataStepBinding
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects.GroupProductSelectorData
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.transactionLimits.TransactionLimitsFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.viewId
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import org.koin.android.ext.android.inject

/**
 * Passes the view model class to the base step fragment, which provides viewModel, validationsList
 * and the navigation helpers used below; the body and additional info types are
 * TRX00004InputFormBody and TRX00004InputFormAdditionalInfo.
 */
class TransferToMyAccountInputFormFragment :
    OrchestratorStepBaseFragment<TRX00004InputFormBody, TRX00004InputFormAdditionalInfo, TransferToMyAccountInputFormViewModel.TransferToMyAccountInputFormData, TransferToMyAccountInputFormViewModel>(
        TransferToMyAccountInputFormViewModel::class
    ) {

    companion object {

        /**
         * The page-indicator dots are hidden when there are fewer than this many source accounts;
         * with two or more, numberOfPages equals the account count.
         */
        private const val MIN_ACCOUNTS_FOR_DOTS = 2
        /**
         * Returned by the smooth scroller's calculateTimeForScrolling, so a programmatic carousel
         * scroll is timed as this many milliseconds whatever the distance.
         */
        private const val SCROLLING_SPEED = 1000
        /**
         * Matched with contains against server validation names, so any validation whose name
         * includes this text marks the description field.
         */
        private const val DESCRIPTION_FIELD_NAME = "Description"
        /**
         * Matched with contains, like the description name, so several differently named amount
         * validations can all land on the amount field.
         */
        private const val AMOUNT_FIELD_NAME = "Amount"
        /**
         * Matched by exact equality against a validation name, unlike the amount and description
         * names.
         */
        private const val BENEFICIARY_FIELD_NAME = "DestinationAccountNumber"
        /**
         * Matched by exact equality; only a validation with exactly this name marks the email
         * field.
         */
        private const val EMAIL_FIELD_NAME = "RecipientEmail"
        /**
         * Fragment manager tag for the favourites picker dialog.
         */
        private const val DIALOG_TAG = "FavouritesList"
        /**
         * Pattern used to format the schedule start date that is sent as the limits query's
         * executionDate.
         */
        private const val LIMIT_PATTERN_DATE = "yyyy-MM-dd"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; accesses go through ?. or let, so callbacks
     * that arrive after the view is gone skip their work.
     */
    var binding: FragmentTransferToMyAccountDataStepBinding? = null
    /**
     * Screen data from the last setupUI body; cleanFields changes it in place and pushes it back
     * to the view model.
     */
    var screenInitialData: TransferToMyAccountScreenData? = null
    /**
     * True only while setupUI runs, so the field setups show server validation errors on first
     * display but not when cleanFields runs them again.
     */
    private var verifyValidations: Boolean = false
    /**
     * Set by the position lookups when the preselected account or a main account is found; reset
     * before each lookup in setupSourceAccountSelector.
     */
    private var sourceAccountFound = false
    /**
     * Set in setupSourceAccountSelector and by a card tap; it stays uninitialized when there are
     * no source accounts, which setupUI checks before it builds the beneficiary and amount fields.
     */
    lateinit var selectedSourceAccount: EbkProductItem
    /**
     * Also stored as the beneficiary picker's tag, and the tag is what
     * validateBeneficiaryAccountSelector checks.
     */
    var selectedBeneficiaryAccount: EbkProductItem? = null
    /**
     * Raised for the duration of cleanFields, so an unparsable amount and an empty description are
     * accepted without showing their default errors.
     */
    private var isFromCleanFields = false
    /**
     * Copied from the body in setupUI; decides whether validateScheduleMandatory adds the
     * required-field checks.
     */
    private var mIsScheduleMandatory = false
    /**
     * Assigned in setupScheduleItem; the schedule validators and label getters read it without an
     * initialization check, so they must not run before it.
     */
    private lateinit var scheduleData: ScheduleData
    override val bodyClass = TRX00004InputFormBody::class.java
    override val additionalInfoClass = TRX00004InputFormAdditionalInfo::class.java

    /**
     * Created on the first limits update and reused for every later one.
     */
    private var transactionLimitsInfo: TransactionLimitsFragment? = null

    /**
     * Last amount read by validateAmountEditText; the amount TextWatcher compares against it to
     * skip revalidating an unchanged value.
     */
    private var currentAmount : Double? = 0.0

    /**
     * Passed to toCoreString when the schedule start date is formatted for the limits query.
     */
    private val coreModuleDataStore: CoreModuleDataStore by inject()

    /**
     * Exposes this step's binding to the base class; it is null once the view is destroyed.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setProductComponentIds, which reads the view ids of the
        // carousel and the beneficiary picker from it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transfer_to_my_account_data_step,
            container,
            false
        )
        setProductComponentIds()
        // After the base view is built, the view model is told which source account the parent
        // orchestrator has preselected; the cast fails with ClassCastException if this step is
        // hosted by any other parent type.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(viewModel) {
            val orchestratorFragment =
                parentBaseFragment as OrchestratorTransferToMyAccountFragment
            setInitialSelectedSourceAccount(orchestratorFragment.selectedSourceAccountInternalId)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the parent orchestrator's lifecycle, so the view model data is cleared when the
        // whole flow is destroyed, not when only this step's view goes away.
        parentBaseFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.clearViewModelData()
            }
        })
    }

    override fun onDestroyView() {
        // Dropping the binding before calling super releases the view hierarchy; later callbacks
        // see null and do nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * The result string is built from the current widgets first, and the view model data is
     * cleared only afterwards.
     */
    override fun getData(): String = viewModel.getFinalResult(getScreenData()).also {
        viewModel.clearViewModelData()
    }

    override fun validateData(): Boolean {
        // Clearing focus fires the amount field's focus listener, which validates the amount once
        // more before the checks below.
        binding?.amountEbkTextField?.clearFocus()
        // Every validator runs even after one fails, so all invalid fields show their error in one
        // pass; the result is true only if all five pass.
        var isValid = true
        if (!validateBeneficiaryAccountSelector()) {
            isValid = false
        }
        if (!validateAmountEditText()) {
            isValid = false
        }
        if (!validateDescriptionEditText()) {
            isValid = false
        }
        if (!validateEmailEditText()) {
            isValid = false
        }
        if (!validateScheduleMandatory()) {
            isValid = false
        }
        return isValid
    }

    override fun setupUI(body: TransferToMyAccountInputFormViewModel.TransferToMyAccountInputFormData) {
        // The body's screen data and schedule flag are stored before any field is built, because
        // the setups below read them.
        screenInitialData = body.dataToFillScreen
        mIsScheduleMandatory = body.isScheduleMandatory
        // Pushes the parent's schedule data into the view model, but only when it has a start
        // date.
        updateDataWithSchedule()
        // Choosing the favourite item opens the favourites picker and clears the parent's schedule
        // data; the handler returns true for every menu item.
        setToolbarMenu(R.menu.transaction_input_form_menu) { item ->
            val favourites = body.favourites
            if (favourites != null && item.itemId == R.id.action_favourite) {
                openFavouritesSelector(favourites)
                val parentBaseFragment =
                    parentBaseFragment as OrchestratorTransferToMyAccountFragment
                parentBaseFragment.clearScheduleData()
            }
            true
        }
        // A form opened from a favourite shows the filled favourite icon.
        if (viewModel.isFromFavourite()) {
            updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite_full)
        }

        // Animates size changes inside the source accounts container, for example when the group
        // header appears or disappears.
        binding?.sourceAccountsCl?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        binding?.sourceAccountsDotsView?.let {
            // With one account the dots are hidden; with three accounts numberOfPages becomes 3.
            if ((screenInitialData?.sourceAccounts?.size ?: 0) < MIN_ACCOUNTS_FOR_DOTS) {
                it.visibility = View.GONE
            } else {
                it.numberOfPages = screenInitialData?.sourceAccounts?.size ?: 0

            }
        }
        // Lets each field setup below show server validation errors; it is reset to false at the
        // end of setupUI.
        verifyValidations = true

        // Order matters: the source selector sets selectedSourceAccount, which the beneficiary
        // list and the amount currency depend on, and the schedule item comes last and refreshes
        // limits for that account.
        screenInitialData?.let { screenData ->
            setupSourceAccountSelector()
            if (this::selectedSourceAccount.isInitialized) {
                selectedSourceAccount.let { sourceAccount ->
                    val listAccountsForBeneficiarySelector =
                        viewModel.getListAccountsForBeneficiaryAccountSelector(sourceAccount)
                    setupBeneficiaryAccountSelector(listAccountsForBeneficiarySelector)
                    setupAmountField(screenData.amount, sourceAccount.currencySymbol)
                }
            }
            setupDescriptionField(screenData.description)
            setupEmailField(screenData.email)
            setupScheduleItem(screenData.scheduleData)
        }
        // The favourite menu item is enabled only when the body carries at least one favourite.
        updateToolbarMenuItemState(
            R.id.action_favourite,
            !body.favourites.isNullOrEmpty()
        )
        // The schedule selector is shown or hidden from the body's allowSchedule flag.
        updateScheduleVisibility(body.allowSchedule)

        verifyValidations = false
    }

    /**
     * Publishes the carousel and beneficiary picker view ids through the view model's shared
     * properties and tells the base class which additional-info list feeds each one:
     * availableProducts for the source carousel, targetAvailableAccounts for the beneficiary
     * picker.
     */
    private fun setProductComponentIds() {
        TransferToMyAccountInputFormViewModel.sourceViewId =
            binding?.sourceAccountsRv.viewId()
        TransferToMyAccountInputFormViewModel.beneficiaryViewId =
            binding?.beneficiaryAccountEbkPicker.viewId()

        setProductComponentIdList(
            mutableListOf(
                ProductComponentId<BaseOutput, TRX00004InputFormBody, TRX00004InputFormAdditionalInfo, List<ProductDTO>?>(
                    viewId = TransferToMyAccountInputFormViewModel.sourceViewId,
                    additionalInfoPropertyName = listOf(
                        TRX00004InputFormAdditionalInfo::availableProducts
                    )
                ),
                ProductComponentId<BaseOutput, TRX00004InputFormBody, TRX00004InputFormAdditionalInfo, List<ProductDTO>?>(
                    viewId = TransferToMyAccountInputFormViewModel.beneficiaryViewId,
                    additionalInfoPropertyName = listOf(
                        TRX00004InputFormAdditionalInfo::targetAvailableAccounts
                    )
                )
            )
        )
    }

    /**
     * Builds a limits query for the given account, using its mTag text as internal id and its
     * currency symbol, with the schedule start date as execution date when scheduleData is set and
     * has one, otherwise null.
     */
    private fun updateLimitsInformation(selectedAccount: EbkProductItem) {
        val quote = GetTransactionLimitsServiceInput(
            transactionId = parentBaseFragment.transactionId,
            currency = selectedAccount.currencySymbol,
            internalId = selectedAccount.mTag.toString(),
            limitConsumptionFlag = 1,
            executionDate = if (this::scheduleData.isInitialized) {
                scheduleData.scheduleStartDate?.toCoreString(
                    coreModuleDataStore,
                    DateFormatter(pattern = LIMIT_PATTERN_DATE)
                )
            } else {
                null
            }
        )
        // Copied to a local so that the null check and the call use the same instance.
        val currentTransactionLimitsInfo = transactionLimitsInfo
        if (currentTransactionLimitsInfo != null) {
            currentTransactionLimitsInfo.updateLimits(quote)
        } else {
            // The first call creates the limits fragment and puts it into limitsInfoArea through
            // the activity's fragment manager; the reference is kept so later account or schedule
            // changes only call updateLimits.
            val newTransactionLimitsInfo = TransactionLimitsFragment.getInstance(
                quote,
                resources.getDimensionPixelSize(R.dimen.transferToMyAccountDataMarginBetweenFields)
            )
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.limitsInfoArea,
                newTransactionLimitsInfo
            ).commit()
            transactionLimitsInfo = newTransactionLimitsInfo
        }
    }

    /**
     * When no beneficiary is selected, both beneficiary fields are null. Number and internal id
     * are both taken from mTag.
     * selectedSourceAccount and scheduleData are lateinit, so this must run only after they have
     * been set.
     */
    private fun getScreenData(): TransferToMyAccountScreenData =
        TransferToMyAccountScreenData(
            selectedSourceAccountNumber = selectedSourceAccount.mTag.toString(),
            selectedSourceAccountInternalId = selectedSourceAccount.mTag.toString(),
            selectedBeneficiaryAccountNumber = selectedBeneficiaryAccount?.mTag?.toString(),
            selectedBeneficiaryAccountInternalId = selectedBeneficiaryAccount?.mTag?.toString(),
            amount = binding?.amountEbkTextField?.getDoubleValueFromText() ?: 0.0,
            currency = selectedSourceAccount.currencySymbol,
            description = binding?.descriptionEbkTextField?.getTextFieldInputText(),
            email = binding?.emailEbkTextField?.getTextFieldInputText(),
            scheduleData = scheduleData,
            sourceAccounts = screenInitialData?.sourceAccounts,
            beneficiaryAccounts = screenInitialData?.beneficiaryAccounts,
            groupsInfo = screenInitialData?.groupsInfo
        )

    /*
     * SOURCE ACCOUNT SELECTOR
     * */

    private fun setupSourceAccountSelector() {
        // The group header is shown only when groupsInfo.hasGroup is true; otherwise it is hidden.
        if (screenInitialData?.groupsInfo?.hasGroup == true) {
            setupGroupInfo()
        } else {
            binding?.groupProductInfoLLC?.visibility = View.GONE
        }
        val margin = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        val itemDecoration =
            EbkProductItemSpaceItemDecoration(margin)
        // Reset so the lookups below start fresh; either lookup falls back to index 0 when nothing
        // matches.
        sourceAccountFound = false
        // A selected account number in the screen data wins; without one, the parent
        // orchestrator's preselected internal id is used.
        val position = screenInitialData?.selectedSourceAccountNumber?.let { accountNumber ->
            getPositionFromDefaultAccount(accountNumber)
        } ?: run {
            getPositionWithoutAccount()
        }
        // With no source accounts nothing is selected, no adapter is set and selectedSourceAccount
        // stays uninitialized.
        if (!screenInitialData?.sourceAccounts.isNullOrEmpty()) {
            screenInitialData?.sourceAccounts?.let { listSourceAccounts ->
                selectedSourceAccount = listSourceAccounts[position]
                binding?.sourceAccountsRv?.apply {
                    addItemDecoration(itemDecoration)
                    adapter = getProductItemAdapter(listSourceAccounts.toMutableList())
                    // Runs when the pager scroll settles: the snapped card becomes the source
                    // account, and a new one rebuilds the beneficiary list and the fields.
                    attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        SourceAccountSnapListener(this, this@TransferToMyAccountInputFormFragment, listSourceAccounts)
                    )
                }
                // Selects the card and jumps to it without animation, redraws the changed cards
                // and refreshes the limits.
                updatedSelectedSourceAccount(selectedSourceAccount, false)
            }
        }
    }

    /**
     * Picks the group icon in priority order: a non-blank base64 image, then a resource id, then a
     * drawable, then a bitmap of initials generated from the label; if none exists the image is
     * left as it is.
     */
    private fun setupGroupInfo() {
        // Nothing is drawn once the view is gone.
        val cb = binding ?: return
        cb.groupProductInfoLLC.visibility = View.VISIBLE
        val selectedGroup = screenInitialData?.groupsInfo?.selectedSourceGroup
        var imageApplied = false

        selectedGroup?.iconBase64
            ?.takeIf { it.isNotBlank() }
            ?.let { it.loadBase64RoundedImage(cb.groupProductImage, ImageCropType.CircleCrop); imageApplied = true }

        if (!imageApplied) {
            val resId = selectedGroup?.iconResourceId
            val drawable = selectedGroup?.iconDrawable
            val label = selectedGroup?.label
            when {
                resId != null -> cb.groupProductImage.setImageResource(resId)
                drawable != null -> cb.groupProductImage.setImageDrawable(drawable)
                label != null -> {
                    val bmp = with(IconConstructorHelper) {
                        label.generateInitialsIcon(cb.groupProductImage.context)
                    }
                    cb.groupProductImage.visibility = View.VISIBLE
                    bmp.loadImage(cb.groupProductImage, ImageCropType.CenterInside, null, Bitmap.CompressFormat.JPEG)
                }
            }
        }

        // The group name is set even when no icon source was found; a missing group leaves the
        // text null.
        cb.groupProductName.text = selectedGroup?.label
    }

    /**
     * Returns the index of the account whose mTag text equals the number, the last one if several
     * match; without a match, the last main account; otherwise 0. For accounts [A, B (main), C], a
     * number matching C gives 2 and no match gives 1.
     */
    private fun getPositionFromDefaultAccount(selectedSourceAccountNumber: String): Int {
        var position = 0

        screenInitialData?.sourceAccounts?.let {
            it.onEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.mTag.toString() == selectedSourceAccountNumber) {
                    position = index
                    sourceAccountFound = true
                }
            }
            if (!sourceAccountFound) {
                it.onEachIndexed { positionIndex, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        position = positionIndex
                        sourceAccountFound = true
                    }
                }
            }
        }

        return position
    }

    /**
     * Same search as getPositionFromDefaultAccount, but against the parent orchestrator's internal
     * id, compared with mTag directly rather than with its string form.
     */
    private fun getPositionWithoutAccount(): Int {
        var position = 0
        val parentBaseFragment = parentBaseFragment as OrchestratorTransferToMyAccountFragment
        val selectedSourceAccountInternalId = parentBaseFragment.selectedSourceAccountInternalId

        screenInitialData?.sourceAccounts?.let {
            it.onEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.mTag == selectedSourceAccountInternalId) {
                    position = index
                    sourceAccountFound = true
                }
            }
            if (!sourceAccountFound) {
                it.onEachIndexed { positionIndex, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        position = positionIndex
                        sourceAccountFound = true
                    }
                }
            }
        }

        return position
    }

    /*
     * BENEFICIARY ACCOUNT SELECTOR
     * */

    internal fun setupBeneficiaryAccountSelector(listAccounts: List<EbkProductItem>) {
        // Preselects the account whose mTag text equals the stored beneficiary number; if it is
        // not in listAccounts, the current selection stays as it is.
        val selectedBeneficiaryAccountNumber =
            screenInitialData?.selectedBeneficiaryAccountNumber
        selectedBeneficiaryAccountNumber?.let {
            listAccounts.find { beneficiaryAccount ->
                beneficiaryAccount.mTag.toString() == it
            }?.let { selectedAccount ->
                updateSelectedBeneficiaryAccount(selectedAccount)
            }
        }

        binding?.beneficiaryAccountEbkPicker?.apply {
            // The click listener captures this listAccounts, so the picker keeps offering it until
            // the selector is set up again.
            setOnSingleClickListenerWithBlock {
                requestFocus()
                openProductSelector(listAccounts, selectedBeneficiaryAccount, false)
            }
            // Server errors are shown only during setupUI, for a validation whose name equals
            // BENEFICIARY_FIELD_NAME exactly.
            if (verifyValidations) {
                validationsList?.find { validation ->
                    validation.name == BENEFICIARY_FIELD_NAME
                }?.let { fieldValidation ->
                    showError(
                        errorMessage = fieldValidation.message,
                        errorContentDescription = fieldValidation.message
                    )
                }
            }
        }
    }

    private fun setupAmountField(amount: Double?, currencySymbol: String?) {

        binding?.let { cb ->

            cb.amountEbkTextField?.let { etTextField ->
                etTextField.setNumberFormat(viewModel.getDecimalFormat(currencySymbol))
                // Validates only when the text is empty or its parsed value differs from
                // currentAmount, which each validation updates; a text change that still parses to
                // 10.0 after a validation stored 10.0 is skipped.
                etTextField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        if(s.toString().isEmpty() || etTextField.getDoubleValueFromText() != (currentAmount ?: 0.0) ){
                            validateAmountEditText()
                        }

                    }

                })


                // Gaining focus while the value is 0 or unparsable empties the field for typing;
                // any other focus change, including losing focus, validates.
                etTextField.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && (etTextField.getDoubleValueFromText() ?: 0.0) == 0.0) {
                        etTextField.clearTextFieldInputText()
                    } else
                        validateAmountEditText()
                }
                // Uses Kotlin's Double text, so 25.0 is written as "25.0" before the field's
                // number format handles it.
                amount?.let {
                    etTextField.setTextFieldInputText(amount.toString())
                }
                // Without a currency symbol, the selected source account's symbol is used, or an
                // empty suffix.
                currencySymbol?.let {
                    etTextField.setTextFieldSuffixText(it)
                } ?: run {
                    etTextField.setTextFieldSuffixText(selectedSourceAccount.currencySymbol ?: "")
                }

                // Unlike the beneficiary and email checks, any validation whose name contains
                // AMOUNT_FIELD_NAME marks the amount field.
                if (verifyValidations) {
                    validationsList?.find {
                        it.name?.contains(AMOUNT_FIELD_NAME) == true
                    }?.let { fieldValidation ->
                        etTextField.showError(
                            errorText = fieldValidation.message,
                            accessibilityErrorText = fieldValidation.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills the stored description, shows a matching server error during setupUI and wires live
     * validation.
     */
    private fun setupDescriptionField(description: String?) {
        binding?.let {
            it.descriptionEbkTextField?.let { etTextField ->
                description?.let {
                    etTextField.setTextFieldInputText(description)
                }
                if (verifyValidations) {
                    validationsList?.find { validation ->
                        validation.name?.contains(DESCRIPTION_FIELD_NAME) == true
                    }?.let { fieldValidation ->
                        etTextField.showError(
                            errorText = fieldValidation.message,
                            accessibilityErrorText = fieldValidation.message
                        )
                    }
                }
                // The description is validated both on focus loss and after every text change, so
                // a field that is emptied shows its error at once.
                etTextField.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateDescriptionEditText()
                    }
                }
                etTextField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        validateDescriptionEditText()
                    }

                })
            }
        }

    }

    /**
     * Fills the stored email and shows an exactly named server error during setupUI.
     */
    private fun setupEmailField(email: String?) {
        binding?.let {
            it.emailEbkTextField?.let { etTextField ->
                email?.let {
                    etTextField.setTextFieldInputText(email)
                }
                // The email is validated only when focus leaves the field, not while typing.
                etTextField.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateEmailEditText()
                    }
                }
                if (verifyValidations) {
                    validationsList?.find { validation ->
                        validation.name == EMAIL_FIELD_NAME
                    }?.let { fieldValidation ->
                        etTextField.showError(
                            errorText = fieldValidation.message,
                            accessibilityErrorText = fieldValidation.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the parent orchestrator's schedule data when it exists and runs the mandatory check on
     * it; otherwise it takes the body's schedule data and runs only the date checks, so a missing
     * date can already show an error on display.
     */
    private fun setupScheduleItem(
        scheduleData: ScheduleData
    ) {
        val orchestratorFragment = parentBaseFragment as OrchestratorTransferToMyAccountFragment
        orchestratorFragment.scheduleData?.let {
            this.scheduleData = it
            validateScheduleMandatory()
        } ?: run {
            this.scheduleData = scheduleData
            validateScheduleData()
        }
        // When the recurrence type yields a label, the selector shows label and description and
        // the limits are refreshed with this schedule's start date; any other type clears the
        // selector.
        binding?.scheduleSelector?.let {
            getScheduleItemLabel()?.let { itemLabel ->
                it.setSelectorData(
                    EbkSelectorData(
                        itemLabel,
                        getScheduleItemDescription()
                    )
                )
                updateLimitsInformation(selectedSourceAccount)
            } ?: it.clearData()

            // Before leaving for the schedule page, puts the current schedule data into the
            // current back stack entry's saved state and stores the favourite id and screen data
            // in the view model so they are kept across the navigation.
            it.setOnSingleClickListenerWithBlock {
                it.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "SCHEDULE_OPTIONS_DATA",
                    this.scheduleData
                )
                updateFavouriteId(viewModel.getFavourite())
                viewModel.updateScreenData(getScreenData())
                goToPage("524")
            }
        }
    }

    /**
     * One-off schedules get a fixed label, recurrent ones their frequency display label, and other
     * recurrence types null, which clears the selector.
     */
    private fun getScheduleItemLabel(): String? {
        return when (this.scheduleData.scheduleRecurrenceTypeId) {
            ScheduleRecurrenceType.OneOff.id -> getString(R.string.schedule_transactionOneoffTab)
            ScheduleRecurrenceType.Recurrent.id -> scheduleData.scheduleFrequencyDisplayLabel
            else -> null
        }
    }

    /**
     * One-off schedules show the formatted start date; recurrent ones put it into a start-date
     * label, with an empty string when formatting returns null.
     */
    private fun getScheduleItemDescription(): String? {
        return when (this.scheduleData.scheduleRecurrenceTypeId) {
            ScheduleRecurrenceType.OneOff.id -> viewModel.getDateFormatted(scheduleData.scheduleStartDate)
            ScheduleRecurrenceType.Recurrent.id -> {
                val date = viewModel.getDateFormatted(scheduleData.scheduleStartDate)
                getString(R.string.schedule_transactionStartDatePickerLabel, date ?: "")
            }
            else -> null
        }
    }
    /*

                 * VALIDATE ALL DATA
                 * */

    private fun validateScheduleMandatory(): Boolean {
        // When the schedule is mandatory, a one-off schedule passes if it has a start date and
        // otherwise falls to validateScheduleData, which then fails on the missing date; any other
        // recurrence type fails with a required-field error while its frequency is Unknown. When
        // not mandatory, only the date checks apply.
        return if (mIsScheduleMandatory) {
            if (this.scheduleData.scheduleRecurrenceTypeId == ScheduleRecurrenceType.OneOff.id) {
                this.scheduleData.scheduleStartDate?.let {
                    binding?.scheduleSelector?.clearError()
                    true
                } ?: validateScheduleData()
            } else {
                if (this.scheduleData.scheduleFrequency == SchedulePeriodicity.Unknown) {
                    binding?.scheduleSelector?.let { scheduleSelectorView ->
                        scheduleSelectorView.showErrorText(
                            this@TransferToMyAccountInputFormFragment.getString(R.string.scheduleSelector_errorRequiredField)
                        )
                    }
                    false
                } else {
                    validateScheduleData()
                }
            }
        } else {
            validateScheduleData()
        }
    }

    /**
     * Fails with a required-date error when a one-off schedule lacks a start date, or when a
     * schedule with a known frequency lacks a start date or, for scheduleType 3, an end date. A
     * recurrent schedule with a known frequency, scheduleType 3, a start date and no end date
     * gives false; a non-one-off schedule with Unknown frequency passes.
     */
    private fun validateScheduleData(): Boolean {
        var isInvalidHour = false
        if (this.scheduleData.scheduleRecurrenceTypeId == ScheduleRecurrenceType.OneOff.id) {
            if (this.scheduleData.scheduleStartDate == null) {
                isInvalidHour = true
            }
        }

        if (!isInvalidHour && this.scheduleData.scheduleFrequency != SchedulePeriodicity.Unknown) {
            if (this.scheduleData.scheduleType == "3".toInt()) {
                if (this.scheduleData.scheduleEndDate == null) {
                    isInvalidHour = true
                }
            }
            if (!isInvalidHour && this.scheduleData.scheduleStartDate == null) {
                isInvalidHour = true
            }
        }

        return if (isInvalidHour) {
            binding?.scheduleSelector?.let { scheduleSelectorView ->
                scheduleSelectorView.showErrorText(
                    this@TransferToMyAccountInputFormFragment.getString(R.string.scheduleSelector_errorRequiredDate)
                )
            }
            false
        } else {
            binding?.scheduleSelector?.clearError()
            true
        }
    }

    /**
     * Success depends on the picker's tag, set by updateSelectedBeneficiaryAccount and cleared in
     * cleanFields; without a picker view the result is false.
     */
    private fun validateBeneficiaryAccountSelector(): Boolean {
        var isBeneficiarySelected = false
        binding?.beneficiaryAccountEbkPicker?.let { ebkPicker ->
            // if selected account not null beneficiary is selected
            (ebkPicker.tag as EbkProductItem?)?.let {
                isBeneficiarySelected = true
            } ?: run {
                ebkPicker.showDefaultError()
            }
        }
        return isBeneficiarySelected
    }

    /**
     * Returns true only for a parsed, non-zero amount within the limit. It also stores the value
     * in currentAmount and reports insufficient balance to the parent, which by itself does not
     * make the field invalid. An empty or unparsable value fails and shows the default error,
     * except during cleanFields.
     */
    private fun validateAmountEditText(): Boolean {
        var isValid = false
        binding?.amountEbkTextField?.let { etTextField ->
            currentAmount = etTextField.getDoubleValueFromText()
            currentAmount?.also { amount ->
                updateInsufficientBalanceStatus(amount)
                when {
                    amount == 0.0 -> etTextField.showDefaultError()
                    isLimitExceeded() -> {
                        val limitExceededError =
                            getString(R.string.transferToMyAccount_amountLimitExceededError)
                        etTextField.showError(limitExceededError, limitExceededError)
                    }
                    else -> {
                        etTextField.clearError()
                        isValid = true
                    }
                }
            } ?: run {
                if (!isFromCleanFields)
                    etTextField.showDefaultError()
            }
        }
        return isValid
    }

    /**
     * The amount counts as over the limit only when it is strictly greater than the available
     * amount: with 500.0 available, 500.0 passes and 500.01 fails. Missing limits data, or a
     * limits view model that hides the limits info, counts as not exceeded.
     */
    private fun isLimitExceeded(): Boolean {
        var isLimitExceeded = false
        val transactionLimitsInfo = transactionLimitsInfo
        // The limits fragment is added through an asynchronous commit, so right after creation
        // isAdded may still be false and the limit is then not checked.
        if (transactionLimitsInfo?.isAdded == true) {
            transactionLimitsInfo.viewModel?.let {
                if (!it.isToShowLimitsInfo()) return false
            }
            getLimitAvailableAmount()?.let { availableAmount ->
                val enteredAmount = getEnteredAmount()
                if (availableAmount < enteredAmount) {
                    isLimitExceeded = true
                }
            }
        }

        return isLimitExceeded
    }

    /**
     * Only a Content state of the limits data yields an amount; any other state gives null.
     */
    private fun getLimitAvailableAmount(): Double? {
        val value = transactionLimitsInfo?.viewModel?.transactionLimitsData?.value
        var availableAmount: Double? = null
        if (value is ViewModelOutputUIModel.Content) {
            val transactionLimitsData = value.contentData
            availableAmount = transactionLimitsData.availableAmount
        }
        return availableAmount
    }

    /**
     * An unparsable amount counts as 0.0.
     */
    private fun getEnteredAmount(): Double {
        return binding?.amountEbkTextField?.getDoubleValueFromText() ?: 0.0
    }

    /**
     * Non-empty text passes; empty text passes only during cleanFields.
     */
    private fun validateDescriptionEditText(): Boolean {
        var isValid = false
        binding?.descriptionEbkTextField?.let { etTextField ->
            val description = etTextField.getTextFieldInputText()
            if (!description.isNullOrEmpty() || isFromCleanFields) {
                etTextField.clearError()
                isValid = true
            } else {
                etTextField.showDefaultError()
            }
        }
        return isValid
    }

    /**
     * The email is optional: empty text passes; other text must match the pattern, so a value
     * without a dot and 2 to 6 letters after the host fails.
     */
    private fun validateEmailEditText(): Boolean {
        var isValid = false
        binding?.emailEbkTextField?.let { etTextField ->
            val email = etTextField.getTextFieldInputText()
            if (email.isNullOrEmpty() || etTextField.isTextFieldInputTextMatchWithRegex(
                    Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
                )
            ) {
                etTextField.clearError()
                isValid = true
            } else {
                etTextField.showDefaultError()
            }
        }
        return isValid
    }

    /*

                 * ON CLICK BEHAVIORS
                 * */

    internal fun updatedSelectedSourceAccount(
        selectedAccount: EbkProductItem,
        isSmoothScrollOn: Boolean
    ) {
        // Moves the selection flag: the first item flagged selected is cleared and the new one
        // flagged, then the carousel moves to the new card's index.
        val oldSelectedAccount = screenInitialData?.sourceAccounts?.find { it.isSelected }
        oldSelectedAccount?.deselect()
        selectedAccount.select()
        // The ?: 0 covers only a missing list.
        val position = screenInitialData?.sourceAccounts?.indexOf(selectedAccount) ?: 0
        if (isSmoothScrollOn) {
            // With animation, the two changed cards are redrawn when the scroller stops while the
            // list is idle; without it the list jumps and redraws at once.
            val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return SCROLLING_SPEED
                }

                override fun onStop() {
                    if (binding?.sourceAccountsRv?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyPositionsSourceAccount(oldSelectedAccount, selectedAccount)
                    }
                }
            }
            linearSmoothScroller.targetPosition = position
            binding?.sourceAccountsRv?.layoutManager?.startSmoothScroll(linearSmoothScroller)
        } else {
            binding?.sourceAccountsRv?.scrollToPosition(position)
            notifyPositionsSourceAccount(oldSelectedAccount, selectedAccount)
        }
        // Limits are requested for the new account right away, without waiting for the scroll to
        // end.
        updateLimitsInformation(selectedAccount)
    }

    /**
     * Redraws the previous and the new card so their selection state shows.
     */
    private fun notifyPositionsSourceAccount(
        oldSelectedAccount: EbkProductItem?,
        selectedAccount: EbkProductItem?
    ) {
        binding?.sourceAccountsRv?.adapter?.let {
            val oldSelectedAccountIndex =
                screenInitialData?.sourceAccounts?.indexOf(oldSelectedAccount) ?: 0
            val selectedAccountIndex =
                screenInitialData?.sourceAccounts?.indexOf(selectedAccount) ?: 0

            it.notifyItemChanged(oldSelectedAccountIndex)
            it.notifyItemChanged(selectedAccountIndex)
        }
    }

    /**
     * Keeps the account in both the field and the picker tag, clears the picker error and shows
     * the account as "name - number", taken from its productName and productNumber labels.
     */
    internal fun updateSelectedBeneficiaryAccount(
        selectedBeneficiaryAccount: EbkProductItem
    ) {
        this.selectedBeneficiaryAccount = selectedBeneficiaryAccount
        binding?.beneficiaryAccountEbkPicker?.let { ebkPicker ->
            ebkPicker.hideError()
            val productName = selectedBeneficiaryAccount.getProductLabelDisplayedValueById(
                "productName"
            )
            val productNumber = selectedBeneficiaryAccount.getProductLabelDisplayedValueById(
                "productNumber"
            )
            val text = String.format("%s - %s", productName, productNumber)
            ebkPicker.setText(text)
            ebkPicker.tag = selectedBeneficiaryAccount
        }
    }

    /*
     * CLEAN FIELDS
     * */

    fun cleanFields() {
        // Suppresses empty-field errors while the fields are reset and built again; cleared at the
        // end of this method.
        isFromCleanFields = true
        // The favourite is cleared only when the form was not opened from a favourite.
        if (!viewModel.isFromFavourite()) {
            clearFavourite()
        }
        // Selections, currency, texts and amount are cleared in the screen data and saved to the
        // view model; source accounts, schedule data and group info stay.
        screenInitialData?.let {
            it.selectedSourceAccountNumber = null
            it.selectedSourceAccountInternalId = null
            it.selectedBeneficiaryAccountNumber = null
            it.selectedBeneficiaryAccountInternalId = null
            it.currency = null
            it.description = null
            it.email = null
            it.amount = 0.0
            viewModel.updateScreenData(it)
        }

        binding?.let {
            selectedBeneficiaryAccount = null
            it.beneficiaryAccountEbkPicker.reset()
            it.beneficiaryAccountEbkPicker.tag = null
            it.amountEbkTextField.reset()
            it.descriptionEbkTextField.reset()
            it.emailEbkTextField.reset()
        }
        // The beneficiary list is rebuilt from the source account that is still selected; with the
        // stored number cleared, no beneficiary is preselected.
        val listAccountsForBeneficiarySelector =
            viewModel.getListAccountsForBeneficiaryAccountSelector(selectedSourceAccount)
        setupBeneficiaryAccountSelector(listAccountsForBeneficiarySelector)
        setupAmountField(screenInitialData?.amount, selectedSourceAccount.currencySymbol)
        setupDescriptionField(screenInitialData?.description)
        setupEmailField(screenInitialData?.email)
        viewModel.resetBeneficiaryInfo()
        isFromCleanFields = false
    }

    /**
     * Saves screen data and favourite id to the view model, then opens one of two pickers: with
     * groups it navigates to the group product selector with a bundle, otherwise it shows
     * EbkProductSelectorList as a dialog. Both report the choice to ProductSelectorListener, which
     * is told whether this is the source or the beneficiary picker.
     */
    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?,
        isSourceAccountSelector: Boolean,
    ) {
        viewModel.updateScreenData(getScreenData())
        updateFavouriteId(viewModel.getFavourite())

        val pickerListener = ProductSelectorListener(
            isSourceAccountSelector,
            this,
            screenInitialData?.groupsInfo?.hasGroup == true,
            requireActivity()
        )

        if (screenInitialData?.groupsInfo?.hasGroup == true ) {
            val titleEbkSelectorView =
                if (isSourceAccountSelector) {
                    getString(R.string.transferToMyAccount_accountSelectorTitle)
                } else {
                    getString(R.string.transferToMyAccount_accountTargetTitle)
                }

            val preSelectedGroup = if (isSourceAccountSelector) {
                screenInitialData?.groupsInfo?.selectedSourceGroup
            } else {
                screenInitialData?.groupsInfo?.selectedBeneficiaryGroup
            } ?: EbkSelectorData(label = "")

            val availableGroups = screenInitialData?.groupsInfo?.availableGroups ?: ArrayList()
            val selectedProduct = if (selectedAccount != null) mutableListOf(selectedAccount) else null

            val products = viewModel.getProductsWithHeadersList(
                listAccounts = listAccounts,
                componentId = resources.getResourceEntryName(R.id.groupProductSelectorRV)
            )
            // The beneficiary picker excludes the current source account and shows the empty-state
            // warning during setup; the source picker does neither.
            val exceptProduct = if (!isSourceAccountSelector) {
                selectedSourceAccount
            } else {
                null
            }

            val showOnlySelectedGroup = !isSourceAccountSelector
            val productEmptyList =getString(R.string.accountGroupSelector_noTransactionAvailable)

            val functionalityId = getFunctionalityId()

            val filterTypes = screenInitialData?.groupsInfo?.productTypes

            val data = GroupProductSelectorData(
                title = titleEbkSelectorView,
                selectedGroup = preSelectedGroup,
                availableGroups = availableGroups,
                ebkProductSelectorListSelectedListener = pickerListener,
                selectedProducts = selectedProduct,
                initialAccountsWithHeaders = products,
                excludeProductItem = exceptProduct,
                showEmptyWarningStateInSetup = showOnlySelectedGroup,
                warningEmptyStateMessage = productEmptyList,
                functionalityId = functionalityId,
                filterByExecution = true,
                productTypes = filterTypes
            ).generateBundle()

            findNavController().navigate(
                R.id.ebkGroupProductSelectorTransferFragment,
                data
            )
        }else{

            val title =
                if (isSourceAccountSelector) {
                    getString(R.string.transferToMyAccount_accountSelectorTitle)
                } else {
                    getString(R.string.transferToMyAccount_accountTargetTitle)
                }

            val productGroupName = viewModel.getProductsWithHeadersList(
                listAccounts = listAccounts,
                componentId = resources.getResourceEntryName(R.id.ebkProductSelectorListRecyclerView)
            )
            val selectedProduct = if (selectedAccount != null) mutableListOf(selectedAccount) else null
            val data = EbkProductSelectorListData(
                titleText = title,
                accessibilityTitleText = title,
                productsWithHeaders = LinkedHashMap(productGroupName.mapValues { it.value.toMutableList() }),
                selectedProducts = selectedProduct,
                ebkProductSelectorListSelectedProductListener = pickerListener,

            )
            val newTransactionCurrencySelector =
                EbkProductSelectorList.newInstance(data)
            newTransactionCurrencySelector.show(requireActivity().supportFragmentManager, null)
        }
        // Screen data is saved again after the picker has been opened.
        viewModel.updateScreenData(getScreenData())
    }

    /*
     * RECYCLER VIEW ADAPTER FOR ACCOUNTS
     * */

    private fun getProductItemAdapter(items: List<EbkProductItem>): EbkProductItemListAdapter {
        // Tapping a card makes it the source account, clears its selected flag and opens the
        // source picker with it preselected; the second callback does nothing.
        return EbkProductItemListAdapter(
            true,
            items,
            {
                selectedSourceAccount = it
                it.deselect()
                openProductSelector(items, it, true)
            },
            {

            }
        )
    }

    /*
     * UPDATING STATUS
     * */

    private fun updateInsufficientBalanceStatus(value: Double) {
        // A missing or non-Double productBalance counts as 0.0, and then any positive amount is
        // flagged; with a balance of 100.0, an amount of 150.0 gives true and 100.0 gives false.
        val productBalance = selectedSourceAccount.getProductLabelValueById("productBalance") as? Double
        val isInsufficientBalance = value > (productBalance ?: 0.0)
        (parentBaseFragment as OrchestratorTransferToMyAccountFragment)
            .updateInsufficientBalanceStatus(isInsufficientBalance)
    }
    /*
     * SCHEDULE OPTIONS
     * */

    private fun updateScheduleVisibility(isVisible: Boolean) {
        binding?.scheduleSelector?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /*
     * FAVOURITES
     * */

    private fun openFavouritesSelector(favourites: List<EbkPickerViewItem>) {
        // Shows the favourites in a searchable picker that filters on label1. Choosing one starts
        // the orchestrator again with the first selected favourite's id, or a null id when its tag
        // is not a FavouriteItem, and then clears the view model data.
        EbkPickerListDialogFragment.newInstance(
            EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.transferToMyAccounts_favouritesListPageTitle),
                options = favourites,
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(R.string.transferToMyAccounts_favouritesListSearchHint)
                ),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1)

            )
        ) { _, itemsSelected ->
            // Clear product id from back
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData>(
                "SELECTED_PRODUCT_KEY"
            )
            startOrchestrator(
                operationId = (itemsSelected.firstOrNull()?.tag as? FavouriteItem)?.id?.toString()
            )
            viewModel.clearViewModelData()
        }.show(requireActivity().supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Forgets the favourite in the view model and in the base class and restores the outline
     * favourite icon.
     */
    private fun clearFavourite() {
        viewModel.clearFavourite()
        updateFavouriteId(null)
        updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite)
    }

    /**
     * Only schedule data with a start date is copied into the view model.
     */
    private fun updateDataWithSchedule() {
        val orchestratorFragment = parentBaseFragment as OrchestratorTransferToMyAccountFragment
        val scheduleData = orchestratorFragment.scheduleData
        if (scheduleData?.scheduleStartDate != null) {
            viewModel.updateScheduleData(scheduleData)
        }
    }

}
