/*
 * Shows the prepaid card details page as a pager of cards, one page per entry in the view model's
 * card list. That list pairs each card's internal id with its display item. Page count, selector
 * items, page ids and the initial scroll position are all read from it. The tab adapter comes from
 * Koin and receives the current lifecycle, fragment manager, body details and selection. The
 * product list view is linked to the products field of IPrepaidCardAdditionalInfo.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.utils.viewId

import org.koin.android.ext.android.inject
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

open class PrepaidCardDetailsMainFragment : ProductDetailsMainFragment<IPrepaidCardBody, IPrepaidCardAdditionalInfo, PrepaidCardDetailsMainViewModel.CardDetailMainData, PrepaidCardDetailsMainViewModel>(
        PrepaidCardDetailsMainViewModel::class, IPrepaidCardBody::class.java, IPrepaidCardAdditionalInfo::class.java
) {

    /**
     * The delegate resolves lazily at the return, so the parameters are taken from the current
     * body and selection on each call.
     */
    override fun getTabsAdapter(internalId: String?, refreshContent: Boolean): FragmentStateAdapter {
        val tabsAdapter:
                FragmentStateAdapter by inject(qualifier = named("PrepaidCardDetailsTabsPager")) {
            parametersOf(lifecycle, childFragmentManager, internalId, body.productDetails, productSelectedData)
        }
        return tabsAdapter
    }

    override val toolbarTitle: Pair<String, Boolean> get() = Pair(getString(R.string.products_prepaidCardsDetailsPageTitle), false)

    override val productSelectorPageTitle: String get() {
        return getString(R.string.products_prepaidCardTitle)
    }

    override val productSelectorPageTitleAccessibility: String get() {
        return getString(R.string.products_prepaidCardTitle)
    }

    override val listItems: List<EbkProductItem> get() {
        // `as` throws ClassCastException if body is not CardDetailMainData; numberOfPages,
        // positionToScroll and getProductInternalId make the same cast.
        val data = body as PrepaidCardDetailsMainViewModel.CardDetailMainData
        return data.cards.map { it.second }
    }

    override fun setProductComponentIds() {
        // The id is stored on the view model's companion before it is used in the registration
        // below.
        PrepaidCardDetailsMainViewModel.prepaidCardDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()

        setProductComponentIdList(mutableListOf(
                ProductComponentId<BaseOutput, IPrepaidCardBody, IPrepaidCardAdditionalInfo, List<ProductDTO>?>(
                        PrepaidCardDetailsMainViewModel.prepaidCardDetailsViewId, listOf(
                        IPrepaidCardAdditionalInfo::products
                )
                )
        ))
    }

    override val positionToScroll: Int get() {
        // indexOfFirst gives -1 for an unknown id, and coerceAtLeast turns that into 0. For
        // example, with ids [a, b, c], "b" gives 1 and "z" gives 0. With no selection the result
        // is 0.
        productSelectedData?.let { selectedData ->
            val data = body as PrepaidCardDetailsMainViewModel.CardDetailMainData
            return data.cards.indexOfFirst { it.first == selectedData.internalId }
                .coerceAtLeast(0)
        }
        return 0
    }

    /**
     * Every position gets the same text for both the title and the content description.
     */
    override fun getTabTitleAndContentDescription(position: Int): Pair<String, String> {
        return Pair(
                getString(R.string.products_tabDetails),
                getString(R.string.products_tabDetails)
        )
    }

    override val numberOfPages: Int get() {
        return (body as PrepaidCardDetailsMainViewModel.CardDetailMainData).cards.size
    }

    override fun getProductInternalId(position: Int): String {
        // The position must be below numberOfPages, or the list lookup throws.
        return (body as PrepaidCardDetailsMainViewModel.CardDetailMainData).cards[position].first
    }
}
