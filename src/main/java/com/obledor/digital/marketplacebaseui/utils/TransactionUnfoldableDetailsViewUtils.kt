/*
 * Turns transaction detail data into stacked rows inside a given ViewGroup: one title row for the
 * group, then one row per label. Each row is a fresh TransactionDetailsGroupItemBinding inflated
 * and attached to the same parent, so rows appear in call order. A title row hides its content
 * container, while a content row fills the name and value, sets an accessibility description when
 * one is given and colours the value from a theme attribute.
 */
package com.obledor.digital.marketplacebaseui.utils

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obledor.digital.ebankitbaseui.databinding.TransactionDetailsGroupItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsUtils
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.google.android.material.color.MaterialColors
import java.util.Optional
import java.util.function.Consumer

open class TransactionUnfoldableDetailsViewUtils {
    companion object {
        /**
         * Lazily creates one shared TransactionDetailsViewUtils on first access and returns that
         * same object on every later access.
         */
        val instance by lazy {
            TransactionDetailsViewUtils()
        }
    }

    open fun setupTransactionDetailsGroup(
        detailsData: TransactionDetailsUtils.DetailsData,
        layoutInflater: LayoutInflater,
        view: ViewGroup
    ) {
        setupGroupTitleLabel(detailsData.groupTitle, layoutInflater, view)
        // Labels are added in list order after the title, so the title always comes first in the
        // parent.
        for (label in detailsData.labels) {
            setupContentLabel(label, layoutInflater, view)
        }
    }

    open fun setupGroupTitleLabel(groupTitle: String, layoutInflater: LayoutInflater, view: ViewGroup) {
        val binding = TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)
        binding.transactionDetailsGroupTitle.text = groupTitle
        // The title and content parts share one layout, so a title row shows the title and hides
        // the content container.
        binding.transactionDetailsGroupTitle.visibility = View.VISIBLE
        binding.transactionDetailsContainer.visibility = View.GONE
    }

    open fun setupContentLabel(label: TransactionDetailsUtils.Label, layoutInflater: LayoutInflater, view: ViewGroup) {
        val binding = TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)
        binding.transactionDetailsItemLabel.text = label.name
        binding.transactionDetailsItemValue.text = label.value
        // A null or empty description leaves the value view's default accessibility text in place.
        Optional.ofNullable(label.contentDescription)
            .filter { description -> description.isNotEmpty() }
            .ifPresent(Consumer { contentDescription: String? ->
                binding.transactionDetailsItemValue.setContentDescription(
                    contentDescription
                )
            })
        // valueColor is a theme attribute id resolved against the parent's context, and
        // Color.YELLOW is used if the theme does not define it; a null valueColor keeps the
        // layout's text colour.
        Optional.ofNullable(label.valueColor)
            .ifPresent { attrId: Int? ->
                binding.transactionDetailsItemValue.setTextColor(
                    MaterialColors.getColor(
                        view.context, attrId!!, Color.YELLOW
                    )
                )
            }
    }
}
