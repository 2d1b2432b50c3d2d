/*
 * Runs one orchestrator step where the user reviews an incoming money request and pays it from a
 * chosen source account. When the loaded data carries an error, setupUI shows an invalid-link
 * empty state. Otherwise it restores the screen data from the cache, then the parent's saved
 * input, then the page body, and builds the request details list, a snapping source-account
 * carousel and, when needed, a remittance details child fragment. The chosen account is held both
 * in selectedSourceAccount and in the isSelected flags of the view model's account list; initial
 * setup, the snap listener and the picker callback all update both through
 * updatedSelectedSourceAccount. validateData requires the acknowledgement checkbox, and getData
 * turns the assembled screen data into the step result while passing it to the parent
 * orchestrator, which also receives it whenever the remittance component reports a document click.
 */
package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcore.util.convertToFormattedDateString
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.Label
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.databinding.FulfillMoneyLayoutFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.OrchestratorFulfillMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel.FulfillMoneyDetailAdditionalData
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel.FulfillMoneyDetailData
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel.FulfillMoneyDetailScreenData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Orchestrator step fragment typed by page body, additional info, detail data and view model. It
 * also serves as the RemittanceDetailsComponentInterface handed to the remittance child in
 * initializeRemittanceDetailsComponent, so that component's document clicks come back through
 * onRemittanceDocumentClick.
 */
class FulfillMoneyFragment :
    OrchestratorStepBaseFragment<FulfillMoneyPageBody, FulfillMoneyPageAdditionalInfo, FulfillMoneyDetailData, FulfillMoneyViewModel>(
        FulfillMoneyViewModel::class
    ),
    RemittanceDetailsComponentInterface {
    companion object {
        /**
         * Passed as the functionality label when the remittance details component is created.
         */
        const val FUNCTIONALITY_LABEL = "fulfillmoney"
        /**
         * Pattern applied to the invoice due and expiry dates in the details list: abbreviated
         * month, two-digit day and four-digit year, separated by hyphens.
         */
        private const val HEADER_FORMAT = "MMM-dd-yyyy"
        /**
         * Multiplied by 160 in calculateTimeForScrolling, so every smooth-scroll time request
         * returns 160000 whatever the distance.
         */
        private const val SCROLLING_SPEED = 1000
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * once its view is destroyed.
     */
    private var _binding: FulfillMoneyLayoutFragmentBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    internal val binding: FulfillMoneyLayoutFragmentBinding get() = _binding!!


    /**
     * Page id for this step; the same literal is passed to disclaimersEtransfers in onViewCreated.
     */
    override var applicationPageId: String? = "5017"
    /**
     * Class objects that expose the additional info and body types to the base fragment.
     */
    override val additionalInfoClass: Class<FulfillMoneyPageAdditionalInfo> =
        FulfillMoneyPageAdditionalInfo::class.java
    override val bodyClass: Class<FulfillMoneyPageBody> = FulfillMoneyPageBody::class.java

    /**
     * Built in setupUI from the visible labels only; stays null when the label list is null.
     */
    private var listItemAdapter: FulfillMoneyDetailItemAdapter? = null
    /**
     * Data the screen was filled from; getScreenData copies every field from here except message
     * and sourceAccount.
     */
    private var screenInitialData: FulfillMoneyDetailScreenData? = null
    /**
     * Child component placed in remittance_details_component when the request has a sender, a
     * recipient or documents.
     */
    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null
    private var screenAdditionalData: FulfillMoneyDetailAdditionalData? = null
    /**
     * Assigned only once the source account list is non-empty. Reading it earlier throws, which is
     * why setupUI checks isInitialized before saving screen data.
     */
    internal lateinit var selectedSourceAccount: EbkProductItem
    /**
     * Shared by the two position lookups. Each lookup only ever sets it to true, so
     * setupSourceAccountSelector resets it before a lookup runs.
     */
    private var sourceAccountFound = false

    /**
     * Supplies the e-transfer disclaimers used in onViewCreated and getAreasToShow.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before delegating to super, because contentBinding returns this binding and the
        // non-null accessor throws while it is null.
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fulfill_money_layout_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the e-transfer disclaimers for this page id once the view exists.
        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5017")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Gives the base class this step's layout binding; valid only between onCreateView and
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    /**
     * Fails only when the acknowledgement checkbox is unchecked. In that case it shows an inline
     * error, which the listener set in setupUI clears once the box is checked.
     */
    override fun validateData(): Boolean {
        var hasError = false


        if (!binding.acknowledgeCheckBox.isChecked()) {

            binding.acknowledgeCheckBox.showError(getString(R.string.fulfill_money_check_box_error))
            hasError = true
        }

        return !hasError
    }

    override fun getData(): String {

        // Converts the current screen data into the step's string result, then hands the same
        // screen data to the parent through saveTransactionObject.
        val data = viewModel.getFinalResult(getScreenData())
        (parentBaseFragment as OrchestratorFulfillMoneyFragment).saveTransactionObject(screenData = getScreenData())
        return data
    }

    /**
     * Snapshot of the screen. User input comes from the reason field and from the selected
     * account's mTag as a string; everything else is copied from screenInitialData, so any null
     * there passes through as null. Because it reads selectedSourceAccount, it throws if no source
     * account has been selected yet.
     */
    private fun getScreenData(): FulfillMoneyDetailScreenData {


        return FulfillMoneyDetailScreenData(
            entityName = screenInitialData?.entityName,
            requestor = screenInitialData?.requestor,
            requestorLegalName = screenInitialData?.requestorLegalName,
            requestorBusinessName = screenInitialData?.requestorBusinessName,
            amount = screenInitialData?.amount,
            currency = screenInitialData?.currency,
            invoiceNumber = screenInitialData?.invoiceNumber,
            invoiceDueDate = screenInitialData?.invoiceDueDate,
            invoiceExpiryDate = screenInitialData?.invoiceExpiryDate,
            requestorMessage = screenInitialData?.requestorMessage,
            message = binding.reasonField.getText(),
            sourceAccount = selectedSourceAccount.mTag.toString(),
            entityId = screenInitialData?.entityId,
            amountFormatted = screenInitialData?.amountFormatted,
            paymentId = screenInitialData?.paymentId,
            hasError = screenInitialData?.hasError,
            messageError = screenInitialData?.messageError,
            sender = screenInitialData?.sender,
            recipient = screenInitialData?.recipient,
            entitySelector = screenInitialData?.entitySelector,
            addRemmitanceDetails = screenInitialData?.addRemmitanceDetails,
            totalDocuments = screenInitialData?.totalDocuments,
            totalDocumentsAmount = screenInitialData?.totalDocumentsAmount,
            totalDocumentsCurrency = screenInitialData?.totalDocumentsCurrency,
            maxRemittanceDocuments = screenInitialData?.maxRemittanceDocuments,
            documents = screenInitialData?.documents,
            remittanceDetails = screenInitialData?.remittanceDetails
        )


    }

    /**
     * Entry point with the loaded step data. On error it hides the form and the buttons and shows
     * the invalid-link state; otherwise it fills the screen.
     */
    override fun setupUI(body: FulfillMoneyDetailData) {
        updateTitle()

        // Only an explicit true counts as an error; a null hasError takes the normal path.
        if (body.dataToFillScreen.hasError == true) {

            updateButtonsVisibility(false)

            binding.fulfillMainLayout.visibility = View.GONE
            showEmptyState(body.dataToFillScreen.messageError)

        } else {

            // Cached screen data wins over the parent's saved input, which in turn wins over the
            // freshly loaded body, so earlier saved data overrides what was just loaded.
            val dataFromCache =
                (parentBaseFragment as OrchestratorFulfillMoneyFragment).getScreenDataFromCache()
            if (dataFromCache != null) {
                screenInitialData = dataFromCache
            } else {

                screenInitialData =
                    (parentBaseFragment as OrchestratorFulfillMoneyFragment).inputStepSavedData
                        ?: body.dataToFillScreen
            }
            // Additional data follows the same rule: the parent's saved value first, the page body
            // otherwise.
            screenAdditionalData =
                (parentBaseFragment as OrchestratorFulfillMoneyFragment).inputStepAdditionalData
                    ?: body.additionalInfo

            // Passes the parent's selected internal id to the view model before the account list
            // is read below.
            viewModel.setInitialSelectedSourceAccount((parentBaseFragment as OrchestratorFulfillMoneyFragment).selectedSourceAccountInternalId)
            // Gives the details list a vertical linear layout; this is skipped when the fragment
            // has no context.
            context?.let {
                val linearLayoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                binding.detailsRv.apply {
                    setHasFixedSize(true)
                    layoutManager = linearLayoutManager
                }
            }

            // One dot per source account, or zero when the list is null.
            binding.sourceAccountsDotsView.apply {
                numberOfPages = viewModel.initialSourceAccounts?.size ?: 0
                setVisibleDotCounts(7)
            }
            setupSourceAccountSelector()

            // The whole block is skipped when no screen data was resolved.
            screenInitialData?.let { data ->
                listItemAdapter =
                    buildRequestDetails()[0].labels?.filter { it.isVisible == true }
                        ?.let { FulfillMoneyDetailItemAdapter(it) }
                binding.detailsRv.adapter = listItemAdapter

                // Restores a previously entered reason, such as one taken from the cache.
                if (!screenInitialData?.message.isNullOrEmpty()) {
                    binding.reasonField.setText(screenInitialData?.message!!)
                }
                binding.acknowledgeCheckBox.setDescriptionText(getString(R.string.fulfill_money_checkbox_message))
                // Clears the validation error as soon as the box is checked; unchecking it does
                // not show the error again.
                binding.acknowledgeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        binding.acknowledgeCheckBox.hideError()
                    }
                }
                // Saves the current screen data to the parent straight away, but only once an
                // account has been selected, since getScreenData reads selectedSourceAccount.
                if (::selectedSourceAccount.isInitialized) {
                    onRemittanceDocumentClick()
                }
                // The remittance component is added only when there is a sender, a recipient or a
                // non-empty document list.
                if (data.sender != null || data.recipient != null || !data.documents.isNullOrEmpty()) {
                    initializeRemittanceDetailsComponent()
                }
            }


        }
    }

    /**
     * Posts the title with a false flag and hides the toolbar; postValue delivers both values
     * asynchronously on the main thread.
     */
    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.fulfill_money_title), false))
        coreUiInformation.isToHideToolbar.postValue(true)
    }

    /**
     * Builds the snapping source-account carousel and picks the starting account. It matches by
     * the saved sourceAccount when present and otherwise by the orchestrator's internal id, falls
     * back to the main account, and uses index 0 if nothing matches.
     */
    private fun setupSourceAccountSelector() {
        val decorator = EbkProductItemSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin))
        // Reset here because the lookups below only ever set it to true.
        sourceAccountFound = false
        viewModel.initialSourceAccounts?.run {
            val selectedPosition: Int
            val criteria = screenInitialData?.sourceAccount
            selectedPosition = when {
                criteria != null -> getPositionFromDefaultAccount(criteria)
                else -> getPositionWithoutAccount()
            }
            // With an empty list nothing is selected and selectedSourceAccount stays
            // uninitialized; the lookup has returned 0 in that case, but no index is read.
            if (isNotEmpty()) {
                selectedSourceAccount = this[selectedPosition]

                binding.sourceAccountsRv?.let { recyclerView ->
                    recyclerView.addItemDecoration(decorator)
                    // The adapter gets a mutable copy of the list, while the snap listener below
                    // still indexes the original list through this@run.
                    recyclerView.adapter = getProductItemAdapter(toMutableList())
                    // PagerSnapHelper settles on one card at a time, and the listener receives the
                    // snapped position once scrolling goes idle.
                    recyclerView.attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        object : OnSnapPositionChangeListener {
                            // Keeps the dots, the selected account and the selection flags in step
                            // with the card the user snapped to.
                            override fun onSnapPositionChange(position: Int) {
                                recyclerView.requestFocus()
                                binding.sourceAccountsDotsView.onPageChange(position)

                                selectedSourceAccount = this@run[position]
                                // Passing true defers the item refresh to the smooth scroller's
                                // onStop.
                                updatedSelectedSourceAccount(selectedSourceAccount, true)
                            }
                        },
                    )
                }
                // Initial selection: jumps to the card without animation and refreshes the
                // affected items at once.
                updatedSelectedSourceAccount(selectedSourceAccount)
            }
        }
    }

    // Matches the given account key, falling back to the main account when no account matches.
    private fun getPositionFromDefaultAccount(defaultSourceAccount: String): Int {
        // Compares the string form of each mTag with the key. The loop does not stop at a match,
        // so the last match wins, and the main-account fallback likewise takes the last main
        // account. Example with four accounts: a key matching index 2 gives 2; no match with the
        // main account at index 1 gives 1; neither gives 0.
        var selectedPosition = 0
        viewModel.initialSourceAccounts?.forEachIndexed { index, product ->
            if (product.mTag.toString() == defaultSourceAccount) {
                sourceAccountFound = true
                selectedPosition = index
            }
        }
        if (!sourceAccountFound) {
            viewModel.initialSourceAccounts?.forEachIndexed { index, product ->
                if (product.isMainAccount) {
                    sourceAccountFound = true
                    selectedPosition = index
                }
            }
        }
        return selectedPosition
    }


    // Matches the account selected in the orchestrator, falling back to the main account when no account matches.
    private fun getPositionWithoutAccount(): Int {
        // Here mTag is compared directly with the internal id rather than by its string form; as
        // above, the last match and the last main account win, and 0 is returned when nothing
        // matches.
        var selectedPosition = 0

        (parentBaseFragment as OrchestratorFulfillMoneyFragment).selectedSourceAccountInternalId.let { selectedInternalId ->
            viewModel.initialSourceAccounts?.forEachIndexed { index, product ->
                if (product.mTag == selectedInternalId) {
                    sourceAccountFound = true
                    selectedPosition = index
                }
            }
            if (!sourceAccountFound) {
                viewModel.initialSourceAccounts?.forEachIndexed { index, product ->
                    if (product.isMainAccount) {
                        sourceAccountFound = true
                        selectedPosition = index
                    }
                }
            }
        }
        return selectedPosition
    }

    /**
     * Tapping a card makes it the current account and opens the picker with that account
     * preselected; the more-options action does nothing.
     */
    private fun getProductItemAdapter(accounts: MutableList<EbkProductItem>): EbkProductItemListAdapter {
        return EbkProductItemListAdapter(true, accounts, clickListener = { account ->
            selectedSourceAccount = account
            selectedSourceAccount.deselect()
            openProductSelector(accounts, selectedSourceAccount, true)
        }, moreOptionsClickListener = {})
    }

    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?,
        isSourceAccountSelector: Boolean,
    ) {
        // Shown as a dialog on the activity's fragment manager, with the passed account as the
        // only preselected product.
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(if (isSourceAccountSelector) R.string.productPicker_labelTitle else R.string.productPicker_labelTitle),
                accessibilityTitleText = getString(if (isSourceAccountSelector) R.string.productPicker_labelTitle else R.string.productPicker_labelTitle),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.run { mutableListOf(this) },

                ebkProductSelectorListSelectedProductListener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
                    override fun selectedProduct(
                        data: EbkProductItem?,
                        groupSelected: EbkSelectorData?,
                        products: MutableList<EbkProductItem>?,
                    ) {
                        // A null pick is ignored. A pick is applied only when this is the source
                        // account selector, and the carousel then jumps to it without animation.
                        data?.let { account ->
                            if (isSourceAccountSelector) {
                                val updateAdapter = selectedSourceAccount != account
                                selectedSourceAccount = account
                                updatedSelectedSourceAccount(selectedSourceAccount)
                            }
                        }
                    }
                },
            ),
        ).show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Moves the selection flag from the first currently selected account to the given one, then
     * scrolls the carousel to it. The target position is its indexOf in the view model's list,
     * falling back to 0 only when that list is null. With withSmoothScroll the two affected items
     * are refreshed when the scroller stops on an idle list; otherwise they are refreshed right
     * after scrollToPosition.
     */
    internal fun updatedSelectedSourceAccount(selectedAccount: EbkProductItem, withSmoothScroll: Boolean = false) {
        val oldSelectedSourceAccount = viewModel.initialSourceAccounts?.firstOrNull { it.isSelected }
        oldSelectedSourceAccount?.deselect()
        selectedAccount.also {
            it.select()
        }
        val newSelectedPosition = viewModel.initialSourceAccounts?.indexOf(selectedAccount) ?: 0
        if (withSmoothScroll) {
            val smoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(
                    context,
                ) {
                    // Refreshes the items only if the recycler is idle when the scroller stops.
                    override fun onStop() {
                        if (binding.sourceAccountsRv?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            notifyPositionsSourceAccount(
                                oldSelectedSourceAccount,
                                selectedAccount,
                            )
                        }
                    }

                    // Fixed duration regardless of dx: 1000 * 160 = 160000 for every call.
                    override fun calculateTimeForScrolling(dx: Int): Int {
                        return SCROLLING_SPEED * 160
                    }
                }
            smoothScroller.targetPosition = newSelectedPosition
            binding.sourceAccountsRv.layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            binding.sourceAccountsRv.scrollToPosition(newSelectedPosition)
            notifyPositionsSourceAccount(oldSelectedSourceAccount, selectedAccount)
        }
    }

    /**
     * Rebinds the old and new positions so both cards can redraw with their current isSelected
     * state.
     */
    private fun notifyPositionsSourceAccount(oldSelected: EbkProductItem?, newSelected: EbkProductItem?) {
        binding.sourceAccountsRv?.adapter?.also {
            it.notifyItemChanged(viewModel.initialSourceAccounts?.indexOf(oldSelected) ?: 0)
            it.notifyItemChanged(viewModel.initialSourceAccounts?.indexOf(newSelected) ?: 0)
        }
    }

    /**
     * Callback from the remittance component that stores the current screen data on the parent. It
     * reads selectedSourceAccount, so it must run only after an account has been selected.
     */
    override fun onRemittanceDocumentClick() {
        (parentBaseFragment as OrchestratorFulfillMoneyFragment).saveTransactionObject(
            screenData = getScreenData())
    }

    /**
     * Drops the cached transaction data before the base cancel runs.
     */
    override fun onCancelOrchestrator() {

        (parentBaseFragment as OrchestratorFulfillMoneyFragment).removeTransactionDataFromCache()

        super.onCancelOrchestrator()
    }

    /**
     * Creates the remittance component in fulfil mode with the request's remittance details and
     * this fragment as its callback, and puts it into remittance_details_component through the
     * activity's fragment manager. remittanceDetails must be non-null here, or the !! throws.
     */
    private fun initializeRemittanceDetailsComponent() {
        remittanceComponentFragment = RemittanceDetailsComponentFragment.newInstance(
            FUNCTIONALITY_LABEL, null, null, null, null, null, null, null,
            fromDeeplinkScreen = true,
            detailsFromDeeplink = ArrayList(screenInitialData?.remittanceDetails!!),
            isFulfill = true,
        )
        remittanceComponentFragment?.setRemittanceInterface(this)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.remittance_details_component, remittanceComponentFragment!!)
            ?.commit()
    }

    /**
     * Wraps all request labels in one hidden, unfoldable group; setupUI reads only this group's
     * labels.
     */
    private fun buildRequestDetails(): List<LabelGroup> {
        return listOf(
            LabelGroup(
                groupLabel = "",
                unfoldable = true,
                order = 1,
                isVisible = false,
                labels = buildLabelList(),
                subGroups = emptyList(),
                isWarning = false
            )
        )

    }

    /**
     * Builds seven labels in a fixed order, each visible only when its value is non-empty. The
     * second label shows the legal name when present and the business name otherwise, and is
     * visible when either is set. Dates are formatted with HEADER_FORMAT; a null date becomes the
     * text "null" through toString, but that label is then hidden.
     */
    private fun buildLabelList(): List<Label> {
        return listOf(
            Label(
                label = getString(R.string.fulfill_money_requestor_label),
                value = screenInitialData?.requestor,
                isVisible = !screenInitialData?.requestor.isNullOrEmpty(),
                order = 0,
                type = "string",
                tooltip = ""
            ),
            Label(
                label = if (!screenInitialData?.requestorLegalName.isNullOrEmpty()) getString(R.string.fulfill_money_legal_name_label) else getString(
                    R.string.fulfill_money_business_name_label
                ),
                value = if (!screenInitialData?.requestorLegalName.isNullOrEmpty()) screenInitialData?.requestorLegalName else screenInitialData?.requestorBusinessName,
                isVisible = !screenInitialData?.requestorLegalName.isNullOrEmpty() || !screenInitialData?.requestorBusinessName.isNullOrEmpty(),
                order = 1,
                type = "string",
                tooltip = ""
            ),
            Label(
                label = getString(R.string.fulfill_money_amount_label),
                value = screenInitialData?.amountFormatted,
                isVisible = !screenInitialData?.amountFormatted.isNullOrEmpty(),
                order = 2,
                type = "string",
                tooltip = ""
            ),
            Label(
                label = getString(R.string.fulfill_money_invoice_number_label),
                value = screenInitialData?.invoiceNumber,
                isVisible = !screenInitialData?.invoiceNumber.isNullOrEmpty(),
                order = 3,
                type = "string",
                tooltip = ""
            ),
            Label(
                label = getString(R.string.fulfill_money_invoice_due_date_label),
                value = screenInitialData?.invoiceDueDate?.convertToFormattedDateString(
                    HEADER_FORMAT
                ).toString(),
                isVisible = !screenInitialData?.invoiceDueDate.isNullOrEmpty(),
                order = 4,
                type = "string",
                tooltip = ""
            ),
             Label(
                label = getString(R.string.fulfill_money_expiry_date_label),
                value = screenInitialData?.invoiceExpiryDate?.convertToFormattedDateString(
                    HEADER_FORMAT
                ).toString(),
                isVisible = !screenInitialData?.invoiceExpiryDate.isNullOrEmpty(),
                order = 5,
                type = "string",
                tooltip = ""
            ),
            Label(
                label = getString(R.string.fulfill_money_description_label),
                value = screenInitialData?.requestorMessage,
                isVisible = !screenInitialData?.requestorMessage.isNullOrEmpty(),
                order = 6,
                type = "string",
                tooltip = ""
            ),
        )

    }

    /**
     * Full-page empty state for an invalid link, showing the given error message as its text.
     */
    private fun showEmptyState(errorMessage: String?) {

        val ebkAlertButtonObj = EbkAlertButtonObj(
            getString(R.string.eTransfer_invalidLinkButton),
            getString(R.string.eTransfer_invalidLinkButton),
            "Ok",
            "Ok",
            EbkButton.ButtonType.Primary,
            true
        )
        showFullPageAlert(
            pageAlertData = EbkPageAlertData(
                alertType = EbkPageAlertType.EmptyState,
                iconVisibility = true,
                iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
                null,
                titleText = getString(R.string.eTransfer_invalidLinkTitle),
                titleAccessibilityText = getString(R.string.eTransfer_invalidLinkTitle),
                messageText = errorMessage,
                messageAccessibilityText = errorMessage,
                buttonObj = ebkAlertButtonObj
            )
        )
        // Clicking the alert button leaves this step by popping the navigation back stack.
        setPopupAlertEbkButtonClickListener(alertButtonObj = ebkAlertButtonObj) {
            findNavController().popBackStack()
        }
    }

  /**
   * Returns no areas when the body reports an error. Otherwise it publishes the disclaimers to the
   * activity-scoped DisclaimerViewModel and maps each disclaimer to at most two areas. The top
   * area goes into the parent's base layout and prefers inputTop over globalTop; the bottom area
   * goes into this layout's disclaimerBottomView and prefers inputBottom over globalBottom.
   * Example: a disclaimer with globalTop and inputBottom set yields one TOP area from globalTop
   * and one BOTTOM area from inputBottom.
   */
  override fun getAreasToShow(
            body: FulfillMoneyPageBody?,
            additionalInfo: FulfillMoneyPageAdditionalInfo?
        ): List<FragmentArea>? {
            if (body?.hasError == true) return null
            val disclaimersUtils = marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner,
                requireActivity(),
                MarketplaceContentDisclaimers.ETRANSFERS.content
            )
            // Resolved through Koin against the activity, so the instance is scoped to the
            // activity rather than to this fragment.
            val disclaimerViewModel = (requireActivity().viewModel<DisclaimerViewModel>().value)
            disclaimerViewModel.setDisclaimerData(disclaimersUtils!!)
            val list = mutableListOf<FragmentArea>()

            for (disclaimer in disclaimersUtils) {
                if (disclaimer.inputTop != null) {
                    list.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputTop!!),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                        ),
                    )
                } else if (disclaimer.globalTop != null) {
                    list.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalTop!!),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                        ),
                    )
                }
                if (disclaimer.inputBottom != null) {
                    list.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputBottom!!),
                            viewToAddArea = binding.disclaimerBottomView,
                        ),
                    )
                } else if (disclaimer.globalBottom != null) {
                    list.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalBottom!!),
                            viewToAddArea = binding.disclaimerBottomView,
                        ),
                    )
                }
            }
        return list
    }

}
