/*
 * Turns label groups into detail sections ready for display. Groups that share a name collapse to
 * the first one, and each label value is passed through toDisplay. The sections come back sorted
 * by order. Each section title is a string resource named by a prefix plus the group name, with a
 * default details title as the fallback.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util

import android.content.Context
import android.content.res.Resources
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import java.io.Serializable

object TransactionDetailsUtils {

    /**
     * Returns a new Label rather than changing this one; only value is transformed, and the other
     * fields are copied unchanged.
     */
    fun Label.validate() = Label(name = name, value = value.toDisplay(), order = order, contentDescription = contentDescription, valueColor = valueColor)

    open class Label(var name: String?, var value: String?, var order: Int, var contentDescription: String? = null, val valueColor: Int? = null) : Serializable
    open class LabelGroup(var name: String?, var order: Int, var labels: List<Label>) : Serializable
    open class DetailsData(val groupTitle: String, val order: Int, val labels: List<Label>) : Serializable

    private const val TRANSACTION_DETAILS_KEY = "details"
    private const val TRANSACTION_DETAIL_RESOURCE_PREFIX = "operationLabel_"

    fun List<LabelGroup>.mapToDetailsData(context: Context): List<DetailsData> {

        // Groups with a null name share the "details" key. Only the first group for each key
        // counts: with two groups named "fees", the second one's labels are lost. If that first
        // group is empty, the key yields no section, even when a later group has labels.
        return groupBy { it.name ?: TRANSACTION_DETAILS_KEY }.mapNotNull { (key, value) ->
            value.firstOrNull()?.takeIf { it.labels.isNotEmpty() }?.let { group ->
                DetailsData(
                    groupTitle = getGroupTitle(context, key),
                    order = group.order,
                    labels = group.labels.map { label -> label.validate() },
                )
            }
        }.sortedBy { it.order }
    }

    // If no translation is found for <TRANSACTION_DETAIL_RESOURCE_PREFIX><KEY>
    // it will return the default details translation
    private fun getGroupTitle(
        context: Context,
        key: String,
    ): String {

        var title = context.getString(R.string.operationLabel_details)

        try {
            // For the key "fees", the resource name looked up is "operationLabel_fees".
            title = context.resources.getString(
                (TRANSACTION_DETAIL_RESOURCE_PREFIX + key).resourceFromKey(
                    context,
                    ResourceType.STRING)
            )
        } catch (_: Resources.NotFoundException) {}

        return title
    }

}
