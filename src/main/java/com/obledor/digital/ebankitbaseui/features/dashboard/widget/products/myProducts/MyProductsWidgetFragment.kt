/*
 * Shows a dashboard widget listing the user's products as a horizontally snapping carousel with
 * page dots, or an alert panel when loading fails or nothing can be shown. Views are looked up
 * once into a BindingManager, and every show/hide step goes through it, so missing views are
 * simply skipped. The view model's myProductsListOutput drives the screen: Loading hides the
 * content, Error and Empty inflate an alert into the error panel, and Content filters the items
 * into the carousel. Card taps and bottom-sheet choices both end in goToShortcutAction, which
 * stores the chosen ProductSelectedData in the back-stack entry before navigating.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts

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
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProductsWidgetBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitcoreui.utils.viewId
import java.io.Serializable

open class MyProductsWidgetFragment : BaseFragment<MyProductsWidgetViewModel>(
    MyProductsWidgetViewModel::class
) {
    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding reads this field, so it is
     * null outside the view's lifetime.
     */
    protected var binding: FragmentMyProductsWidgetBinding? = null
    /**
     * Assigned in onCreateView, then swapped for an empty manager in onDestroyView, so any late
     * call finds all views null and does nothing.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Holds the most recently created options sheet; each press of more options replaces it.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned first: contentBinding reads it, and BindingManager.bind returns
        // an all-null manager when it is null.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_products_widget,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        // Needs bindingManager, because it reads the RecyclerView's id.
        setProductComponentIds()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        // The list is only requested on a fresh start; after recreation with saved state, the
        // observer registered just above receives the value the live data already holds.
        if (savedInstanceState == null) {
            viewModel.getProductsList()
        }
    }

    override fun onDestroyView() {
        binding = null
        // Replaced rather than left pointing at views of the destroyed layout.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        // showWidget(false) makes both the loading view and the error panel visible, so the error
        // panel is hidden again, leaving only the loading view.
        showWidget(false)
        bindingManager.myProductsWidgetErrorPanel?.visibility = View.GONE
    }

    override fun showContent() {
        showWidget(true)
    }

    protected open fun setProductComponentIds() {
        // The id lives on the view model's companion, so it is one value shared by all instances,
        // and setupProductsCarousel filters items against it.
        MyProductsWidgetViewModel.myProductsWidgetViewId =
            bindingManager.myProductsWidgetRv.viewId()
        // Registers the single component that maps the ProductsListOutput contents request to this
        // RecyclerView's id.
        setProductComponentIdList(
            mutableListOf(
                ProductComponentId<ProductsListOutput, BaseBody, BaseAdditionalInfo, List<Product>?>(
                    viewId = MyProductsWidgetViewModel.myProductsWidgetViewId,
                    requestName = listOf(ProductsListOutput::contents)
                )
            )
        )
    }

    protected open fun setLinkClickListener() {
        bindingManager.myProductsWidgetLink?.setOnSingleClickListenerWithBlock {
            goToPage("58")
        }
    }

    protected open fun setupEmptyContent(response: ViewModelOutputUIModel.Empty<EbkPageAlertData>) {
        showPageAlertData(response.emptyData)
        val buttonObj = response.emptyData.buttonObj
        buttonObj?.let {
            // The listener is keyed by the button's alertResultKey and only acts when the bundle's
            // buttonClickKey flag is true; keys other than the two below are ignored.
            this@MyProductsWidgetFragment.childFragmentManager.setFragmentResultListener(
                it.alertResultKey,
                this@MyProductsWidgetFragment,
            ) { _, bundle ->
                if (bundle.getBoolean(it.buttonClickKey)) {
                    when (it.alertResultKey) {
                        "WidgetNoProductsButtonAlertResultKey" -> goToPage("521")
                        "WidgetNoVisibleProductsButtonAlertResultKey" -> goToPage("2095")
                    }
                }
            }
        }
    }

    protected open fun handleProductCardPress(item: EbkProductItem) {
        // The item's mTag must be a String for this cast; the functionality id is resolved from
        // the item's productTypeId.
        goToShortcutAction(
            ProductSelectedData(
                item.mTag as String,
                null,
                "516",
                viewModel.getFunctionalityId(item.productTypeId)
            )
        )
    }

    protected open fun goToShortcutAction(productSelectedData: ProductSelectedData) {
        // Nothing happens when no destination page is set.
        productSelectedData.destinationPageId?.let {
            // Stored before goToPage, so the data is already in the current entry's saved state
            // when navigation starts.
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set("SELECTED_PRODUCT_KEY", productSelectedData)
            goToPage(it)
        }
    }

    protected open fun setupObserver() {
        viewModel.myProductsListOutput.observe(viewLifecycleOwner) { response ->
            when (response) {
                // Error also sets the link listener, so the link works once the list fails to
                // load; a null Content payload is ignored.
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> {
                    setLinkClickListener()
                    showPageAlertData(response.errorData as EbkPageAlertData)
                }

                is ViewModelOutputUIModel.Content -> {
                    (response.contentData as ArrayList<EbkProductItem>?)?.let { data ->
                        setupContent(viewModel.setupProductItemsList(data))
                    }
                }

                is ViewModelOutputUIModel.Empty -> setupEmptyContent(response as ViewModelOutputUIModel.Empty<EbkPageAlertData>)
            }
        }
    }

    protected open fun setupContent(productsList: ArrayList<EbkProductItem>) {
        // showContent runs first, so setupProductsCarousel can still hide the dots afterwards; in
        // the other order, showWidget(true) would make them visible again.
        showContent()
        setupProductsCarousel(productsList = productsList)
        setLinkClickListener()
    }

    protected open fun setupProductsCarousel(productsList: ArrayList<EbkProductItem>) {
        val carouselItems =
            productsList.filter { it.componentId == MyProductsWidgetViewModel.myProductsWidgetViewId }
                .toMutableList()
        bindingManager.myProductsWidgetRv?.run {
            // Without this check every new Content delivery would add another spacing decoration
            // and widen the gaps.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(
                    EbkProductItemSpaceItemDecoration(
                        this.resources.getDimensionPixelSize(
                            R.dimen.ebkProductItemHorizontalMargin
                        )
                    )
                )
            }
            // Only items tagged with this widget's RecyclerView id reach the adapter. The dot
            // count below uses the same filtered list size.
            adapter = getProductItemAdapter(carouselItems)
            // The dot view is updated only when scrolling settles on a page, not on every scroll
            // offset.
            this.attachSnapHelperWithListener(
                PagerSnapHelper(),
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        bindingManager.myProductsWidgetDotsView?.onPageChange(position)
                    }
                }
            )
        }

        bindingManager.myProductsWidgetDotsView?.run {
            // Example: one matching item hides the dots; three matching items give three pages of
            // dots.
            if (carouselItems.size < MIN_NUMBER_ACCOUNTS_FOR_DOT_VIEW) {
                this.visibility = View.GONE
            } else {
                this.numberOfPages = carouselItems.size
            }
        }
    }

    /**
     * Card taps and more-options taps are routed to the two overridable handlers below.
     */
    protected open fun getProductItemAdapter(items: MutableList<EbkProductItem>): EbkProductItemListAdapter {
        return EbkProductItemListAdapter(
            isAccountSelector = false,
            items = items,
            clickListener = { item: EbkProductItem ->
                handleProductCardPress(item)
            },
            moreOptionsClickListener = { availableActions: List<EbkProductItemAvailableAction> ->
                handleProductMoreOptionsPress(availableActions)
            }
        )
    }

    protected open fun handleProductMoreOptionsPress(availableActions: List<EbkProductItemAvailableAction>) {
        // These are overwritten on each mapped action, so after the map they hold the last
        // action's internalId and productTypeId (a null type becomes 0), or stay "" and 0 for an
        // empty list.
        var productMId: String = ""
        var productMTypeId: Int = 0
        val bottomSheetItems = availableActions.map {
            productMId = it.internalId.toString()
            productMTypeId = it.productTypeId ?: 0
            EbkBottomSheetItem(
                it.code,
                it.label,
                it.accessibility,
                it.internalId,
                true,
                it.icon?.let { resIcon ->
                    this@MyProductsWidgetFragment.context?.getResIdFromIdentifierNameAndType(
                        resIcon, ResourceType.DRAWABLE
                    )
                }
            )
        }

        mBottomSheet =
            EbkBottomSheetDialogFragment.newInstance(bottomSheetItems)

        // Setting a listener for the same key again replaces the earlier one, so only the latest
        // sheet's callback is active.
        this@MyProductsWidgetFragment.childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_REQUEST_KEY",
            this@MyProductsWidgetFragment
        ) { _, bundle ->
            if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                // The chosen item's code goes into ProductSelectedData together with the product
                // values captured above.
                val item = bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem

                goToShortcutAction(
                    ProductSelectedData(
                        productMId.toDisplay(""),
                        null,
                        item.code,
                        viewModel.getFunctionalityId(productMTypeId)
                    )
                )
            }
        }

        mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
    }

    protected open fun showError() {
        // showWidget(false) shows both the loading view and the error panel; the loading view is
        // then hidden, leaving the error panel alone.
        showWidget(false)
        bindingManager.myProductsWidgetLoadingView?.visibility = View.GONE
    }

    protected open fun showPageAlertData(error: EbkPageAlertData) {
        // The alert goes into the error panel before showError makes that panel visible.
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(error))
        showError()
    }

    protected open fun inflateAlertFragment(fragment: Fragment) {
        // With no error panel in the layout, the alert fragment is never inflated.
        bindingManager.myProductsWidgetErrorPanel
            ?.let { panelView ->
                this@MyProductsWidgetFragment.inflateFragmentNowToChildManager(
                    fragmentToInflate = fragment,
                    viewToInflate = panelView.id
                )
            }
    }

    protected open fun showWidget(isToShowWidget: Boolean) {
        bindingManager.apply {
            myProductsWidgetPanelCl?.apply {
                // Starts the transition before the visibility changes below, so they are animated
                // within the panel.
                TransitionManager.beginDelayedTransition(this)
            }
            // true shows the sub-label, link, carousel and dots and hides the loading view and
            // error panel; false does the opposite.
            myProductsWidgetSubLabel?.visibility = if (isToShowWidget) View.VISIBLE else View.GONE
            myProductsWidgetLink?.visibility = if (isToShowWidget) View.VISIBLE else View.GONE
            myProductsWidgetRv?.visibility = if (isToShowWidget) View.VISIBLE else View.GONE
            myProductsWidgetDotsView?.visibility = if (isToShowWidget) View.VISIBLE else View.GONE

            myProductsWidgetLoadingView?.visibility =
                if (isToShowWidget) View.GONE else View.VISIBLE

            myProductsWidgetErrorPanel?.visibility = if (isToShowWidget) View.GONE else View.VISIBLE
        }
    }

    /**
     * A Serializable holder of nullable view references. The all-null default instance lets every
     * caller use safe calls on views whether or not the layout exists.
     */
    class BindingManager(
        val myProductsWidgetPanelCl: ConstraintLayout? = null,
        val myProductsWidgetLoadingView: FrameLayout? = null,
        val myProductsWidgetHeaderPanel: ConstraintLayout? = null,
        val myProductsWidgetLabel: TextView? = null,
        val myProductsWidgetSubLabel: TextView? = null,
        val myProductsWidgetLabelMaxWidthGuideline: Guideline? = null,
        val myProductsWidgetLink: TextView? = null,
        val myProductsWidgetRv: RecyclerView? = null,
        val myProductsWidgetDotsView: EbkDotView? = null,
        val myProductsWidgetErrorPanel: FrameLayout? = null
    ) : Serializable {
        companion object {
            // Views that are missing or of an unexpected type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives an empty manager, and so does a binding whose root is null.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.myProductsWidgetPanelCl) as? ConstraintLayout,
                        it.findViewById<View>(R.id.myProductsWidgetLoadingView) as? FrameLayout,
                        it.findViewById<View>(R.id.myProductsWidgetHeaderPanel) as? ConstraintLayout,
                        it.findViewById<View>(R.id.myProductsWidgetLabel) as? TextView,
                        it.findViewById<View>(R.id.myProductsWidgetSubLabel) as? TextView,
                        it.findViewById<View>(R.id.myProductsWidgetLabelMaxWidthGuideline) as? Guideline,
                        it.findViewById<View>(R.id.myProductsWidgetLink) as? TextView,
                        it.findViewById<View>(R.id.myProductsWidgetRv) as? RecyclerView,
                        it.findViewById<View>(R.id.myProductsWidgetDotsView) as? EbkDotView,
                        it.findViewById<View>(R.id.myProductsWidgetErrorPanel) as? FrameLayout
                    )
                } ?: BindingManager()
            }
        }
    }

    companion object {
        private const val TAG = "MyProductsWidgetFragment"
        /**
         * The dot view only appears for at least this many carousel items.
         */
        private const val MIN_NUMBER_ACCOUNTS_FOR_DOT_VIEW = 2
    }
}
