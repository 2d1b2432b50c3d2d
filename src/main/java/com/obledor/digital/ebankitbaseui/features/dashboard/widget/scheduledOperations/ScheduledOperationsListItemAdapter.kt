/*
 * Shows scheduled operations as a horizontal-style list of cards, each sized to a share of the
 * screen width. onCreateViewHolder inflates the item layout and hands the shared click callback to
 * each view holder. onBindViewHolder first fills the holder from the item at that position and
 * then resizes it. Binding looks up the item's views by id through BindingManager on every bind,
 * so views that are absent or of another type are simply skipped.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterScheduledOperationsItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class ScheduledOperationsListItemAdapter(
    private var items: List<ScheduledOperationData>,
    private var clickListener: (ScheduledOperationData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Share of the display width given to each item, e.g. a 1080 px wide screen gives 648 px
         * items.
         */
        private const val PERCENT_VALUE_DEVICE_WIDTH = 0.6
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterScheduledOperationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ScheduledOperationsListItemViewHolder(binding, clickListener)
    }


    /**
     * Holders that are not ScheduledOperationsListItemViewHolder are neither filled nor resized,
     * since both steps use a safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        (holder as? ScheduledOperationsListItemViewHolder)?.bind(data)
        setupItemWidth(holder)
    }


    // Each item takes a fixed fraction of the device width
    protected open fun setupItemWidth(holder: RecyclerView.ViewHolder) {
        (holder as? ScheduledOperationsListItemViewHolder)?.let { scheduledOperationHolder ->
            holder.itemView.apply {
                // If the context is unavailable, no width is computed and the item keeps the width
                // from its layout.
                val displayMetrics = scheduledOperationHolder.viewDataBinding.root.context?.resources?.displayMetrics
                // toInt truncates, so a 1081 px screen gives 648.6 and then 648 px.
                val width = displayMetrics?.let { metrics ->
                    (metrics.widthPixels * PERCENT_VALUE_DEVICE_WIDTH ).toInt()
                }
                // Only the width of the existing layout params is changed; the height and other
                // params are left as inflated.
                width?.let { this.layoutParams.width = it }

            }
        }
    }


    /**
     * Inner class, so it can be subclassed together with the adapter to change how a card is
     * filled.
     */
    protected open inner class ScheduledOperationsListItemViewHolder(
        val viewDataBinding: ViewDataBinding,
        private val clickListener: (ScheduledOperationData) -> Unit,
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: ScheduledOperationData) {
            // Views are resolved again on each bind rather than cached in the holder.
            val bindingManager = BindingManager.bind(viewDataBinding)

            bindingManager.scheduledOperationIcon?.run {
                this.setImageResourceAndTag(item.iconResource)
            }

            bindingManager.scheduledOperationTypeName?.run{
                this.text = item.name
            }

            bindingManager.scheduledOperationDate?.run {
                this.text = item.date
            }

            bindingManager.scheduledOperationAmount?.run {
                this.text = item.amount
            }

            bindingManager.scheduledOperationCard?.run {
               this.contentDescription =  item.accessibilityContent
            }

            // A null textSkipLabel leaves the TextView with empty text, which the background step
            // below treats as no label.
            bindingManager.scheduledOperationSkipLabel?.run {
                this.text = item.textSkipLabel
            }

            // The listener is set again on each bind so a recycled card reports the item it
            // currently shows.
            bindingManager.scheduledOperationCard?.setOnClickListener {
                clickListener.invoke(item)
            }

            // Runs after the label text is set because it reads that text; the else branch clears
            // the tag background a recycled view may carry from an earlier item.
            bindingManager.scheduledOperationSkipLabel?.run {
                if(this.text.isNotEmpty()) {
                    this.background = ResourcesCompat.getDrawable(
                        viewDataBinding.root.resources,
                        R.drawable.schedule_operations_widget_tag_background,
                        viewDataBinding.root.context.theme
                    )
                } else {
                    this.background = null
                }
            }
        }
    }

    /**
     * Groups the item's views as nullable references so each bind step can be skipped when its
     * view is missing.
     */
    class BindingManager(
        val scheduledOperationCard: ConstraintLayout? = null,
        val scheduledOperationIcon: ImageView? = null,
        val scheduledOperationTypeName: TextView? = null,
        val scheduledOperationDate: TextView? = null,
        val scheduledOperationAmount: TextView? = null,
        var scheduledOperationSkipLabel: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a BindingManager with every view null, so bind then
             * changes nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.run {
                    BindingManager(
                        this.findViewById<View>(R.id.scheduledOperationCard) as? ConstraintLayout,
                        this.findViewById<View>(R.id.scheduledOperationIcon) as? ImageView,
                        this.findViewById<View>(R.id.scheduledOperationTypeName) as? TextView,
                        this.findViewById<View>(R.id.scheduledOperationDate) as? TextView,
                        this.findViewById<View>(R.id.scheduledOperationAmount) as? TextView,
                        this.findViewById<View>(R.id.scheduledOperationSkipLabel) as? TextView)
                } ?: BindingManager()
            }
        }
    }
}
