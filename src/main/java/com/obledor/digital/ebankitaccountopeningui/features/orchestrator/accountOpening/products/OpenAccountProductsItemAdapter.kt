/*
 * Shows a list of account-opening products in a RecyclerView, one item layout per product. The
 * adapter inflates a data-binding layout for every row, and the inner view holder fills it from an
 * OpenAccountProductItem. BindingManager looks up the row's image view and details button by id so
 * the holder can set them by hand. Each bind sets the binding variable, loads the image, and
 * attaches or clears the details-link click handler, so a recycled row never keeps a previous
 * item's state.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountProductItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.openUrl
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

import java.io.Serializable

open class OpenAccountProductsItemAdapter(
    private var items: List<OpenAccountProductItem>,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bindingManager: BindingManager? = null
    /**
     * Wraps the constructor's context once, on first use; every details button in the list opens
     * its link through this one wrapper.
     */
    private val contextWrapper: ContextWrapper by lazy {
        ContextWrapper(context)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AdapterOpenAccountProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OpenAccountProductsItemViewHolder(binding)

    }

    /**
     * Only the inner view holder type is bound; any other holder type would be left with whatever
     * it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is OpenAccountProductsItemViewHolder -> {
                holder.bind(item)
            }
        }
    }


    protected open inner class OpenAccountProductsItemViewHolder(
        val viewDataBinding: ViewDataBinding
    ) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: OpenAccountProductItem) {

            // Views are looked up again on every bind rather than cached in the holder; any view
            // that is missing or of another type comes back as null and is skipped.
            val manager = BindingManager.bind(viewDataBinding)
            viewDataBinding.setVariable(com.obledor.digital.ebankitaccountopeningui.BR.itemData, item)

            manager.itemImage?.let {
                val url = item.url
                // A remote URL wins over the bundled drawable; the drawable is still passed along
                // to loadImage, and is used directly only when there is no URL.
                if (url != null)
                    url.loadImage(it, ImageCropType.CenterCrop, item.iconResource)
                else
                    it.setImageResourceAndTag(item.iconResource)
            }

            // Rows are recycled, so the listener is removed when there is no link; otherwise a row
            // that showed a linked product would still open that old link.
            if (item.detailsLink == null) manager.viewDetailsButton?.setOnClickListener(null)
            item.detailsLink?.let { url ->
                manager.viewDetailsButton?.setOnSingleClickListenerWithBlock {
                    contextWrapper.openUrl(url)
                }
            }
        }

    }

    class BindingManager(
        val itemImage: AppCompatImageView? = null,
        val itemTitle: TextView? = null,
        val itemDescription: TextView? = null,
        val viewDetailsButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * Returns an empty manager (all fields null) when the binding or its root is null; the
             * safe casts also yield null for views whose type does not match.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { root ->
                    return BindingManager(
                        itemImage = root.findViewById<View>(R.id.itemImage) as? AppCompatImageView,
                        itemTitle = root.findViewById<View>(R.id.itemTitle) as? TextView,
                        itemDescription = root.findViewById<View>(R.id.itemDescription) as? TextView,
                        viewDetailsButton = root.findViewById<View>(R.id.viewDetailsButton) as? EbkButton
                    )
                }
                return BindingManager()
            }
        }
    }
}
