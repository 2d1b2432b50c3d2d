/*
 * Shows loan account details as a pager of products, built on the generic product details screen.
 * Each entry of body.accounts pairs an internal id with its product item. The items feed the
 * selector list, the entry count sets the page count, and the ids map positions back to products
 * and choose the starting page. Tabs for a product come from a Koin adapter, and
 * setProductComponentIds links the product list view to the loan products.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.LoanAccountDetailsMainViewModel.Companion.loanAccountDetailsViewId
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.utils.viewId

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

open class LoanAccountDetailsMainFragment :
    ProductDetailsMainFragment<ILoanAccountDetailBody, ILoanAccountDetailAdditionalInfo, LoanAccountDetailsMainViewModel.LoanAccountDetailMainData, LoanAccountDetailsMainViewModel>(
        LoanAccountDetailsMainViewModel::class,
        ILoanAccountDetailBody::class.java,
        ILoanAccountDetailAdditionalInfo::class.java
    ) {
    override val listItems: List<EbkProductItem> get() {
        return body.accounts.map { it.second }
    }

    /**
     * Returns the index of the first account whose id matches the selected product. It returns 0
     * when nothing is selected or no id matches. For example, with ids A, B, C and B selected, it
     * returns 1.
     */
    override val positionToScroll: Int get() {
        productSelectedData?.let { selectedProduct ->
            body.accounts.forEachIndexed { index, account ->
                if (account.first == selectedProduct.internalId) return index
            }
        }
        return 0
    }

    override val numberOfPages: Int get() {
        return body.accounts.size
    }

    override fun getTabsAdapter(
        internalId: String?,
        refreshContent: Boolean
    ): FragmentStateAdapter {
        // These positional parameters must stay in the order the named definition expects. The
        // lazy delegate is resolved when it is returned below.
        val adapterKoin by inject<FragmentStateAdapter>(qualifier = named("LoanAccountDetailsTabsPager")) {
            parametersOf(
                lifecycle,
                childFragmentManager,
                internalId,
                body.loanAccountDetail,
                productSelectedData
            )
        }
        return adapterKoin
    }

    /**
     * Throws if the position is outside accounts, so callers must stay below numberOfPages.
     */
    override fun getProductInternalId(position: Int): String {
        return body.accounts[position].first
    }

    override val toolbarTitle: Pair<String, Boolean> get() {
        return Pair(getString(R.string.products_loansPageTitle), false)
    }

    override val productSelectorPageTitle: String get() {
        return getString(R.string.products_loanTitle)
    }

    override val productSelectorPageTitleAccessibility: String get() {
        return getString(R.string.products_loanTitle)
    }

    override fun setProductComponentIds() {
        // Stores the id in the view model's companion, where it is shared. It must be set before
        // the list below reads it.
        loanAccountDetailsViewId = getViewBinding()?.productDetailProductsRv.viewId()

        // Registers one component whose view takes its data from the products field of the
        // additional info.
        setProductComponentIdList(
            mutableListOf(
                ProductComponentId<BaseOutput, ILoanAccountDetailBody, ILoanAccountDetailAdditionalInfo, List<ProductDTO>?>(
                    viewId = loanAccountDetailsViewId,
                    additionalInfoPropertyName = listOf(
                        ILoanAccountDetailAdditionalInfo::products
                    )
                ),
            )
        )
    }
}
