/*
 * Shows a list of last-operation rows in a RecyclerView, one data-bound row layout per item.
 * onCreateViewHolder inflates the row binding and wraps it in a view holder that carries the
 * adapter's click listener. onBindViewHolder takes the item at the row's position and passes it to
 * the holder's bind. bind finds the row's views through BindingManager, then sets the binding
 * variable, the icon and the click handler. The item list and the listener are held by the adapter
 * and shared by every holder.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterLastOperationsItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

/**
 * Using custom `items` list and `clickListener`, it fills all `Views` of each ``LastOperationListItemViewHolder``
 *
 */
open class LastOperationListItemAdapter(
    /** Holds all the list of items */
    private var items: List<LastOperationListItemData>,
    /** Listener for all the item clicks */
    private var clickListener: (LastOperationListItemData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val adapterDashboardWidgetVerticalItemBinding =
            AdapterLastOperationsItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        // Every holder gets the same listener instance that was passed to the adapter's
        // constructor.
        return LastOperationListItemViewHolder(adapterDashboardWidgetVerticalItemBinding, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // elementAt indexes the list directly, so a position outside 0 until items.size throws. A
        // holder that is not a LastOperationListItemViewHolder is skipped without any binding.
        val item = items.elementAt(position)

        (holder as? LastOperationListItemViewHolder)?.bind(item, items)
    }

    /**
     * Each field is nullable so that a missing view or a view of another type leaves that field
     * null instead of failing.
     */
    class BindingManager(
        val lastOperationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val transactionIcon: AppCompatImageView? = null,
        val operationInfoLl: LinearLayout? = null,
        val transactionDate: TextView? = null,
        val transactionName: TextView? = null,
        val transactionValue: TextView? = null
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives a BindingManager with every field null, so the safe calls
                // in bind then do nothing. Each lookup uses as?, so a view of the wrong class also
                // yields null.
                return viewDataBinding?.root?.let { itemView ->
                    BindingManager(
                        lastOperationsItemPanel = itemView.findViewById<View>(R.id.lastOperationsItemPanel) as? ConstraintLayout,
                        rightLabelStartGuideline = itemView.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        transactionIcon = itemView.findViewById<View>(R.id.transactionIcon) as? AppCompatImageView,
                        operationInfoLl = itemView.findViewById<View>(R.id.operationInfoLl) as? LinearLayout,
                        transactionDate = itemView.findViewById<View>(R.id.transactionDate) as? TextView,
                        transactionName = itemView.findViewById<View>(R.id.transactionName) as? TextView,
                        transactionValue = itemView.findViewById<View>(R.id.transactionValue) as? TextView
                    )
                } ?: BindingManager()
            }
        }
    }

    /**
     * It is open and protected so that subclasses of the adapter can override bind.
     */
    protected open inner class LastOperationListItemViewHolder(val viewDataBinding: ViewDataBinding,
                                                    private var clickListener: (LastOperationListItemData) -> Unit) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * The views are looked up again through findViewById on every bind, including when a row
         * is recycled.
         */
        open fun bind(item: LastOperationListItemData, items: List<LastOperationListItemData>) : Unit =
            BindingManager.bind(viewDataBinding).run {
                viewDataBinding.setVariable(BR.itemData, item)

                transactionIcon?.setImageResourceAndTag(item.iconResource)

                // The handler is replaced on each bind, so a recycled row reports the item it
                // shows now.
                lastOperationsItemPanel?.setOnSingleClickListenerWithBlock {
                    clickListener(item)
                }
            }
    }
}
