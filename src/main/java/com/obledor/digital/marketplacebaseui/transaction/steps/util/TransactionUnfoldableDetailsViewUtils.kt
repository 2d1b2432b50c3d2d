/*
 * Fills a ViewGroup with transaction detail rows, each inflated from
 * TransactionDetailsGroupItemBinding and appended to the given parent. setupSections walks the
 * label groups sorted by order, then by group label. Each shown group gets one titled row that
 * also carries its first visible label, followed by plain rows for its other visible labels.
 * setupSourceAccount and setupTargetAccount each add one titled row. Because every row is
 * appended, the order in which callers invoke these methods is the order on screen.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.util

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obledor.digital.ebankitbaseui.databinding.TransactionDetailsGroupItemBinding
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabelGroup

internal object TransactionUnfoldableDetailsViewUtils {

    /**
     * Prefix joined to a group label to form the string resource key used for that group's title.
     */
    private const val CUSTOM_STRING_RES_PREFIX = "operationLabel_"

    fun setupSections(
        sections: Map<UnfoldableLabelGroup, List<UnfoldableLabel>>,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
        context: Context
    ) {
        // compareBy puts null values before non-null ones. Groups equal in both order and
        // groupLabel share one map key, so only one of their label lists is shown.
        sections.toSortedMap(compareBy({ it.order }, { it.groupLabel })).forEach { (group, details) ->
            if (true == group.isVisible && !details.isNullOrEmpty()) {
                if (!group.groupLabel.isNullOrBlank()) {
                    // A group labelled fees looks up the resource key operationLabel_fees. Without
                    // such a resource, the raw label is shown instead.
                    val sectionLabel = try {
                        context.resources.getString(
                            resourceFromKey(
                                key = CUSTOM_STRING_RES_PREFIX + group.groupLabel,
                                context = context,
                                resourceType = ResourceType.STRING
                            )
                        )
                    } catch (e: Resources.NotFoundException) {
                        // Non-null here, as the blank check above excludes null.
                        group.groupLabel!!
                    }

                    // The first visible label fills the title row, or the first label when none
                    // is visible, as for groups without a label.
                    setupSectionLabel(
                        sectionLabel,
                        details.firstOrNull { true == it.isVisible } ?: details.first(),
                        layoutInflater,
                        view
                    )
                } else {
                    // Groups without a label get the generic details title, and their first visible
                    // label fills the title row.
                    setupSectionLabel(
                        context.getString(R.string.operationLabel_details),
                        details.firstOrNull { true == it.isVisible } ?: details.first(),
                        layoutInflater,
                        view
                    )
                }
                // Becomes 1 once the first visible label is passed, because the title row already
                // shows it. For labels A hidden, B visible, C visible, the title row shows B and
                // only C gets a content row. With no visible labels, no content row is added.
                var labelIndex = 0
                details.forEach {
                    if (labelIndex != 0 && true == it.isVisible) {
                        setupContentLabel(it, layoutInflater, view)
                    } else if (labelIndex == 0 && true == it.isVisible) {
                        labelIndex = 1
                    }
                }
            }
        }
    }

    fun setupSourceAccount(
        source: UnfoldableLabel?,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
        context: Context
    ) {
        // A null source adds no row.
        source?.let {
            val sectionLabel = context.getString(R.string.operationLabel_source)
            setupSectionLabel(sectionLabel, it, layoutInflater, view)
        }

    }

    fun setupTargetAccount(
        target: UnfoldableLabel?,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
        context: Context
    ) {
        target?.let {
            val sectionLabel = context.getString(R.string.operationLabel_target)
            setupSectionLabel(sectionLabel, it, layoutInflater, view)
        }

    }

    /**
     * Title rows make the group title visible and show one label and its value beneath it.
     */
    private fun setupSectionLabel(
        groupTitle: String,
        label: UnfoldableLabel,
        layoutInflater: LayoutInflater,
        view: ViewGroup
    ) {
        with(TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)) {
            transactionDetailsGroupTitle.text = groupTitle
            transactionDetailsGroupTitle.visibility = View.VISIBLE
            transactionDetailsItemLabel.text = label.label
            transactionDetailsItemValue.text = label.value
        }
    }

    /**
     * Rows without a title. Only a non-empty value is copied into the value's content description.
     */
    private fun setupContentLabel(
        label: UnfoldableLabel,
        layoutInflater: LayoutInflater,
        view: ViewGroup
    ) {
        with(TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)) {
            transactionDetailsItemLabel.text = label.label
            transactionDetailsItemValue.text = label.value
            transactionDetailsContainer.visibility = View.VISIBLE
            label.value?.takeIf { it.isNotEmpty() }?.let {
                transactionDetailsItemValue.contentDescription = it
            }
        }
    }

}
