/*
 * Shows the user's products as a sticky-header list grouped by product type, as one step of an
 * orchestrator flow. onCreateView inflates the layout, captures the views through BindingManager
 * and registers the list's view id as a product component. Each setupUI call then does one of
 * three things: it reattaches the existing adapter, updates it, or builds it the first time, which
 * also sets the action bar menu. Search text from the options menu goes to the view model and sets
 * isFromSearch, which hides the open-account button, the sections and the top offset. Item taps
 * and bottom-sheet actions resolve a product type and pass a ProductSelectedData to the parent
 * OrchestratorProductListFragment.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductListBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.productList.OrchestratorProductListFragment
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.DecoratorType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.clearDecorators
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcoreui.utils.viewId
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale
import java.util.SortedMap

/**
 * Step fragment that takes an IProductList body and BaseAdditionalInfo, and renders
 * ProductListData from ProductListViewModel. Subclasses adjust its behaviour through the protected
 * open hooks.
 */
open class ProductListFragment :
    OrchestratorStepBaseFragment<IProductList, BaseAdditionalInfo, ProductListViewModel.ProductListData, ProductListViewModel>(
        ProductListViewModel::class
    ) {

    /**
     * Stays null until createListAdapter first runs, and setupUI uses that null state to choose
     * its branch. It is not cleared in onDestroyView, so it outlives the view.
     */
    protected var mProductsListStickyAdapter: ProductListStickyListItemAdapter? = null
    /**
     * Replaced by a new sheet on every more-options click.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null
    override val bodyClass: Class<IProductList> = IProductList::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java

    /**
     * True while the last search text is non-blank. It hides the open-account button, the sections
     * and the top decoration, and it is read at the moment the adapter is built, updated or
     * reattached.
     */
    private var isFromSearch = false

    // ****
    // Binding
    // ****
    private lateinit var bindingManager: BindingManager
    /**
     * Set to null in onDestroyView so the view is not held after it is destroyed. contentBinding
     * exposes it to the base class.
     */
    private var binding: FragmentProductListBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called and can attach the search view.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)

        // Must run after inflation and before setProductComponentIds, which reads productsListRv's
        // id. Binding is already assigned when super.onCreateView runs, so contentBinding returns
        // it by then.
        bindingManager = BindingManager.bind(contentBinding)
        setProductComponentIds()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared before the base class tears down its own view state.
        binding = null
        super.onDestroyView()
    }

    /**
     * Left empty, so nothing runs for this hook.
     */
    override fun updateBaseUI() {}

    override fun resetCustomActionBarIcon() {}

    /**
     * Acts only while the list is visible. Repeated calls therefore neither re-show the alert nor
     * re-register the listener, and a null list does nothing.
     */
    override fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        bindingManager.productsListRv?.run {
            takeIf { visibility == View.VISIBLE }?.run {
                visibility = View.GONE

                showFullPageAlert(ebkPageAlertData)

                ebkPageAlertData.buttonObj?.apply {
                    // When the result bundle marks the button as clicked,
                    // "ProductListNoProductsButtonAlertResultKey" navigates to page "521" and
                    // "ProductListNoVisibleProductsButtonAlertResultKey" to page "2095". Any other
                    // key is ignored.
                    setFragmentResultListener(alertResultKey) { _, bundle ->
                        if (bundle.getBoolean(buttonClickKey)) {
                            when (alertResultKey) {
                                "ProductListNoProductsButtonAlertResultKey" -> goToPage("521")
                                "ProductListNoVisibleProductsButtonAlertResultKey" -> goToPage("2095")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs no checks and always reports the data as valid.
     */
    override fun validateData(): Boolean {
        return true
    }

    override fun setupUI(body: ProductListViewModel.ProductListData) {
        bindingManager.run {
            // Binds the layout's observers to the view lifecycle rather than the fragment
            // lifecycle.
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            productsListRv?.run {
                // Undoes the GONE that showEmptyState sets once data arrives again.
                takeIf { visibility != View.VISIBLE }?.visibility = View.VISIBLE
            }
            fragmentProductListCl
            // Null products leave the screen unchanged. An adapter that exists but is detached
            // from the list (for example after the view was recreated) is only reattached, with a
            // fresh layout manager and decorations; its data is not changed. An attached adapter
            // gets the new data, and a null adapter is created.
            body.products?.let { products ->
                if (mProductsListStickyAdapter != null && productsListRv != null && productsListRv.adapter == null) {
                    productsListRv.adapter = mProductsListStickyAdapter
                    productsListRv.layoutManager = StickyHeadersLinearLayoutManager<ProductListStickyListItemAdapter>(requireContext())
                    productsListRv.clearDecorators()
                    if (!isFromSearch) {
                        productsListRv.addItemDecoration(getFirstItemDecorator())
                    }
                } else if (mProductsListStickyAdapter != null) {
                    updateListAdapter(products)
                } else {
                    coreUiInformation.apply {
                        // The menu is set only on the first build.
                        actionBarMenu.value = R.menu.product_list_menu
                    }
                    createListAdapter(products)
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The focus callback is ignored. Each query-text change triggers a search in the view
        // model, and a blank query clears isFromSearch.
        SearchViewHelper.setupSearchView(
            menu,
            R.id.action_search,
            requireContext(),
            getString(R.string.productList_searchHint),
            getString(R.string.productList_searchHint),
            { hasFocus -> },
            { querySearch ->
                Logger.debug("ProductList", "OnQueryTextChange: $querySearch")

                viewModel.searchProducts(querySearch)
                isFromSearch = !querySearch.isNullOrBlank()
            }
        )
    }

    /**
     * Both this hook and isToShowSection hide their element while a search is active. Subclasses
     * may override them.
     */
    protected open fun isToShowOpenAccount(): Boolean {
        return !isFromSearch
    }

    protected open fun isToShowSection(): Boolean {
        return !isFromSearch
    }

    /**
     * Prepends a header item to each type's list, tagged with that type's id, then builds the
     * adapter. The header's labels, accessibility text and currency symbol come from
     * products.values.first().first(), so an empty map or an empty first list throws
     * NoSuchElementException. Example: {CurrentAccount:[a,b], Loan:[c]} becomes
     * {CurrentAccount:[hdr,a,b], Loan:[hdr,c]}. After the first pass the first entry is the new
     * header, which carries a's copied fields, so later headers get the same values.
     */
    protected open fun createListAdapter(products: SortedMap<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>>) {
        products.keys.forEach {
            val addList = products[it]
            addList?.add(
                0,
                ProductListStickyListItemAdapter.ProductStickyListItem(
                    EbkProductItem(
                        products.values.first().first().ebkProductItem.productLabels,
                        products.values.first().first().ebkProductItem.accessibility,
                        products.values.first().first().ebkProductItem.currencySymbol,
                        null,
                        false,
                        true,
                        true,
                        null,
                        null,
                        0,
                        true,
                        0,
                        DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat,
                        it.id
                    ),
                    false
                )
            )
            // Writes the list back under the same key. The insert already mutated that list in
            // place.
            products[it] = addList
        }
        // Read once here, so the adapter keeps these values until updateListAdapter passes new
        // ones.
        val openAccountVisible = isToShowOpenAccount()
        val sectionVisible = isToShowSection()
        mProductsListStickyAdapter = ProductListStickyListItemAdapter(
            products,
            isToShowButton = openAccountVisible,
            isToShowSection = sectionVisible,
            clickListener = { ebkProductItem ->
                val productType = viewModel.getProductTypeId((ebkProductItem.mTag as? String).toDisplay(""))

                val productSelectedData = when (productType) {
                    IProductType.SavingAccount.id -> {
                        ProductSelectedData(
                            ebkProductItem.mTag as String?,
                            null,
                            destinationPageId = viewModel.getDestinationIdByProductType(productType),
                            functionalityId = viewModel.getFunctionalityId(productType)
                        )
                    }
                    IProductType.CreditCard.id,
                    IProductType.DebitCard.id,
                    IProductType.PrepaidCard.id,
                    IProductType.CurrentAccount.id,
                    IProductType.Loan.id -> {
                        ProductSelectedData(
                            ebkProductItem.mTag as String?,
                            null,
                            destinationPageId = viewModel.getDestinationIdByProductType(productType),
                            functionalityId = viewModel.getFunctionalityId(productType)
                        )
                    }
                    else -> {
                        null
                    }
                }

                productSelectedData?.let { product ->
                    (parentBaseFragment as OrchestratorProductListFragment).goToShortcutAction(product)
                }

            },
            moreOptionsClickListener = { ebkProductItem, availableActions ->
                var bottomSheetList = availableActions.map { availableAction ->
                    EbkBottomSheetItem(
                        availableAction.code,
                        availableAction.label,
                        availableAction.accessibility,
                        ebkProductItem.mTag,
                        true,
                        availableAction.icon?.let { context?.getResIdFromIdentifierNameAndType(it, ResourceType.DRAWABLE) }
                    )
                }

                mBottomSheet = EbkBottomSheetDialogFragment.newInstance(bottomSheetList)
                childFragmentManager.setFragmentResultListener(
                    "BOTTOM_SHEET_REQUEST_KEY",
                    this@ProductListFragment
                ) { _, result ->
                    if (result.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                        // Unlike a plain tap, the destination is the clicked action's code, not
                        // the view model's destination for the type.
                        val bottomSheetItem = result.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem
                        val productType = viewModel.getProductTypeId((ebkProductItem.mTag as? String).toDisplay(""))

                        val productSelectedData = when (productType) {
                            IProductType.SavingAccount.id -> {
                                ProductSelectedData(
                                    ebkProductItem.mTag as String?,
                                    null,
                                    destinationPageId = bottomSheetItem.code,
                                    functionalityId = viewModel.getFunctionalityId(productType)
                                )
                            }
                            IProductType.CreditCard.id,
                            IProductType.DebitCard.id,
                            IProductType.PrepaidCard.id,
                            IProductType.CurrentAccount.id,
                            IProductType.Loan.id -> {
                                ProductSelectedData(
                                    ebkProductItem.mTag as String?,
                                    null,
                                    destinationPageId = bottomSheetItem.code,
                                    functionalityId = viewModel.getFunctionalityId(productType)
                                )
                            }
                            else -> {
                                null
                            }
                        }

                        productSelectedData?.let { product ->
                            (parentBaseFragment as OrchestratorProductListFragment).goToShortcutAction(product)
                        }
                    }
                }

                mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
            },
            openAccountClickListener = {
                goToPage("521")
            }
        )

        // Installs the adapter and the sticky-header layout manager. Old decorations are cleared
        // so repeated builds do not stack offsets.
        bindingManager.productsListRv?.run {
            adapter = mProductsListStickyAdapter
            layoutManager = StickyHeadersLinearLayoutManager<ProductListStickyListItemAdapter>(requireContext())
            clearDecorators()

            if (!isFromSearch) {
                addItemDecoration(getFirstItemDecorator())
            }
        }
    }

    /**
     * Pulls the list up by feedbackMarginVertical pixels. Example: a 16px dimension gives top =
     * -16, and a null context gives 0.
     */
    protected open fun getFirstItemDecorator(): RecyclerView.ItemDecoration = EbkVerticalSpaceItemDecoration(
        top = -(context?.resources?.getDimensionPixelSize(R.dimen.feedbackMarginVertical)
            ?: 0),
        decoratorType = DecoratorType.Top
    )

    /**
     * Prepends headers the same way as createListAdapter, with the same empty-map precondition.
     * The existing adapter then receives the new map and the current visibility flags.
     */
    protected open fun updateListAdapter(products: SortedMap<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>>) {
        products.keys.forEach {
            val addList = products[it]
            addList?.add(
                0,
                ProductListStickyListItemAdapter.ProductStickyListItem(
                    EbkProductItem(
                        products.values.first().first().ebkProductItem.productLabels,
                        products.values.first().first().ebkProductItem.accessibility,
                        products.values.first().first().ebkProductItem.currencySymbol,
                        null,
                        false,
                        true,
                        true,
                        null,
                        null,
                        0,
                        true,
                        0,
                        DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat,
                        it.id
                    ),
                    false
                )
            )
            products[it] = addList
        }
        mProductsListStickyAdapter?.updateItems(
            products,
            isToShowButton = isToShowOpenAccount(),
            isToShowSection = isToShowSection()
        )

        bindingManager.productsListRv?.run {
            // Re-applied on every update, so starting or clearing a search adds or removes the top
            // offset.
            clearDecorators()

            if (!isFromSearch) {
                addItemDecoration(getFirstItemDecorator())
            }
        }
    }

    protected open fun setProductComponentIds() {
        // The id is stored in a ProductListViewModel companion field, shared across instances. It
        // is then registered as the view for the body's products property. bindingManager must
        // already be bound.
        ProductListViewModel.productsListViewId = bindingManager.productsListRv.viewId()
        setProductComponentIdList(mutableListOf(ProductComponentId<BaseOutput, IProductList, BaseAdditionalInfo, List<ProductDTO>?>(ProductListViewModel.productsListViewId, bodyPropertyName = listOf(IProductList::products))))
    }

    /**
     * BindingManager
     * This class is used to get and store references from the main UI through its bind method.
     */
    class BindingManager(
        val fragmentProductListCl: RelativeLayout? = null,
        val productsListRv: RecyclerView? = null
    ) : Serializable {
        companion object {
            /**
             * Looks both views up in the binding's root. A view that is missing or of another type
             * becomes null, and a null binding yields a BindingManager with both fields null. The
             * inner returns exit bind directly.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.run {
                    return BindingManager(
                        fragmentProductListCl = findViewById<View>(R.id.fragmentProductListCl) as? RelativeLayout,
                        productsListRv = findViewById<View>(R.id.productsListRv) as? RecyclerView
                    )
                } ?: run {
                    return BindingManager()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProductList"
    }
}
