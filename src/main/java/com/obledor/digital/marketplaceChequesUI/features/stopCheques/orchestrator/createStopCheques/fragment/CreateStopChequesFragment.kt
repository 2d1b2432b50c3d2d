/*
 * Drives the input step of a stop-cheque request: a snapping carousel of source accounts, two tabs
 * (id 1 for a single cheque, id 2 for a range), a reason picker, and text, date and amount fields.
 * Which fields are shown, and how they are checked, comes from a list of validator items. setupUI
 * restores saved or body data and builds the carousel, tabs and picker. Selecting a tab shows or
 * hides fields by each item's requiredCondition, and validateData checks only what the current tab
 * requires. getScreenData reads every field into a CreateStopChequesInputFormData, which getData
 * hands to the view model and which is also saved before the account selector opens. All view
 * access goes through BindingManager, built in onCreateView, so that call must come before setupUI
 * or any other view work.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import android.animation.LayoutTransition
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.utils.CreateStopCheques
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.IdDescription
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout

import java.io.Serializable
import java.util.Locale

import com.obledor.digital.marketplaceChequesUI.databinding.CreateStopChequesFragmentBinding
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.OrchestratorCreateStopChequesFragment

/**
 * Orchestrator step fragment typed on this feature's page body, additional info, data and view
 * model. It overrides the step hooks of OrchestratorStepBaseFragment and reaches the hosting
 * OrchestratorCreateStopChequesFragment by casting parentBaseFragment, so it can only run inside
 * that parent.
 */
open class CreateStopChequesFragment :
    OrchestratorStepBaseFragment<CreateStopChequesPageBody, CreateStopChequesPageAdditionalInfo, CreateStopChequesViewModel.CreateStopChequeData, CreateStopChequesViewModel>(
        viewModelClass = CreateStopChequesViewModel::class
    ) {
    /**
     * Holds the inflated layout between onCreateView and onDestroyView. The binding getter
     * force-unwraps it, so reading binding outside that window throws.
     */
    private var _binding: CreateStopChequesFragmentBinding? = null
    private val binding
        get() = _binding!!

    override val additionalInfoClass: Class<CreateStopChequesPageAdditionalInfo>
        get() = CreateStopChequesPageAdditionalInfo::class.java

    override val bodyClass: Class<CreateStopChequesPageBody>
        get() = CreateStopChequesPageBody::class.java

    /**
     * BindingManager.bind searches this binding for every form view, so it may only be read after
     * _binding is assigned in onCreateView.
     */
    override val contentBinding: ViewDataBinding
        get() = this@CreateStopChequesFragment.binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation comes first so that contentBinding is set when BindingManager.bind runs on the
        // next line. The view returned is whatever super.onCreateView produces, not this binding's
        // root directly.
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.create_stop_cheques_fragment, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Values used to fill the form. setupUI sets them from the parent's saved input data when
     * present, otherwise from the body's dataToFillScreen. cleanFields clears its reasonId on a
     * tab change.
     */
    private var screenInitialData: CreateStopChequesViewModel.CreateStopChequesInputFormData? = null
    /**
     * Reasons list and configurationValidator items. Many methods force-unwrap both, so they must
     * be present once setupUI has run.
     */
    private var screenAdditionalInfo: CreateStopChequesViewModel.CreateStopChequesAdditionalData? =
        null

    /**
     * Set to true by whichever position lookup finds a match. Neither lookup ever sets it back to
     * false, so setupSourceAccountSelector resets it before each lookup.
     */
    private var sourceAccountFound: Boolean = false
    /**
     * One instance is shared by onViewCreated, which requests the cheque disclaimers, and
     * getAreasToShow, which reads them back through returnDisclaimer.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests the cheque disclaimers through the shared utility instance, passing the
        // activity and a fixed code, before the view model receives the initial account.
        marketplaceDiscUtils.disclaimersCheques(
            requireActivity(),
            "5042"
        )

        // Gives the view model the account internal id chosen on the parent;
        // getPositionWithoutAccount reads the same id when no source account was saved.
        viewModel.setInitialSelectedSourceAccount((parentBaseFragment as OrchestratorCreateStopChequesFragment).selectedSourceAccountInternalId)
    }

    /**
     * Clears old errors, then runs the check for every validator item whose fieldName is known
     * here. It returns true only if none failed. All items are processed, so every failing field
     * shows its error at once. Within one field, the first failing branch ends that field's
     * checks. Fields not named in configurationValidator, including the reason picker, are never
     * checked.
     */
    override fun validateData(): Boolean {
        clearAllFieldErrors()
        var hasError = false
        // configurationValidator must be non-null here; the force-unwrap throws otherwise.
        screenAdditionalInfo?.configurationValidator!!.forEach { validatorItem ->
            when (validatorItem.fieldName) {
                // Payee is checked against its regex on every tab, with no requiredCondition
                // involved.
                CreateStopCheques.PAYEE_NAME.fieldName -> if (!MarketplaceUIComponentsUtils()
                        .validateEbkTextFieldWithRegexExpression(
                            bindingManager.payee!!,
                            validatorItem.regularExpression,
                            validatorItem.regularExpressionMessage
                        )
                ) {
                    hasError = true
                }
                // The date is checked only when requiredCondition values contain the current tab
                // id as a string and the selector is visible. For example, values ["2"] with
                // currentTab 1 skip the check entirely.
                CreateStopCheques.CHEQUE_DATE.fieldName -> {
                    validatorItem.requiredCondition?.values?.takeIf {
                        it.contains(viewModel.currentTab.toString())
                    }?.let {
                        if (bindingManager.chequeDate!!.isVisible && !MarketplaceUIComponentsUtils()
                                .validateDatePicker(
                                    bindingManager.chequeDate!!,
                                    validatorItem.isRequiredMessage
                                )
                        ) {
                            hasError = true
                        }
                    }
                }
                // First failure wins across three checks. The first is the required check, made
                // only when the current tab is required and the field is visible. Next comes the
                // regex check, which runs whatever the tab or visibility. Last, the exact text "0"
                // is rejected. For example, on tab 1 with text "0" that passes the regex, only the
                // third branch fires.
                CreateStopCheques.CHEQUE_NUMBER.fieldName ->
                    if (validatorItem.requiredCondition?.values?.contains(viewModel.currentTab.toString()) == true &&
                        bindingManager.chequeNumber?.isVisible == true && !MarketplaceUIComponentsUtils()
                            .validateEbkTextFieldWithCustomError(
                                bindingManager.chequeNumber!!,
                                validatorItem.isRequiredMessage
                            )
                    ) {
                        hasError = true
                    } else if (!MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                            bindingManager.chequeNumber!!,
                            validatorItem.regularExpression,
                            validatorItem.regularExpressionMessage
                        )
                    ) {
                        hasError = true
                    } else if (!bindingManager.chequeNumber!!.getTextFieldInputText()
                            .isNullOrEmpty() && bindingManager.chequeNumber!!.getTextFieldInputText()!! == "0"
                    ) {
                        // A cheque number of zero is never valid
                        bindingManager.chequeNumber!!.showError(
                            getString(R.string.stopCheques_invalidChequeNumberError),
                            getString(R.string.stopCheques_invalidChequeNumberError)
                        )
                        hasError = true
                    }
                // The same three-step chain as the cheque number, applied to the first cheque of a
                // range. The zero check compares the exact string "0", so only that text triggers
                // it.
                CreateStopCheques.FIRST_CHEQUE_NUMBER.fieldName ->
                    if (validatorItem.requiredCondition?.values?.contains(viewModel.currentTab.toString()) == true &&
                        bindingManager.firstCheque?.isVisible == true && !MarketplaceUIComponentsUtils()
                            .validateEbkTextFieldWithCustomError(
                                bindingManager.firstCheque!!,
                                validatorItem.isRequiredMessage
                            )
                    ) {
                        hasError = true
                    } else if (!MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                            bindingManager.firstCheque!!,
                            validatorItem.regularExpression,
                            validatorItem.regularExpressionMessage
                        )
                    ) {
                        hasError = true
                    } else if (!bindingManager.firstCheque!!.getTextFieldInputText()
                            .isNullOrEmpty() && bindingManager.firstCheque!!.getTextFieldInputText()!! == "0"
                    ) {
                        bindingManager.firstCheque!!.showError(
                            getString(R.string.stopCheques_invalidChequeNumberError),
                            getString(R.string.stopCheques_invalidChequeNumberError)
                        )
                        hasError = true
                    }
                // The same three-step chain again, for the last cheque of a range, using the same
                // invalid-number error text as the other two fields.
                CreateStopCheques.LAST_CHEQUE_NUMBER.fieldName ->
                    if (validatorItem.requiredCondition?.values?.contains(viewModel.currentTab.toString()) == true &&
                        bindingManager.lastCheque?.isVisible == true && !MarketplaceUIComponentsUtils()
                            .validateEbkTextFieldWithCustomError(
                                bindingManager.lastCheque!!,
                                validatorItem.isRequiredMessage
                            )
                    ) {
                        hasError = true
                    } else if (!MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                            bindingManager.lastCheque!!,
                            validatorItem.regularExpression,
                            validatorItem.regularExpressionMessage
                        )
                    ) {
                        hasError = true
                    } else if (!bindingManager.lastCheque!!.getTextFieldInputText()
                            .isNullOrEmpty() && bindingManager.lastCheque!!.getTextFieldInputText()!! == "0"
                    ) {
                        bindingManager.lastCheque!!.showError(
                            getString(R.string.stopCheques_invalidChequeNumberError),
                            getString(R.string.stopCheques_invalidChequeNumberError)
                        )
                        hasError = true
                    }
            }
        }
        // Inverted so that true means every checked field passed.
        return !hasError
    }

    /**
     * Fills the screen from data saved on the parent first, falling back to the body, so values
     * already stored on the parent win over the body's defaults. It then builds the account
     * carousel, tabs, reason picker and cheque-number fields. Per-tab visibility is applied later,
     * in a block that setupTabLayout posts.
     */
    override fun setupUI(body: CreateStopChequesViewModel.CreateStopChequeData) {
        screenInitialData =
            (parentBaseFragment as OrchestratorCreateStopChequesFragment).inputStepSavedData
                ?: body.dataToFillScreen
        screenAdditionalInfo =
            (parentBaseFragment as OrchestratorCreateStopChequesFragment).inputStepAdditionalData
                ?: body.additionalInfo

        // Passes a null number format to the three cheque-number fields. getScreenData reads all
        // three back as plain strings, not as numbers.
        bindingManager.chequeNumber?.setNumberFormat(null)
        bindingManager.firstCheque?.setNumberFormat(null)
        bindingManager.lastCheque?.setNumberFormat(null)

        // Enables LayoutTransition.CHANGING on the account area, so size changes that are not
        // caused by adding or removing children are animated.
        bindingManager.sourceAccountsCl?.apply {
            layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }

        // The page count equals the number of accounts, or 0 when there is no list. The visible
        // dot count is capped with MAX_VISIBLE_DOTS.
        bindingManager.dotsView?.apply {
            numberOfPages = screenInitialData?.accountsList?.size ?: 0
            setVisibleDotCounts(MAX_VISIBLE_DOTS)
        }

        // The carousel is built only when initial data exists. Without it, selectedSourceAccount
        // is never set, and any later read of it throws.
        if (screenInitialData != null) {
            setupSourceAccountSelector()
        }

        // Tabs are built before the reason picker and fields. Each tab's field configuration runs
        // in a posted block, after setupUI has returned.
        bindingManager.tabs?.setupTabLayout()

        // Requires a non-null reasons list. Items whose id equals the saved reasonId start
        // selected.
        setupReasonPicker(
            bindingManager.reason!!,
            buildReasonPickerItemList(screenAdditionalInfo?.reasons),
            screenAdditionalInfo?.reasons!!
        )

        // First fill of the three cheque-number fields from saved values.
        // applyConfigsForSelectedTab sets the visible ones up again when a tab is applied.
        screenAdditionalInfo?.let { additionalInfo ->
            additionalInfo.configurationValidator!!.forEach { validatorItem ->
                when (validatorItem.fieldName) {
                    CreateStopCheques.CHEQUE_NUMBER.fieldName -> MarketplaceUIComponentsUtils().setupEbkTextField(
                        bindingManager.chequeNumber!!,
                        validatorItem,
                        screenInitialData?.chequeNumber
                    )
                    CreateStopCheques.FIRST_CHEQUE_NUMBER.fieldName -> MarketplaceUIComponentsUtils().setupEbkTextField(
                        bindingManager.firstCheque!!,
                        validatorItem,
                        screenInitialData?.firstChequeNumber
                    )
                    CreateStopCheques.LAST_CHEQUE_NUMBER.fieldName -> MarketplaceUIComponentsUtils().setupEbkTextField(
                        bindingManager.lastCheque!!,
                        validatorItem,
                        screenInitialData?.lastChequeNumber
                    )
                }
            }
        }
    }

    /**
     * Maps reasons to picker items in list order, using the list index as item id and the reason
     * id as tag. A null list yields an empty list. For example, reasons with ids A and B and a
     * saved reasonId of B give items 0 and 1, and only item 1 starts selected.
     */
    private fun buildReasonPickerItemList(
        reasonList: List<IdDescription>?
    ): ArrayList<EbkPickerViewItem>? {
        val reasonPickerItemsList = ArrayList<EbkPickerViewItem>()
        reasonList?.forEachIndexed { id, item ->
            reasonPickerItemsList.add(
                EbkPickerViewItem(
                    id = id,
                    label1 = item.description.toString(),
                    isSelected = screenInitialData != null && screenInitialData!!.reasonId == item.id,
                    tag = item.id
                )
            )
        }
        return reasonPickerItemsList
    }

    /**
     * Picks the starting account, fills the carousel and attaches a pager snap helper, so each
     * snap that settles selects the card under it. Finally it marks the starting account selected
     * and scrolls straight to it.
     */
    private fun setupSourceAccountSelector() {
        // Gap between cards comes from the ebkProductItemHorizontalMargin dimension, in pixels.
        val spacing = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        val spaceDecoration = EbkProductItemSpaceItemDecoration(spacing)
        // Reset before the lookup, because both position helpers only ever set this flag to true.
        sourceAccountFound = false
        // With a saved source account, the lookup matches by tag text; otherwise it matches the
        // parent's internal id. Both fall back to the main account and then to position 0.
        val selectedPosition =
            (screenInitialData?.sourceAccount?.let { getPositionFromDefaultAccount(it) }
                ?: getPositionWithoutAccount())

        // A missing or empty account list skips all setup, leaving selectedSourceAccount unset.
        screenInitialData?.accountsList?.takeIf { it.isNotEmpty() }?.let { accountsList ->
            selectedSourceAccount = accountsList[selectedPosition]
            bindingManager.sourceAccountsRv?.apply {
                addItemDecoration(spaceDecoration)
                adapter = getProductItemAdapter(accountsList.toMutableList())
            }?.let { recyclerView ->
                recyclerView.attachSnapHelperWithListener(
                    PagerSnapHelper(),
                    SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    object : OnSnapPositionChangeListener {
                        // Fires only once scrolling is idle, so the selection follows where the
                        // carousel settles rather than every pixel of movement.
                        override fun onSnapPositionChange(position: Int) {
                            // Posted to the RecyclerView's queue, so the adapter is notified
                            // outside the scroll callback itself.
                            recyclerView.post {
                                selectedSourceAccount = accountsList[position]
                                updatedSelectedSourceAccount(selectedSourceAccount)
                            }
                        }
                    }
                )
            }

            // Starting selection takes the non-smooth path, jumping to the position and refreshing
            // the old and new cards at once.
            updatedSelectedSourceAccount(selectedSourceAccount)
        }
    }

    /**
     * Tapping a card makes it the selected account, clears its selected flag, and opens the full
     * account selector over the same list. A pick there reselects it through
     * updatedSelectedSourceAccount. The second callback passed to the adapter does nothing.
     */
    private fun getProductItemAdapter(listAccounts: List<EbkProductItem>): EbkProductItemListAdapter {

        return EbkProductItemListAdapter(
            true,
            listAccounts,
            clickListener = { ebkProductItem ->
                selectedSourceAccount = ebkProductItem
                ebkProductItem.deselect()
                openProductSelector(
                    listAccounts,
                    ebkProductItem,
                    isSourceAccountSelector = true
                )
            }, {}
        )
    }

    /**
     * Saves the form to the view model first, then shows EbkProductSelectorList with the tapped
     * account preselected. A choice becomes selectedSourceAccount and scrolls the carousel
     * smoothly to it.
     */
    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?,
        isSourceAccountSelector: Boolean
    ) {
        // Before opening account selector save current state
        viewModel.updateScreenData(getScreenData())
        val activity = requireActivity()
        object : EbkProductSelectorListSelectedProductListener(activity) {
            override fun selectedProduct(ebkProductItem: EbkProductItem?, groupSelected: EbkSelectorData?, products: MutableList<EbkProductItem>?) {
                // A null pick leaves the current selection unchanged.
                val product = ebkProductItem ?: return
                // The update touches views and the adapter, so it is run on the UI thread.
                activity.runOnUiThread {
                    if (isSourceAccountSelector) {
                        selectedSourceAccount = product
                        updatedSelectedSourceAccount(product, smoothScroll = true)
                    }
                }
            }
        }.let { selectedProductListener ->
            val title = if (isSourceAccountSelector) {
                getString(R.string.stopCheques_accountSelectorTitle)
            } else {
                getString(R.string.stopCheques_accountSelectorTitle)
            }

            // products receives a new ArrayList copy of the accounts, so the selector does not
            // hold the carousel's own list object.
            val data =
                EbkProductSelectorListData(
                    titleText = title,
                    accessibilityTitleText = title,
                    products = ArrayList(listAccounts),
                    selectedProducts = selectedAccount?.let { mutableListOf(it) },
                    ebkProductSelectorListSelectedProductListener = selectedProductListener
                )

            EbkProductSelectorList.newInstance(data).show(
                requireActivity().supportFragmentManager,
                null
            )
        }
    }

    /**
     * Returns the index of the last account whose tag text equals accountNumber. If there is none,
     * it returns the last main account's index, and if neither exists, 0. For example, tags "11",
     * "22", "33" with "22" give 1. With "44", and only the third account marked main, the result
     * is 2.
     */
    private fun getPositionFromDefaultAccount(accountNumber: String): Int {
        var accountPosition = 0
        screenInitialData?.accountsList?.forEachIndexed { index, ebkProductItem ->
            if (ebkProductItem.mTag.toString() == accountNumber) {
                sourceAccountFound = true
                accountPosition = index
            }
        }

        if (!sourceAccountFound) {
            screenInitialData?.accountsList?.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.isMainAccount) {
                    sourceAccountFound = true
                    accountPosition = index
                }
            }
        }
        return accountPosition
    }

    /**
     * Same search as getPositionFromDefaultAccount, but it compares the tag object itself to the
     * parent's selectedSourceAccountInternalId with ==, not by its string form.
     */
    private fun getPositionWithoutAccount(): Int {
        val selectedSourceAccountInternalId =
            (parentBaseFragment as OrchestratorCreateStopChequesFragment).selectedSourceAccountInternalId
        var accountPosition = 0
        screenInitialData?.accountsList?.forEachIndexed { index, ebkProductItem ->
            if (ebkProductItem.mTag == selectedSourceAccountInternalId) {
                sourceAccountFound = true
                accountPosition = index
            }
        }

        if (!sourceAccountFound) {
            screenInitialData?.accountsList?.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.isMainAccount) {
                    sourceAccountFound = true
                    accountPosition = index
                }
            }
        }
        return accountPosition
    }

    /**
     * Moves the selected flag from whichever account holds it to selectedAccount, scrolls the
     * carousel there, and refreshes both cards. Callers must set selectedSourceAccount themselves;
     * this method only updates flags and views.
     */
    internal fun updatedSelectedSourceAccount(
        selectedAccount: EbkProductItem,
        smoothScroll: Boolean = false
    ) {
        // Looked up before selecting, so the previous card can be redrawn after the flag moves.
        val oldSelectedAccount = screenInitialData?.accountsList?.find { it.isSelected }

        oldSelectedAccount?.deselect()
        selectedAccount.select()
        val indexOfNewSelectedAccount = screenInitialData?.accountsList?.indexOf(selectedAccount) ?: 0
        // Smooth path: the adapter is notified from onStop, and only if the list is idle by then.
        // The cards are therefore redrawn after the animation, not before it.
        if (smoothScroll) {
            object : LinearSmoothScroller(context) {
                override fun onStop() {
                    if (bindingManager.sourceAccountsRv?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyPositionsSourceAccount(oldSelectedAccount, selectedAccount)
                    }
                }

                /**
                 * Every scroll segment is given the fixed SCROLLING_SPEED in milliseconds,
                 * whatever its pixel distance dx.
                 */
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return SCROLLING_SPEED
                }
            }.also {
                it.targetPosition = indexOfNewSelectedAccount
                bindingManager.sourceAccountsRv?.layoutManager?.startSmoothScroll(it)
            }
        } else {
            // Non-smooth path: jumps straight to the index, then redraws both cards immediately.
            bindingManager.sourceAccountsRv?.scrollToPosition(
                indexOfNewSelectedAccount
            )
            notifyPositionsSourceAccount(oldSelectedAccount, selectedAccount)
        }
    }

    /**
     * Redraws the old and new selected cards by their index in the account list. With no list,
     * both fall back to index 0. When old and new are the same account, that item is notified
     * twice.
     */
    private fun notifyPositionsSourceAccount(
        oldSelectedAccount: EbkProductItem?,
        selectedAccount: EbkProductItem?
    ) {
        (bindingManager.sourceAccountsRv ?: return)
            .adapter
            ?.apply {
                notifyItemChanged(
                    screenInitialData?.accountsList?.indexOf(oldSelectedAccount) ?: 0
                )
                notifyItemChanged(
                    screenInitialData?.accountsList?.indexOf(selectedAccount) ?: 0
                )
            }
    }

    /**
     * Drops the binding reference after the base class tears down the view, so the getter throws
     * from here on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Set in onCreateView and used for every view access. Each view is null when the layout lacks
     * its id or that id holds a view of another type.
     */
    internal lateinit var bindingManager: BindingManager
    /**
     * Adds one tab per entry of getTabsAvailable, using the pair's number as the tab id. After
     * each addTab, it sets currentTab from the saved transactionTypeId and posts selection of the
     * matching tab if that tab exists yet. It then installs the listener that applies field
     * configuration and clears the form on a real tab change.
     */
    protected open fun TabLayout.setupTabLayout() {
        getTabsAvailable().forEach { pair ->
            val tab = newTab()
            bindingManager.tabs?.setTabTextColors(
                MaterialColors.getColor(context, R.attr.colorOnSurfaceVariant, Color.YELLOW),
                MaterialColors.getColor(context, R.attr.colorPrimary, Color.YELLOW)
            )
            tab.id = pair.first
            // Tab text is upper-cased in the default locale, while contentDescription keeps the
            // original case for accessibility.
            tab.text = pair.second.toDisplay().uppercase(Locale.getDefault())
            tab.contentDescription = pair.second.toDisplay()
            bindingManager.tabs?.tabGravity = TabLayout.GRAVITY_CENTER
            bindingManager.tabs?.tabMode = TabLayout.MODE_SCROLLABLE
            addTab(tab)
            // transactionTypeId must parse as an Int, and screenInitialData must be non-null. For
            // example, "2" opens the range tab, and a null or empty value opens tab 1.
            viewModel.currentTab = if (!screenInitialData!!.transactionTypeId.isNullOrEmpty()) {
                screenInitialData!!.transactionTypeId?.toInt()
            } else {
                1
            }
            // Runs after every addTab, so a saved id 2 is found only on the second pass, once tab
            // 2 exists. A saved id 1 is found on both passes, posting its selection twice.
            viewModel.currentTab?.let { tabId ->
                for (i in 0 until tabCount) {
                    val currentTab = getTabAt(i)
                    if (currentTab != null && currentTab.id == tabId) {
                        // The select call and field setup run after the current layout pass.
                        // applyConfigsForSelectedTab is also called directly, because selecting a
                        // tab that is already selected only reaches onTabReselected, which does
                        // nothing.
                        post {
                            currentTab.select()
                            applyConfigsForSelectedTab(currentTab)
                        }
                        // The tab bar is made visible 325 ms after the posted selection is
                        // scheduled.
                        postDelayed({
                            visibility = View.VISIBLE
                        }, 325L)
                        break
                    }
                }
            }
        }

        // On selection, fields are configured first. If the tab id differs from currentTab, the
        // form is then cleared and currentTab updated. When the posted start-up selection picks
        // the saved tab, currentTab already matches, so saved values are kept; a user switch from
        // 1 to 2 wipes them.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                applyConfigsForSelectedTab(tab)
                tab?.let {
                    val currentTabId = it.id
                    if (viewModel.currentTab != currentTabId) {
                        cleanFields()
                        viewModel.currentTab = tab.id
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * For each validator item, shows the field and fills it from saved data when the tab's id is
     * among its requiredCondition values and the item isVisible; otherwise the field is hidden.
     * Payee and description are set up on every tab, and amount appears only on tab 1. A null tab
     * leaves the date and cheque fields as they were and hides the amount.
     */
    private fun applyConfigsForSelectedTab(tab: TabLayout.Tab?) {
        screenAdditionalInfo?.configurationValidator!!.forEach { validatorItem ->
            when (validatorItem.fieldName) {
                CreateStopCheques.PAYEE_NAME.fieldName -> MarketplaceUIComponentsUtils().setupEbkTextField(
                    bindingManager.payee!!,
                    validatorItem,
                    screenInitialData?.payeeName
                )
                CreateStopCheques.CHEQUE_DATE.fieldName ->
                    if (tab != null) {
                        if (validatorItem.requiredCondition?.values?.contains(tab.id.toString()) == true && validatorItem.isVisible) {
                            bindingManager.chequeDate?.visibility = View.VISIBLE
                            bindingManager.chequeDate?.setDateFormat(viewModel.getDateFormat())
                            // The saved expiryDate string is converted to a timestamp in
                            // milliseconds. The result is force-unwrapped, so the conversion must
                            // succeed for any non-empty value.
                            if (!screenInitialData?.expiryDate.isNullOrEmpty()) {
                                bindingManager.chequeDate?.setSelectedDateTimestamp(
                                    screenInitialData?.expiryDate?.convertToDateTime()?.toCalendar(
                                        Locale.getDefault()
                                    )?.time?.time!!
                                )
                            }
                        } else {
                            bindingManager.chequeDate?.visibility = View.GONE
                        }
                    }

                CreateStopCheques.CHEQUE_NUMBER.fieldName ->
                    if (tab != null) {
                        if (validatorItem.requiredCondition?.values?.contains(tab.id.toString()) == true && validatorItem.isVisible) {
                            bindingManager.chequeNumber?.visibility = View.VISIBLE
                            MarketplaceUIComponentsUtils().setupEbkTextField(
                                bindingManager.chequeNumber!!,
                                validatorItem,
                                screenInitialData?.chequeNumber
                            )
                        } else {
                            bindingManager.chequeNumber?.visibility = View.GONE
                        }
                    }

                CreateStopCheques.FIRST_CHEQUE_NUMBER.fieldName ->
                    if (tab != null) {
                        if (validatorItem.requiredCondition?.values?.contains(tab.id.toString()) == true && validatorItem.isVisible) {
                            bindingManager.firstCheque?.visibility = View.VISIBLE
                            MarketplaceUIComponentsUtils().setupEbkTextField(
                                bindingManager.firstCheque!!,
                                validatorItem,
                                screenInitialData?.firstChequeNumber
                            )
                        } else {
                            bindingManager.firstCheque?.visibility = View.GONE
                        }
                    }

                CreateStopCheques.LAST_CHEQUE_NUMBER.fieldName ->
                    if (tab != null) {
                        if (validatorItem.requiredCondition?.values?.contains(tab.id.toString()) == true && validatorItem.isVisible) {
                            bindingManager.lastCheque?.visibility = View.VISIBLE
                            MarketplaceUIComponentsUtils().setupEbkTextField(
                                bindingManager.lastCheque!!,
                                validatorItem,
                                screenInitialData?.lastChequeNumber
                            )
                        } else {
                            bindingManager.lastCheque?.visibility = View.GONE
                        }
                    }

                // A saved amount of exactly 0.0 counts as no amount, so the field starts empty.
                // The currency suffix comes from the current source account, which must already be
                // set.
                CreateStopCheques.AMOUNT.fieldName -> if (tab != null && tab.id == 1 && validatorItem.isVisible) {
                    bindingManager.amount?.visibility = View.VISIBLE
                    setupAmountField(
                        if (screenInitialData?.amount != 0.0) screenInitialData?.amount else null,
                        selectedSourceAccount.currencySymbol
                    )
                } else {
                    bindingManager.amount?.visibility = View.GONE
                }

                CreateStopCheques.DESCRIPTION.fieldName -> MarketplaceUIComponentsUtils().setupEbkTextField(
                    bindingManager.description!!,
                    validatorItem,
                    screenInitialData?.description
                )
            }
        }
    }

    /**
     * Fixed ids: 1 for a single cheque, 2 for a range. These are the values that
     * requiredCondition, currentTab and transactionTypeId are compared against, with the ids as
     * strings in requiredCondition.
     */
    private fun getTabsAvailable(): List<Pair<Int, String>> {
        val listItems = ArrayList<Pair<Int, String>>()
        listItems.add(Pair(1, getString(R.string.stopCheques_createSingleChequeTab)))
        listItems.add(Pair(2, getString(R.string.stopCheques_createRangeChequesTab)))
        return listItems
    }

    /**
     * Applies the view model's decimal format for the currency. On focus, text that parses to 0.0
     * or not at all is cleared, so typing starts from empty. A given amount such as 12.5 is
     * written as its toString text, "12.5".
     */
    private fun setupAmountField(amount: Double?, currency: String?) {
        bindingManager.amount?.apply {
            setNumberFormat(viewModel.getDecimalFormat(currency))
            setOnFocusChangeListener { _, focused ->
                if (focused) {
                    if (getDoubleValueFromText() ?: 0.0 == 0.0) {
                        clearTextFieldInputText()
                    }
                }
            }
            if (amount != null) {
                setTextFieldInputText(amount.toString())
            }
            if (currency != null) {
                setTextFieldSuffixText(currency)
            } else {
                // Without a currency argument, the suffix falls back to the account's symbol, or
                // to an empty suffix when that is null too.
                setTextFieldSuffixText(selectedSourceAccount.currencySymbol ?: "")
            }
        }
    }

    /**
     * Removes earlier error text from the payee, cheque, reason and date fields, so validateData
     * shows only the errors of the current run.
     */
    private fun clearAllFieldErrors() {
        bindingManager.payee?.clearError()
        bindingManager.chequeNumber?.clearError()
        bindingManager.firstCheque?.clearError()
        bindingManager.lastCheque?.clearError()
        bindingManager.lastCheque?.clearError()
        bindingManager.reason?.hideError()
        bindingManager.chequeDate?.clearDateSelectorErrorText()
    }

    /**
     * Set by setupSourceAccountSelector, by carousel snaps, by card taps and by the selector
     * dialog. applyConfigsForSelectedTab, setupAmountField and getScreenData read it, and each
     * throws if it was never set.
     */
    internal lateinit var selectedSourceAccount: EbkProductItem

    /**
     * Called on a real tab change. It drops the saved reasonId before rebuilding the reason
     * picker, so no picker item starts selected, then resets every input.
     */
    internal fun cleanFields() {
        screenInitialData?.reasonId = null
        bindingManager.reason?.reset()
        bindingManager.payee?.reset()
        bindingManager.description?.reset()
        setupReasonPicker(
            bindingManager.reason!!,
            buildReasonPickerItemList(screenAdditionalInfo?.reasons),
            screenAdditionalInfo?.reasons!!
        )
        bindingManager.firstCheque?.reset()
        bindingManager.lastCheque?.reset()
        bindingManager.chequeDate?.reset()
        bindingManager.chequeNumber?.reset()
        // Amount is emptied by setting empty text rather than calling reset.
        bindingManager.amount?.setTextFieldInputText("")
    }

    /**
     * Reason picked in the dialog or restored from the saved reasonId. Its id and description go
     * into getScreenData.
     */
    private var reasonSelected: IdDescription? = null

    /**
     * Binds a click that opens a searchable picker dialog over the items, and enables the picker
     * only when the list is non-empty. A pick is matched back to a reason by description text, so
     * two reasons sharing a description resolve to the first of them.
     */
    private fun setupReasonPicker(
        picker: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        reasons: List<IdDescription>
    ) {
        val hasItems = if (pickerItemList != null) {
            picker.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                        options = pickerItemList,
                        titleText = getString(R.string.stopCheques_createReason),
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf(EbkPickerViewItem::label1),
                            getString(R.string.general_search),
                            getString(R.string.general_search)
                        ),
                        encodeProperties = listOf(EbkPickerViewItem::label1)
                    ),
                    onPickerSelectionListener = { _, itemsSelected ->
                        picker.hideError()
                        if (itemsSelected.isNotEmpty()) {
                            picker.setText(itemsSelected[0].label1)
                            reasons.firstOrNull {
                                it.description == itemsSelected[0].label1
                            }?.let { reasonSelected = it }
                        } else {
                            // An empty selection resets the picker and clears the chosen reason.
                            bindingManager.reason?.reset()
                            reasonSelected = null
                        }
                    }
                )
                    .show(requireActivity().supportFragmentManager, "ReasonPicker")
            }
            pickerItemList.isNotEmpty()
        } else {
            false
        }

        picker.isEnabled = hasItems

        // Restores the saved reason by id. An id missing from reasons leaves reasonSelected null
        // and the picker text unchanged.
        screenInitialData?.reasonId?.let {
            reasonSelected = reasons.firstOrNull { reason ->
                reason.id == it
            }
            reasonSelected?.let { selected ->
                picker.setText(selected.description.toString())
            }
        }
    }

    /**
     * Turns each disclaimer into up to two areas. One goes in the parent's baseLayoutCl,
     * preferring inputTop over globalTop. The other goes in the buttons container, preferring
     * inputBottom over globalBottom. The same list is first given to the activity's
     * DisclaimerViewModel.
     */
    override fun getAreasToShow(
        body: CreateStopChequesPageBody?,
        additionalInfo: CreateStopChequesPageAdditionalInfo?
    ): List<FragmentArea> {
        val disclaimerList = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.CHEQUES.content
        )

        val viewModel: DisclaimerViewModel =
            MarketplaceUIComponentsUtils().instantiateViewModel(requireActivity())

        // returnDisclaimer must return a non-null list; it is force-unwrapped here and iterated
        // below.
        viewModel.setDisclaimerData(disclaimerList!!)

        val areas = mutableListOf<FragmentArea>()

        for (disclaimer in disclaimerList) {
            // Areas in baseLayoutCl span the full width, wrap their height, and get a 20-pixel
            // bottom margin.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 20)
            }
            when {
                // when takes only the first non-null of each pair, so a disclaimer with both
                // inputTop and globalTop adds only the inputTop area.
                disclaimer.inputTop != null -> {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputTop),
                            groupParams = layoutParams,
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
                disclaimer.globalTop != null -> areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(disclaimer.globalTop),
                        groupParams = layoutParams,
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            }
            when {
                // The second pair works the same way: inputBottom wins over globalBottom, and
                // these areas use the container's default layout parameters.
                disclaimer.inputBottom != null -> {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputBottom),
                            viewToAddArea = parentBaseFragment.binding?.multiStepPageButtonsContainerLayout
                        )
                    )
                }
                disclaimer.globalBottom != null -> areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(disclaimer.globalBottom),
                        viewToAddArea = parentBaseFragment.binding?.multiStepPageButtonsContainerLayout
                    )
                )
            }
        }
        return areas
    }

    /**
     * Reads the current form and lets the view model turn it into the step's result string.
     */
    override fun getData(): String {
        return viewModel.getFinalResult(getScreenData())
    }

    /**
     * Builds the form data positionally, in the constructor's order, and the second argument is
     * always null. Empty cheque-number fields become null, the date goes through the view model's
     * string conversion, and account details come from selectedSourceAccount. A null currentTab
     * turns into the text "null".
     */
    private fun getScreenData(): CreateStopChequesViewModel.CreateStopChequesInputFormData {
        return CreateStopChequesViewModel.CreateStopChequesInputFormData(
            viewModel.currentTab.toString(),
            null,
            reasonSelected?.id,
            reasonSelected?.description,
            bindingManager.payee?.getTextFieldInputText(),
            if (bindingManager.chequeDate?.getSelectedDate() != null) {
                viewModel.setDateToStringDate(bindingManager.chequeDate?.getSelectedDate())
            } else {
                null
            },
            if (!bindingManager.chequeNumber?.getTextFieldInputText().isNullOrEmpty()) {
                bindingManager.chequeNumber?.getTextFieldInputText()
            } else {
                null
            },
            if (!bindingManager.firstCheque?.getTextFieldInputText().isNullOrEmpty()) {
                bindingManager.firstCheque?.getTextFieldInputText()
            } else {
                null
            },
            if (!bindingManager.lastCheque?.getTextFieldInputText().isNullOrEmpty()) {
                bindingManager.lastCheque?.getTextFieldInputText()
            } else {
                null
            },
            bindingManager.amount?.getDoubleValueFromText(),

            selectedSourceAccount.currencySymbol,
            bindingManager.description?.getTextFieldInputText(),
            selectedSourceAccount.mTag.toString(),
            screenInitialData?.entityId,
            screenInitialData?.entityName,
            screenInitialData?.accountsList
        )
    }

    /**
     * Holds each form view found by id. Every view is nullable, so callers use safe calls or
     * force-unwraps. The class is marked Serializable.
     */
    class BindingManager(
        val sourceAccountsCl: ConstraintLayout? = null,
        val sourceAccountsRv: RecyclerView? = null,
        val dotsView: EbkDotView? = null,
        val tabs: TabLayout? = null,
        val formCheques: LinearLayout? = null,
        val reason: EbkPickerView? = null,
        val payee: EbkTextField? = null,
        val chequeDate: EbkDateSelectorView? = null,
        val chequeNumber: EbkTextField? = null,
        val firstCheque: EbkTextField? = null,
        val lastCheque: EbkTextField? = null,
        val amount: EbkTextField? = null,
        val description: EbkTextField? = null
    ) : Serializable {
        companion object {
            /**
             * Uses safe casts, so a missing id or a view of another type gives null for that view;
             * a null binding gives null for every view.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsCl) as? ConstraintLayout,
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsRv) as? RecyclerView,
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsDotsView) as? EbkDotView,
                    viewDataBinding?.root?.findViewById<View>(R.id.createStopChequeTabs) as? TabLayout,
                    viewDataBinding?.root?.findViewById<View>(R.id.form_cheques) as? LinearLayout,
                    viewDataBinding?.root?.findViewById<View>(R.id.reasonPicker) as? EbkPickerView,
                    viewDataBinding?.root?.findViewById<View>(R.id.payeeEbkTxtField) as? EbkTextField,
                    viewDataBinding?.root?.findViewById<View>(R.id.chequeDate) as? EbkDateSelectorView,
                    viewDataBinding?.root?.findViewById<View>(R.id.chequeNumber) as? EbkTextField,
                    viewDataBinding?.root?.findViewById<View>(R.id.firstCheque) as? EbkTextField,
                    viewDataBinding?.root?.findViewById<View>(R.id.lastCheque) as? EbkTextField,
                    viewDataBinding?.root?.findViewById<View>(R.id.amountEbkTxtField) as? EbkTextField,
                    viewDataBinding?.root?.findViewById<View>(R.id.description) as? EbkTextField
                )
            }
        }
    }

    companion object {
        /**
         * Fixed duration in milliseconds returned by calculateTimeForScrolling for any distance.
         */
        private const val SCROLLING_SPEED = 1000
        /**
         * Visible dot count passed to the account dots view.
         */
        private const val MAX_VISIBLE_DOTS = 7
    }
}
