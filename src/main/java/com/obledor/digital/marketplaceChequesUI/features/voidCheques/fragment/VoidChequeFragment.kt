/*
 * Shows one step of a void cheque flow. It presents a horizontally snapping carousel of the user's
 * accounts, plus the address, transit, institution and account numbers the orchestrator returns
 * for the chosen account, with copy, email and PDF actions. setupUI takes its data from the parent
 * OrchestratorVoidChequeFragment's saved step data when present, else from the step body, then
 * builds the carousel. Changing account, by swiping to a new snap position or by picking one in
 * the product selector sheet, does three things in order: it stores the choice in the view model,
 * restarts the orchestrator with that account as a query parameter, and clears view-model data.
 * Disclaimer areas are built per disclaimer entry in getAreasToShow, and getData hands the screen
 * values, with the selected account, back through the view model.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.VoidChequeFragmentBinding
import com.obledor.digital.marketplaceChequesUI.features.utils.VoidCheque
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.OrchestratorVoidChequeFragment
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.email.EmailObject
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class VoidChequeFragment :
    OrchestratorStepBaseFragment<VoidChequesPageBody, VoidChequeAdditionalInfo, VoidChequeViewModel.VoidChequeData, VoidChequeViewModel>(
        VoidChequeViewModel::class
    ) {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; it is set to null in
     * onDestroyView.
     */
    private var _binding: VoidChequeFragmentBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override val contentBinding: ViewDataBinding
        get() = binding

    override val bodyClass
        get() = VoidChequesPageBody::class.java

    override val additionalInfoClass
        get() = VoidChequeAdditionalInfo::class.java

    override var optionsMenuId: Int? = R.menu.base_orchestrator_menu

    /**
     * Set by the two position helpers when they match an account or fall back to a main account.
     * It is reset to false at the start of setupSourceAccountSelector, before any helper runs.
     */
    private var sourceAccountFound = false

    /**
     * Assigned in onCreateView. Every view it holds may be null, so all uses go through safe
     * calls.
     */
    lateinit var bindingManager: BindingManager

    /**
     * Caches the views this fragment updates, looked up once by id. A view that is missing, or is
     * not of the expected type, is stored as null rather than throwing.
     */
    class BindingManager(
        val sourceAccountsCl: ConstraintLayout? = null,
        val sourceAccountsRv: RecyclerView? = null,
        val dotsView: EbkDotView? = null,
        val copyBtn: EbkButton? = null,
        val address: TextView? = null,
        val transactionNumber: TextView? = null,
        val institutionNumber: TextView? = null,
        val accountNumber: TextView? = null,
        val logoImage: ImageView? = null
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses a safe call on the root and a safe cast, so a null binding yields a
             * manager whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?) =
                BindingManager(
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsCl) as? ConstraintLayout,
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsRv) as? RecyclerView,
                    viewDataBinding?.root?.findViewById<View>(R.id.sourceAccountsDotsView) as? EbkDotView,
                    viewDataBinding?.root?.findViewById<View>(R.id.copyButton) as? EbkButton,
                    viewDataBinding?.root?.findViewById<View>(R.id.addressValue) as? TextView,
                    viewDataBinding?.root?.findViewById<View>(R.id.transactionNumberValue) as? TextView,
                    viewDataBinding?.root?.findViewById<View>(R.id.institutionNumberValue) as? TextView,
                    viewDataBinding?.root?.findViewById<View>(R.id.accountNumberValue) as? TextView,
                    viewDataBinding?.root?.findViewById<View>(R.id.ebkLogo) as? ImageView
                )
        }
    }

    /**
     * The account the carousel or selector last chose. getData, the email action and sharePDF read
     * its mTag, and sharePDF requires it to be non-null.
     */
    var selectedSourceAccount: EbkProductItem? = null

    /**
     * The form data the screen shows, taken in setupUI from the parent's saved data first and
     * otherwise from the step body.
     */
    private var screenInitialData: VoidChequeViewModel.VoidChequesInputFormData? = null
    private var screenAdditionalInfo: VoidChequeViewModel.VoidChequesAdditionalData? = null

    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    companion object {
        // Passed as deliveryId in the email object built by the email menu action.
        private const val DELIVERY_ID = 1
        // Document id shared by the email object and the PDF share request.
        private const val DOCUMENT_ID = 4
        // Label under which the copied account details are put on the clipboard.
        private const val VOID_CHEQUE_INFO = "Void Cheque Info"

        // Caps how many dots the page indicator shows at once, however many accounts there are.
        private const val MAX_VISIBLE_DOTS = 7
        // Duration in milliseconds that the smooth scroller reports for any scroll, whatever the
        // distance.
        private const val SCROLLING_SPEED = 1000
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set before BindingManager.bind runs, because contentBinding reads
        // binding, which throws while _binding is null.
        _binding = DataBindingUtil.inflate(inflater, R.layout.void_cheque_fragment, container, false)

        bindingManager = BindingManager.bind(contentBinding)

        // The base class builds the returned view; contentBinding is already available to it at
        // this point.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the cheque disclaimers for this screen against the hosting activity.
        marketplaceDiscUtils.disclaimersCheques(requireActivity(), "5047")

        // Passes the parent's chosen account id to the view model; the cast requires the parent to
        // be an OrchestratorVoidChequeFragment and throws otherwise.
        viewModel.setInitialSelectedSourceAccount((parentBaseFragment as OrchestratorVoidChequeFragment).selectedSourceAccountInternalId)

        updateTitle()

        // Adds the email and PDF share entries to the parent's navigation menu.
        addMoreOptionsMenu()
    }

    private fun updateTitle() {
        // postValue delivers the new title asynchronously on the main thread; the false second
        // value is handed on to whatever observes actionBarTitle.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.voidCheque_pageTitle),
                false
            )
        )
    }

    override fun setupUI(body: VoidChequeViewModel.VoidChequeData) {
        // Data the parent already saved for this step wins over the body, so returning to the step
        // keeps the earlier values.
        screenInitialData =
            (parentBaseFragment as OrchestratorVoidChequeFragment).inputStepSavedData
                ?: body.dataToFillScreen
        screenAdditionalInfo =
            (parentBaseFragment as OrchestratorVoidChequeFragment).inputStepAdditionalData
                ?: body.additionalInfo

        // Lets the account area animate size changes when its contents change height.
        bindingManager.sourceAccountsCl?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        bindingManager.dotsView?.apply {
            // One page per account. With no data the count is 0, so the indicator starts empty.
            this.numberOfPages = screenInitialData?.accountsList?.size ?: 0
            this.setVisibleDotCounts(VoidChequeFragment.MAX_VISIBLE_DOTS)
        }

        // Without form data the selector and labels are left unset, but the copy listener below is
        // still attached.
        if (screenInitialData != null) {
            setupSourceAccountSelector()
            updateLabelsInformationByOrchestratorResult()
        }

        // The listener assumes screenInitialData is non-null when clicked, because of the !!. The
        // copied account is the one in the form data, not selectedSourceAccount.
        bindingManager.copyBtn?.setOnClickListener {
            with(screenInitialData!!) {
                // Joins the three values with pipes; for example, transit 12345, institution 003
                // and account 9876 give 12345|003|9876.
                val info = "${transitNumber}|${institutionNumber}|${sourceAccount}"
                context?.let { context ->
                    MarketplaceUIComponentsUtils().copyTextToClipboard(
                        context,
                        VOID_CHEQUE_INFO,
                        info
                    )
                }
                // The same success string is used for both the alert title and its message.
                val data = EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Success,
                    iconVisibility = true,
                    titleText = getString(R.string.voidCheque_informationCopiedSuccess),
                    messageText = getString(R.string.voidCheque_informationCopiedSuccess)
                )
                showTopAlertDialog(data)
            }
        }
    }

    private fun updateLabelsInformationByOrchestratorResult() {
        // Turns each HTML line break in the address into a real newline, so A<br>B is shown on two
        // lines as A and B.
        bindingManager.address?.text =
            if (screenInitialData?.address?.contains("<br>") == true)
                screenInitialData?.address?.replace("<br>", "\n")
            else
                screenInitialData?.address
        // Null values clear the labels.
        bindingManager.transactionNumber?.text = screenInitialData?.transitNumber
        bindingManager.institutionNumber?.text = screenInitialData?.institutionNumber
        bindingManager.accountNumber?.text = screenInitialData?.sourceAccount
    }

    private fun setupSourceAccountSelector() {
        // The margin comes from a dimension resource in pixels and spaces the carousel items
        // through the decoration.
        val horizontalMargin = resources.getDimensionPixelSize(
            R.dimen.ebkProductItemHorizontalMargin
        )
        val itemDecoration = EbkProductItemSpaceItemDecoration(horizontalMargin)

        // Reset before the lookups below so that a match left over from an earlier setup does not
        // stop the main-account fallback.
        sourceAccountFound = false
        // The first available source wins: the view model's selection, then the form data's
        // account, then the parent's initial id. Each lookup returns a non-null Int, so a later
        // source is tried only when the earlier one is null. For example, with no view-model
        // selection and sourceAccount "42", position comes from matching "42", or else from the
        // main account.
        val initialAccountPosition = (viewModel.selectedSourceAccount
            ?.let { getPositionFromDefaultAccount(it.mTag.toString()) }
            ?: screenInitialData?.sourceAccount?.let {
                getPositionFromDefaultAccount(it)
            }
            ?: getPositionWithoutAccount())

        val listAccounts = screenInitialData?.accountsList
        if (!listAccounts.isNullOrEmpty()) {

            // The position always comes from this same list, or is 0, so indexing is within range
            // because the list is not empty here.
            selectedSourceAccount = listAccounts[initialAccountPosition]

            bindingManager.sourceAccountsRv?.apply {
                // Each call adds another decoration to the same RecyclerView.
                addItemDecoration(itemDecoration)
                adapter = getProductItemAdapter(listAccounts.toMutableList())
                // The pager snap helper makes each swipe land on one account, and the listener
                // fires only once scrolling is idle.
                attachSnapHelperWithListener(
                    PagerSnapHelper(),
                    SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    object : OnSnapPositionChangeListener {
                        override fun onSnapPositionChange(position: Int) {
                            // Focus moves to the carousel after each snap.
                            this@apply.requestFocus()

                            bindingManager.dotsView?.onPageChange(position)
                            // The comparison runs before reassignment, so it detects a real change
                            // of account; snapping back to the same item does not restart the
                            // flow.
                            val selectionChange = selectedSourceAccount != listAccounts[position]
                            selectedSourceAccount = listAccounts[position]

                            // Smooth-scrolls to the snapped item and marks it selected; the
                            // adapter is notified when the scroll stops while idle.
                            updatedSelectedSourceAccount(selectedSourceAccount!!, true)

                            if (selectionChange && selectedSourceAccount != null) {
                                // The view model keeps the choice, so the
                                // setupSourceAccountSelector that runs after the restart starts on
                                // this account.
                                viewModel.selectedSourceAccount = selectedSourceAccount
                                startOrchestrator(
                                    queryParameters = hashMapOf(
                                        VoidCheque.SOURCE_ACCOUNT.fieldName to selectedSourceAccount!!.mTag.toString()
                                    )
                                )
                                // Cleared after the restart request has been made with the new
                                // account.
                                viewModel.clearViewModelData()
                            }
                        }
                    }
                )
            }

            // The initial selection is applied without animation, jumping straight to the item.
            updatedSelectedSourceAccount(selectedSourceAccount!!)
        }
    }

    /**
     * Backs the carousel; tapping an item opens the full product selector rather than selecting
     * the item in place.
     */
    private fun getProductItemAdapter(list: MutableList<EbkProductItem>) = EbkProductItemListAdapter(
        isAccountSelector = true,
        items = list,
        clickListener = { ebkProductItem ->
            selectedSourceAccount = ebkProductItem
            selectedSourceAccount?.deselect()
            openProductSelector(list, ebkProductItem)
        },
        moreOptionsClickListener = { _ -> },
    )

    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?
    ) {
        // Callback from the selector sheet. A null product, for example when the sheet is closed
        // without a choice, changes nothing.
        val listener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                products: MutableList<EbkProductItem>?
            ) {
                if (ebkProductItem != null) {
                    // Compared with the item tapped in the carousel. The selectedSourceAccount
                    // field is not reassigned here, only marked and scrolled to by
                    // updatedSelectedSourceAccount.
                    val selectionChange = selectedSourceAccount != ebkProductItem
                    updatedSelectedSourceAccount(ebkProductItem)
                    if (selectionChange && selectedSourceAccount != null) {
                        // Same sequence as a carousel snap: store in the view model, restart the
                        // orchestrator with the account's mTag, then clear view-model data.
                        viewModel.selectedSourceAccount = ebkProductItem
                        startOrchestrator(
                            queryParameters = hashMapOf(
                                VoidCheque.SOURCE_ACCOUNT.fieldName to ebkProductItem.mTag.toString()
                            )
                        )
                        viewModel.clearViewModelData()
                    }
                }
            }
        }

        // The sheet gets a copy of the account list and, when an account was tapped, a one-item
        // list marking it as preselected.
        val productsSelector = EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(R.string.voidCheque_accountSelectorTitle),
                accessibilityTitleText = getString(R.string.voidCheque_accountSelectorTitle),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.let {
                    mutableListOf(
                        it
                    )
                },
                ebkProductSelectorListSelectedProductListener = listener
            )
        )
        // The sheet is shown on the activity's fragment manager with no tag.
        productsSelector.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Returns the index of the account whose mTag text equals internalId. If several match, the
     * last one wins. With no match it falls back to the last account flagged as main, and with
     * neither it returns 0.
     */
    private fun getPositionFromDefaultAccount(internalId: String): Int {
        var position = 0

        // forEachIndexed returns Unit, so the run block only fires when the account list is null,
        // making the method return 0.
        screenInitialData?.accountsList?.forEachIndexed { index, account ->
            if (account.mTag.toString() == internalId) {
                this.sourceAccountFound = true
                position = index
            }
        } ?: run { return 0 }

        // No matching account: fall back to the main account
        if (!sourceAccountFound) {
            // Skipped when the id matched, because sourceAccountFound was set in the first pass.
            screenInitialData?.accountsList?.forEachIndexed { index, product ->
                if (product.isMainAccount == true) {
                    this.sourceAccountFound = true
                    position = index
                }
            } ?: run { return 0 }
        }

        return position
    }

    /**
     * Same matching and main-account fallback as getPositionFromDefaultAccount, but it uses the
     * parent's initial id and compares mTag itself rather than its text.
     */
    private fun getPositionWithoutAccount(): Int {
        val initialInternalId =
            (parentBaseFragment as OrchestratorVoidChequeFragment).selectedSourceAccountInternalId

        var position = 0

        // The run block returns 0 only when there is no account list.
        screenInitialData?.accountsList?.forEachIndexed { index, account ->
            if (account.mTag == initialInternalId) {
                this.sourceAccountFound = true
                position = index
            }
        } ?: run { return 0 }

        // No matching account: fall back to the main account
        if (!sourceAccountFound) {
            // With neither a match nor a main account, position stays 0, so the first account is
            // chosen.
            screenInitialData?.accountsList?.forEachIndexed { index, product ->
                if (product.isMainAccount == true) {
                    this.sourceAccountFound = true
                    position = index
                }
            } ?: run { return 0 }
        }

        return position

    }

    /**
     * Moves the selection mark to selectedAccount and brings it into view. Without smooth
     * scrolling, the jump and the adapter notification happen immediately.
     */
    fun updatedSelectedSourceAccount(
        selectedAccount: EbkProductItem,
        smoothScroll: Boolean = false
    ) {
        // The previous selection is found by its isSelected flag, so at most the first flagged
        // item is cleared.
        val oldSelected = screenInitialData?.accountsList?.find { it.isSelected }
        oldSelected?.deselect()
        selectedAccount.select()

        // The elvis fallback to 0 applies only when there is no list; an account not in the list
        // gives indexOf's -1.
        val selectedPosition = (screenInitialData?.accountsList?.indexOf(selectedAccount)
            ?: 0)

        if (smoothScroll) {
            val smoothScroller = object : LinearSmoothScroller(context) {
                // Returning a constant makes every scroll step last SCROLLING_SPEED milliseconds,
                // whatever the pixel distance.
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return SCROLLING_SPEED
                }

                override fun onStop() {
                    // Items are redrawn only if the RecyclerView has settled once the scroller
                    // stops.
                    if (bindingManager.sourceAccountsRv?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyPositionsSourceAccount(oldSelected, selectedAccount)
                    }
                }
            }

            smoothScroller.targetPosition = selectedPosition
            bindingManager.sourceAccountsRv?.layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            // Jumps without animation and refreshes both items straight away.
            bindingManager.sourceAccountsRv?.scrollToPosition(selectedPosition)
            notifyPositionsSourceAccount(oldSelected, selectedAccount)
        }
    }

    /**
     * Redraws the old and new selected items so their selection state shows.
     */
    private fun notifyPositionsSourceAccount(
        oldSelected: EbkProductItem?,
        selectedAccount: EbkProductItem
    ) {
        bindingManager.sourceAccountsRv?.adapter?.let {
            // A null old selection gives indexOf -1. The fallback to 0 applies only when there is
            // no list.
            val oldPosition = screenInitialData?.accountsList?.indexOf(oldSelected) ?: 0
            it.notifyItemChanged(oldPosition)

            val newPosition = screenInitialData?.accountsList?.indexOf(selectedAccount) ?: 0
            it.notifyItemChanged(newPosition)
        }
    }

    /**
     * Drops the binding and the view model's selection. A recreated view then starts from the form
     * data's account or the parent's initial id.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.clearViewModelData()
        viewModel.selectedSourceAccount = null
    }

    /**
     * Builds disclaimer areas from the cheque disclaimer content. Each entry contributes at most
     * one top area and at most one bottom area.
     */
    override fun getAreasToShow(
        body: VoidChequesPageBody?,
        additionalInfo: VoidChequeAdditionalInfo?
    ): List<FragmentArea> {
        val disclaimers =
            marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner,
                requireActivity(),
                MarketplaceContentDisclaimers.CHEQUES.content
            )

        // The view model is scoped to the activity through the Koin delegate, so the disclaimer
        // data is shared with other fragments of that activity.
        val disclaimerViewModel: DisclaimerViewModel by requireActivity().viewModel()
        // Requires returnDisclaimer to give a non-null list; a null result throws here.
        disclaimerViewModel.setDisclaimerData(disclaimers!!)

        val fragmentAreas = arrayListOf<FragmentArea>()

        for (disclaimerList in disclaimers) {

            // New parameters are created per entry, with a 20 pixel bottom margin, and used only
            // by top areas.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 20)
            }

            val inputTopDisclaimerComponent = disclaimerList.inputTop
            val globalTopDisclaimerComponent = disclaimerList.globalTop
            val inputBottomDisclaimerComponent = disclaimerList.inputBottom
            val globalBottomDisclaimerComponent = disclaimerList.globalBottom

            // The input-specific top disclaimer is preferred; the global one is added only when
            // the input one is null.
            inputTopDisclaimerComponent?.let {
                fragmentAreas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(it),
                        groupParams = layoutParams,
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } ?: run {
                globalTopDisclaimerComponent?.let {
                    fragmentAreas.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(it),
                            groupParams = layoutParams,
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }

            // Same preference as at the top: input bottom first, global bottom only as a fallback.
            // These areas go into this fragment's bottom container.
            inputBottomDisclaimerComponent?.let {
                fragmentAreas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(it),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                )
            } ?: run {
                globalBottomDisclaimerComponent?.let {
                    fragmentAreas.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(it),
                            viewToAddArea = binding.disclaimerBottomView
                        )
                    )
                }
            }
        }

        return fragmentAreas
    }

    /**
     * Hands the current screen values to the view model to build the step result.
     */
    override fun getData() = viewModel.getFinalResult(getScreenData())
    /**
     * Copies the form data but replaces sourceAccount with the selected account's mTag. With no
     * selection, toString on the null gives the text "null".
     */
    private fun getScreenData() = with(screenInitialData) {
        VoidChequeViewModel.VoidChequesInputFormData(
            address = this?.address,
            transitNumber = this?.transitNumber,
            institutionNumber = this?.institutionNumber,
            sourceAccount = selectedSourceAccount?.mTag.toString(),
            entityId = this?.entityId,
            entityName = this?.entityName,
            accountsList = this?.accountsList
        )
    }

    /**
     * Appends two entries to the parent's navigation menu list and re-applies it. The cast
     * requires the parent fragment to be an OrchestratorBaseFragment.
     */
    private fun addMoreOptionsMenu() {
        (parentFragment as OrchestratorBaseFragment<OrchestratorBaseViewModel>).let { fragment ->

            val menuItemList =
                fragment.getOrchestratorNavigationMenuItemList()


            menuItemList.add(
                OrchestratorBaseFragment.OrchestratorNavigationMenuItem(
                    id = OrchestratorBaseFragment.OrchestratorNavigationMenuItemId.EMAIL,
                    title = fragment.getString(R.string.general_sendEmail),
                    titleAccessibility = fragment.getString(R.string.general_sendEmail),
                    onClickAction = {
                        with(fragment.findNavController().currentBackStackEntry?.savedStateHandle) {
                            // The email details are put into the current back stack entry's saved
                            // state before goToPage is called.
                            this?.set(
                                VoidCheque.EMAIL_DETAILS_KEY.fieldName,
                                EmailObject(
                                    documentId = DOCUMENT_ID,
                                    sourceAccount = selectedSourceAccount?.mTag.toString(),
                                    deliveryId = DELIVERY_ID
                                )
                            )
                        }
                        goToPage("1014")
                    }
                )
            )

            // The share entry calls sharePDF for the currently selected account.
            menuItemList.add(
                OrchestratorBaseFragment.OrchestratorNavigationMenuItem(
                    id = OrchestratorBaseFragment.OrchestratorNavigationMenuItemId.SHARE,
                    title = fragment.getString(R.string.general_exportPDF),
                    titleAccessibility = fragment.getString(R.string.general_exportPDF),
                    onClickAction = {
                        sharePDF()
                    }
                )
            )

            fragment.setCustomEbkNavigationMenuItemList(menuItemList)

            // Sets the action bar menu synchronously, so this must run on the main thread.
            coreUiInformation.actionBarMenu.value = R.menu.base_orchestrator_menu
        }
    }

    private fun sharePDF() {
        // Asks the view model for the PDF of DOCUMENT_ID for the selected account; it throws if no
        // account is selected.
        viewModel.sharePdf(
            documentID = DOCUMENT_ID,
            accountNumber = selectedSourceAccount!!.mTag.toString()
        )
    }

    /**
     * The step has no input to check, so it always reports valid.
     */
    override fun validateData() = true
}
