/*
 * Shows grouped sections as one flat RecyclerView list in which headers and items share a single
 * row layout and each row hides one half. The init block flattens the sections into itemsList,
 * with a synthetic header entry before each titled section. Each holder looks up its views through
 * BindingManager and stores them in the adapter's shared bindingManager field. Its helpers read
 * that field, so it must point at the holder's own views before they run. Toggle changes write
 * isChecked back into the item, refresh the row, then call the outer callback; updateItem swaps an
 * item both in its section and in the flattened list.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupListSectionItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.utils.removeOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

open class EbkSectionListAdapter(
    private val sections: List<EbkGroupListSection>,
    private var clickListener: (item: EbkGroupListItem) -> Unit,
    private var onCheckedChangeListener: (isChecked: Boolean, item: EbkGroupListItem) -> Unit
) :
    RecyclerView.Adapter<EbkSectionListAdapter.OperationListItemViewHolder>() {

    /**
     * Shared by every holder and reassigned on each bind or toggle change; it only holds the views
     * of the row bound most recently.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Flattened rows in display order; an entry with a non-null headerTitle is drawn as a header,
     * anything else as a toggle item.
     */
    private val itemsList: ArrayList<EbkGroupListItem> = ArrayList()

    init {
        sections.forEach {
            if (!it.sectionTitle.isNullOrEmpty()) {
                // The header row reuses the section id, so lookups by id must skip headers, as
                // updateItem does. A null or empty title adds no header row.
                itemsList.add(
                    EbkGroupListItem(
                        id = it.id,
                        label = "",
                        headerTitle = it.sectionTitle
                    )
                )
            }

            itemsList.addAll(it.items)
        }
    }

    /**
     * Holds the views for the section items
     */
    open inner class OperationListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        val clickListener: (item: EbkGroupListItem) -> Unit,
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {
        open fun bind(item: EbkGroupListItem) {

            // Must run first: setupNotes, setListItemClickable and applyNotesVisibility all reach
            // the views through this shared field.
            this@EbkSectionListAdapter.bindingManager =
                BindingManager.bind(viewDataBinding = viewDataBinding)

            // Holders are recycled across both kinds of row, so each branch sets the visibility of
            // both the header view and the item view.
            if (item.headerTitle != null) {
                bindingManager.ebkGroupListSectionHeaderItemTitle?.text = item.headerTitle
                bindingManager.ebkGroupListSectionHeaderItemTitle?.visibility = View.VISIBLE
                bindingManager.ebkGroupListSectionItem?.visibility = View.GONE
            } else {
                viewDataBinding.setVariable(BR.itemData, item)

                // A row is tappable only when it is enabled, checked and has button text. For
                // example, isEnable true, isChecked true and button "Edit" give true; the same
                // item unchecked gives false.
                val isClickable = item.isEnable && item.isChecked && !item.button.isNullOrEmpty()

                bindingManager.ebkGroupListSectionItemToggleView?.isEnabled = item.isEnable
                // Cleared before setChecked so that applying the bound state cannot reach a
                // listener that was set for an earlier item shown in this recycled holder.
                bindingManager.ebkGroupListSectionItemToggleView?.setOnCheckedChangeListener(null)
                bindingManager.ebkGroupListSectionItemToggleView?.setChecked(item.isChecked)

                setupNotes(item)

                setListItemClickable(isClickable, item)

                // Attached only after the state is applied, so later user toggles alone reach it.
                bindingManager.ebkGroupListSectionItemToggleView?.setOnCheckedChangeListener(
                    getGroupListItemCheckChangeListener(item)
                )

                bindingManager.ebkGroupListSectionHeaderItemTitle?.visibility = View.GONE
                bindingManager.ebkGroupListSectionItem?.visibility = View.VISIBLE
            }
        }


        /**
         * isEnabled follows isClickable too, so a non-tappable row also shows as disabled. The
         * click handler is removed when the row is not tappable, so a recycled row keeps no
         * handler for an old item.
         */
        private fun setListItemClickable(isClickable: Boolean, item: EbkGroupListItem) {
            bindingManager.ebkGroupListSectionItem?.isClickable = isClickable
            bindingManager.ebkGroupListSectionItem?.isEnabled = isClickable

            if (isClickable) {
                bindingManager.ebkGroupListSectionItem?.setOnSingleClickListenerWithBlock {
                    clickListener.invoke(item)
                }
            } else {
                bindingManager.ebkGroupListSectionItem?.removeOnSingleClickListenerWithBlock()
            }
        }

        /**
         * Every combination is covered. When unchecked, the note shows if it is non-empty and the
         * button stays hidden. When checked with button text, the button shows and the note is
         * hidden. When checked without button text, the note shows if it is non-empty.
         */
        private fun setupNotes(item: EbkGroupListItem) {
            if (!item.isChecked && item.note.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.GONE,
                    btnVisibility = View.GONE,
                    item = item
                )
            } else if (!item.isChecked && !item.note.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.VISIBLE,
                    btnVisibility = View.GONE,
                    item = item
                )
            } else if (item.isChecked && item.note.isNullOrEmpty() && item.button.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.GONE,
                    btnVisibility = View.GONE,
                    item = item
                )
            } else if (item.isChecked && !item.note.isNullOrEmpty() && item.button.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.VISIBLE,
                    btnVisibility = View.GONE,
                    item = item
                )
            } else if (item.isChecked && !item.note.isNullOrEmpty() && !item.button.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.GONE,
                    btnVisibility = View.VISIBLE,
                    item = item
                )
            } else if (item.isChecked && !item.button.isNullOrEmpty()) {
                applyNotesVisibility(
                    noteVisibility = View.GONE,
                    btnVisibility = View.VISIBLE,
                    item = item
                )
            }
        }

        /**
         * Also sets the panel's content description from whichever text is visible.
         */
        private fun applyNotesVisibility(
            noteVisibility: Int,
            btnVisibility: Int,
            item: EbkGroupListItem,
        ) {
            bindingManager.ebkGroupListSectionItemNote?.visibility = noteVisibility
            bindingManager.ebkGroupListSectionItemNoteButton?.visibility = btnVisibility

            // The dummy views become INVISIBLE rather than GONE, so they stay in the layout and
            // keep their space even when hidden.
            bindingManager.ebkGroupListSectionItemDummyNote?.visibility =
                if (noteVisibility == View.GONE) View.INVISIBLE else noteVisibility
            bindingManager.ebkGroupListSectionItemDummyNoteButton?.visibility =
                if (btnVisibility == View.GONE) View.INVISIBLE else btnVisibility

            // If the note is hidden, the button text is used even when the button is hidden too.
            // With label "Alerts", a hidden note and button "Edit", the description is "Alerts
            // Edit". With no button it is "Alerts " with a trailing space.
            val contentDescription =
                if (noteVisibility == View.VISIBLE) item.note else item.button
            bindingManager.ebkGroupListSectionItemPanel?.contentDescription = String.format(
                "%s %s",
                item.label,
                contentDescription ?: ""
            )
        }

        /**
         * Runs on each user toggle. It mutates the bound item's isChecked, so the model keeps the
         * new state when the row is rebound later.
         */
        private fun getGroupListItemCheckChangeListener(item: EbkGroupListItem): CompoundButton.OnCheckedChangeListener {
            return CompoundButton.OnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
                val isClickable = item.isEnable && item.isChecked && !item.button.isNullOrEmpty()
                // The shared manager may point to another row's views by now
                this@EbkSectionListAdapter.bindingManager = BindingManager.bind(viewDataBinding = viewDataBinding)
                // Notes and clickability depend on isChecked, so they are recomputed before the
                // outer callback sees the change.
                setupNotes(item)
                setListItemClickable(isClickable, item)
                onCheckedChangeListener.invoke(isChecked, item)
            }
        }

    }

    /**
     * Holds lookups for both the header and the item views of the shared row layout. Any field can
     * be null, so every use goes through a safe call.
     */
    class BindingManager(
        val ebkGroupListSectionHeaderItemTitle: TextView? = null,
        val ebkGroupListSectionItem: ConstraintLayout? = null,
        val ebkGroupListSectionItemPanel: LinearLayout? = null,
        val ebkGroupListSectionItemTitle: TextView? = null,
        val ebkGroupListSectionItemNote: TextView? = null,
        val ebkGroupListSectionItemNoteButton: TextView? = null,
        val ebkGroupListSectionItemDummyPanel: LinearLayout? = null,
        val ebkGroupListSectionItemDummyTitle: TextView? = null,
        val ebkGroupListSectionItemDummyNote: TextView? = null,
        val ebkGroupListSectionItemDummyNoteButton: TextView? = null,
        val ebkGroupListSectionItemToggleView: EbkToggleView? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a manager whose fields are all null, which makes later
             * view updates no-ops. A view whose type does not match the cast also becomes null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.run {
                        BindingManager(
                            ebkGroupListSectionHeaderItemTitle = findViewById<View>(R.id.ebkGroupListSectionHeaderItemTitle) as? TextView,
                            ebkGroupListSectionItem = findViewById<View>(R.id.ebkGroupListSectionItem) as? ConstraintLayout,
                            ebkGroupListSectionItemPanel = findViewById<View>(R.id.ebkGroupListSectionItemPanel) as? LinearLayout,
                            ebkGroupListSectionItemTitle = findViewById<View>(R.id.ebkGroupListSectionItemTitle) as? TextView,
                            ebkGroupListSectionItemNote = findViewById<View>(R.id.ebkGroupListSectionItemNote) as? TextView,
                            ebkGroupListSectionItemNoteButton = findViewById<View>(R.id.ebkGroupListSectionItemNoteButton) as? TextView,
                            ebkGroupListSectionItemDummyPanel = findViewById<View>(R.id.ebkGroupListSectionItemDummyPanel) as? LinearLayout,
                            ebkGroupListSectionItemDummyTitle = findViewById<View>(R.id.ebkGroupListSectionItemDummyTitle) as? TextView,
                            ebkGroupListSectionItemDummyNote = findViewById<View>(R.id.ebkGroupListSectionItemDummyNote) as? TextView,
                            ebkGroupListSectionItemDummyNoteButton = findViewById<View>(R.id.ebkGroupListSectionItemDummyNoteButton) as? TextView,
                            ebkGroupListSectionItemToggleView = findViewById<View>(R.id.ebkGroupListSectionItemToggleView) as? EbkToggleView,
                        )
                    } ?: BindingManager()
                } else {
                    BindingManager()
                }
            }
        }
    }

    /**
     * There is only one view type: every row inflates the same layout, and bind picks the header
     * or item half.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationListItemViewHolder {
        val binding = EbkGroupListSectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Passes the adapter's click callback to the holder.
        return OperationListItemViewHolder(binding, clickListener)
    }

    /**
     * Binds the item at the given position of the flattened list to the holder
     * @param holder the adapter's ViewHolder sub-class
     * @param position the position of the item in the flattened list of headers and items
     */
    override fun onBindViewHolder(holder: OperationListItemViewHolder, position: Int) {
        // Indexes the flattened list, so positions count header rows as well as items.
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        var count = 0
        // Uses the same rule as init, so it matches itemsList's size. A section titled "A" with 2
        // items plus an untitled section with 3 items gives 3 + 3 = 6.
        sections.forEach {
            // A non-empty section title adds one header row
            count += it.items.size + (if (it.sectionTitle.isNullOrEmpty()) 0 else 1)
        }
        return count
    }

    /**
     * Returns false and changes nothing when no section holds the id. Otherwise it stops at the
     * first section that does.
     */
    fun updateItem(id: Int, item: EbkGroupListItem): Boolean {
        sections.forEach { section ->
            val index = section.items.indexOfFirst { it.id == id }
            if (index != -1) {
                // Builds a new list in which every item with this id is replaced, then assigns it
                // back to the section.
                section.items = section.items.replace(newValue = item) { it.id == id }
                // The headerTitle check skips the header row that shares its id with its section.
                val index = itemsList.indexOfFirst { it.id == id && it.headerTitle == null }
                itemsList[index] = item
                // Redraws just the changed row.
                notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    /**
     * Returns a new list and leaves the receiver untouched. Every element matching block is
     * replaced, not just the first.
     */
    private fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
        return map {
            if (block(it)) newValue else it
        }
    }


}
