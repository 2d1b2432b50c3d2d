/*
 * Supplies the item decorations for a corporate group selector list, for the two cases of with and
 * without section headers. Both cases start with the same spacing decoration, built from the
 * divider height and the bottom padding. A separate top-margin decoration on position 0 may then
 * be added. Without headers it is always added; with headers it is added only when there is
 * exactly one header group. Every size falls back to 0 when context is null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.DecoratorType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListManager

open class EbkCorporateGroupSelectorListManager<T : EbkGroupProductSelectorList.EbkGroupProductSelectorListData>(
    context: Context?,
    arguments: Bundle?,
) : EbkProductSelectorListManager<T>(context, arguments) {

    /**
     * Always returns two decorations: the shared spacing one first, then a top margin on the first
     * item.
     */
    override fun createProductListDecoratorsWithoutHeaders(): MutableList<RecyclerView.ItemDecoration> {
        val decorations: MutableList<RecyclerView.ItemDecoration> = arrayListOf()
        decorations.add(
            EbkVerticalSpaceItemDecoration(
                context?.resources?.getDimensionPixelSize(R.dimen.ebkCorporateGroupSelectorListItemSpaceDividerHeight) ?: 0,
                true,
                context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListRecyclerViewPaddingBottom) ?: 0
            )
        )

        decorations.add(
            EbkVerticalSpaceItemDecoration(
                context?.resources?.getDimensionPixelSize(R.dimen.ebkCorporateGroupSelectorListItemTopMarginWithoutHeaders) ?: 0,
                apply = DecoratorType.Top,
                position = 0
            )
        )

        return decorations
    }

    /**
     * Starts with the same spacing decoration as the no-header case.
     */
    override fun createProductListDecoratorsWithHeaders(): MutableList<RecyclerView.ItemDecoration> {
        val decorations: MutableList<RecyclerView.ItemDecoration> = arrayListOf()
        decorations.add(
            EbkVerticalSpaceItemDecoration(
                context?.resources?.getDimensionPixelSize(R.dimen.ebkCorporateGroupSelectorListItemSpaceDividerHeight) ?: 0,
                true,
                context?.resources?.getDimensionPixelSize(R.dimen.ebkProductSelectorListRecyclerViewPaddingBottom) ?: 0
            )
        )
        // For example, one header key adds the top margin. Zero keys, two keys, or null data add
        // nothing, so that list holds only the spacing decoration.
        if (data?.productsWithHeaders?.keys?.size == 1) {
            decorations.add(
                EbkVerticalSpaceItemDecoration(
                    context?.resources?.getDimensionPixelSize(R.dimen.ebkCorporateGroupSelectorListItemTopMarginWithoutHeaders) ?: 0,
                    apply = DecoratorType.Top,
                    position = 0
                )
            )
        }

        return decorations
    }
}
