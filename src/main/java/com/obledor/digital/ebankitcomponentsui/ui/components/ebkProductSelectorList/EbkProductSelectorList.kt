/*
 * Shows a searchable product list inside a dialog. onCreateView builds the manager from the
 * fragment arguments, inflates the binding and collects its views into a BindingManager.
 * onViewCreated then attaches the manager's adapter and item decorations and shows either the list
 * or an empty state. Search results reported by the manager clear cached sticky headers and switch
 * the empty state's message. The manager, binding and bindingManager are lateinit, so every other
 * member works only after onCreateView has run.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductSelectorListBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBaseComponents.EbkBaseDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkStickyHeaderDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListManager
import java.io.Serializable

open class EbkProductSelectorList : EbkBaseDialogFragment() {

    /**
     * The setter ignores assigned values, so the title always comes from the manager; reading it
     * before onCreateView throws because productSelectorManager is not yet initialized.
     */
    override var title: String?
        get() = productSelectorManager.getTitle()
        set(_) {}
    override var accessibilityTitle: String?
        get() = productSelectorManager.getAccessibilityTitle()
        set(_) {}

    override var specificOptionsMenuId: Int? = null
    override var showSearchIcon: Boolean = true
    override fun getSearchHint(): String = productSelectorManager.getSearchHint()
    override fun getSearchAccessibilityText(): String = productSelectorManager.getSearchAccessibilityText()
    /**
     * Returns the lateinit binding, which is why onCreateView assigns binding before calling
     * super.onCreateView.
     */
    override fun getContentBinding(): ViewDataBinding = binding

    private lateinit var binding: EbkProductSelectorListBinding
    private lateinit var bindingManager: BindingManager
    private lateinit var productSelectorManager : EbkProductSelectorListManager<EbkProductSelectorListData>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The manager is built from this fragment's arguments, which newInstance fills under a
        // single key.
        productSelectorManager = EbkProductSelectorListManager(context, arguments)
        binding = EbkProductSelectorListBinding.inflate(inflater, container, false)

        bindingManager = BindingManager.bind(binding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getAdapterInfo yields a nullable pair of adapter and decoration list, and the callback
        // passed here closes the dialog.
        val productListAdapterInfo = productSelectorManager.getAdapterInfo {
            closeDialog()
        }

        // If the pair is null, the RecyclerView gets no adapter and no decorations.
        bindingManager.ebkProductSelectorListRecyclerView?.adapter = productListAdapterInfo?.first
        productListAdapterInfo?.second?.let {
            for (itemDecoration in it) {
                bindingManager.ebkProductSelectorListRecyclerView?.addItemDecoration(itemDecoration)
            }
        }

        listIsEmpty(productSelectorManager.isEmptyList())
    }

    override fun getSearchQueryTextListener(item: MenuItem, searchView: SearchView): SearchView.OnQueryTextListener? {
        // Whenever the callback reports isSearch as false, both calls below receive true: the list
        // is hidden and the empty state shows the search message. When it reports true, the list
        // is shown again.
        return productSelectorManager.getSearchQueryListener(item, searchView) { isSearch ->
            refreshHeaders()
            // listIsEmpty resets the icon and text to the no-options defaults, so searchIsEmpty
            // must run after it to override them.
            listIsEmpty(!isSearch)
            searchIsEmpty(!isSearch)
        }
    }

    protected fun refreshHeaders(){
        //clears the cached sticky headers of the list
        bindingManager.ebkProductSelectorListRecyclerView?.let {
            // Only the first sticky-header decoration found is cleared, because the loop breaks
            // after it.
            for (index in 0 until it.itemDecorationCount) {
                val decoration = it.getItemDecorationAt(index)
                if (decoration is EbkStickyHeaderDecoration<*>) {
                    decoration.clearHeaderCache()
                    break
                }
            }
        }
    }

    /**
     * Visibility toggles between the list and the empty-state layout; the icon and text are reset
     * on every call, including when empty is false.
     */
    protected fun listIsEmpty(empty: Boolean){
        bindingManager.ebkProductSelectorListRecyclerView?.visibility = if(empty) View.GONE else View.VISIBLE
        bindingManager.emptyStateSelectorCl?.visibility = if(empty) View.VISIBLE else View.GONE
        bindingManager.emptyStateSelectorIcon?.setImageResource(R.drawable.ic_warning_empty_large)
        bindingManager.emptyStateSelectorTv?.text = getString(R.string.itemSelectorList_noOptionsMessage)
    }

    /**
     * Does nothing when empty is false, so the text stays whatever listIsEmpty last set.
     */
    protected fun searchIsEmpty(empty: Boolean){
        if(empty){
            bindingManager.emptyStateSelectorTv?.text = getString(R.string.productList_searchNoResults)
            bindingManager.emptyStateSelectorIcon?.setImageResource(R.drawable.ic_warning_not_found)
        }
    }

    companion object {
        /**
         * Packs the data into a Bundle with bundleOf, which throws IllegalArgumentException if the
         * value's type cannot be stored in a Bundle.
         */
        fun newInstance(ebkProductSelectorListData: EbkProductSelectorListData): EbkProductSelectorList {
            val fragment = EbkProductSelectorList()
            val bundle = bundleOf("EBK_PRODUCT_SELECTOR_LIST_DATA" to ebkProductSelectorListData)
            fragment.arguments = bundle
            return fragment
        }
    }

    class BindingManager(
        val ebkProductSelectorListMainLayout: LinearLayout? = null,
        val ebkProductSelectorListRecyclerView: RecyclerView? = null,
        val emptyStateSelectorCl: ConstraintLayout? = null,
        val emptyStateSelectorIcon: AppCompatImageView? = null,
        val emptyStateSelectorTv: TextView? = null
    ) : Serializable {
        companion object {

            /**
             * A null binding gives a BindingManager whose views are all null, so every safe call
             * on them in the fragment does nothing. Each as? cast also yields null when an id is
             * missing or the view has another type.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val layoutRoot = viewDataBinding?.root ?: return BindingManager()

                return BindingManager(
                    layoutRoot.findViewById<View>(R.id.ebkProductSelectorListMainLayout) as? LinearLayout,
                    layoutRoot.findViewById<View>(R.id.ebkProductSelectorListRecyclerView) as? RecyclerView,
                    layoutRoot.findViewById<View>(R.id.emptyStateSelectorCl) as? ConstraintLayout,
                    layoutRoot.findViewById<View>(R.id.emptyStateSelectorIcon) as? AppCompatImageView,
                    layoutRoot.findViewById<View>(R.id.emptyStateSelectorTv) as? TextView

                )
            }
        }
    }
}
