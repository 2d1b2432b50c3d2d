/*
 * Hosts the debit card detail screen, a horizontal selector of the user's debit cards over a
 * two-tab pager. It reads the view model's CardDetailMainData through `body`, whose `cards` list
 * of (id, item) pairs supplies the selector items, the page count and the reverse lookup from page
 * position to product id. The tab pager comes from Koin with this fragment's lifecycle, child
 * fragment manager and current data. setProductComponentIds publishes the selector's view id into
 * a companion field that the view model later reads to pick out its items.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.viewId

import org.koin.android.ext.android.get
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

open class DebitCardDetailsMainFragment :
    ProductDetailsMainFragment<IDebitCardBody, IDebitCardAdditionalInfo, DebitCardDetailsMainViewModel.CardDetailMainData, DebitCardDetailsMainViewModel>(
        viewModelClass = DebitCardDetailsMainViewModel::class,
        cardCls = IDebitCardBody::class.java,
        cardAddInfoCls = IDebitCardAdditionalInfo::class.java
    ) {

    /**
     * Order follows body.cards, which the view model sorts by productOrder, so the item at index i
     * belongs to getProductInternalId(i).
     */
    override val listItems get() = body.cards.map { it.second }.toList()

    // Falls back to the first page when the selected product is not in the list
    override val positionToScroll: Int get() = productSelectedData?.let { body.cards.indexOfFirst { card -> card.first == it.internalId }.coerceAtLeast(0) } ?: 0

    /**
     * Counts selector cards, not tabs; the tab pager always has two pages.
     */
    override val numberOfPages: Int get() = body.cards.size

    // The pager adapter is provided by Koin under this qualifier
    override fun getTabsAdapter(internalId: String?, refreshContent: Boolean): FragmentStateAdapter =
        get<FragmentStateAdapter>(named("DebitCardDetailsTabsPager"), parameters = {
            parametersOf(
                lifecycle,
                childFragmentManager,
                internalId,
                body.productDetails,
                productSelectedData
            )
        })

    /**
     * Indexes body.cards directly, so the position must come from the same list as listItems or
     * the call throws IndexOutOfBoundsException.
     */
    override fun getProductInternalId(position: Int): String?  =
        body.cards[position].first

    override val toolbarTitle: Pair<String, Boolean> get() = Pair(getString(R.string.products_debitCardsDetailsPageTitle), false)

    override val productSelectorPageTitle: String get() = getString(R.string.products_debitCardTitle)

    override val productSelectorPageTitleAccessibility: String get() = getString(R.string.products_debitCardTitle)

    override fun setProductComponentIds() {
        // Must be assigned before the list below is built, because the ProductComponentId and the
        // view model's item lookup both use this shared companion value.
        DebitCardDetailsMainViewModel.debitCardDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()
        // Registers a single component, keyed by the selector's view id, that draws its items from
        // the additional info's products property.
        setProductComponentIdList(mutableListOf(
            ProductComponentId<BaseOutput, IDebitCardBody, IDebitCardAdditionalInfo, List<ProductDTO>?>(
                viewId = DebitCardDetailsMainViewModel.debitCardDetailsViewId,
                listOf(IDebitCardAdditionalInfo::products)
            )
        ))
    }
}
