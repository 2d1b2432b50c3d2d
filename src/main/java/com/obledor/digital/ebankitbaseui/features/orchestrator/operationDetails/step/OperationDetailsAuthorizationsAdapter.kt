/*
 * Shows a list of authorization records in a RecyclerView. For each row, BindingManager looks up
 * the views by id, and bind fills them with profile, date, alias, reason and status text. It
 * colours the status by status id and sets a content description for accessibility. Each holder
 * saves the status view's original colours when it is created, so a recycled row can get them
 * back.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsAuthorizationItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationDetailsAuthorization
import com.google.android.material.color.MaterialColors

import java.io.Serializable

open class OperationDetailsAuthorizationsAdapter(
    private val items: List<OperationDetailsAuthorization>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OperationDetailsAuthorizationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OperationDetailsAuthorizationsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this adapter's own type are bound, and any other holder is left as it
        // is.
        val item = items[position]

        (holder as? OperationDetailsAuthorizationsViewHolder)?.bind(item)
    }

    /**
     * It is open and inner, so a subclass of the adapter can extend the holder and override bind
     * while still reading the adapter's members.
     */
    protected open inner class OperationDetailsAuthorizationsViewHolder(
        val viewDataBinding: ViewDataBinding
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * These colours are saved once, before any bind changes the status colour. The else branch
         * below can then undo an error or success colour left on a recycled row.
         */
        private val defaultStatusTextColors =
            BindingManager.bind(viewDataBinding).operationDetailsAuthorizationItemStatusTv?.textColors

        open fun bind(item: OperationDetailsAuthorization) {
            // Views are looked up by id on every bind. A view that is missing or has the wrong
            // type becomes null, and its update is skipped.
            val bindingManager = BindingManager.bind(viewDataBinding)

            bindingManager.operationDetailsAuthorizationItemIconTv?.text = item.profileValue
            bindingManager.operationDetailsAuthorizationItemDateTv?.text = item.creationDate
            bindingManager.operationDetailsAuthorizationItemValueTv?.text = item.aliasValue
            // A null or blank reason, for example "  ", is shown as REASON_NOT_DEFINED_TEXT.
            bindingManager.operationDetailsAuthorizationItemReasonTv?.text =
                item.reason?.takeIf { it.isNotBlank() } ?: REASON_NOT_DEFINED_TEXT
            bindingManager.operationDetailsAuthorizationItemStatusTv?.text = item.statusDescription

            // Rejected and cancelled states use the theme's error color, and an authorization uses
            // its success color. Any other status uses the layout's default text color.
            when (item.statusId) {
                AuthorizationStatus.Cancelled,
                AuthorizationStatus.DeclinedAutomatically,
                AuthorizationStatus.Declined -> {
                    // Color.YELLOW is used only when the theme does not define colorError.
                    bindingManager.operationDetailsAuthorizationItemStatusTv?.let { statusTv ->
                        statusTv.setTextColor(
                            MaterialColors.getColor(statusTv.context, R.attr.colorError, Color.YELLOW)
                        )
                    }
                }

                AuthorizationStatus.Authorization -> {
                    bindingManager.operationDetailsAuthorizationItemStatusTv?.let { statusTv ->
                        statusTv.setTextColor(
                            MaterialColors.getColor(statusTv.context, R.attr.colorSuccess, Color.YELLOW)
                        )
                    }
                }

                else -> {
                    // If the status view was absent when the holder was created, there are no
                    // saved colours and the colour stays as it is.
                    bindingManager.operationDetailsAuthorizationItemStatusTv?.let { statusTv ->
                        defaultStatusTextColors?.let { statusTv.setTextColor(it) }
                    }
                }
            }

            // The two content descriptions differ only in the reason argument. The !! below cannot
            // fail, because a value that is not null-or-blank is not null.
            if (!item.reason.isNullOrBlank()) {
                bindingManager.operationDetailsAuthorizationItemCc?.contentDescription =
                    bindingManager.operationDetailsAuthorizationItemCc?.context?.getString(
                        R.string.accessibilityOperationDetails_authorizationItem,
                        item.profileValue,
                        item.aliasValue,
                        item.creationDate,
                        item.statusDescription,
                        item.reason!!
                    )
            } else {
                bindingManager.operationDetailsAuthorizationItemCc?.contentDescription =
                    bindingManager.operationDetailsAuthorizationItemCc?.context?.getString(
                        R.string.accessibilityOperationDetails_authorizationItemNoReason,
                        item.profileValue,
                        item.aliasValue,
                        item.creationDate,
                        item.statusDescription
                    )
            }
        }
    }

    /**
     * Holds nullable references to one row's views, so bind can update each view with a safe call.
     */
    class BindingManager(
        val operationDetailsAuthorizationItemCc: RelativeLayout? = null,
        val operationDetailsAuthorizationItemIconTv: TextView? = null,
        val operationDetailsAuthorizationItemDateTv: TextView? = null,
        val operationDetailsAuthorizationItemValueTv: TextView? = null,
        val operationDetailsAuthorizationItemStatusTv: TextView? = null,
        val operationDetailsAuthorizationItemReasonTv: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives an instance whose fields are all null, so every view
             * update in bind is skipped.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let { root ->
                    BindingManager(
                        operationDetailsAuthorizationItemCc = root.findViewById<View>(R.id.operationDetailsAuthorizationItemCc) as? RelativeLayout,
                        operationDetailsAuthorizationItemIconTv = root.findViewById<View>(R.id.operationDetailsAuthorizationItemIconTv) as? TextView,
                        operationDetailsAuthorizationItemDateTv = root.findViewById<View>(R.id.operationDetailsAuthorizationItemDateTv) as? TextView,
                        operationDetailsAuthorizationItemValueTv = root.findViewById<View>(R.id.operationDetailsAuthorizationItemValueTv) as? TextView,
                        operationDetailsAuthorizationItemStatusTv = root.findViewById<View>(R.id.operationDetailsAuthorizationItemStatusTv) as? TextView,
                        operationDetailsAuthorizationItemReasonTv = root.findViewById<View>(R.id.operationDetailsAuthorizationItemReasonTv) as? TextView
                    )
                } ?: run {
                    BindingManager()
                }
            }
        }
    }

    companion object {
        /**
         * Placeholder text shown in the reason field when an authorization has no non-blank
         * reason.
         */
        private const val REASON_NOT_DEFINED_TEXT = "-"
    }
}
