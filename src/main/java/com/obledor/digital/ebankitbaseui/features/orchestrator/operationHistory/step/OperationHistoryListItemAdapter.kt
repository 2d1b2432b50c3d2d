/*
 * Shows an operation history list in a RecyclerView where each entry is either a section header
 * (headerTitle set) or an operation row. Both kinds share one layout and one view holder. Binding
 * shows one part of the layout and hides the other. ListItemData is handed to the layout's binding
 * and supplies status, colour, amount and accessibility text through OperationHelper lookups.
 * BindingManager finds the views by id on every bind. addMoreItems appends pages to the same list
 * the holders read from when a row is clicked.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterOperationsHistoryItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeaders
import com.obledor.digital.ebankitcomponentsui.ui.utils.isTalkBackEnabled
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.google.android.material.color.MaterialColors
import java.io.Serializable
import java.util.UUID

open class OperationHistoryListItemAdapter(
    itemsList: ArrayList<ListItemData>,
    protected val onClickListener: (ListItemData) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaders {

    /**
     * This one mutable list is both displayed and handed to every bind call, so clicks resolve
     * items from it. addMoreItems grows it in place.
     */
    protected var itemsList: ArrayList<ListItemData>

    init {
        this.itemsList = itemsList
    }

    /**
     * Only one view type exists, so headers and rows are inflated from the same layout and bind
     * decides what shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OperationListItemViewHolder(
            AdapterOperationsHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onClickListener
        )
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * A holder of any other class is skipped without binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as? OperationListItemViewHolder
        itemHolder?.bind(itemsList[position], itemsList)
    }

    /**
     * A header sticks only when that item's context reports TalkBack off. With TalkBack on, no
     * position is sticky.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return !itemsList[position].context.isTalkBackEnabled() && itemsList[position].headerTitle != null
    }

    /**
     * The size is captured before appending. For example, 20 items plus 10 new ones gives
     * notifyItemRangeInserted(20, 10), and an empty page inserts a range of 0.
     */
    fun addMoreItems(newItems: ArrayList<ListItemData>) {
        val totalSize = totalSize

        itemsList.addAll(newItems)
        notifyItemRangeInserted(totalSize, this.totalSize - totalSize)
    }

    /**
     * This is a getter, so each read returns the current size, which is why the two reads in
     * addMoreItems differ.
     */
    private val totalSize: Int
        get() = itemsList.size

    /**
     * Data passed to the view holder
     *
     */
    open class ListItemData(
        val coreModuleDataStore: CoreModuleDataStore,
        val context: Context,
        val operationId: UUID,
        val iconResource: Int,
        val operationDate: String,
        val operationName: String,
        val operationAmount: Double?,
        val operationCurrency: String?,
        val operationStatusType: OperationStatusType,
        val headerTitle: String? = null
    ) {
        /**
         * It is open, so subclasses may return another drawable. By default the status is mapped
         * through OperationHelper.
         */
        open fun getBackgroundId(): Int {
            return OperationHelper.getStatusBackgroundId(operationStatusType)
        }

        // Falls back to yellow when the status color attribute cannot be resolved
        fun getStatusColor(): Int {
            return MaterialColors.getColor(
                context,
                OperationHelper.getStatusColorAttributeId(
                    operationStatusType
                ),
                -256
            )
        }

        //currency
        fun getAmountCurrencyText(): String {
            // A null amount is passed as is, and formatting with the currency is left to
            // formatToDisplay and the data store.
            return operationAmount.formatToDisplay(coreModuleDataStore, operationCurrency)
        }

        fun getStatus(): String {
            val statusResourceId = OperationHelper.getStatusResourceId(operationStatusType)
            // A status with no string resource yields an empty string, and that empty string also
            // appears in the accessibility text.
            return statusResourceId?.let { context.getString(it) } ?: ""
        }

        /**
         * The arguments fill the template as name, date, status, amount, currency. The amount is
         * the raw Double toString, not the formatted text from getAmountCurrencyText.
         */
        fun getAccessibilityText(): String {
            return context.getString(
                R.string.accessibilityOperationHistory_listItem,
                operationName,
                operationDate,
                getStatus(),
                operationAmount.toString(),
                operationCurrency
            )
        }
    }

    /**
     * Header data with its sort order
     *
     */
    open class HeaderData(
        val order: Long,
        val value: String,
    ) : Serializable

    /**
     * A holder can be recycled between header and row positions, so bind must set every visibility
     * and the background each time.
     */
    open class OperationListItemViewHolder(
        val viewDataBinding: ViewDataBinding, val clickListener: (ListItemData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: ListItemData, items: ArrayList<ListItemData>) {
            // Views are looked up again on each bind, and any one missing or of another type is
            // null. That is why every use below is a safe call.
            val manager = BindingManager.bind(viewDataBinding)
            item.getStatusColor()

            val isHeader = item.headerTitle != null
            // Both branches set both visibilities so a recycled holder never shows the other
            // mode's leftover views.
            if (isHeader) {
                manager.operationHistoryItemHeader?.text = item.headerTitle
                manager.operationHistoryItemHeader?.visibility = View.VISIBLE
                manager.operationsItemPanel?.visibility = View.GONE
            } else {
                // Publishes the item to the layout under the itemData binding variable. Headers
                // never set it.
                viewDataBinding.setVariable(BR.itemData, item)
                manager.operationIcon?.setImageResourceAndTag(item.iconResource)
                manager.operationsItemPanel?.setOnSingleClickListenerWithBlock {
                    // The item is read at click time from the shared list by
                    // bindingAdapterPosition rather than captured at bind, so it follows later
                    // position shifts.
                    clickListener(items[bindingAdapterPosition])
                }
                manager.operationsItemPanel?.visibility = View.VISIBLE
                manager.operationHistoryItemHeader?.visibility = View.GONE
            }

            // The status background is applied in both modes, even when the panel is hidden for a
            // header.
            manager.operationsItemPanel?.let {
                it.background = ResourcesCompat.getDrawable(
                    it.resources,
                    item.getBackgroundId(),
                    it.context.theme
                )
            }
        }
    }

    /**
     * Holds nullable references to the item layout's views. The no-argument form leaves every
     * reference null.
     */
    class BindingManager(
        val operationHistoryItemHeader: TextView? = null,
        val operationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val operationIcon: AppCompatImageView? = null,
        val operationInfoLl: LinearLayout? = null,
        val operationDate: TextView? = null,
        val operationName: TextView? = null,
        val operationStatus: TextView? = null,
        val operationValue: TextView? = null,
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A missing binding gives an all-null manager, so every safe call in bind does
                // nothing.
                return if (viewDataBinding == null || viewDataBinding.root == null) {
                    BindingManager()
                } else {
                    val rootView = viewDataBinding.root

                    // Each as? cast turns a view of an unexpected type into null instead of
                    // throwing.
                    BindingManager(
                        rootView.findViewById<View>(R.id.operationHistoryItemHeader) as? TextView,
                        rootView.findViewById<View>(R.id.operationsItemPanel) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        rootView.findViewById<View>(R.id.operationIcon) as? AppCompatImageView,
                        rootView.findViewById<View>(R.id.operationInfoLl) as? LinearLayout,
                        rootView.findViewById<View>(R.id.operationDate) as? TextView,
                        rootView.findViewById<View>(R.id.operationName) as? TextView,
                        rootView.findViewById<View>(R.id.operationStatus) as? TextView,
                        rootView.findViewById<View>(R.id.operationValue) as? TextView
                    )
                }
            }
        }
    }
}
