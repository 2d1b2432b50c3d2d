/*
 * Shows a pager of current-account product items above a tabs area for the selected account,
 * filling the base product-details fragment's hooks from the parsed `body` it exposes.
 * `body.accounts` pairs each account's internal id with its product item. The list items, page
 * count, scroll position and id-by-position lookup all read that same list, so their indexes line
 * up. `setProductComponentIds` must store the products list view id in the view model's companion
 * before registering it, because the view model later reads mapped items under that key.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.utils.viewId

open class CurrentAccountDetailsMainFragment : ProductDetailsMainFragment<
        IAccountDetailBody,
        IAccountDetailAdditionalInfo,
        CurrentAccountDetailsMainViewModel.CurrentAccountDetailMainData,
        CurrentAccountDetailsMainViewModel
        >(
    CurrentAccountDetailsMainViewModel::class,
    IAccountDetailBody::class.java,
    IAccountDetailAdditionalInfo::class.java
) {

    // Items come out in `body.accounts` order, which the view model has already sorted by
    // `productOrder`.
    override val listItems: List<EbkProductItem> get() {
        return body.accounts.map { it.second }
    }

    // Finds the page of the account whose id equals the selected product's internal id, falling
    // back to 0. With ids [A, B, C], selecting B gives 1, while selecting D gives -1 from
    // `indexOfFirst` and so 0.
    override val positionToScroll: Int get() {
        // The local copy lets the compiler smart-cast it to non-null inside the `let` below.
        val productSelectedData = productSelectedData

        return productSelectedData?.let {
            val index = body.accounts.indexOfFirst { it.first == productSelectedData.internalId }

            if (index < 0) {
                0
            } else {
                index
            }
        } ?: 0
    }

    override val numberOfPages: Int get() = body.accounts.size

    override fun getTabsAdapter(internalId: String?, refreshContent: Boolean): FragmentStateAdapter {
        val tabsAdapter: FragmentStateAdapter by inject(
            named("CurrentAccountDetailsTabsPager")
        ) {
            // The parameter order matches the `CurrentAccountDetailsTabsPagerAdapter` constructor:
            // lifecycle, fragment manager, internal id, account detail, selected product.
            parametersOf(
                lifecycle,
                childFragmentManager,
                internalId,
                body.accountDetail,
                productSelectedData
            )
        }
        // `by inject` is lazy, so the Koin lookup, with the current body and selection as
        // parameters, runs at this read.
        return tabsAdapter
    }

    // The position must lie in 0 until `numberOfPages`, or the list index throws.
    override fun getProductInternalId(position: Int): String = body.accounts[position].first

    override val toolbarTitle: Pair<String, Boolean> get() = Pair(getString(R.string.accountDetails_title), false)

    override val productSelectorPageTitle: String get() = getString(R.string.products_accountTitle)

    override val productSelectorPageTitleAccessibility: String get() = getString(R.string.products_accountTitle)

    override fun setProductComponentIds() {
        // Assigned first because the view model looks up the mapped product items under this same
        // id.
        CurrentAccountDetailsMainViewModel.currentAccountDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()
        // Registers one component whose products are read from `availableProducts` in the
        // additional info.
        setProductComponentIdList(mutableListOf(
            ProductComponentId<BaseOutput, IAccountDetailBody, IAccountDetailAdditionalInfo, List<ProductDTO>?>(
                CurrentAccountDetailsMainViewModel.currentAccountDetailsViewId,
                listOf(
                    IAccountDetailAdditionalInfo::availableProducts
                )
            )
        ))
    }
}
