/*
 * Renders EbkHorizontalListItem entries as RecyclerView rows and treats taps as a single choice
 * among them. onCreateViewHolder inflates one layout per row, and onBindViewHolder hands the row's
 * item and the whole list to the view holder. The holder finds its child views by id through
 * BindingManager, then fills the icon, label and panel state. A tap toggles the first selected
 * item and then the tapped one, asks the adapter to redraw both positions, and then calls the
 * listener passed to the constructor. Selection is read from each item's isSelected and changed
 * through toggleSelected, on the same item objects held in the constructor's list.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkHorizontalListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

import java.io.Serializable

/**
 * The class, its view holder and the holder's bind are all open, so a subclass can change how rows
 * are filled.
 */
open class EbkHorizontalListItemAdapter(items : List<EbkHorizontalListItem>, clickListener: (item : EbkHorizontalListItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items : List<EbkHorizontalListItem>
    private var clickListener :  (item : EbkHorizontalListItem) -> Unit

    init {
        this.items = items
        this.clickListener = clickListener
    }

    /**
     * One field for the whole adapter, not one per row; it is reassigned at the start of every
     * bind and read only right after that.
     */
    private lateinit var bindingManager: BindingManager

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row uses the same layout; attachToParent is false because
     * RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EbkHorizontalListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return EbkFavouriteListItemViewHolder(binding, clickListener)
    }

    /**
     * The as? cast leaves a holder of any other type unbound; only EbkFavouriteListItemViewHolder
     * is created here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as? EbkFavouriteListItemViewHolder)?.bind(item, items)
    }

    protected open inner class EbkFavouriteListItemViewHolder(val viewDataBinding: ViewDataBinding,
                                                         private var clickListener: (item : EbkHorizontalListItem) -> Unit) : RecyclerView.ViewHolder(
        viewDataBinding.root) {

        /**
         * items is the adapter's full list, which a tap on this row needs to find and clear the
         * row that is selected now.
         */
        open fun bind(item: EbkHorizontalListItem, items : List<EbkHorizontalListItem>) {
            // The views are looked up again on each bind; any view the layout lacks comes back
            // null, and its block below is skipped.
            bindingManager = BindingManager.bind(viewDataBinding)

            with(bindingManager) {
                with(viewDataBinding) {
                    with(this@EbkHorizontalListItemAdapter) {
                        //set icon (view or image)
                        ebkHorizontalListItemIcon?.let {
                            // An icon given as Base64 text is loaded with a circle crop and is
                            // also handed iconResource; otherwise only iconResource is set on the
                            // view.
                            if (item.iconBase64 != null) {
                                item.iconBase64!!.loadBase64RoundedImage(it,ImageCropType.CircleCrop,item.iconResource)
                            } else {
                                it.setImageResourceAndTag(item.iconResource)
                            }

                        }

                        ebkHorizontalListItemLabel?.let {
                            //set text view data
                            it.text = item.label
                            // With the minimum and maximum both 3, every label takes three lines
                            // of height so rows line up, and longer text ends in an ellipsis.
                            it.maxLines = LABEL_MAX_LINES
                            it.minLines = LABEL_MIN_LINES
                            it.ellipsize = TextUtils.TruncateAt.END
                        }

                        //set other data
                        ebkHorizontalListItemPanel?.contentDescription = item.accessibility
                        // Selected state is set from the item on every bind, so a reused view
                        // never keeps the previous row's state.
                        ebkHorizontalListItemPanel?.isSelected = item.isSelected
                        ebkHorizontalListItemPanel?.setOnSingleClickListenerWithBlock {
                            // Example: A is selected and B is tapped, so A is found, toggled and
                            // redrawn, then B is toggled and redrawn. When the tapped item is
                            // already the selected one, it is toggled twice, once here and once
                            // below. With no selected item, only the tapped one changes.
                            getSelectedItem(items)?.let { selectedItem ->
                                selectedItem.toggleSelected()
                                // indexOf matches by equality, so the position of the first equal
                                // entry is the one redrawn.
                                this.notifyItemChanged(items.indexOf(selectedItem))
                            }
                            item.toggleSelected()
                            this.notifyItemChanged(items.indexOf(item))

                            // The listener runs after both toggles, so it sees the item's updated
                            // state.
                            this@EbkFavouriteListItemViewHolder.clickListener.invoke(item)
                        }
                        ebkHorizontalListItemPanel?.isEnabled = item.enabled
                        // Disabled rows are drawn at 0.12 alpha and, through isEnabled, stop
                        // taking clicks; enabled rows are set back to full opacity because views
                        // are reused.
                        ebkHorizontalListItemPanel?.alpha = if (item.enabled) 1f else 0.12f
                    }
                }
            }
        }

    }

    /**
     * Returns the list the adapter holds, with its selection flags as the last taps left them.
     */
    fun getItemsList(): List<EbkHorizontalListItem> {
        return items
    }

    /**
     * Returns the first item whose isSelected is true, or null when none is.
     */
    private fun getSelectedItem(items: List<EbkHorizontalListItem>): EbkHorizontalListItem? {
        return items.find { it.isSelected }
    }

    /**
     * Holds the row's child views found by id. Each one is null when the layout lacks it or it has
     * another type, and all default to null for the empty instance.
     */
    class BindingManager(ebkHorizontalListItemPanel: ConstraintLayout? = null, ebkHorizontalListItemContentPanel: FrameLayout? = null, ebkHorizontalListItemIcon: AppCompatImageView? = null, ebkHorizontalListItemLabel: TextView? = null) : Serializable {
        val ebkHorizontalListItemPanel: ConstraintLayout?
        val ebkHorizontalListItemContentPanel: FrameLayout?
        val ebkHorizontalListItemIcon: AppCompatImageView?
        val ebkHorizontalListItemLabel: TextView?

        init {
            this.ebkHorizontalListItemPanel = ebkHorizontalListItemPanel
            this.ebkHorizontalListItemContentPanel = ebkHorizontalListItemContentPanel
            this.ebkHorizontalListItemIcon = ebkHorizontalListItemIcon
            this.ebkHorizontalListItemLabel = ebkHorizontalListItemLabel
        }

        companion object {
            /**
             * A null binding or a null root yields a BindingManager whose views are all null; the
             * inner return leaves bind directly with the filled instance.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.let {
                    it.root?.let { root ->
                        return BindingManager(
                            ebkHorizontalListItemPanel = root.findViewById<View>(R.id.ebkHorizontalListItemPanel) as? ConstraintLayout,
                            ebkHorizontalListItemContentPanel = root.findViewById<View>(R.id.ebkHorizontalListItemContentPanel) as? FrameLayout,
                            ebkHorizontalListItemIcon = root.findViewById<View>(R.id.ebkHorizontalListItemIcon) as? AppCompatImageView,
                            ebkHorizontalListItemLabel = root.findViewById<View>(R.id.ebkHorizontalListItemLabel) as? TextView,
                        )
                    }
                } ?: BindingManager()
            }
        }
    }

    /**
     * Both counts are 3, which fixes each label at exactly three lines.
     */
    companion object {
        private const val LABEL_MAX_LINES = 3
        private const val LABEL_MIN_LINES = 3
    }

}
