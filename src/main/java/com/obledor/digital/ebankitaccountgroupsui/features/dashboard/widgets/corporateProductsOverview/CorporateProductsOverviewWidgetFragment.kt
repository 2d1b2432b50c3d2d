/*
 * Shows a dashboard widget that lists one group's corporate products as a horizontally snapping
 * carousel, with error, empty and loading pages. The fragment inflates its layout, wraps the views
 * in a BindingManager, and registers the carousel's view id with the view model before asking it
 * for data. It then observes the model's output and flips a ViewFlipper to the matching page. In
 * the content state, taps and bottom-sheet choices both build a ProductSelectedData from the
 * product shown at that moment. They store it on the navigation back stack entry and then open a
 * page. The key shared between calls is the carousel's view id, kept in a companion field of the
 * view model. It is set in setProductComponentIds and used to look up the products in each content
 * update.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.dashboard.widgets.corporateProductsOverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups.GroupsProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentWidgetOverviewProductsCorporateBinding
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

/**
 * Open so subclasses can override setProductComponentIds and register other views or requests.
 */
open class CorporateProductsOverviewWidgetFragment :
    BaseFragment<CorporateProductsOverviewWidgetViewModel>(CorporateProductsOverviewWidgetViewModel::class) {

    companion object {
        private val TAG = CorporateProductsOverviewWidgetFragment::class.java.simpleName

        /**
         * Passed as the functionality id in every ProductSelectedData this fragment builds,
         * whether from a card tap or from a bottom-sheet choice.
         */
        private val ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID: String = "408"

        /**
         * With fewer products than this, the dot indicator is hidden rather than showing a single
         * dot.
         */
        private const val MIN_ACCOUNTS_FOR_DOTS = 2

        /**
         * These are child indexes in the ViewFlipper, so they must match the order of its children
         * in the layout.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        private const val LOADING_PAGE = 2
        private const val FRAGMENT_TAG = "ErrorFragment"
    }

    /**
     * Null until onCreateView inflates the layout.
     */
    protected var binding: FragmentWidgetOverviewProductsCorporateBinding? = null
    private lateinit var bindingManager: BindingManager
    /**
     * Hands the inflated binding to the base fragment, and to BindingManager.bind in onCreateView.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding
    /**
     * A new sheet is built each time the more-options button of a card is pressed.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null
    /**
     * Holds the stringified mTag of the product in view; both navigation paths read it at click
     * time, not when the adapter was built.
     */
    var currentlyDisplayedProductId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_widget_overview_products_corporate,
            container,
            false
        )
        // Must run after the inflate above and before setProductComponentIds, which reads the
        // carousel view from bindingManager.
        bindingManager = BindingManager.bind(contentBinding)
        setProductComponentIds()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the fetch first; the observer below then receives the Loading, Content, Error or
        // Empty states it produces.
        viewModel.getCorporateProductsList()
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.firstCorporateProductsListOutput.observe(viewLifecycleOwner, Observer { model ->
            when (model) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    showWidgetContentState(model.contentData)
                }
                is ViewModelOutputUIModel.Error -> {
                    showWidgetErrorState(model.errorData)
                }
                is ViewModelOutputUIModel.Empty -> {
                    showWidgetEmptyState(model.emptyData)
                }
            }
        })
    }

    /**
     * Ignores both parameters and only flips to the loading child. It is called with no arguments
     * above, so the defaults come from the overridden declaration.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        bindingManager.corporateProductsOverviewWidgetViewFlipper?.displayedChild = LOADING_PAGE
    }

    /**
     * The map is keyed by view id; only the entry under the carousel's id registered in
     * setProductComponentIds is read.
     */
    fun showWidgetContentState(contentList: HashMap<String, List<EbkProductItem>>) {
        bindingManager.corporateProductsOverviewWidgetLabel?.text = viewModel.firstCorporateProductsListName
        bindingManager.corporateProductsOverviewWidgetEdv?.let { edv ->
            with(contentList[CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId]?.size ?: 0) {
                if(this < MIN_ACCOUNTS_FOR_DOTS) {
                    edv.visibility = View.GONE
                }
                else {
                    edv.numberOfPages = this
                }
            }
        }
        bindingManager.corporateProductsOverviewWidgetRv?.apply {
            // Checked so that repeated content updates do not stack spacing decorations on the
            // same RecyclerView.
            if (itemDecorationCount == 0) {
                val horizontalMargin = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
                addItemDecoration(EbkProductItemSpaceItemDecoration(horizontalMargin))
            }
            attachSnapHelperWithListener(
                PagerSnapHelper(),
                behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                    // The position indexes the same product list that the adapter is built from
                    // below, so page and product line up.
                    override fun onSnapPositionChange(position: Int) {
                        bindingManager.corporateProductsOverviewWidgetEdv?.let { edv ->
                            edv.onPageChange(position)
                        }
                        // This follows the page a scroll settles on. The first page's id is set
                        // below, with the adapter. A null mTag becomes the text "null", not a null
                        // id.
                        currentlyDisplayedProductId =
                            contentList[CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId]?.get(position)?.mTag.toString()
                    }
                }
            )
            // Without products for this view the list is left without an adapter
            adapter = contentList[CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId]?.toMutableList()?.let { products ->
                EbkProductItemListAdapter(
                    items = products,
                    isAccountSelector = false,
                    clickListener = { item ->
                        item.deselect()
                        goToSelectedDataPage(ProductSelectedData(currentlyDisplayedProductId, null, "516", ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID, viewModel.firstCorporateProductsGroupId))
                    },
                    moreOptionsClickListener = { availableActions ->
                        setBottomSheetDialogFragment(availableActions)
                        mBottomSheet?.show(
                            childFragmentManager, "EBK_BOTTOM_SHEET_TAG"
                        )
                    }
                )
            }
            // A new adapter starts on its first product, which is the one shown until a swipe.
            currentlyDisplayedProductId =
                contentList[CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId]?.firstOrNull()?.mTag?.toString()
        }
        // Brings back the header views that the error and empty states hide.
        bindingManager.corporateProductsOverviewWidgetLabel?.visibility = View.VISIBLE
        bindingManager.corporateProductsOverviewWidgetSubLabel?.visibility = View.VISIBLE
        bindingManager.corporateProductsOverviewWidgetLink?.let { link ->
            link.setOnSingleClickListenerWithBlock {
                // Opens a fixed page id through the base fragment's navigation, independent of the
                // product shown.
                goToPage("3079")
            }
            link.visibility = View.VISIBLE
        }
        bindingManager.corporateProductsOverviewWidgetViewFlipper?.displayedChild = CONTENT_PAGE
    }

    /**
     * Shows the alert in the error panel and hides the header. The empty state below does exactly
     * the same, so both end on the same flipper page.
     */
    fun showWidgetErrorState(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
        bindingManager.corporateProductsOverviewWidgetLabel?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetSubLabel?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetLink?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetViewFlipper?.displayedChild = ERROR_PAGE
    }

    fun showWidgetEmptyState(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
        bindingManager.corporateProductsOverviewWidgetLabel?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetSubLabel?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetLink?.visibility = View.GONE
        bindingManager.corporateProductsOverviewWidgetViewFlipper?.displayedChild = ERROR_PAGE
    }

    /**
     * Nothing happens when the data has no destination page id. The data is stored on the back
     * stack entry current at the moment of the call, before goToPage moves on.
     */
    fun goToSelectedDataPage(productSelectedData: ProductSelectedData){
        productSelectedData.destinationPageId?.let { destinationPageId ->
            val navController = findNavController()
            navController.currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_PRODUCT_KEY",
                productSelectedData
            )
            goToPage(destinationPageId)
        }
    }

    /**
     * Builds a fresh sheet from the card's actions and registers the listener that turns a chosen
     * item into navigation.
     */
    fun setBottomSheetDialogFragment(availableActions: List<EbkProductItemAvailableAction>) {
        // Icon names are resolved to drawable ids through the context. A null icon, or a fragment
        // with no context, leaves iconResource null.
        val actions = availableActions.map {
            EbkBottomSheetItem(
                code = it.code,
                label = it.label,
                accessibility = it.accessibility,
                enabled = it.isEnabled,
                iconResource = it.icon?.let { drawableName ->
                    context?.getResIdFromIdentifierNameAndType(
                        drawableName,
                        ResourceType.DRAWABLE
                    )
                }
            )
        }
        mBottomSheet = EbkBottomSheetDialogFragment.newInstance(actions)
        // Registered on the child manager that shows the sheet and bound to the view lifecycle.
        // Registering again for the same key replaces the earlier listener, so only one is active.
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            with(bundle) {
                // Only a result carrying a clicked item navigates. The item's code goes into the
                // ProductSelectedData alongside the product currently in view.
                if (containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                    (get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem).let { item ->
                        goToSelectedDataPage(ProductSelectedData(currentlyDisplayedProductId, null, item.code, ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID, viewModel.firstCorporateProductsGroupId))
                    }
                }
            }
        }
    }

    /**
     * Overridden as a no-op, so this widget leaves the action bar icon unchanged.
     */
    override fun resetCustomActionBarIcon() = Unit

    /**
     * Writes a companion field of the view model, shared by every instance, so the id stored last
     * is the one used for lookups in showWidgetContentState.
     */
    protected open fun setProductComponentIds() {
        CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId =
            bindingManager.corporateProductsOverviewWidgetRv.viewId()
        // Registers a single component that links the carousel's view id to the result of
        // GroupsProductsListOutput.
        setProductComponentIdList(
            mutableListOf(
                ProductComponentId<GroupsProductsListOutput, BaseBody, BaseAdditionalInfo, List<Product>?>(
                    viewId = CorporateProductsOverviewWidgetViewModel.corporateProductsOverviewViewId,
                    requestName = listOf(GroupsProductsListOutput::result)
                )
            )
        )
    }

    /**
     * Without an error panel in the layout, the alert fragment is not inflated at all.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        bindingManager.corporateProductsOverviewWidgetErrorPanel?.let { errorPanel ->
            inflateFragmentNowToChildManager(
                fragment,
                errorPanel.id
            )
        }
    }

    /**
     * Holds nullable references to the layout's views, so every caller reaches them with safe
     * calls and a missing view turns that step into a no-op.
     */
    class BindingManager(
        val corporateProductsOverviewWidgetMainPanel: ConstraintLayout? = null,
        val corporateProductsOverviewWidgetHeaderPanel: ConstraintLayout? = null,
        val corporateProductsOverviewWidgetLabel: TextView? = null,
        val corporateProductsOverviewWidgetSubLabel: TextView? = null,
        val corporateProductsOverviewWidgetSubLabelGuideline: Guideline? = null,
        val corporateProductsOverviewWidgetLink: TextView? = null,
        val corporateProductsOverviewWidgetViewFlipper: ViewFlipper? = null,
        val corporateProductsOverviewWidgetContentPanel: LinearLayoutCompat? = null,
        val corporateProductsOverviewWidgetRv: RecyclerView? = null,
        val corporateProductsOverviewWidgetEdv: EbkDotView? = null,
        val corporateProductsOverviewWidgetErrorPanel: FrameLayout? = null,
        val corporateProductsOverviewWidgetLoadingPanel: View? = null
    ) : Serializable {
        companion object {
            // Views that are missing or of an unexpected type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A missing binding yields a manager with every view null rather than failing.
                return if (viewDataBinding == null || viewDataBinding.root == null) {
                    BindingManager()
                } else {
                    // Each view is looked up by id and cast with as?. An absent id or a view of
                    // another type gives null. The loading panel is kept as a plain View, so it
                    // needs no cast.
                    BindingManager(
                        corporateProductsOverviewWidgetMainPanel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetMainPanel) as? ConstraintLayout,
                        corporateProductsOverviewWidgetHeaderPanel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetHeaderPanel) as? ConstraintLayout,
                        corporateProductsOverviewWidgetLabel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetLabel) as? TextView,
                        corporateProductsOverviewWidgetSubLabel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetSubLabel) as? TextView,
                        corporateProductsOverviewWidgetSubLabelGuideline = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetSubLabelGuideline) as? Guideline,
                        corporateProductsOverviewWidgetLink = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetLink) as? TextView,
                        corporateProductsOverviewWidgetViewFlipper = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetViewFlipper) as? ViewFlipper,
                        corporateProductsOverviewWidgetContentPanel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetContentPanel) as? LinearLayoutCompat,
                        corporateProductsOverviewWidgetRv = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetRv) as? RecyclerView,
                        corporateProductsOverviewWidgetEdv = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetEdv) as? EbkDotView,
                        corporateProductsOverviewWidgetErrorPanel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetErrorPanel) as? FrameLayout,
                        corporateProductsOverviewWidgetLoadingPanel = viewDataBinding.root.findViewById<View>(R.id.corporateProductsOverviewWidgetLoadingPanel)
                    )
                }
            }
        }
    }
}
