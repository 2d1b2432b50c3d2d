/*
 * Turns confirmation label groups into display data: the first label of the "source" and "target"
 * groups is pulled out and every other group becomes a section. Unfoldable groups are flattened by
 * getSubgroups; formatSections then orders labels, copies them through validate and sorts sections
 * by order, then groupLabel. Indentation levels are written onto the incoming label objects,
 * mutating the input.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.util

import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabelGroup

object TransactionUnfoldableDetailsUtils {

    private const val KEY_SOURCE = "source"
    private const val KEY_TARGET = "target"

    open class DetailsData(
        val source: UnfoldableLabel?,
        val target: UnfoldableLabel?,
        val sections: Map<UnfoldableLabelGroup, List<UnfoldableLabel>?>
    )

    fun List<UnfoldableLabelGroup>.mapToDetailsData(): DetailsData {
        val groups = hashMapOf<UnfoldableLabelGroup, List<UnfoldableLabel>?>()
        var from: UnfoldableLabel? = null
        var to: UnfoldableLabel? = null
        forEach {
            when {
                // A source group with no labels falls through to the later branches and becomes a
                // section; a later source group overwrites an earlier one.
                it.groupLabel.equals(KEY_SOURCE) && !it.labels.isNullOrEmpty() -> {
                    from = it.labels?.first()
                }
                it.groupLabel.equals(KEY_TARGET) && !it.labels.isNullOrEmpty() -> {
                    to = it.labels?.first()
                }
                it.unfoldable == true && !it.subGroups.isNullOrEmpty() -> {
                    // Only sub-group labels are kept, starting at level 1; the unfoldable group's
                    // own labels are left out.
                    val list: List<UnfoldableLabel> = getSubgroups(it, 1)
                    groups[it] = list
                }
                else -> {
                    // Unlike getSubgroups, hidden labels are kept here, and each is marked level 0
                    // in place.
                    groups[it] = it.labels
                    groups[it]?.forEach { label ->
                        label.indentationLevel = 0
                    }
                }
            }
        }
        return DetailsData(from, to, formatSections(groups))
    }

    private fun formatSections(sections: HashMap<UnfoldableLabelGroup, List<UnfoldableLabel>?>): Map<UnfoldableLabelGroup, List<UnfoldableLabel>?> {
        return sections.mapValues {
            // Nested labels all get key 0 and the sort is stable, so they keep their flattened
            // order; level-0 labels sort by order.
            it.value?.sortedWith(compareBy { label -> if (label.indentationLevel == 0) label.order else 0 })?.map { label ->
                label.validate()
            }
        }.toSortedMap(compareBy<UnfoldableLabelGroup> { it.order }.thenBy { it.groupLabel })
    }

    // Flattens nested sub-groups into a single list of visible labels, tagging them with an indentation level
    private fun getSubgroups(
        group: UnfoldableLabelGroup,
        indentationLevel: Int
    ): List<UnfoldableLabel> {
        val subgroups: MutableList<UnfoldableLabel> = mutableListOf()
        var newIndentationLevel = indentationLevel
        if (!group.subGroups.isNullOrEmpty()) {
            group.subGroups?.let { list ->
                list.sortedBy { it.order }.forEach {
                    if (!it.subGroups.isNullOrEmpty()) {
                        subgroups.addAll(getSubgroups(it, newIndentationLevel))
                        // The level rises after recursing, so deeper labels get the lower level: G
                        // at 1 with child A holding B gives B's labels 1, A's 2, and later
                        // siblings 2.
                        newIndentationLevel++
                    }
                    if (!it.labels.isNullOrEmpty()) {
                        val visibleLabels = it.labels!!.sortedBy { label ->
                            label.order
                        }.filter { label -> label.isVisible == true }
                        subgroups.addAll(visibleLabels)
                        visibleLabels.forEach { label ->
                            label.indentationLevel = newIndentationLevel
                        }
                    }
                }
            }
        }
        return subgroups
    }

    fun UnfoldableLabel.validate(): UnfoldableLabel {
        return UnfoldableLabel(
            label,
            value.toDisplay(),
            isVisible,
            order,
            type,
            labelId,
            propertyName,
            indentationLevel
        )
    }
}
