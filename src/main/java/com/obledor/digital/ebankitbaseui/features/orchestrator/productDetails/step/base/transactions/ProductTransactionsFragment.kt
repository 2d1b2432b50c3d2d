/*
 * Base fragment for a product's transaction list, shown as a paged list with sticky headers.
 * onCreateView inflates the layout and gathers its views into a BindingManager. onViewCreated
 * reads the internal id from the arguments and asks the subclass for the first page. setupUI then
 * builds the subclass's adapter and installs it together with a pagination scroll listener. Near
 * the end of the list, that listener calls getMoreTransactions for as long as listHasMoreElements
 * is true. onDestroyView clears the binding and swaps in an empty BindingManager, so later view
 * lookups do nothing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsTransactionsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener

import java.io.Serializable
import java.util.SortedMap

import kotlin.reflect.KClass

abstract class ProductTransactionsFragment<IH: RecyclerView.ViewHolder,
        HD: ProductTransactionsViewModel.ProductTransactionHeaderData,
        PD: ProductTransactionsViewModel.ProductTransactionData,
        A: ProductTransactionsListAdapter<IH, HD, PD>,
        V: ProductTransactionsViewModel<T,HD,PD>,
        T>(viewModelClass: KClass<V>): BaseFragment<V>(viewModelClass) {

    companion object {
        const val INTERNAL_ID_DATA = "INTERNAL_ID_DATA"
    }

    /**
     * Set in onCreateView and replaced with an empty manager in onDestroyView, so its nullable
     * views are null whenever no view exists.
     */
    private lateinit var bindingManager:BindingManager

    /**
     * Assigned only in showListItems, so reading it before the first list is shown throws.
     */
    protected lateinit var paginationScrollListener:PaginationScrollListener

    /**
     * Becomes true once setupUI has run for any page.
     */
    protected var listAlreadyWithElements:Boolean = false

    /**
     * Copied from each page's data, and read by the scroll listener's isLastPage to stop further
     * loading.
     */
    protected var listHasMoreElements:Boolean = false

    /**
     * Read from the arguments in onViewCreated, and passed to both the first-page and next-page
     * fetches.
     */
    private var internalId: String?  = null

    class BindingManager(
        val fragmentProductDetailsTransactionsRl: RelativeLayout? = null,
        val recyclerView: RecyclerView? = null,
        val loadingContainer: FrameLayout? = null,
        val loadingProgressBar: ProgressBar? = null): Serializable{

        companion object{
            /**
             * Returns an empty manager when the binding or its root is null, and a view of an
             * unexpected type becomes null through the safe cast instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.let { _viewDataBinding->
                    _viewDataBinding.root?.let {
                        BindingManager(
                            fragmentProductDetailsTransactionsRl = it.findViewById<View>(R.id.fragmentProductDetailsTransactionsRl) as? RelativeLayout,
                            recyclerView =  it.findViewById<View>(R.id.recyclerView) as? RecyclerView,
                            loadingContainer = it.findViewById<View>(R.id.loadingContainer) as? FrameLayout,
                            loadingProgressBar = it.findViewById<View>(R.id.loadingProgressBar) as? ProgressBar
                        )
                    }
                } ?: BindingManager()
            }
        }
    }

    protected var binding: FragmentProductDetailsTransactionsBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before the bind call below, because bind reads contentBinding, which returns
        // this field.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_details_transactions, container, false)
        bindingManager = BindingManager.bind(this.contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun updateBaseUI() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        internalId = arguments?.getString(INTERNAL_ID_DATA)
        // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        getProductInitialTransactions(internalId)
    }

    abstract fun getProductInitialTransactions(internalId:String?)

    abstract fun getMoreTransactions(internalId:String?)

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * When transactionGroups is null the list is left as it is, but the progress bar is still
     * hidden.
     */
    open protected fun setupUI(data: ProductTransactionsViewModel.ProductTransactionsListData<HD, PD>) {
        listHasMoreElements = data.listHasMoreElements
        listAlreadyWithElements = true

        data.transactionGroups?.let {
            showListItems(getListStickyAdapter(it as SortedMap<HD, ArrayList<PD>?>))
        }

        showProgressBar(false)
    }

    /**
     * For a later page: as createListAdapter does for the first page, the first group of each
     * header value that [adapter] doesn't show yet gets a header row; a value already shown goes on
     * under its header.
     */
    protected fun <K : ProductTransactionsViewModel.ProductTransactionHeaderData> addHeaderRowsForNewValues(
        groups: Map<K, ArrayList<ProductTransactionsViewModel.ProductTransactionData>?>,
        adapter: ProductTransactionsListAdapter<*, *, *>
    ) {
        // Collects every headerTitle the adapter already shows, checking each row in order.
        val shownHeaders = (0 until adapter.getTotalSize()).mapNotNull { adapter.getListItem(it)?.headerTitle }
        // distinctBy keeps only the first key for each header value, so two keys with the same
        // value get one row between them. Keys whose group is null are skipped by the safe call.
        groups.keys.distinctBy { it.value }.filter { it.value !in shownHeaders }.forEach {
            groups[it]?.add(0, ProductTransactionsViewModel.ProductTransactionData(0, null, null, null, "", null, it.value))
        }
    }

    abstract fun getListStickyAdapter(sortedMap: SortedMap<HD,ArrayList<PD>?>): A

    open protected fun showListItems(stickyListAdapter: A) {
        // Each call makes a new layout manager and listener and adds that listener to the
        // RecyclerView.
        val llm = StickyHeadersLinearLayoutManager<A>(requireContext())
        paginationScrollListener = generateOnScrollListener(llm)
        bindingManager.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
            rv.adapter = stickyListAdapter
            rv.layoutManager = llm
            rv.addOnScrollListener(paginationScrollListener)
        }
        showProgressBar(false)
    }

    fun showProgressBar(show:Boolean) {
        bindingManager.loadingProgressBar?.let { pb ->
            pb.visibility = if(show) View.VISIBLE else View.GONE
        }
    }

    private fun generateOnScrollListener(llm: LinearLayoutManager): PaginationScrollListener {
        return object : PaginationScrollListener(llm) {
            /**
             * Evaluated on each check, so it reflects the latest page's listHasMoreElements.
             */
            override val isLastPage: Boolean get() {
                return !listHasMoreElements
            }

            override fun loadMoreItems() {
                // Shows the spinner and marks the listener as loading before the subclass requests
                // the next page.
                showProgressBar(true)
                isLoading = true
                getMoreTransactions(internalId)
            }
        }
    }

    open protected fun goToDetails(transactionSelectedData: ProductTransactionsViewModel.ProductTransactionDetailData?) {
        // A null selection does nothing; otherwise the detail data is stored in the current back
        // stack entry's saved state before navigating.
        transactionSelectedData?.let {
            showContent()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "PRODUCT_TRANSACTION_SELECTED_KEY", it
            )
            goToPage("517")
        }
    }
}
