/*
 * Shows a list of horizontal-list items as RecyclerView rows built from the favourites layout.
 * onCreateViewHolder inflates a row binding and gives the holder the adapter's single click
 * callback. onBindViewHolder passes the item at that position to the holder's bind. bind looks up
 * the row's views by id through BindingManager, sets the itemData variable, sets the icon and
 * routes panel clicks to the callback.
 */
package com.obledor.digital.ebankitbaseui.features.favouritesList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterFavouritesListBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

open class FavouritesListAdapter(
    private var items: List<EbkHorizontalListItem>,
    private var clickListener: (EbkHorizontalListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count is the size of the list given to the constructor, so an empty list shows no
     * rows.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attach false lets layout params resolve while RecyclerView attaches
        // the row itself.
        val vdb = AdapterFavouritesListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FavouritesListItemViewHolder(vdb, clickListener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as? FavouritesListItemViewHolder)?.bind(items[position])
    }

    protected open class FavouritesListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var clickListener: (EbkHorizontalListItem) -> Unit
    ) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        open fun bind(item: EbkHorizontalListItem) {
            // The views are looked up again on every bind, and each field is null when its id is
            // missing or the view has another type.
            val bindingManager = BindingManager.bind(viewDataBinding)
            viewDataBinding.setVariable(BR.itemData, item)
            // Falls back to the icon resource when there is no view or no base64 image
            bindingManager.favouritesListItemIcon?.let {
                item.iconBase64?.loadBase64RoundedImage(
                    it,
                    ImageCropType.CircleCrop,
                    item.iconResource
                )
            } ?: run {
                bindingManager.favouritesListItemIcon?.setImageResourceAndTag(item.iconResource)
            }
            // Setting the listener on each bind means a recycled row reports the item it shows
            // now.
            bindingManager.favouritesListItemPanel?.setOnSingleClickListenerWithBlock {
                clickListener(item)
            }
        }
    }

    class BindingManager(
        val favouritesListItemPanel: LinearLayout? = null,
        val favouritesListItemIcon: AppCompatImageView? = null,
        val favouritesListItemTitle: TextView? = null
    ) :
        Serializable {
        companion object {

            /**
             * A null binding or root gives a manager with all fields null, so the safe calls in
             * bind then skip the icon and click setup.
             */
            fun bind(v: ViewDataBinding?): BindingManager {
                v?.root?.let {
                    return BindingManager(
                        it.findViewById<View>(R.id.favouritesListItemPanel) as? LinearLayout,
                        it.findViewById<View>(R.id.favouritesListItemIcon) as? AppCompatImageView,
                        it.findViewById<View>(R.id.favouritesListItemTitle) as? TextView
                    )
                }
                return BindingManager()
            }
        }
    }

}
