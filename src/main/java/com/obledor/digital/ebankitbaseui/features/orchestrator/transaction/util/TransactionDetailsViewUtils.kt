/*
 * Adds transaction detail rows to a parent ViewGroup: one title row for a section, then one row
 * per label in list order. Every row inflates the same item layout and fills only the parts it
 * needs; the title row hides the label container. Each step is open, so a subclass can override
 * how a row is filled. The instance property is a shared object created lazily on first use.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obledor.digital.ebankitbaseui.databinding.TransactionDetailsGroupItemBinding
import com.google.android.material.color.MaterialColors

open class TransactionDetailsViewUtils {

    companion object {
        val instance by lazy {
            TransactionDetailsViewUtils()
        }
    }

    open fun setupTransactionDetailsGroup(
        detailsData: TransactionDetailsUtils.DetailsData,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
    ) {
        setupGroupTitleLabel(detailsData.groupTitle, layoutInflater, view)

        detailsData.labels.forEach {
            setupContentLabel(it, layoutInflater, view)
        }
    }

    open fun setupGroupTitleLabel(
        groupTitle: String,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
    ) {

        // Inflating with attachToRoot set to true appends the row to view at once, so running
        // setup twice for a section adds its rows twice.
        val binding = TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)
        binding.transactionDetailsGroupTitle.text = groupTitle
        binding.transactionDetailsGroupTitle.isVisible = true
        // Hide label container
        binding.transactionDetailsContainer.isVisible = false
    }

    open fun setupContentLabel(
        label: TransactionDetailsUtils.Label,
        layoutInflater: LayoutInflater,
        view: ViewGroup,
    ) {

        val binding = TransactionDetailsGroupItemBinding.inflate(layoutInflater, view, true)
        binding.transactionDetailsItemLabel.text = label.name

        val valueLabel = binding.transactionDetailsItemValue
        valueLabel.text = label.value

        // Apply the content desc if needed
        label.contentDescription?.takeIf { it.isNotEmpty() }?.let {
            valueLabel.contentDescription = it
        }

        // Change color if needed
        label.valueColor?.let {
            // valueColor is treated as a theme attribute id and resolved in the parent's context;
            // if the theme lacks it, the text turns yellow.
            valueLabel.setTextColor(MaterialColors.getColor(view.context, it, Color.YELLOW))
        }

    }
}
