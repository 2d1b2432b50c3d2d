/*
 * Backs a keypad grid where each key is one data-bound cell that shows either text or an icon. The
 * adapter keeps the ArrayList it was given and edits it in place, so removeItem and replaceItem
 * also change the caller's list. Binding uses BindingManager to find the flipper, text and image
 * views, then picks the child to show, dims disabled icons and wires clicks to the listener. A
 * click looks up the item at the holder's current position, so the listener gets the item that is
 * there at click time.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.GridLayoutKeyboardItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class BiometricsKeyboardAdapter(
    private val keyboardItems: ArrayList<KeyboardItem>,
    private val itemClickListener: (KeyboardItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Views that are missing, or that have a different type, come back as null. A null binding
     * gives a manager with all three views null, so the calls in bind skip them.
     */
    class BindingManager(
        val viewFlipper: ViewFlipper? = null,
        val textValue: TextView? = null,
        val imageValue: AppCompatImageView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let {
                    BindingManager(
                        viewFlipper = it.findViewById<View>(R.id.viewFlipper) as? ViewFlipper,
                        textValue = it.findViewById<View>(R.id.textValue) as? TextView,
                        imageValue = it.findViewById<View>(R.id.imageValue) as? AppCompatImageView

                    )
                } ?: run {
                    BindingManager()
                }
        }
    }

    /**
     * enableIcon controls both the icon alpha and whether clicks reach the listener.
     */
    open class KeyboardItem(
        val id: Int,
        val textValue: String?,
        val contentDescription: String? = null,
        val iconDrawable: Int? = null,
        private val importantForAccessibilityFlag: Boolean = true,
        val enableIcon:Boolean = true
    ) {
        /**
         * Turns the flag into the View accessibility constant: YES when true, NO when false.
         */
        val importantForAccessibility: Int
            get() = if(importantForAccessibilityFlag){
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else{
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
    }

    open class ViewHolder(val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(
            item: KeyboardItem,
            listItems: ArrayList<KeyboardItem>,
            itemClickListener: (KeyboardItem) -> Unit
        ) {

            // Disabled keys are drawn at 12% opacity, for example a biometric key after lockout.
            val iconAlpha = if(item.enableIcon){
                1F
            } else {
                0.12F
            }

            with(BindingManager.bind(viewDataBinding)) {
                viewDataBinding.setVariable(BR.itemData, item)
                viewFlipper?.displayedChild = getDisplayedChild(item)
                imageValue?.alpha = iconAlpha
                // When there is no drawable, 0 is passed.
                imageValue?.setImageResourceAndTag(item.iconDrawable ?: 0)
                viewDataBinding.root.setOnClickListener {
                    // The position is read when the click happens, not when the cell is bound.
                    // NO_POSITION (-1) and positions past the end are ignored.
                    val position = bindingAdapterPosition
                    if (position !in listItems.indices) return@setOnClickListener
                    if (listItems[position].enableIcon) {
                        itemClickListener(listItems[position])
                    }
                    else{
                        // After the first click on a disabled key, its listener is removed, so
                        // later clicks do nothing until the cell is bound again.
                        viewDataBinding.root.setOnClickListener(null)
                    }
                }
            }
        }
        /**
         * Child 0 shows the text when textValue is not null, and child 1 shows the icon otherwise.
         */
        private fun getDisplayedChild(item:KeyboardItem) = item.textValue?.let {
            0
        } ?: run {
            1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = GridLayoutKeyboardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    /**
     * The cast only matches this adapter's ViewHolder, which onCreateViewHolder always creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(keyboardItems[position], keyboardItems, itemClickListener)
    }

    override fun getItemCount() = keyboardItems.size

    /**
     * Rebuilds the list without items whose id matches and notifies the matching index. For
     * example, with ids [1,2,3], removing 2 leaves [1,3] and notifies position 1. An unknown id
     * changes nothing.
     */
    fun removeItem(itemId: Int) {
        val filteredList = ArrayList<KeyboardItem>()
        var filteredListIndex = -1
        for (index in 0 until itemCount) {
            if (keyboardItems[index].id == itemId) {
                filteredListIndex = index
            } else {
                filteredList.add(keyboardItems[index])
            }
        }
        if (filteredListIndex != -1) {
            keyboardItems.clear()
            keyboardItems.addAll(filteredList)
            notifyItemRemoved(filteredListIndex)
        }
    }

    /**
     * The position must be a valid index, or ArrayList.set throws IndexOutOfBoundsException.
     */
    open fun replaceItem(position: Int, item: KeyboardItem){
        keyboardItems[position] = item
        notifyItemChanged(position)
    }

}
