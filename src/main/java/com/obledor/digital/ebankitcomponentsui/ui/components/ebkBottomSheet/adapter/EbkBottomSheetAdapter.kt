/*
 * Renders EbkBottomSheetItem entries as rows, each inflated from EbkBottomSheetItemBinding. Every
 * view holder gets the adapter's one click listener. On each bind, the holder finds its views
 * through BindingManager and applies the item's icon, label, accessibility text and enabled state.
 * Views that cannot be found or have the wrong type come back null, and the steps that use them
 * are skipped.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkBottomSheetItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

open class EbkBottomSheetAdapter(
    private var items: List<EbkBottomSheetItem>,
    private var clickListener: (EbkBottomSheetItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count comes from the list passed in at construction.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: EbkBottomSheetItemBinding = EbkBottomSheetItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Every holder shares the same listener, so a click anywhere reports only the item bound
        // to that row.
        return EbkBottomSheetListItemViewHolder(
            binding,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // onCreateViewHolder here only creates this holder type. Other holder types would have to
        // come from a subclass, and this method leaves them unbound.
        if (holder is EbkBottomSheetListItemViewHolder) {
            holder.bind(
                item = item
            )
        }
    }

    protected open inner class EbkBottomSheetListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: (EbkBottomSheetItem) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: EbkBottomSheetItem) {

            // The views are looked up by id on every bind rather than cached in the holder.
            BindingManager.bind(viewDataBinding).apply {
                // With no iconResource the icon view is cleared.
                item.iconResource?.let {
                    // Sets the drawable through the shared helper, which takes the drawable
                    // resource id.
                    ebkBottomSheetItemIcon?.let { icon ->
                        icon.setImageResourceAndTag(
                            drawableRes = it
                        )
                    }
                } ?: ebkBottomSheetItemIcon?.setImageDrawable(null)

                ebkBottomSheetItemText?.text = item.label
                // The accessibility text goes on the whole row panel rather than on the label.
                ebkBottomSheetItemPanel?.contentDescription = item.accessibility

                ebkBottomSheetItemPanel?.isEnabled = item.enabled
                // Only enabled items register a click handler. Disabled ones are only dimmed to
                // 0.12 alpha, and the enabled branch restores full alpha.
                if (item.enabled) {
                    ebkBottomSheetItemText?.alpha = 1f
                    // The lambda captures the item from this bind, and that item is what the click
                    // reports.
                    ebkBottomSheetItemPanel?.setOnSingleClickListenerWithBlock {
                        clickListener(item)
                    }
                } else {
                    ebkBottomSheetItemText?.alpha = 0.12f
                }
            }
        }
    }

    /**
     * Holds optional references to one row's views. The safe casts in bind turn a missing or
     * wrongly typed view into null instead of throwing.
     */
    class BindingManager(
        val ebkBottomSheetItemText: TextView? = null,
        val ebkBottomSheetItemPanel: LinearLayout? = null,
        val ebkBottomSheetItemIcon: AppCompatImageView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a manager with all three views null, so bind changes
             * nothing.
             */
            fun bind(binding: ViewDataBinding?): BindingManager {
                return binding?.root?.let { view ->
                    BindingManager(
                        ebkBottomSheetItemText = view.findViewById<View>(R.id.ebkBottomSheetItemText) as? TextView,
                        ebkBottomSheetItemPanel = view.findViewById<View>(R.id.ebkBottomSheetItemPanel) as? LinearLayout,
                        ebkBottomSheetItemIcon = view.findViewById<View>(R.id.ebkBottomSheetItemIcon) as? AppCompatImageView
                    )
                } ?: BindingManager()
            }
        }
    }

}
