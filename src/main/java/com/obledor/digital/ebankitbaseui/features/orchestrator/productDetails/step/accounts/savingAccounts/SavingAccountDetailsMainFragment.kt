/*
 * Sets up the shared product-details screen for saving accounts. It builds the selector items, the
 * page count and the start position from body.accounts, a list of pairs of internal id and product
 * item. It gets the tab pager from Koin and registers which view shows the product list.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.utils.viewId

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

open class SavingAccountDetailsMainFragment  :
    ProductDetailsMainFragment<ISavingAccountDetailBody, ISavingAccountDetailAdditionalInfo, SavingAccountDetailsMainViewModel.SavingAccountDetailMainData, SavingAccountDetailsMainViewModel>(
        SavingAccountDetailsMainViewModel::class, ISavingAccountDetailBody::class.java, ISavingAccountDetailAdditionalInfo::class.java) {

    /**
     * Keeps the order of body.accounts, so item i and page i belong to the same account.
     */
    override val listItems: List<EbkProductItem> get() = body.accounts.map { it.second }

    override val positionToScroll: Int get() {
        // With ids [A, B, C], selecting B gives 1. Selecting D gives -1 from indexOfFirst, which
        // becomes 0, and no selection also gives 0.
        return productSelectedData?.let { p ->
            body.accounts.indexOfFirst { it.first == p.internalId }.run {
                if (this >= 0) this else 0
            }
        } ?: 0
    }

    /**
     * An empty accounts list gives zero pages.
     */
    override val numberOfPages: Int get() = body.accounts.size

    override fun getTabsAdapter(
        internalId: String?,
        refreshContent: Boolean
    ): FragmentStateAdapter {
        // A new lazy delegate is declared on each call, so the named Koin definition is resolved
        // again each time. The parameters go in this order: lifecycle, fragment manager, id,
        // detail, selection.
        val pagerAdapter : FragmentStateAdapter by inject(qualifier = named("SavingAccountDetailsTabsPager")) {
            parametersOf(lifecycle, childFragmentManager, internalId, body.savingAccountDetail, productSelectedData)
        }

        return pagerAdapter
    }

    /**
     * position must lie in 0 until numberOfPages, or the list lookup throws.
     */
    override fun getProductInternalId(position: Int): String =
        body.accounts[position].first

    override val toolbarTitle: Pair<String, Boolean> get() = Pair(getString(R.string.products_termDepositsPageTitle), false)

    override val productSelectorPageTitle: String get() = getString(R.string.products_termDepositTitle)

    override val productSelectorPageTitleAccessibility: String get() = getString(R.string.products_termDepositTitle)

    override fun setProductComponentIds() {
        // The static view id must be set before the list below is built, because the
        // ProductComponentId reads it.
        SavingAccountDetailsMainViewModel.savingAccountDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()
        // Links that view id to the products property of the additional info.
        setProductComponentIdList(mutableListOf(
            ProductComponentId<BaseOutput, ISavingAccountDetailBody, ISavingAccountDetailAdditionalInfo, List<ProductDTO>?>(SavingAccountDetailsMainViewModel.savingAccountDetailsViewId, listOf(ISavingAccountDetailAdditionalInfo::products))
        ))
    }
}
