/*
 * Holds the product-selector configuration read from a Bundle and builds either a sticky-header
 * adapter or a plain list adapter for it, with the item decorations to use. getAdapterInfo creates
 * the adapter once and keeps it; later calls only reload its items. The create and set methods
 * store filtered copies of the products in filteredProductsWithHeaders or
 * filteredProductsWithoutHeaders, with the excluded product (matched by mTag) removed. Search text
 * from the SearchView listener goes to searchProducts, which rebuilds those copies and pushes them
 * to whichever adapter type exists. setProductsListWithHeaders drops an existing plain adapter so
 * that the next getAdapterInfo call builds a sticky one.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.productList.EbkProductSelectorListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.productList.EbkProductSelectorListStickyListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay

import java.io.Serializable

open class EbkProductSelectorListManager<T: EbkProductSelectorListData>(protected val context: Context?, arguments: Bundle?) : Serializable {
    /**
     * Stays null when the arguments are null or hold nothing under the key; the getters then fall
     * back to empty or default values.
     */
    protected var ebkProductSelectorListData : T? = null
    protected var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Filtered copy backing the plain adapter; filterProductsWithoutHeaders replaces it on each
     * search.
     */
    protected var filteredProductsWithoutHeaders: MutableList<EbkProductItem>? = null
    /**
     * Section title to items, backing the sticky adapter. It is cleared and refilled in place by
     * filterProductsWithHeaders, so the adapter may hold this same map instance.
     */
    protected var filteredProductsWithHeaders: LinkedHashMap<String, List<EbkProductItem>>? = null

    init {
        // T is erased, so this cast only checks the EbkProductSelectorListData bound. A value of
        // another subclass is not rejected here.
        ebkProductSelectorListData = arguments?.getSerializable(EBK_PRODUCT_SELECTOR_LIST_DATA) as? T
    }

    companion object {
        const val EBK_PRODUCT_SELECTOR_LIST_DATA = "EBK_PRODUCT_SELECTOR_LIST_DATA"
    }

    val data: T? get() = ebkProductSelectorListData

    open fun getTitle() = ebkProductSelectorListData?.titleText.toDisplay("")

    open fun getSubtitle() = ebkProductSelectorListData?.subtitleText

    open fun getAccessibilityTitle() = ebkProductSelectorListData?.accessibilityTitleText.toDisplay("")

    open fun getSearchAccessibilityText() = context?.getString(R.string.accessibilityProductList_productsSearch).toDisplay("")

    open fun getSearchHint() = context?.getString(R.string.productSelectorList_searchHint).toDisplay("")

    /**
     * Returns 0 until getAdapterInfo has created an adapter.
     */
    open fun getAdapterItemsSize(): Int = adapter?.itemCount ?: 0

    /**
     * Becomes true only after createListAdapterWithHeaders or setProductsListWithHeaders has
     * assigned the map, even if the map is empty.
     */
    open fun hasHeaders(): Boolean = filteredProductsWithHeaders != null

    open val isAdapterInitialized: Boolean get() = adapter != null

    /**
     * The listener filters on every text change. On submit it collapses the action item, empties
     * the query without resubmitting it and drops focus. Both callbacks return true, so the events
     * count as handled.
     */
    open fun getSearchQueryListener(item: MenuItem, searchView: SearchView, hasResultsAction: (Boolean) -> Unit) =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                item.collapseActionView()
                searchView.setQuery("", false)
                searchView.clearFocus()

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchProducts(newText, hasResultsAction)
                return true
            }
        }

    /**
     * hasResults defaults to true, so hasResultsAction gets true when no adapter exists, when the
     * adapter is of another type, or when the sticky branch has no map to filter.
     */
    open fun searchProducts(searchText: String?, hasResultsAction: (Boolean) -> Unit) {
        var hasResults = true
        when(adapter) {
            is EbkProductSelectorListStickyListItemAdapter -> {
                filteredProductsWithHeaders?.let {
                    // This mutates the same map as `it`, so `it` already holds the filtered
                    // sections when it is sent to the adapter below. The second argument tells the
                    // adapter whether the query is empty.
                    filterProductsWithHeaders(searchText)
                    (adapter as EbkProductSelectorListStickyListItemAdapter).updateItems(it, searchText.isNullOrEmpty())
                    // True if any section survived. A section counts even when it matched only
                    // through its header item, which is not possible unless the header itself
                    // passes the filter.
                    hasResults = it.isNotEmpty()
                }
            }
            is EbkProductSelectorListItemAdapter -> {
                // A null query becomes "" inside the filter.
                val filteredProducts = filterProductsWithoutHeaders(searchText)
                (adapter as EbkProductSelectorListItemAdapter).updateItems(filteredProducts)
                hasResults = filteredProducts.isNotEmpty()
            }
        }
        hasResultsAction(hasResults)
    }

    /**
     * productsWithHeaders decides whenever it is non-null. An empty map gives true even if
     * products has items. Both null gives false.
     */
    open fun isEmptyList() = ebkProductSelectorListData?.productsWithHeaders?.isEmpty() ?: ebkProductSelectorListData?.products?.isEmpty() ?: false

    /**
     * Returns the adapter to attach together with fresh decorations. It returns null when there is
     * no data, or when the data has neither a sectioned map nor a plain list.
     */
    open fun getAdapterInfo(selectAction: (item: EbkProductItem) -> Unit): Pair<RecyclerView.Adapter<*>, MutableList<RecyclerView.ItemDecoration>>? {
        return when {
            this.adapter != null -> {

                // Reuse path. The existing adapter is reloaded from the stored data rather than
                // rebuilt, so item listeners created earlier stay attached.
                when(adapter) {
                    is EbkProductSelectorListStickyListItemAdapter -> {
                        (adapter as EbkProductSelectorListStickyListItemAdapter).updateItems(LinkedHashMap<String, List<EbkProductItem>>(ebkProductSelectorListData?.productsWithHeaders ?: linkedMapOf()))
                        Pair(this.adapter!!, createProductListDecoratorsWithHeaders())
                    }
                    is EbkProductSelectorListItemAdapter -> {
                        (adapter as EbkProductSelectorListItemAdapter).updateItems(ebkProductSelectorListData?.products ?: arrayListOf())
                        Pair(this.adapter!!, createProductListDecoratorsWithoutHeaders())
                    }
                    else -> Pair(this.adapter!!, createProductListDecoratorsWithoutHeaders())
                }
            }
            // clone() on a LinkedHashMap is shallow. The section lists and items stay shared with
            // the data, so the select and deselect calls in the factory also mark the items held
            // by the data. Sections take priority over the plain list.
            ebkProductSelectorListData != null -> {
                (ebkProductSelectorListData!!.productsWithHeaders?.clone() as? LinkedHashMap<String, MutableList<EbkProductItem>>)?.let { productsWithHeaders ->
                    createListAdapterWithHeaders(productsWithHeaders, selectAction).let { adapter ->
                        this.adapter = adapter
                        return Pair(adapter, createProductListDecoratorsWithHeaders())
                    }
                } ?: run {
                    // Reached only when there is no sectioned map. If products is null too,
                    // nothing is returned here and the result is null.
                    ebkProductSelectorListData!!.products?.let { products ->
                        createListAdapterWithoutHeaders(products, selectAction).let { adapter ->
                            this.adapter = adapter
                            return Pair(adapter, createProductListDecoratorsWithoutHeaders())
                        }
                    }
                }

            }
            else -> null
        }
    }

    /**
     * With true, items are reloaded from the stored data, with the excluded product removed, into
     * whichever adapter type exists; the other update is a no-op through the safe cast. With
     * false, only a redraw is requested.
     */
    fun refreshList(updateAdapterList: Boolean = false) {
        if (updateAdapterList) {
            ebkProductSelectorListData?.productsWithHeaders?.let { productsWithHeaders ->
                val filteredProductsWithHeaders = ebkProductSelectorListData?.excludeProduct?.let { excludeProduct ->
                    productsWithHeaders.mapValues { productItems ->
                        productItems.value
                            .filter { it.mTag != excludeProduct.mTag }
                            .toMutableList()
                    }
                } ?: productsWithHeaders

                (adapter as? EbkProductSelectorListStickyListItemAdapter)?.updateItems(LinkedHashMap<String, List<EbkProductItem>>().apply { putAll(filteredProductsWithHeaders) })
            }

            // Example: products [a, b, c] with excludeProduct tagged like b gives [a, c]. With no
            // excludeProduct, the list is passed unchanged; with no products, an empty list is
            // passed.
            val filteredProducts = (ebkProductSelectorListData?.excludeProduct?.let { excludeProduct ->
                ebkProductSelectorListData?.products
                    ?.filter { product -> product.mTag != excludeProduct.mTag }
                    ?.toMutableList()
            } ?: ebkProductSelectorListData?.products) ?: mutableListOf()

            (adapter as? EbkProductSelectorListItemAdapter)?.updateItems(filteredProducts)

        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Prefers the plain filtered list. Otherwise it flattens the sections and drops header items
     * (non-null headerTitleId), so sections {"A": [H, p1]} give [p1].
     */
    val filteredProducts: MutableList<EbkProductItem> get() =
        filteredProductsWithoutHeaders ?: filteredProductsWithHeaders?.flatMap { it.value }?.filter { it.headerTitleId == null }?.toMutableList() ?: mutableListOf()

    /**
     * The data's products and filteredProductsWithoutHeaders get separate list objects holding the
     * same filtered items, so searching does not alter the data list.
     */
    fun setProductsList(products: MutableList<EbkProductItem>) {
        val filteredProducts = products.filter { productItem ->
            ebkProductSelectorListData?.excludeProduct?.mTag != productItem.mTag
        }
        ebkProductSelectorListData?.products = mutableListOf()
        ebkProductSelectorListData?.products?.addAll(filteredProducts)
        filteredProductsWithoutHeaders = ArrayList(filteredProducts)
    }

    /**
     * The excluded product is removed from every section before anything is stored.
     */
    fun setProductsListWithHeaders(products: LinkedHashMap<String, MutableList<EbkProductItem>>?) {
        val filteredProductsWithHeaders = ebkProductSelectorListData?.excludeProduct?.let { excludeProduct ->
            products?.mapValues { productItems ->
                productItems.value
                    .filter { item -> item.mTag != excludeProduct.mTag }
                    .toMutableList()
            }
        } ?: products

        // A non-empty plain list means a plain adapter may exist. Nulling it and the adapter lets
        // getAdapterInfo build the sticky adapter next time instead of reloading the old one.
        ebkProductSelectorListData?.products?.let { products ->
            if (products.isNotEmpty()) {
                ebkProductSelectorListData?.products = null
                adapter = null
            }
        }
        // The data map and the filtered map are separate LinkedHashMaps, so clearing the filtered
        // map during a search leaves the data intact. The section lists inside them are shared.
        ebkProductSelectorListData?.productsWithHeaders = linkedMapOf()
        ebkProductSelectorListData?.productsWithHeaders?.putAll(filteredProductsWithHeaders ?: linkedMapOf())
        this.filteredProductsWithHeaders = linkedMapOf()
        this.filteredProductsWithHeaders?.putAll(filteredProductsWithHeaders ?: linkedMapOf())
    }

    /**
     * Both decoration builders read the same two dimensions and give 0 for each when context is
     * null. They are open so subclasses can vary spacing per layout.
     */
    protected open fun createProductListDecoratorsWithHeaders(): MutableList<RecyclerView.ItemDecoration> {
        val spaceHeightItemDiv = context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListItemSpaceDividerHeight) ?: 0
        val marginBottom = context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListRecyclerViewPaddingBottom) ?: 0
        return arrayListOf(EbkVerticalSpaceItemDecoration(spaceHeightItemDiv, true, marginBottom))
    }

    protected open fun createProductListDecoratorsWithoutHeaders(): MutableList<RecyclerView.ItemDecoration> {
        val spaceHeightItemDiv = context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListItemSpaceDividerHeight) ?: 0
        val marginBottom = context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListRecyclerViewPaddingBottom) ?: 0
        return arrayListOf(EbkVerticalSpaceItemDecoration(spaceHeightItemDiv, true, marginBottom))
    }

    /**
     * Marks each item selected when selectedProducts contains it by equality, and deselected
     * otherwise, before the excluded product is filtered out.
     */
    protected open fun createListAdapterWithoutHeaders(products: MutableList<EbkProductItem>, selectAction: (item: EbkProductItem) -> Unit): EbkProductSelectorListItemAdapter {
        products.forEach { item ->

            if (ebkProductSelectorListData?.selectedProducts?.contains(item) == true) {
                item.select()
            } else {
                item.deselect()
            }

        }

        filteredProductsWithoutHeaders = ArrayList()
        filteredProductsWithoutHeaders= ebkProductSelectorListData?.excludeProduct?.let { excludeProduct ->
            products.filter {
                it.mTag != excludeProduct.mTag
            }.toMutableList()
        } ?: products

        // On a click, the listener gets the item, selectedGroup and the full data list (not the
        // filtered one), and selectAction runs after it.
        return EbkProductSelectorListItemAdapter(filteredProductsWithoutHeaders ?: arrayListOf(), ebkProductSelectorListData?.isMultiSelection ?: false) {
            ebkProductSelectorListData?.ebkProductSelectorListSelectedProductListener?.selectedProduct(it, ebkProductSelectorListData?.selectedGroup, ebkProductSelectorListData?.products)
            selectAction(it)
        }
    }

    /**
     * Same selection pass as the plain variant, over every section.
     */
    protected open fun createListAdapterWithHeaders(products: LinkedHashMap<String, MutableList<EbkProductItem>>, selectAction: (item: EbkProductItem) -> Unit): EbkProductSelectorListStickyListItemAdapter {
        products.forEach { (_, productList) ->
            productList.forEach { item ->
                if (ebkProductSelectorListData?.selectedProducts?.contains(item) == true) {
                    item.select()
                } else {
                    item.deselect()
                }
            }
        }
        filteredProductsWithHeaders = linkedMapOf()
        filteredProductsWithHeaders?.putAll(ebkProductSelectorListData?.excludeProduct?.let { excludeProduct ->
            products.mapValues { productItems ->
                productItems.value
                    .filter { item -> item.mTag != excludeProduct.mTag }
                    .toMutableList()
            }
        } ?: products)

        // The adapter is given filteredProductsWithHeaders itself, which filterProductsWithHeaders
        // later refills in place. The second callback reports the more-options action with the
        // actions the adapter passes in.
        return EbkProductSelectorListStickyListItemAdapter(filteredProductsWithHeaders ?: LinkedHashMap(products),
            (ebkProductSelectorListData?.checkDetailsIsEnabled ?: false),
            ebkProductSelectorListData?.isMultiSelection ?: false,
            {
                ebkProductSelectorListData?.ebkProductSelectorListSelectedProductListener?.selectedProduct(
                    it,
                    ebkProductSelectorListData?.selectedGroup,
                    ebkProductSelectorListData?.productsWithHeaders?.values?.flatten()?.toMutableList())
                selectAction(it)
            }, { item, availableActions ->
            ebkProductSelectorListData?.ebkProductSelectorListSelectedProductListener?.selectedProductMoreOptions(
                item,
                ebkProductSelectorListData?.selectedGroup,
                ebkProductSelectorListData?.productsWithHeaders?.values?.flatten()?.toMutableList(),
                availableActions
            )
        })
    }

    /**
     * Does nothing until filteredProductsWithHeaders exists. A null filter keeps every
     * non-excluded item, header items included; otherwise containsValue decides.
     */
    protected fun filterProductsWithHeaders(filter: String?) {
        filteredProductsWithHeaders?.let {
            it.clear()
            ebkProductSelectorListData?.productsWithHeaders?.let { dataProducts ->
                dataProducts.forEach { section ->
                    section.value.forEach { product ->
                        val isExcluded = ebkProductSelectorListData?.excludeProduct?.let { excludeProduct -> excludeProduct.mTag == product.mTag } == true
                        if (!isExcluded && (filter == null || product.containsValue(filter))) {
                            if (!it.containsKey(section.key)) {
                                // The first match creates the section, so sections keep the source
                                // order and sections with no match are left out.
                                it[section.key] = arrayListOf(product)
                            } else {
                                (it[section.key] as? MutableList)?.add(product)
                            }
                        }
                    }

                    // Keep the section's header item on top when any of its items matched
                    if (!it[section.key].isNullOrEmpty()) {
                        // Example: section "A" = [H, p1, p2] where only p2 matches gives [p2]. The
                        // last header H is then put at index 0, giving [H, p2]. If H already
                        // matched, it is not added again.
                        val lastHeader = section.value.findLast { valueItem ->
                            valueItem.headerTitleId != null
                        }

                        if (lastHeader != null && !(it[section.key]?.contains(lastHeader) ?: true)) {
                            (it[section.key] as? MutableList)?.add(0, lastHeader)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the matches and also stores a separate copy as filteredProductsWithoutHeaders. Gives
     * an empty list when the data has no products.
     */
    protected fun filterProductsWithoutHeaders(filter: String?) : MutableList<EbkProductItem> {
        val filteredProducts = ebkProductSelectorListData?.products?.filter {
            ebkProductSelectorListData?.excludeProduct?.mTag != it.mTag && it.containsValue(filter.orEmpty())
        }?.toMutableList() ?: mutableListOf()

        filteredProductsWithoutHeaders = filteredProducts.toMutableList()
        return filteredProducts
    }
}
