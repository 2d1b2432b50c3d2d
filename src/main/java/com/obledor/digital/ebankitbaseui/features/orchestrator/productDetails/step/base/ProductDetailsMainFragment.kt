/*
 * Abstract base for a product-details orchestrator step: a snapping horizontal carousel of
 * products sits above a tab strip and a ViewPager2 of tab pages. onCreateView inflates the layout
 * and caches its views in a BindingManager. onViewCreated reads the selected product from the
 * parent OrchestratorProductDetailsFragment and sizes the pager, and setupUI, given the step
 * output, builds the carousel, dots and tabs. Snapping to another product stores a new selection
 * in the parent and restarts the orchestrator with that product's internal id and group id as
 * query parameters. Subclasses supply the product list, ids, titles, page count and tabs adapter.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsMainBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.OrchestratorProductDetailsFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getBottomNavHeight
import com.obledor.digital.ebankitcoreui.utils.getKeyboardHeight
import com.obledor.digital.ebankitcoreui.utils.isKeyboardShowing
import com.obledor.digital.ebankitcoreui.utils.viewId
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * C, A and O are the step's body, additional-info and output types, and V is the view model that
 * receives the selected product. cardCls and cardAddInfoCls are exposed unchanged as bodyClass and
 * additionalInfoClass.
 */
abstract class ProductDetailsMainFragment<C : BaseBody, A : BaseAdditionalInfo, O : BaseOrchestratorStepOutput, V : ProductDetailsMainViewModel<C, A, O>>(
        viewModelClass: KClass<V>, cardCls: Class<C>, cardAddInfoCls: Class<A>
) : OrchestratorStepBaseFragment<C, A, O, V>(viewModelClass) {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView. contentBinding
     * returns this value, so it is null outside that window.
     */
    private var binding: FragmentProductDetailsMainBinding? = null
    override val bodyClass = cardCls
    override val additionalInfoClass = cardAddInfoCls

    /**
     * Assigned only in setupUI. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var body: O
    /**
     * Read from the parent in onViewCreated and replaced when the carousel snaps to another
     * product. While it is null, setupUI builds nothing and the loading state stays.
     */
    protected var productSelectedData: ProductSelectedData? = null

    /**
     * Set in onCreateView and replaced by an all-null instance in onDestroyView, so no reference
     * to destroyed views remains. Every view in it is nullable, so callers reach them with safe
     * calls.
     */
    internal lateinit var bindingManager: BindingManager

    /**
     * Maps a carousel position to a product internal id. A null id together with a null group id
     * makes a snap show the orchestrator error instead of reloading.
     */
    abstract fun getProductInternalId(position: Int): String?

    abstract val listItems: List<EbkProductItem>

    /**
     * Title of the product selector sheet opened from a carousel item click.
     */
    abstract val productSelectorPageTitle: String

    abstract val productSelectorPageTitleAccessibility: String

    /**
     * Position 0 gives the details label and every other position gives the transactions label.
     * The same string serves as both tab text and content description.
     */
    open fun getTabTitleAndContentDescription(position: Int): Pair<String, String> {
        return if (position == 0)
            Pair(getString(R.string.products_tabDetails), getString(R.string.products_tabDetails))
            else Pair(getString(R.string.products_tabTransactions), getString(R.string.products_tabTransactions))
    }


    /**
     * Posted to the action bar title in setupUI.
     */
    abstract val toolbarTitle: Pair<String, Boolean>

    /**
     * Dot count for the carousel indicator. Values below MIN_ACCOUNTS_FOR_DOTS hide the dots.
     */
    abstract val numberOfPages: Int

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment contribute menu items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned before super.onCreateView runs, so contentBinding already returns it
        // during the base call.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_details_main, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        // Runs after bindingManager exists, so subclasses can reach the cached views.
        setProductComponentIds()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cast to the parent fragment type; any other parent throws ClassCastException. The
        // selection is read before super.onViewCreated and before the view model is updated.
        productSelectedData = (parentBaseFragment as OrchestratorProductDetailsFragment).getProductSelectedData()
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until setupUI calls showContent.
        showLoading()
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        viewModel.updateProductSelectedData(productSelectedData)
        // Size the pager to the space left below the top content, minus the keyboard when it is open
        bindingManager.productDetailsTopContent?.run {
            // Once the top content has a final layout, the pager height is computed now. Otherwise
            // a one-shot layout listener computes it.
            if (isLaidOut && !isLayoutRequested) {
                // Example without keyboard: main layout 2000px, top content 600px, so the pager
                // gets 1400px. With a keyboard of 800px and a bottom nav of 150px, the result is
                // 1400 + (800 − 150) = 2050px.
                val pageHeight = (bindingManager.productDetailsMainLayout?.rootView?.isKeyboardShowing() == true)
                    .let { isKeyboardShowing ->
                        if (isKeyboardShowing) {
                            bindingManager.productDetailsMainLayout?.let {
                                it.height - height + (it.rootView.getKeyboardHeight() - it.rootView.getBottomNavHeight())
                            }
                        } else {
                            bindingManager.productDetailsMainLayout?.let { it.height - height }
                        }
                    }
                bindingManager.productDetailsViewPager?.run {
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        // pageHeight is null when the main layout is missing. The pager then keeps
                        // its current height.
                        if (pageHeight != null) {
                            height = pageHeight
                        }
                    }
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the sizing runs only on the first layout pass.
                        v.removeOnLayoutChangeListener(this)
                        val pageHeight = (bindingManager.productDetailsMainLayout?.rootView?.isKeyboardShowing() == true)
                            .let { isKeyboardShowing ->
                                if (isKeyboardShowing) {
                                    // Same formula as the immediate case, with v standing for the
                                    // top content view.
                                    bindingManager.productDetailsMainLayout?.let { it.height - v.height + (it.rootView.getKeyboardHeight() - it.rootView.getBottomNavHeight()) }
                                } else {
                                    bindingManager.productDetailsMainLayout?.let { it.height - v.height }
                                }
                            }
                        bindingManager.productDetailsViewPager?.run {
                            updateLayoutParams<ViewGroup.LayoutParams> {
                                if (pageHeight != null) {
                                    height = pageHeight
                                }
                            }
                        }                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view references before the base class tears down its own view state.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun setupUI(body: O) {
        this.body = body

        // postValue queues the update, so this call does not need to run on the main thread.
        coreUiInformation.actionBarTitle.postValue(toolbarTitle)

        productSelectedData?.let {
            removeTopPagePadding()
            setupAccountSelectorUI()
            bindingManager.productDetailDotsView?.run {
                // A single page hides the dots. With two or more, the dot view gets the page
                // count.
                if (this@ProductDetailsMainFragment.numberOfPages < MIN_ACCOUNTS_FOR_DOTS) {
                    visibility = View.GONE
                } else {
                    this.numberOfPages = this@ProductDetailsMainFragment.numberOfPages
                }
            }
            // The first tab build passes refreshContent as false.
            updateTabsUi(it.internalId, false)
            showContent()
        }
    }

    override fun validateData(): Boolean = true

    abstract fun getTabsAdapter(internalId: String?, refreshContent: Boolean): FragmentStateAdapter

    abstract val positionToScroll: Int

    abstract fun setProductComponentIds()

    /**
     * Builds the product carousel. Snaps update the dots, and every snap after the first changes
     * the selected product.
     */
    protected open fun setupAccountSelectorUI() {
        val spaceMargin = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        val itemDecoration = EbkProductItemSpaceItemDecoration(spaceMargin)
        // The first snap callback reflects the initial positioning, so it only moves the dots and
        // does not reload.
        var isFirstTime = true
        // Read once here, so the scroll and the dot position below use the same value.
        val positionToScroll = positionToScroll
        bindingManager.productDetailProductsRv?.run {
            addItemDecoration(itemDecoration)
            // Shows only the items whose componentId equals this RecyclerView's viewId().
            adapter = getProductItemAdapter(listItems.filter { it.componentId == viewId() }.toMutableList())
            attachSnapHelperWithListener(
                PagerSnapHelper(),
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        // The dots follow every snap, including the first one.
                        bindingManager.productDetailDotsView?.onPageChange(position)
                        if (isFirstTime) {
                            isFirstTime = false
                        } else {
                            val productInternalId = getProductInternalId(position)
                            val productGroup = hashMapOf<String, String>().apply {
                                productInternalId?.let {
                                    put("InternalId", it)
                                }
                                productSelectedData?.groupId?.let {
                                    put("GroupId", it)
                                }
                            }
                            // The map is empty only when both the internal id and the group id are
                            // null.
                            if (productGroup.isEmpty()) {
                                showOrchestratorError()
                            } else {
                                // The new selection keeps functionalityId and groupId from the old
                                // one and passes null for the two middle fields.
                                val productSelectedData = ProductSelectedData(
                                    productInternalId,
                                    null,
                                    null,
                                    productSelectedData?.functionalityId,
                                    productSelectedData?.groupId
                                )
                                // The new selection is stored here and in the parent before the
                                // orchestrator restarts, so the restarted flow can read it.
                                this@ProductDetailsMainFragment.productSelectedData = productSelectedData
                                this@ProductDetailsMainFragment.productSelectedData?.let {
                                    (parentBaseFragment as OrchestratorProductDetailsFragment).setProductSelectData(it)
                                }
                                // Query parameters hold InternalId and/or GroupId, whichever is
                                // non-null.
                                startOrchestrator(queryParameters = productGroup)
                            }
                        }
                    }
                })
            // The dots are positioned in a posted task, which runs after the scroll request and
            // the pending layout.
            scrollToPosition(positionToScroll)
            bindingManager.productDetailDotsView?.apply {
                post {
                    bindingManager.productDetailDotsView?.setInitialPosition(positionToScroll)
                }
            }
        }
    }

    /**
     * Returns null when the tabs layout or the pager is missing, and Unit once the mediator is
     * attached.
     */
    protected open fun updateTabsUi(internalId: String?, refreshContent: Boolean): Unit? {
        bindingManager.productDetailsViewPager?.apply {
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = getTabsAdapter(internalId,refreshContent)
        }

        return bindingManager.productDetailTabsLayout?.run {
            bindingManager.productDetailsViewPager?.let { viewPager->
                TabLayoutMediator(this, viewPager) { tab, position ->
                    tab.text = getTabTitleAndContentDescription(position).first
                    // The title function is called twice per tab, once for the text and once for
                    // the content description.
                    tab.contentDescription = getTabTitleAndContentDescription(position).second
                }.attach()
            }
        }
    }

    /**
     * The boolean and the second, empty lambda are passed through to EbkProductItemListAdapter. A
     * click deselects the tapped item and opens the selector over the same item list.
     */
    protected open fun getProductItemAdapter(items: List<EbkProductItem>) = EbkProductItemListAdapter(
        true, items,
        clickListener = { ebkAccountItem ->
            ebkAccountItem.deselect()
            openProductSelector(items, ebkAccountItem)
        }
    ) { ebkAccountItem ->

    }

    /**
     * Opens the product selector sheet. Picking a product changes only the internalId of the
     * current selection and scrolls the carousel to positionToScroll, without restarting the
     * orchestrator.
     */
    protected open fun openProductSelector(listAccounts: List<EbkProductItem>, selectedAccount: EbkProductItem?) {
        val listener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                products: MutableList<EbkProductItem>?
            ) {
                productSelectedData?.let {
                    // A tag that is not a String yields a null internalId.
                    it.internalId = ebkProductItem?.mTag as? String
                    bindingManager.productDetailProductsRv?.run {
                        scrollToPosition(positionToScroll)
                    }
                }
            }
        }

        // The list is copied into a new ArrayList. A null selectedAccount gives a null selection
        // list.
        val ebkAccountSelectorListData = EbkProductSelectorListData(
            titleText = productSelectorPageTitle,
            accessibilityTitleText = productSelectorPageTitleAccessibility,
            products = ArrayList(listAccounts),
            selectedProducts = selectedAccount?.let { mutableListOf(it) },
            ebkProductSelectorListSelectedProductListener = listener
        )
        // Shown on the activity's fragment manager with no tag.
        EbkProductSelectorList.newInstance(ebkAccountSelectorListData).show(
            requireActivity().supportFragmentManager,
            null
        )
    }

    internal fun getViewBinding(): FragmentProductDetailsMainBinding? = binding

    /**
     * Delegates to the parent fragment's page height.
     */
    internal fun getOrchestratorHeight(): Int = parentBaseFragment.getPageHeight()

    companion object {
        // Fewest pages for which the dot indicator is shown.
        private const val MIN_ACCOUNTS_FOR_DOTS = 2
    }

    /**
     * Serializable holder of the layout's views. The no-argument form has every field null.
     */
    class BindingManager(
            val productDetailsMainLayout: ConstraintLayout? = null,
            val productDetailsTopContent: LinearLayout? = null,
            val productDetailProductsRv: RecyclerView? = null,
            val productDetailDotsView: EbkDotView? = null,
            val productDetailTabsLayout: TabLayout? = null,
            val productDetailsViewPager: ViewPager2? = null,

    ) : Serializable {
        companion object {
            fun bind(binding: ViewDataBinding?): BindingManager {
                // Each view is looked up by id and cast with as?, so a missing view or one of
                // another type becomes null. A null binding or root returns the all-null instance.
                binding?.root?.apply {
                    return BindingManager(
                        productDetailsMainLayout =  findViewById<View>(R.id.productDetailsMainLayout) as? ConstraintLayout,
                        productDetailsTopContent = findViewById<View>(R.id.productDetailsTopContent) as? LinearLayout,
                        productDetailProductsRv = findViewById<View>(R.id.productDetailProductsRv) as? RecyclerView,
                        productDetailDotsView = findViewById<View>(R.id.productDetailDotsView) as? EbkDotView,
                        productDetailTabsLayout = findViewById<View>(R.id.productDetailTabsLayout) as? TabLayout,
                        productDetailsViewPager =  findViewById<View>(R.id.productDetailsViewPager) as? ViewPager2,
                    )
                }
                return BindingManager()
            }
        }
    }
}
