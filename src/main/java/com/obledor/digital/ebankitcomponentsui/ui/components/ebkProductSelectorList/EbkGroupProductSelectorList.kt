/*
 * Shows the products of one selected group in a list with headers, and lets the user switch group
 * through a picker dialog, search within the list and, when allowed, select several products.
 * onCreateView inflates the layout, wraps its views in BindingManager and builds
 * productSelectorManager from the fragment arguments; onViewCreated then sets up the group
 * selector and the list. Picking a group asks the data's listener for that group's products, which
 * pass through updateProductsList into setupList; setupList rebuilds the adapter and decorations
 * and chooses between content, empty and warning views. currentGroupProductsList holds the
 * selection flags read by the multi-selection bar, and isFromSearch decides whether select-all is
 * measured against filtered results. Both lateinit fields are set in onCreateView, so every other
 * method must run after it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupProductSelectorListBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkStickyHeaderDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkGroupProductSelectorListSelectedGroupListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.clearDecorators
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class EbkGroupProductSelectorList : Fragment() {
    /**
     * Views found by id in the content binding; created in onCreateView and read by every setup
     * and state method, so none of them can run before the view exists.
     */
    protected lateinit var bindingManager: BindingManager
    /**
     * Flat copy of every product under every header, rebuilt by setupMultiSelection; the
     * isSelected flags on these items drive the counter, select-all, clear and the apply button.
     */
    protected val currentGroupProductsList = mutableListOf<EbkProductItem>()
    /**
     * Set only between onCreateView and onDestroyView; cleared in onDestroyView so the fragment
     * holds no reference to a destroyed view hierarchy.
     */
    private var binding: EbkGroupProductSelectorListBinding? = null
    /**
     * True after a search query changes and false after the search is closed; it makes select-all
     * compare against filtered results and makes an empty result show the no-results view instead
     * of the warning.
     */
    private var isFromSearch: Boolean = false
    /**
     * Built from the context and the fragment arguments in onCreateView; all reads of its data are
     * null-safe.
     */
    protected lateinit var productSelectorManager: EbkCorporateGroupSelectorListManager<EbkGroupProductSelectorListData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the host calls onPrepareOptionsMenu, where the search item is added and wired.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EbkGroupProductSelectorListBinding.inflate(
            layoutInflater,
            container,
            false
        ).apply {
            // Uses the view lifecycle so data binding observers stop when the view is destroyed,
            // not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }
        // getContentBinding is open, so a subclass can supply another layout; bind looks views up
        // by id and leaves any it cannot find null.
        bindingManager = BindingManager.bind(getContentBinding())
        productSelectorManager = EbkCorporateGroupSelectorListManager(context, arguments)
        // The optional observer is registered on the fragment lifecycle, so it receives fragment
        // events rather than view events.
        productSelectorManager.data?.lifecycleObserver?.let { lifecycle.addObserver(it) }
        // Must come after the manager is built, because the toolbar title, subtitle and search
        // hint come from its data.
        setupToolbar()
        return getContentBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGroupSelector()
        // An empty or null products map skips setupList, so no adapter is attached until
        // updateProductsList brings data.
        if (!productSelectorManager.data?.productsWithHeaders.isNullOrEmpty())
            setupList()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu may already hold the search item from an earlier prepare pass; inflating only
        // when it is absent keeps a single search item.
        if (menu.findItem(R.id.group_product_list_action_search) == null)
            activity?.menuInflater?.inflate(R.menu.group_product_selector_menu, menu)
        // Runs again on every prepare pass, including the one triggered by invalidateOptionsMenu
        // after a group change.
        setupSearch(menu)
    }

    override fun onDestroyView() {
        binding = null
        productSelectorManager.data?.let {
            // The toolbar belongs to the activity and outlives this view, so the subtitle set in
            // setupToolbar is cleared here.
            activity?.findViewById<Toolbar>(it.toolbarId)?.subtitle = ""
        }
        super.onDestroyView()
    }

    open fun setupList() {
        // The count passed to the callback is unused; in single selection a pick closes the
        // screen, in multi selection it updates the counter, and both refresh the list.
        val adapterData = productSelectorManager.getAdapterInfo { productsCount ->
            if (productSelectorManager.data?.isMultiSelection == false) {
                productSelectorManager.data?.closeAction?.invoke()
            } else {
                updateMultiSelectionData()
            }
            productSelectorManager.refreshList()
        }
        // One-shot listener: on the first layout after the new adapter, the scroll view jumps back
        // to the top and then removes itself, so later layouts keep the user's scroll position.
        bindingManager.rootView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                bindingManager.rootView?.scrollTo(0, 0)
                bindingManager.rootView?.removeOnLayoutChangeListener(this)
            }
        })
        bindingManager.groupProductSelectorRV?.apply {
            setHasFixedSize(true)
            adapter = adapterData?.first
            // Old decorations are removed before the new ones are added, so calling setupList
            // again after a group change does not stack headers or dividers.
            clearRVDecorations()
            adapterData?.second?.let { itemDecorations ->
                itemDecorations.forEach {
                    addItemDecoration(it)
                }
            }
        }
        // Skipped until the manager has an adapter. With headers, a single item counts as no
        // results: 1 item gives 1 > 1, false, so the empty or warning state is shown; without
        // headers any item counts.
        if (productSelectorManager.isAdapterInitialized)
            hasResultsAction(productSelectorManager.getAdapterItemsSize() > if (productSelectorManager.hasHeaders()) 1 else 0)
        // Runs after the adapter is set so the flat list and selection bar reflect the latest
        // products map.
        setupMultiSelection()
    }

    /**
     * A non-null map replaces the products and rebuilds the list; a null map hides every section,
     * so neither content, empty nor warning view is shown.
     */
    fun updateProductsList(products: LinkedHashMap<String, MutableList<EbkProductItem>>?) {
        products?.let {
            productSelectorManager.setProductsListWithHeaders(it)
            setupList()
            return
        }
        bindingManager.hideAllViews()
    }

    fun clearSelectedProducts() {
        // Empties only the data's selected list; the isSelected flags on items in
        // currentGroupProductsList stay until they are changed elsewhere.
        productSelectorManager.data?.selectedProducts?.clear()
    }

    fun showError(
        errorMessage: String,
        errorMessageAccessibility: String = errorMessage,
        errorIconAnimation: Int = R.raw.alert_error_animation
    ) {
        // The accessibility text defaults to the visible message and the icon to the error
        // animation.
        bindingManager.showListState(errorMessage, errorMessageAccessibility, errorIconAnimation)
    }

    // region Setup
    protected open fun getContentBinding(): ViewDataBinding? {
        return binding
    }

    protected open fun setupToolbar() {
        productSelectorManager.data?.let {
            activity?.findViewById<Toolbar>(it.toolbarId)?.let { toolbar ->
                toolbar.title = productSelectorManager.getTitle()
                toolbar.subtitle = productSelectorManager.getSubtitle()
                toolbar.contentDescription = productSelectorManager.getAccessibilityTitle()
                // The search menu is inflated straight into the toolbar and wired at once,
                // separately from the host options menu handled in onPrepareOptionsMenu.
                toolbar.inflateMenu(R.menu.group_product_selector_menu)
                setupSearch(toolbar.menu)
            }
        }
    }

    /**
     * Shows or hides only the search item of the toolbar named by toolbarId; does nothing if the
     * toolbar or the item is not found.
     */
    protected open fun changeSearchVisibility(isVisible: Boolean) {
        productSelectorManager.data?.let {
            activity?.findViewById<Toolbar>(it.toolbarId)?.let { toolbar ->
                toolbar.menu?.findItem(R.id.group_product_list_action_search)?.let { searchMenuItem ->
                    searchMenuItem.isVisible = isVisible
                }
            }
        }
    }

    protected open fun setupGroupSelector() {
        productSelectorManager.data?.let { data ->
            bindingManager.groupProductSelectorView?.apply {
                // Title is always set, but setSelectorData only runs for a non-null group, so a
                // null group keeps whatever the selector showed before.
                setTitle(data.selectorTitle, data.selectorTitleAccessibility)
                data.selectedGroup?.let { setSelectorData(it) }
                // Each tap opens a new group picker dialog.
                setOnClickListener {
                    openGroupPickerSelection()
                }
            }
        }
    }

    protected open fun setupMultiSelection() {
        // Rebuilt from scratch on each call, taking products from all headers in the map's
        // insertion order.
        currentGroupProductsList.clear()
        currentGroupProductsList.addAll(productSelectorManager.data?.productsWithHeaders?.values?.flatten() ?: emptyList())
        if (productSelectorManager.data?.isMultiSelection == true) {
            bindingManager.multiSelectedApplyButton?.visibility = View.VISIBLE
            // Restores earlier choices by tag: the first item whose mTag matches is selected, and
            // tags with no match are skipped.
            productSelectorManager.data?.selectedProducts?.map { it.mTag }?.forEach { mTag ->
                currentGroupProductsList.firstOrNull { it.mTag == mTag }?.select()
            }
            bindingManager.multiSelectedLayout?.visibility = View.VISIBLE
            // Apply hands the listener the selected items, the current group and the full flat
            // list, then closes the screen.
            bindingManager.multiSelectedApplyButton?.setOnSingleClickListenerWithBlock {
                productSelectorManager.data?.ebkProductSelectorListSelectedProductListener?.selectedProducts(
                    currentGroupProductsList.filter { it.isSelected }
                        .toMutableList(), productSelectorManager.data?.selectedGroup,
                    currentGroupProductsList
                )
                productSelectorManager.data?.closeAction?.invoke()
            }
            bindingManager.multiClearText?.setOnSingleClickListenerWithBlock {
                clearSelectedItems()
            }
            bindingManager.multiSelectAllText?.setOnSingleClickListenerWithBlock {
                selectAllItems()
            }
            // Brings the counter, clear and select-all state in line with the restored selection.
            updateMultiSelectionData()
        } else {
            // Single selection hides the whole multi-selection bar.
            bindingManager.multiSelectedApplyButton?.visibility = View.GONE
            bindingManager.multiSelectedLayout?.visibility = View.GONE
        }
    }

    protected open fun updateMultiSelectionData() {
        val selectedItems = currentGroupProductsList.filter { it.isSelected }
        val hasSelectedItems = selectedItems.isNotEmpty()
        bindingManager.multiSelectedItemsText?.let {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            it.text = it.resources.getQuantityString(
                R.plurals.accountFilter_pickerMultipleSelectInputFeedback,
                selectedItems.size,
                selectedItems.size
            )
            it.visibility = if (hasSelectedItems) View.VISIBLE else View.GONE
        }
        bindingManager.multiClearText?.visibility =
            if (hasSelectedItems) View.VISIBLE else View.GONE
        // Select-all is disabled once everything it can select is selected: during search that is
        // the filtered results, otherwise the items without a header title. With 5 such items, 5
        // selected disables it and 4 selected enables it.
        if (isFromSearch)
            bindingManager.multiSelectAllText?.isEnabled =
                selectedItems.size != productSelectorManager.filteredProducts.size
        else
            bindingManager.multiSelectAllText?.isEnabled = selectedItems.size != currentGroupProductsList.filter { it.headerTitleId == null }.size
    }

    protected open fun openGroupPickerSelection() {
        productSelectorManager.data?.let { data ->
            data.availableGroups.forEach {
                it.isSelected = it.tag == data.selectedGroup?.tag
            }
            // The dialog runs in multi selection mode, but the result handler keeps only one
            // group; the clear option is turned off below.
            EbkPickerListDialogFragment.newInstance(
                EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = data.selectGroupTitle,
                    contentDescriptionTitle = data.selectGroupTitleAccessibility,
                    multiSelection = true,
                    options = data.availableGroups,
                    itemsVerticalSpace = R.dimen.ebkPickerListGroupProductVerticalSpace,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        hint = getString(R.string.accountGroups_searchFilter)
                    )
                )
            ) { _, itemsSelected ->
                // The current group stays checked unless unchecked, so a newly checked group wins.
                val selectedGroup = (itemsSelected.firstOrNull { it.tag != data.selectedGroup?.tag }
                    ?: itemsSelected.firstOrNull())?.mapToSelectorData()
                // The chosen group may be null if nothing was left checked; it is stored first so
                // setupGroupSelector and the listener both see it.
                productSelectorManager.data?.selectedGroup = selectedGroup
                setupGroupSelector()
                updateMultiSelectionData()
                // The listener returns the new group's products; a null result hides all views
                // through updateProductsList.
                updateProductsList(data.groupProductSelectorListSelectedGroupListener.onGroupSelected(selectedGroup))
                // This makes the host call onPrepareOptionsMenu again, which inflates the menu when
                // it is missing and sets up search again.
                activity?.invalidateOptionsMenu()
            }.apply {
                setHasClearOption(false)
                // Shown in the parent fragment manager with the dialog class's simple name as its
                // tag.
                show(this@EbkGroupProductSelectorList.parentFragmentManager, EbkPickerListDialogFragment::class.simpleName)
            }
        }
    }

    protected open fun hasResultsAction(hasResults: Boolean) {
        // Called after list setup and after each search, so sticky headers drop cached views and
        // redraw for the new contents.
        refreshHeaders()
        if (hasResults) {
            changeSearchVisibility(true)
            bindingManager.showContent()
        } else {
            // An empty search result, or an empty list with the setup warning turned off, shows
            // the no-results view and keeps search available; an empty list at setup with the
            // warning on hides search and shows the warning message instead.
            if (isFromSearch || productSelectorManager.data?.showEmptyWarningStateInSetup != true) {
                changeSearchVisibility(true)
                bindingManager.showEmptyState()
            } else {
                changeSearchVisibility(false)
                bindingManager.showListState(
                    productSelectorManager.data?.warningEmptyStateMessage,
                    productSelectorManager.data?.warningEmptyStateMessageAccessibility
                )
            }
        }
    }
    // endregion

    //region Mappers
    protected open fun EbkPickerViewItem.mapToSelectorData(): EbkSelectorData {
        // The selector tag is the picker item's id as a string; label and icons are copied across.
        return EbkSelectorData(
            label = this.label1,
            iconResourceId = this.iconResource,
            iconBase64 = this.mIconBase64,
            tag = this.id.toString()
        )
    }
    //endregion

    //region Helper
    /**
     * Select all items
     */
    protected fun selectAllItems() {
        // Only non-header products whose mTag appears in the filtered results are selected, so
        // during a search select-all affects just the matches.
        currentGroupProductsList.filter { it.headerTitleId == null }.filter { product ->
            productSelectorManager.filteredProducts.any { filteredItem -> filteredItem.mTag == product.mTag }
        }.forEach {
            if (it.headerTitleId == null) it.select()
        }
        // The list is refreshed before the counter so the rows and the bar show the same
        // selection.
        productSelectorManager.refreshList()
        updateMultiSelectionData()
    }

    /**
     * Clears current selected items
     */
    protected fun clearSelectedItems() {
        // Deselects both the flat list and the filtered results, then refreshes rows and the bar.
        currentGroupProductsList.filter { it.headerTitleId == null }.forEach {
            it.deselect()
        }
        productSelectorManager.filteredProducts.forEach { it.deselect() }
        productSelectorManager.refreshList()
        updateMultiSelectionData()
    }

    protected fun setupSearch(menu: Menu) {
        // Falls back to the group search string when no hint was given; the same text is used as
        // the content description.
        val searchHintText =
            productSelectorManager.data?.searchHintText ?: getString(R.string.accountGroups_searchFilter)
        SearchViewHelper.setupSearchView(
            menu = menu,
            idMenu = R.id.group_product_list_action_search,
            context = requireContext(),
            hint = searchHintText,
            contentDescription = searchHintText,
            mFocusCallback = { isFocused -> },
            mQueryTextChangeCallback = { newText ->
                isFromSearch = true
                productSelectorManager.searchProducts(newText) { hasResults ->
                    hasResultsAction(hasResults)
                }
                updateMultiSelectionData()
            },
            mQueryCloseSearchCallback = {
                isFromSearch = false
                updateMultiSelectionData()
            }
        )
    }

    protected fun clearRVDecorations() {
        // Removes every decoration from the list through the shared extension.
        bindingManager.groupProductSelectorRV?.clearDecorators()
    }

    /**
     * Clears the cache of the first sticky header decoration found and stops; other decorations
     * are left alone.
     */
    protected fun refreshHeaders() {
        bindingManager.groupProductSelectorRV?.let { recyclerView ->
            for (i in 0 until recyclerView.itemDecorationCount) {
                val itemDecoration = recyclerView.getItemDecorationAt(i)
                if (itemDecoration is EbkStickyHeaderDecoration<*>) {
                    itemDecoration.clearHeaderCache()
                    break
                }
            }
        }
    }
    //endregion

    open class EbkGroupProductSelectorListData(
        titleText: String,
        subtitleText: String? = null,
        val selectorTitle: String,
        selectedGroup: EbkSelectorData,
        val availableGroups: List<EbkPickerViewItem>,
        val selectGroupTitle: String,
        val searchHintText: String? = null,
        @Transient val closeAction: () -> Unit,
        val selectorTitleAccessibility: String = selectorTitle,
        val selectGroupTitleAccessibility: String = selectGroupTitle,
        val groupProductSelectorListSelectedGroupListener: EbkGroupProductSelectorListSelectedGroupListener = EbkGroupProductSelectorListSelectedGroupListener(),
        val toolbarId: Int = R.id.toolbar,
        val lifecycleObserver: LifecycleEventObserver? = null,
        val showEmptyWarningStateInSetup: Boolean = true,
        val warningEmptyStateMessage: String? = null,
        val warningEmptyStateMessageAccessibility: String? = warningEmptyStateMessage,

        //From parent
        checkDetailsIsEnabled: Boolean = false,
        allowMultiSelection: Boolean = false,
        accessibilityTitleText: String = titleText,
        ebkProductSelectorListSelectedProductListener: EbkProductSelectorListSelectedProductListener = EbkProductSelectorListSelectedProductListener(null),
        productsWithHeaders: LinkedHashMap<String, MutableList<EbkProductItem>>? = null,
        products: MutableList<EbkProductItem>? = null,
        selectedProducts: MutableList<EbkProductItem>? = null,
        excludeProduct: EbkProductItem? = null
    ) : EbkProductSelectorListData(
        titleText = titleText,
        accessibilityTitleText = accessibilityTitleText,
        subtitleText = subtitleText,
        isMultiSelection = allowMultiSelection,
        productsWithHeaders = productsWithHeaders,
        products = products,
        selectedProducts = selectedProducts,
        selectedGroup = selectedGroup,
        excludeProduct = excludeProduct,
        checkDetailsIsEnabled = checkDetailsIsEnabled,
        ebkProductSelectorListSelectedProductListener = ebkProductSelectorListSelectedProductListener
    )

    /**
     * Holds views looked up by id, so the fragment works with any layout that uses these ids; each
     * view that is missing or of another type is null and its calls are skipped.
     */
    class BindingManager(
        val rootView: NestedScrollView? = null,
        val groupProductSelectorLL: LinearLayoutCompat? = null,
        val groupProductSelectorContent: LinearLayoutCompat? = null,
        val groupProductSelectorView: EbkSelectorView? = null,
        val groupProductSelectorRV: RecyclerView? = null,
        val groupProductSelectorSearchNoResultsLl: LinearLayoutCompat? = null,
        val groupProductSelectorSearchNoResultsAv: LottieAnimationView? = null,
        val groupProductSelectorSearchNoResultsTv: AppCompatTextView? = null,
        val multiSelectedLayout: LinearLayoutCompat? = null,
        val multiSelectedItemsText: AppCompatTextView? = null,
        val multiSelectAllText: AppCompatTextView? = null,
        val multiClearText: AppCompatTextView? = null,
        val multiSelectedApplyButton: EbkButton? = null,
        val groupProductSelectorListStateLl: LinearLayoutCompat? = null,
        val groupProductSelectorListStateAv: LottieAnimationView? = null,
        val groupProductSelectorListStateTv: TextView? = null
    ) : Serializable {
        // Hides every section; used when no product map is available.
        fun hideAllViews() {
            groupProductSelectorLL?.visibility = View.GONE
            groupProductSelectorContent?.visibility = View.GONE
            groupProductSelectorSearchNoResultsLl?.visibility = View.GONE
            groupProductSelectorListStateLl?.visibility = View.GONE
        }

        // The four display methods each show one section and hide the others; this one shows the
        // list and selector.
        fun showContent() {
            groupProductSelectorLL?.visibility = View.VISIBLE
            groupProductSelectorContent?.visibility = View.VISIBLE
            groupProductSelectorSearchNoResultsLl?.visibility = View.GONE
            groupProductSelectorListStateLl?.visibility = View.GONE
        }

        // The no-results animation restarts each time this state is shown.
        fun showEmptyState() {
            groupProductSelectorLL?.visibility = View.GONE
            groupProductSelectorContent?.visibility = View.GONE
            groupProductSelectorSearchNoResultsLl?.visibility = View.VISIBLE
            groupProductSelectorListStateLl?.visibility = View.GONE
            groupProductSelectorSearchNoResultsAv?.playAnimation()
        }

        // Shows the state section with a message and animation; used for errors and the setup
        // warning.
        fun showListState(
            stateMessage: String? = null,
            stateMessageAccessibility: String? = stateMessage,
            stateMessageIcon: Int = R.raw.alert_error_animation
        ) {
            groupProductSelectorLL?.visibility = View.GONE
            groupProductSelectorContent?.visibility = View.GONE
            groupProductSelectorSearchNoResultsLl?.visibility = View.GONE
            groupProductSelectorListStateLl?.visibility = View.VISIBLE
            groupProductSelectorListStateTv?.let {
                it.text = stateMessage
                it.contentDescription = stateMessageAccessibility
            }
            // The animation resource is set before playing, so each call can show a different
            // icon.
            groupProductSelectorListStateAv?.setAnimation(stateMessageIcon)
            groupProductSelectorListStateAv?.playAnimation()
        }

        companion object {
            /**
             * Looks up every view under the binding root; the safe casts turn a view of another
             * type into null instead of throwing.
             */
            fun bind(view: ViewDataBinding?): BindingManager {
                view?.root?.run {
                    return BindingManager(
                        findViewById<View>(R.id.rootView) as? NestedScrollView,
                        findViewById<View>(R.id.groupProductSelectorLL) as? LinearLayoutCompat,
                        findViewById<View>(R.id.groupProductSelectorContent) as? LinearLayoutCompat,
                        findViewById<View>(R.id.groupProductSelectorView) as? EbkSelectorView,
                        findViewById<View>(R.id.groupProductSelectorRV) as? RecyclerView,
                        findViewById<View>(R.id.groupProductSelectorSearchNoResultsLl) as? LinearLayoutCompat,
                        findViewById<View>(R.id.groupProductSelectorSearchNoResultsAv) as? LottieAnimationView,
                        findViewById<View>(R.id.groupProductSelectorSearchNoResultsTv) as? AppCompatTextView,
                        findViewById<View>(R.id.multiSelectedLayout) as? LinearLayoutCompat,
                        findViewById<View>(R.id.multiSelectedItemsText) as? AppCompatTextView,
                        findViewById<View>(R.id.multiSelectAllText) as? AppCompatTextView,
                        findViewById<View>(R.id.multiClearText) as? AppCompatTextView,
                        findViewById<View>(R.id.multiSelectedApplyButton) as? EbkButton,
                        findViewById<View>(R.id.groupProductSelectorListStateLl) as? LinearLayoutCompat,
                        findViewById<View>(R.id.groupProductSelectorListStateAv) as? LottieAnimationView,
                        findViewById<View>(R.id.groupProductSelectorListStateTv) as? TextView,
                    )
                }
                // A null binding or root yields an instance with every view null, so all display
                // calls do nothing.
                return BindingManager()
            }
        }
    }

    companion object {
        /**
         * Puts the data into a Bundle under a single fixed key.
         */
        fun generateArguments(ebkProductSelectorListData: EbkGroupProductSelectorListData) =
            bundleOf("EBK_PRODUCT_SELECTOR_LIST_DATA" to ebkProductSelectorListData)

        fun newInstance(
            ebkProductSelectorListData: EbkGroupProductSelectorListData
        ) = EbkGroupProductSelectorList().apply {
            // Arguments are set here, before the fragment is attached, so onCreateView has them
            // when it builds the manager.
            arguments = generateArguments(ebkProductSelectorListData)
        }
    }
}
