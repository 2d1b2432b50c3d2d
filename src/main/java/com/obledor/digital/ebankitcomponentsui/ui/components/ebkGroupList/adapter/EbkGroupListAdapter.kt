/*
 * Displays a list of groups, each row being an expandable panel whose header carries the group
 * title and description and whose body is a nested RecyclerView of that group's sections. The
 * nested lists are driven by EbkSectionListAdapter instances, which are cached by group position
 * in adaptersList and reused when a row is rebound. The cache is cleared whenever the data is
 * replaced or every group is collapsed. Item click and checked-change callbacks are handed
 * unchanged to each section adapter. On each bind the view holder looks up its views and stores
 * them in the shared bindingManager field, which its private helpers then read, so that lookup
 * must come first.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListSection

import java.io.Serializable

open class EbkGroupListAdapter(
    items: List<EbkGroupListGroup>,
    private val clickListener: ((EbkGroupListItem) -> Unit),
    private val onCheckedChangeListener: ((isChecked: Boolean, model: EbkGroupListItem) -> Unit)
) : RecyclerView.Adapter<EbkGroupListAdapter.EbkGroupListViewHolder>() {
    /**
     * Readable from outside but replaced only through updateListItems; collapseAllItems changes
     * the groups in place.
     */
    var items: List<EbkGroupListGroup> = items
        private set
    // Section adapters cached by group position
    private var adaptersList: HashMap<Int, EbkSectionListAdapter>? = null
    /**
     * Shared by every holder and overwritten on each bind, so the helpers read the views of the
     * row currently being bound.
     */
    private lateinit var bindingManager: BindingManager

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkGroupListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = EbkGroupListItemBinding.inflate(layoutInflater, parent, false)
        return EbkGroupListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EbkGroupListViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Builds a new list in group, then section, then item order. For example, groups holding
     * sections of 2, 1 and 3 items yield 6 items. No groups gives an empty list.
     */
    fun getFlattedItems(): MutableList<EbkGroupListItem> {
        val items: MutableList<EbkGroupListSection> = ArrayList()
        for (i in this.items) {
            items.addAll(i.sections)
        }
        val list: MutableList<EbkGroupListItem> = ArrayList()
        for (item in items) {
            list.addAll(item.items)
        }
        return list
    }

    /**
     * Cached section adapters are dropped because a position may now map to a different group;
     * every row is then rebound.
     */
    fun updateListItems(newItems: List<EbkGroupListGroup>) {
        this.items = newItems
        adaptersList?.clear()
        notifyDataSetChanged()
    }

    /**
     * The index is passed as-is to each cached section adapter in group order, stopping at the
     * first that reports a change. Groups never bound have no adapter and are skipped.
     */
    fun updateItem(index: Int, item: EbkGroupListItem) {
        for (i in items.indices) {
            val adapter = adaptersList?.get(i)
            if (adapter != null && adapter.updateItem(index, item)) {
                return
            }
        }
    }

    /**
     * Only the model flags change here; clearing the cache makes the rebind build fresh section
     * adapters.
     */
    fun collapseAllItems() {
        items.forEach {
            it.isExpanded = false
        }
        adaptersList?.clear()
        notifyDataSetChanged()
    }

    open inner class EbkGroupListViewHolder(val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        open fun bind(item: EbkGroupListGroup, position: Int) {
            bindingManager = BindingManager.bind(viewDataBinding)
            viewDataBinding.setVariable(BR.itemData, item)
            if (adaptersList == null) {
                adaptersList = HashMap()
            }

            bindingManager.ebkGroupListItemHeaderPanel?.apply {
                // A null description yields the title followed by a trailing space, e.g. "Cards ".
                val contentDescription = String.format(
                    "%s %s",
                    item.sectionTitle,
                    item.sectionDescription ?: ""
                )
                setContentDescription(contentDescription)
            }

            bindingManager.ebkGroupListItemPanel?.apply {
                setupExpandableViewIcons()
            }
            // Expand and collapse listeners are wired only when the icon view exists, since it is
            // passed to them.
            bindingManager.ebkGroupListItemHeaderExpandIcon?.run {
                bindingManager.ebkGroupListItemPanel?.setupExpandableViewListeners(
                    this,
                    item.sectionTitle
                )
            }

            // Recycled rows may hold another group's panel state, so the model's expanded flag is
            // reapplied on every bind.
            setExpandableViewState(item.isExpanded, item.sectionTitle)

            // The nested list view is reused across binds, so every decoration is removed to keep
            // them from piling up.
            bindingManager.ebkExpandableLayoutRv?.let {
                while (it.itemDecorationCount > 0) {
                    bindingManager.ebkExpandableLayoutRv?.removeItemDecorationAt(0)
                }
            }
            System.gc()
            // A cached adapter keeps the nested list for this position; otherwise one is built
            // from the group's sections and stored.
            if (adaptersList != null && adaptersList!!.containsKey(position)) {
                formatRecyclerView(adaptersList!![position]!!)
            } else {
                val listItemAdapter =
                    EbkSectionListAdapter(item.sections, clickListener, onCheckedChangeListener)
                adaptersList?.put(position, listItemAdapter)
                formatRecyclerView(listItemAdapter)
            }
        }

        /**
         * The nested list has fixed size and no item animator, and its adapter is swapped for this
         * group's.
         */
        private fun formatRecyclerView(listItemAdapter: EbkSectionListAdapter) {
            bindingManager.ebkExpandableLayoutRv?.apply {
                setHasFixedSize(true)
                this.itemAnimator = null
                adapter = listItemAdapter
            }
        }

        /**
         * Expanded groups get the minus-to-plus drawable with the collapse accessibility text;
         * collapsed groups get plus-to-minus with the expand text, each formatted with the section
         * title.
         */
        private fun setExpandableViewState(isOpen: Boolean, sectionTitle: String?): BindingManager {
            if (isOpen) {
                bindingManager.apply {
                    ebkGroupListItemPanel?.setExpandableViewInitialState(
                        true,
                        ebkGroupListItemHeaderExpandIcon,
                        R.drawable.avd_minus_to_plus_end,
                        ebkGroupListItemPanel?.context?.getString(
                            R.string.accessibility_collapseGroupName,
                            sectionTitle
                        )
                    )
                }
            } else {
                bindingManager.apply {
                    ebkGroupListItemPanel?.setExpandableViewInitialState(
                        false,
                        ebkGroupListItemHeaderExpandIcon,
                        R.drawable.avd_plus_to_minus_end,
                        ebkGroupListItemPanel?.context?.getString(
                            R.string.accessibility_expandGroupName,
                            sectionTitle
                        )
                    )
                }
            }
            return bindingManager
        }
    }

    /**
     * Holds nullable references to the item layout's views so that callers use safe calls instead
     * of failing on absent views.
     */
    class BindingManager(
        val ebkGroupListItemPanel: EbkExpandableView? = null,
        val ebkGroupListItemHeader: ConstraintLayout? = null,
        val ebkGroupListItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListItemHeaderTitle: TextView? = null,
        val ebkGroupListItemHeaderDescription: TextView? = null,
        val ebkGroupListItemHeaderDummyPanel: LinearLayout? = null,
        val ebkGroupListItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableLayoutRv: RecyclerView? = null
    ) : Serializable {
        companion object {
            /**
             * Each id is looked up on the binding root and cast with as?, so a missing view or one
             * of another type becomes null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.let { dataBinding ->
                    dataBinding.root?.let { rootView ->
                        return BindingManager(
                            ebkGroupListItemPanel = rootView.findViewById<View>(R.id.ebkGroupListItemPanel) as? EbkExpandableView,
                            ebkGroupListItemHeader = rootView.findViewById<View>(R.id.ebkGroupListItemHeader) as? ConstraintLayout,
                            ebkGroupListItemHeaderPanel = rootView.findViewById<View>(R.id.ebkGroupListItemHeaderPanel) as? LinearLayout,
                            ebkGroupListItemHeaderTitle = rootView.findViewById<View>(R.id.ebkGroupListItemHeaderTitle) as? TextView,
                            ebkGroupListItemHeaderDescription = rootView.findViewById<View>(R.id.ebkGroupListItemHeaderDescription) as? TextView,
                            ebkGroupListItemHeaderDummyPanel = rootView.findViewById<View>(R.id.ebkGroupListItemHeaderDummyPanel) as? LinearLayout,
                            ebkGroupListItemHeaderExpandIcon = rootView.findViewById<View>(R.id.ebkGroupListItemHeaderExpandIcon) as? ImageView,
                            ebkExpandableLayoutRv = rootView.findViewById<View>(R.id.ebkExpandableLayoutRv) as? RecyclerView
                        )
                    }
                }
                // Reached when the binding is null, giving an instance whose views are all null so
                // that every later safe call is skipped.
                return BindingManager()
            }
        }
    }
}
