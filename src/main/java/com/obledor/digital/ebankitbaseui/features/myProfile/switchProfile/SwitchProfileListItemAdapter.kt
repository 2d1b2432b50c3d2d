/*
 * Shows a fixed list of profile rows in a RecyclerView, each with a label, an icon and a click
 * action. onCreateViewHolder inflates the row binding and gives each holder the adapter's click
 * callback. onBindViewHolder passes the row's item to that holder. The holder looks up its views
 * by id through BindingManager, then sets the icon, its opacity and the click handler. Profile
 * images can arrive later through updateProfileImages, which stores them and redraws all rows so
 * contract rows can show the matching image instead of their own bitmap.
 */
package com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ContractProfileImage
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.SwitchProfileListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import java.io.Serializable

open class SwitchProfileListItemAdapter(private val items: List<SwitchProfileListDataItem>, private var clickListener: (item: SwitchProfileListDataItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until updateProfileImages is called; while it is null, every row shows its own
     * iconBitmap.
     */
    private var profileImages: List<ContractProfileImage>? = null

    fun getPositionForLabel(label: String): Int {
        // Linear scan that returns the first matching index, so with duplicate labels the earlier
        // row wins; -1 means no match, which includes an empty list.
        items.forEachIndexed { index, item -> if (item.label == label) return index }
        return -1
    }

    fun getLabelForPosition(position: Int): String {
        // There is no bounds check: a position outside 0 until getItemCount() throws
        // IndexOutOfBoundsException.
        return items[position].label
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = SwitchProfileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchProfileListItemViewHolder(b, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast means a holder of any other type is skipped without being bound.
        items[position].let {
            (holder as? SwitchProfileListItemViewHolder)?.bind(it)
        }
    }

    class BindingManager(
        val switchProfileListItemPanel: ConstraintLayout? = null,
        val switchProfileItemIconStart: AppCompatImageView? = null,
        val switchProfileListItemLabel: TextView? = null,
        ): Serializable {
        companion object {
            /**
             * Each field is nullable. A missing id or a view of another type gives null for that
             * field, and a null binding gives all nulls, so callers must check each field before
             * use.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = run {
                if (viewDataBinding?.root != null) {
                    BindingManager(
                        viewDataBinding.root.findViewById<View>(R.id.switchProfileListItemPanel) as? ConstraintLayout,
                        viewDataBinding.root.findViewById<View>(R.id.switchProfileItemIconStart) as? AppCompatImageView,
                        viewDataBinding.root.findViewById<View>(R.id.switchProfileListItemLabel) as? TextView
                    )
                } else BindingManager()
            }
        }
    }
    protected open inner class SwitchProfileListItemViewHolder(val viewDataBinding: ViewDataBinding, private var clickListener: (item: SwitchProfileListDataItem) -> Unit) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: SwitchProfileListDataItem) = run {

            // Only items whose tag is a UserContract can get a profile image. It is matched by
            // contract id, and the first match wins.
            val image = if (item.mTag != null && item.mTag is UserContract) {
                profileImages?.firstOrNull { it.contractId == (item.mTag as UserContract).id }?.profileImage
            } else null

            val bindingManager = BindingManager.bind(viewDataBinding)
            viewDataBinding.setVariable(BR.itemData, item)

            // Disabled rows are drawn at half opacity.
            val alphaValue = if (item.isEnabled) 1f else 0.5f

            // Prefer the contract's profile image; otherwise show the item's own bitmap
            if (image != null && bindingManager.switchProfileItemIconStart != null) {
                image.loadBase64RoundedImage(bindingManager.switchProfileItemIconStart, ImageCropType.CircleCrop)
                bindingManager.switchProfileItemIconStart.alpha = alphaValue
            } else if (bindingManager.switchProfileItemIconStart != null) {
                bindingManager.switchProfileItemIconStart.isEnabled = item.isEnabled
                bindingManager.switchProfileItemIconStart.setImageBitmap(item.iconBitmap)
                bindingManager.switchProfileItemIconStart.alpha = alphaValue
            }

            if (bindingManager.switchProfileListItemPanel != null) {
                bindingManager.switchProfileListItemPanel.isEnabled = item.isEnabled
                // The handler is set again on every bind, so a recycled holder reports the item it
                // now shows rather than an earlier one.
                bindingManager.switchProfileListItemPanel.setOnSingleClickListenerWithBlock { clickListener.invoke(item) }
            }

        }
    }

    /**
     * The label is the key used by the position and label lookups; mTag is untyped, and only
     * UserContract values are read from it here.
     */
    data class SwitchProfileListDataItem(val label: String, val accessibility: String, val iconBitmap: Bitmap? = null, val isEnabled: Boolean = true, val mTag: Any? = null)

    fun updateProfileImages(images : List<ContractProfileImage>) {
        profileImages = images
        /**
         * Every row is rebound, because any visible row may match one of the new images.
         */
        notifyDataSetChanged()
    }
}
