/*
 * Shows the credit cards in a product selector and, for the selected card, a pager with details
 * and transactions tabs. Page count, scroll position and per-page internal ids all come from
 * body.cards, where each pair holds an internal id and its product item. The tabs adapter is
 * resolved from Koin by name and receives the current selection and body.productDetails.
 * setProductComponentIds writes the list's view id into a companion field that
 * CreditCardDetailsMainViewModel reads as the key when it picks the items to show.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.utils.viewId
import org.koin.android.ext.android.get
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

open class CreditCardDetailsMainFragment :
    ProductDetailsMainFragment<ICreditCardBody, ICreditCardAdditionalInfo, CreditCardDetailsMainViewModel.CardDetailMainData, CreditCardDetailsMainViewModel>(
        CreditCardDetailsMainViewModel::class,
        ICreditCardBody::class.java,
        ICreditCardAdditionalInfo::class.java
    ) {

    /**
     * Drops the ids and keeps the items in body.cards order, so selector index N matches page N
     * and getProductInternalId(N).
     */
    override val listItems: List<EbkProductItem> get() {

        return body.cards.map {
            it.second
        }
    }

    /**
     * Returns the index of the first card whose id equals the selected product's internalId. For
     * example, with ids [a, b, c] and b selected, the result is 1.
     */
    override val positionToScroll: Int get() {
        productSelectedData?.let { productSelected ->
            body.cards.forEachIndexed { index, it ->
                if (it.first == productSelected.internalId)
                    return index
            }
        }

        // Used when there is no selection or no card matches, so the selector opens on the first
        // card.
        return 0
    }

    /**
     * An empty cards list gives zero pages.
     */
    override val numberOfPages get() = body.cards.size

    /**
     * The arguments to parametersOf are positional and follow the order of
     * CreditCardDetailsTabsPagerAdapter's constructor: lifecycle, fragment manager, id, details,
     * selection.
     */
    override fun getTabsAdapter(internalId: String?, refreshContent: Boolean): FragmentStateAdapter {
        return get<FragmentStateAdapter>(
            named("CreditCardDetailsTabsPager"),
        ) {
            parametersOf(
                lifecycle,
                childFragmentManager,
                internalId,
                body.productDetails,
                productSelectedData,
            )
        }
    }

    override fun getProductInternalId(position: Int): String {
        // The position must be below numberOfPages. Both read body.cards, so page positions
        // and internal ids stay aligned.
        return body.cards[position].first
    }

    override val toolbarTitle get() = Pair(getString(R.string.products_creditCardsDetailsPageTitle), false)
    override val productSelectorPageTitle: String get() {
        return getString(R.string.products_creditCardTitle)
    }

    /**
     * Uses the same string as the visible title.
     */
    override val productSelectorPageTitleAccessibility: String get() {
        return getString(R.string.products_creditCardTitle)
    }

    /**
     * Registers one component, tied to the products recycler view, whose items come from the
     * additional info's products property.
     */
    override fun setProductComponentIds() {
        // The field is a shared companion value, so whichever fragment sets it last decides which
        // component the view model reads.
        CreditCardDetailsMainViewModel.creditCardDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()

        setProductComponentIdList(mutableListOf(
            ProductComponentId<BaseOutput, ICreditCardBody, ICreditCardAdditionalInfo, List<ProductDTO>?>(
                viewId = CreditCardDetailsMainViewModel.creditCardDetailsViewId,
                additionalInfoPropertyName = listOf(ICreditCardAdditionalInfo::products)
            )
        ))
    }
}
