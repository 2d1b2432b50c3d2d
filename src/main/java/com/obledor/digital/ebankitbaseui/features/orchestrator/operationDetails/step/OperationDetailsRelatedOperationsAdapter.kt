/*
 * Shows a list of related operations in a RecyclerView and appends more rows on request. Each bind
 * turns the DTO at the row's position into a RelatedOperationItemData. The view holder hands that
 * data to the layout binding and fills the icon, date, description, amount and status text. It
 * styles the status colour and row background from the operation status and sends the item data to
 * the click callback when the row is tapped. The adapter owns the mutable item list, which grows
 * only through addMoreItems.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import android.content.Context
import android.graphics.Color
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
import com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations.RelatedOperationsItemDTO
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsRelatedOperationItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.google.android.material.color.MaterialColors
import java.io.Serializable
import java.util.UUID

/**
 * The items list is read on every bind and appended to by addMoreItems, so positions follow its
 * order. The context is used to resolve icons, colours and strings.
 */
open class OperationDetailsRelatedOperationsAdapter(
    private val items: MutableList<RelatedOperationsItemDTO>,
    private val context: Context,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val onClickListener: (item: RelatedOperationItemData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds optional references to the row's child views so the holder can fill each view with a
     * safe call and skip any view the layout lacks.
     */
    class BindingManager(
        val operationsItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val operationDetailsRelatedOperationItemIconIv: AppCompatImageView? = null,
        val operationInfoLl: LinearLayout? = null,
        val operationDetailsRelatedOperationItemDateTv: TextView? = null,
        val operationDetailsRelatedOperationItemTransactionDescriptionTv: TextView? = null,
        val operationDetailsRelatedOperationItemStatusTv: TextView? = null,
        val operationDetailsRelatedOperationItemTransactionValueTv: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is looked up by id and cast with as?, so a missing id or a view of another
             * type becomes null rather than throwing. A null binding or null root gives a manager
             * whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.let { view ->
                        BindingManager(
                            (view.findViewById<View>(R.id.operationsItemPanel) as? ConstraintLayout),
                            (view.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline),
                            (view.findViewById<View>(R.id.operationDetailsRelatedOperationItemIconIv) as? AppCompatImageView),
                            (view.findViewById<View>(R.id.operationInfoLl) as? LinearLayout),
                            (view.findViewById<View>(R.id.operationDetailsRelatedOperationItemDateTv) as? TextView),
                            (view.findViewById<View>(R.id.operationDetailsRelatedOperationItemTransactionDescriptionTv) as? TextView),
                            (view.findViewById<View>(R.id.operationDetailsRelatedOperationItemStatusTv) as? TextView),
                            (view.findViewById<View>(R.id.operationDetailsRelatedOperationItemTransactionValueTv) as? TextView)

                        )
                    } ?: run { BindingManager() }
                } else {
                    BindingManager()
                }
            }
        }
    }

    /**
     * Inner class, so it reads the adapter's context and coreModuleDataStore and calls the
     * overridable getBackgroundId.
     */
    protected open inner class OperationDetailsRelatedOperationsViewHolder(
        val viewDataBinding: ViewDataBinding,
        val clickListener: (item: RelatedOperationItemData) -> Unit
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {
        /**
         * The views are looked up again on every bind, not cached in the holder. The binding
         * variable is set before the views are filled directly.
         */
        open fun bind(item: RelatedOperationsItemDTO, relatedItemData: RelatedOperationItemData) {
            val manager = BindingManager.bind(viewDataBinding)
            viewDataBinding.setVariable(BR.itemData, relatedItemData)

            // The transaction id maps to an icon key, which is then resolved by name to a drawable
            // resource id.
            val transactionIconKey = TransactionUtils.getTransactionIcon(coreModuleDataStore, item.transactionId)
            val transactionIcon =
                transactionIconKey.resourceFromKey(context, ResourceType.DRAWABLE)

            manager.operationDetailsRelatedOperationItemIconIv?.setImageResource(transactionIcon)
            // Uses the short date style from the data store's format settings.
            manager.operationDetailsRelatedOperationItemDateTv?.text = item.creationDate.convertToDateAndTimeFormat(coreModuleDataStore,
                DateType.Short)
            manager.operationDetailsRelatedOperationItemTransactionDescriptionTv?.text = item.transactionDescription
            // The amount is formatted with the row's currency code.
            manager.operationDetailsRelatedOperationItemTransactionValueTv?.text = item.transactionValue.formatToDisplay(
                coreModuleDataStore, item.transactionCurrency)
            manager.operationDetailsRelatedOperationItemStatusTv?.text = item.operationStatusDescription
            // The status id must match an OperationStatusType constant name, or valueOf throws
            // IllegalArgumentException. The helper supplies a theme attribute, and Color.YELLOW is
            // the default if that attribute does not resolve.
            manager.operationDetailsRelatedOperationItemStatusTv?.setTextColor(
                MaterialColors.getColor(
                    context,
                    OperationHelper.getStatusColorAttributeId(OperationStatusType.valueOf(item.operationStatusId)),
                    Color.YELLOW
                )
            )

            // If the panel view is missing, the row gets neither the status background nor a click
            // handler.
            manager.operationsItemPanel?.let {
                it.background = ResourcesCompat.getDrawable(
                    it.resources,
                    getBackgroundId(OperationStatusType.valueOf(item.operationStatusId)),
                    it.context.theme
                )

                // Each bind replaces the listener, so a recycled holder reports the data of the
                // row it now shows.
                it.setOnSingleClickListenerWithBlock { clickListener.invoke(relatedItemData) }
            }
        }
    }

    /**
     * Carries display values to the layout binding and the click callback. The fields are vars, so
     * the binding or a receiver can change them after creation.
     */
    @Suppress("unused")
    open class RelatedOperationItemData(
        val coreModuleDataStore: CoreModuleDataStore,
        val context: Context,
        var creationDate: String?,
        var transactionDescription: String?,
        var operationStatusDescription: String?,
        var transactionValue: String?,
        var transactionCurrency: String?,
        var operationId: UUID
    ) {

        /**
         * Fills the accessibility format string in this order: description, date, status, value,
         * currency. A null creationDate passes null for the date argument.
         */
        fun getAccessibilityText(): String {
            return context.getString(
                R.string.accessibilityOperationHistory_listItem,
                transactionDescription,
                creationDate?.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short),
                operationStatusDescription,
                transactionValue,
                transactionCurrency
            )
        }

        /**
         * Equality covers all eight properties, including the context and data store, so two rows
         * with identical text but different operationId are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RelatedOperationItemData) return false

            if (coreModuleDataStore != other.coreModuleDataStore) return false
            if (context != other.context) return false
            if (creationDate != other.creationDate) return false
            if (transactionDescription != other.transactionDescription) return false
            if (operationStatusDescription != other.operationStatusDescription) return false
            if (transactionValue != other.transactionValue) return false
            if (transactionCurrency != other.transactionCurrency) return false
            if (operationId != other.operationId) return false

            return true
        }

        /**
         * Uses the same properties as equals, folding each in with a factor of 31, so equal
         * objects get equal hashes. A null string property contributes 0.
         */
        override fun hashCode(): Int {
            var result = coreModuleDataStore.hashCode()
            result = 31 * result + context.hashCode()
            result = 31 * result + (creationDate?.hashCode() ?: 0)
            result = 31 * result + (transactionDescription?.hashCode() ?: 0)
            result = 31 * result + (operationStatusDescription?.hashCode() ?: 0)
            result = 31 * result + (transactionValue?.hashCode() ?: 0)
            result = 31 * result + (transactionCurrency?.hashCode() ?: 0)
            result = 31 * result + operationId.hashCode()
            return result
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself. Every row uses the
     * same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = OperationDetailsRelatedOperationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperationDetailsRelatedOperationsViewHolder(view, onClickListener)
    }

    /**
     * Builds a new item data object on every bind, with the amount stored as its string form.
     * Holders of any other type are skipped by the as? cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        val itemData = RelatedOperationItemData(
            creationDate = items[position].creationDate,
            transactionDescription = items[position].transactionDescription,
            operationStatusDescription = items[position].operationStatusDescription,
            transactionValue = items[position].transactionValue.toString(),
            transactionCurrency = items[position].transactionCurrency,
            operationId = items[position].operationId,
            coreModuleDataStore = coreModuleDataStore,
            context = context
        )
        (holder as? OperationDetailsRelatedOperationsViewHolder)?.bind(currentItem, itemData)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The old count is read before appending so the notified range starts at the first new
     * position. For example, with 5 rows, adding 3 gives notifyItemRangeInserted(5, 3) for
     * positions 5 to 7. The parameter shadows the field, so this.items names the adapter's list.
     */
    fun addMoreItems(items: List<RelatedOperationsItemDTO>) {
        val currentSize = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(currentSize, items.size)
    }

    /**
     * Subclasses can override this to choose a different row background per status; the default
     * delegates to OperationHelper.
     */
    open fun getBackgroundId(operationStatusType: OperationStatusType): Int {
        return OperationHelper.getStatusBackgroundId(operationStatusType)
    }
}
