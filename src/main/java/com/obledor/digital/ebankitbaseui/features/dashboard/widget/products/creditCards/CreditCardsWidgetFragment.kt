/*
 * Shows a dashboard widget that lists credit-card products as a horizontally snapping carousel
 * with page dots, or shows an alert panel when the list is empty or loading failed. On each view
 * creation it observes the view model's credit card output and requests products of the credit
 * card type. Each emitted state (loading, error, content, empty) goes to a handler that switches
 * panels through showWidget. Views are looked up once per onCreateView into a BindingManager whose
 * fields may be null, so every update is a null-safe call. Card taps and bottom-sheet choices
 * build a ProductSelectedData, store it on the current navigation back-stack entry, then navigate
 * by page id.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentCreditCardsWidgetBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.creditCardsWidget.adapter.EbkCreditCardsWidgetListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener

import java.io.Serializable

/**
 * Open, with protected open hooks, so a subclass can replace any single step (content setup,
 * adapter, navigation) and keep the rest of the state handling.
 */
open class CreditCardsWidgetFragment :
    BaseFragment<CreditCardsWidgetViewModel>(CreditCardsWidgetViewModel::class) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    protected var binding: FragmentCreditCardsWidgetBinding? = null

    /**
     * Exposes the current binding to the base class and to BindingManager.bind; it returns null
     * once the view is destroyed.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Filled in onCreateView, so any method that reads it before the first onCreateView would
     * throw because it is lateinit.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Keeps the most recently created bottom sheet; each more-options press overwrites it with a
     * new instance.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the layout is only inflated here and is not added to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_credit_cards_widget, container, false
        )

        // Must run after binding is assigned; if contentBinding still returned null, bind()
        // would give an all-null BindingManager and every view update below would be skipped.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a restored view also observes and requests the products.
        initView()
    }

    override fun onDestroyView() {
        // Dropping the binding before super keeps the fragment from holding the view hierarchy
        // after its view is gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * After showWidget(false) the loading view and the error panel are both visible, so the error
     * panel is hidden again and only the loading view shows.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        showWidget(false)
        bindingManager.creditCardsWidgetErrorPanel?.visibility = View.GONE
    }

    override fun showContent() {
        showWidget(true)
    }

    protected open fun initView() {
        setupObservers()
        // Asks for the credit card product type only; the result comes back through
        // creditCardsListOutput, which must already be observed, hence the call order.
        viewModel.getProductsList(IProductType.CreditCard.id)
    }

    protected open fun setLinkClickListener() {
        bindingManager.creditCardsWidgetLink?.setOnSingleClickListenerWithBlock {
            // Fixed page id handed to goToPage when the header link is tapped.
            goToPage("58")
        }
    }

    protected open fun setupEmptyContent(response: ViewModelOutputUIModel.Empty<EbkPageAlertData>) {
        // The empty state uses the same alert panel as the error state, so the carousel is hidden
        // and the alert fragment is inflated.
        showPageAlertData(response.emptyData)

        // Without a button object no listener is registered and the alert has no navigation.
        response.emptyData.buttonObj?.let { buttonObj ->
            childFragmentManager
                .setFragmentResultListener(buttonObj.alertResultKey, this, { _, result ->
                    if (result.getBoolean(buttonObj.buttonClickKey)) {
                        // Only these two result keys navigate; a result under any other key, or
                        // with the click flag false or missing, does nothing.
                        when (buttonObj.alertResultKey) {
                            "WidgetNoProductsButtonAlertResultKey" -> {
                                goToPage("521")
                            }
                            "WidgetNoVisibleProductsButtonAlertResultKey" -> {
                                goToPage("2095")
                            }
                        }
                    }
                })
        }
    }

    protected open fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added by the next initView.
        viewModel.creditCardsListOutput
            .observe(viewLifecycleOwner) { response ->
                when (response) {
                    is ViewModelOutputUIModel.Loading -> showLoading()
                    is ViewModelOutputUIModel.Error -> {
                        // The header link is wired on error too, so it still works when the alert
                        // is shown.
                        setLinkClickListener()
                        // errorData must be an EbkPageAlertData; any other type makes this cast
                        // throw.
                        showPageAlertData((response.errorData as EbkPageAlertData))
                    }
                    is ViewModelOutputUIModel.Content -> response.contentData?.let {
                        // Content with null data is ignored, which leaves the widget in whatever
                        // state it was in before.
                        setupContent(it)
                    }
                    is ViewModelOutputUIModel.Empty -> setupEmptyContent(response)
                }
            }
    }

    protected open fun setupContent(productsList: List<EbkProductItem>) {
        // A mutable copy is handed on, so later changes to the list the adapter holds don't touch
        // the emitted list.
        setupCreditCardsCarousel(productsList.toMutableList())
        setLinkClickListener()
        // Called last, so the carousel and link are set up before the widget panels become
        // visible.
        showContent()
    }

    protected open fun setupCreditCardsCarousel(creditCards: MutableList<EbkProductItem>) {
        bindingManager.creditCardsWidgetRv?.run {
            // The spacing comes from the ebkProductItemHorizontalMargin dimension, converted to
            // whole pixels.
            addItemDecoration(
                EbkProductItemSpaceItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.ebkProductItemHorizontalMargin
                    )
                )
            )
            adapter = getCreditCardItemAdapter(creditCards)
            // PagerSnapHelper snaps to one card at a time; the listener fires only when scrolling
            // has settled to idle, so the dots change once per page and not on every scroll frame.
            attachSnapHelperWithListener(
                snapHelper = PagerSnapHelper(),
                behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        // The snapped adapter position becomes the highlighted dot, for example
                        // settling on the third card passes 2.
                        bindingManager.creditCardsWidgetDotsView?.run {
                            onPageChange(position)
                        }
                    }
                }
            )
        }
        bindingManager.creditCardsWidgetDotsView?.run {
            // With fewer than two cards there is nothing to page, so the dots are hidden; for
            // example 1 card gives GONE, while 3 cards sets three pages.
            if (creditCards.size < MIN_NUMBER_ACCOUNTS_FOR_DOT_VIEW) {
                visibility = View.GONE
            } else {
                numberOfPages = creditCards.size
            }
        }
    }

    protected open fun getCreditCardItemAdapter(items: MutableList<EbkProductItem>): EbkCreditCardsWidgetListAdapter {
        // The adapter gets the card list, the view model's mask patterns and two callbacks: one
        // for a card tap and one for its more-options button.
        return EbkCreditCardsWidgetListAdapter(
            items,
            viewModel.getCreditCardMaskPatterns(),
            { creditCard ->
                handleCreditCardPress(creditCard)
            },
            { availableActions: List<EbkProductItemAvailableAction> ->
                handleCreditCardMoreOptionsPress(availableActions)
            }
        )
    }

    protected open fun handleCreditCardPress(
        item: EbkProductItem
    ) {
        // mTag must hold the card's internal id as a String, or this cast throws; the destination
        // is a fixed page id.
        goToShortcutAction(
            ProductSelectedData(
                internalId = item.mTag as String,
                mainProductsList = null,
                destinationPageId = "516",
                functionalityId = viewModel.getCreditCardFunctionalityId()
            )
        )
    }

    protected open fun handleCreditCardMoreOptionsPress(availableActions: List<EbkProductItemAvailableAction>) {
        // get productId
        var productId = ""

        // Capacity is set to the number of actions, since exactly one menu item is added per
        // action.
        val menuItems: ArrayList<EbkBottomSheetItem> = ArrayList<EbkBottomSheetItem>(
            availableActions.size
        ).apply {
            // map is used only to loop here; its result is discarded. productId is overwritten
            // each time, so it ends up with the last action's internalId, for example "B" for
            // actions with ids "A" then "B", and stays "" for an empty list.
            availableActions.map { action ->
                productId = "${action.internalId}"

                // The fifth argument is always true; the icon id is null when the action has no
                // icon or the fragment has no context.
                add(
                    EbkBottomSheetItem(
                        action.code,
                        action.label,
                        action.accessibility,
                        action.internalId,
                        true,
                        action.icon?.let { context?.getResIdFromIdentifierNameAndType(it, ResourceType.DRAWABLE) },
                    )
                )
            }
        }

        mBottomSheet = EbkBottomSheetDialogFragment.newInstance(menuItems)

        // The FragmentManager keeps one listener per request key, so registering again on each
        // press replaces the earlier listener and not stacking it.
        childFragmentManager
            .setFragmentResultListener(
                "BOTTOM_SHEET_REQUEST_KEY",
                this,
                { _, result ->
                    if (result.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                        // Bundle.get is deprecated; the value is read untyped and cast, so it must
                        // be an EbkBottomSheetItem or the cast throws.
                        @Suppress("DEPRECATION")
                        val clickedItem: EbkBottomSheetItem =
                            result.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem

                        // The chosen item's code is used as the destination page id, and productId
                        // is the value captured from the action loop when the sheet was built.
                        goToShortcutAction(
                            ProductSelectedData(
                                internalId = productId.toDisplay(""),
                                mainProductsList = null,
                                destinationPageId = clickedItem.code,
                                functionalityId = viewModel.getCreditCardFunctionalityId()
                            )
                        )
                    }
                }
            )

        // Shown on the child fragment manager, the same one the result listener above is
        // registered on.
        mBottomSheet?.show(
            childFragmentManager,
            "EBK_BOTTOM_SHEET_TAG"
        )
    }

    protected open fun showError() {
        // showWidget(false) makes the loading view visible, so it is hidden again here, leaving
        // only the error panel shown.
        showWidget(false)
        bindingManager.creditCardsWidgetLoadingView?.visibility = View.GONE
    }

    protected open fun showPageAlertData(error: EbkPageAlertData) {
        // The alert fragment is inflated first and the panels are switched afterwards, so the
        // error panel already has content when it appears.
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(error))
        showError()
    }

    protected open fun inflateAlertFragment(fragment: Fragment) {
        // If the layout has no error panel, nothing is inflated.
        bindingManager.creditCardsWidgetErrorPanel?.let { errorPanel ->
            inflateFragmentNowToChildManager(
                fragmentToInflate = fragment,
                viewToInflate = errorPanel.id
            )
        }
    }

    /**
     * true shows the sub-label, link, carousel and dots and hides the loading view and error
     * panel; false does the reverse.
     */
    protected open fun showWidget(isToShowWidget: Boolean) {
        bindingManager.creditCardsWidgetPanelCl?.run {
            // Starting the transition before the visibility changes below lets them animate inside
            // the panel.
            TransitionManager.beginDelayedTransition(this)
        }
        bindingManager.creditCardsWidgetSubLabel?.visibility = if (isToShowWidget) {
            View.VISIBLE
        } else View.GONE

        bindingManager.creditCardsWidgetLink?.visibility = if (isToShowWidget) {
            View.VISIBLE
        } else View.GONE

        bindingManager.creditCardsWidgetRv?.visibility = if (isToShowWidget) {
            View.VISIBLE
        } else View.GONE

        bindingManager.creditCardsWidgetDotsView?.visibility = if (isToShowWidget) {
            View.VISIBLE
        } else View.GONE

        bindingManager.creditCardsWidgetLoadingView?.visibility = if (isToShowWidget) {
            View.GONE
        } else View.VISIBLE

        bindingManager.creditCardsWidgetErrorPanel?.visibility = if (isToShowWidget) {
            View.GONE
        } else View.VISIBLE
    }

    protected open fun goToShortcutAction(productSelectedData: ProductSelectedData) {
        // A null destination page id means no data is stored and no navigation happens.
        productSelectedData.destinationPageId?.let { destinationPageId ->
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.set("SELECTED_PRODUCT_KEY", productSelectedData)
            // The data is stored before navigating, so it is placed on the entry that is current
            // before goToPage runs.
            goToPage(destinationPageId)
        }
    }

    companion object {
        /**
         * Smallest card count for which the page dots are shown.
         */
        private const val MIN_NUMBER_ACCOUNTS_FOR_DOT_VIEW = 2
        private const val TAG = "CreditCardsWidgetFragment"
    }

    /**
     * All views default to null, so BindingManager() is the result when there is no binding or
     * root to search.
     */
    class BindingManager(
        val creditCardsWidgetPanelCl: ConstraintLayout? = null,
        val creditCardsWidgetLoadingView: FrameLayout? = null,
        val creditCardsWidgetHeaderPanel: ConstraintLayout? = null,
        val creditCardsWidgetLabel: TextView? = null,
        val creditCardsWidgetSubLabel: TextView? = null,
        val creditCardsWidgetLabelMaxWidthGuideline: Guideline? = null,
        val creditCardsWidgetLink: TextView? = null,
        val creditCardsWidgetRv: RecyclerView? = null,
        val creditCardsWidgetDotsView: EbkDotView? = null,
        val creditCardsWidgetErrorPanel: FrameLayout? = null,
    ) : Serializable {

        companion object {

            // Views that are missing or of another type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Returns early with the found views; it falls through to the empty instance only
                // when the binding or its root is null.
                viewDataBinding?.let { contentBinding ->
                    contentBinding.root?.let { root ->
                        val creditCardsWidgetPanelCl =
                            root.findViewById<View>(R.id.creditCardsWidgetPanelCl) as? ConstraintLayout

                        val creditCardsWidgetLoadingView =
                            root.findViewById<View>(R.id.creditCardsWidgetLoadingView) as? FrameLayout

                        val creditCardsWidgetHeaderPanel =
                            root.findViewById<View>(R.id.creditCardsWidgetHeaderPanel) as? ConstraintLayout

                        val creditCardsWidgetLabel =
                            root.findViewById<View>(R.id.creditCardsWidgetLabel) as? TextView

                        val creditCardsWidgetSubLabel =
                            root.findViewById<View>(R.id.creditCardsWidgetSubLabel) as? TextView

                        val creditCardsWidgetLabelMaxWidthGuideline =
                            root.findViewById<View>(R.id.creditCardsWidgetLabelMaxWidthGuideline) as? Guideline

                        val creditCardsWidgetLink =
                            root.findViewById<View>(R.id.creditCardsWidgetLink) as? TextView

                        val creditCardsWidgetRv =
                            root.findViewById<View>(R.id.creditCardsWidgetRv) as? RecyclerView

                        val creditCardsWidgetDotsView =
                            root.findViewById<View>(R.id.creditCardsWidgetDotsView) as? EbkDotView

                        val creditCardsWidgetErrorPanel =
                            root.findViewById<View>(R.id.creditCardsWidgetErrorPanel) as? FrameLayout

                        // Each field is the view found under its id, or null if the id is missing
                        // or the view is of another type.
                        return BindingManager(
                            creditCardsWidgetPanelCl = creditCardsWidgetPanelCl,
                            creditCardsWidgetLoadingView = creditCardsWidgetLoadingView,
                            creditCardsWidgetHeaderPanel = creditCardsWidgetHeaderPanel,
                            creditCardsWidgetLabel = creditCardsWidgetLabel,
                            creditCardsWidgetSubLabel = creditCardsWidgetSubLabel,
                            creditCardsWidgetLabelMaxWidthGuideline = creditCardsWidgetLabelMaxWidthGuideline,
                            creditCardsWidgetLink = creditCardsWidgetLink,
                            creditCardsWidgetRv = creditCardsWidgetRv,
                            creditCardsWidgetDotsView = creditCardsWidgetDotsView,
                            creditCardsWidgetErrorPanel = creditCardsWidgetErrorPanel,
                        )
                    }
                }
                // Reached when there is no binding, for example when onCreateView has not set one
                // yet, so every view update becomes a no-op.
                return BindingManager()
            }
        }
    }
}
