/*
 * Shows a current account's details by turning the view model's CurrentAccountDetailsData into
 * label and value rows for the shared ProductDetailsFragment. newInstance puts the internal id,
 * the detail data and the selected product into the fragment arguments. mapToViews turns one data
 * object into six rows in a fixed order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class CurrentAccountDetailsFragment :
    ProductDetailsFragment<CurrentAccountDetailsViewModel.CurrentAccountDetailsData, CurrentAccountDetailsViewModel>(
        viewModelClass = CurrentAccountDetailsViewModel::class
    ) {
    /**
     * Rows come out in display order: name, number, IBAN, SWIFT, accounting balance and available
     * balance. Each ProductDetailsData gets a label and value, then a second label and value. Only
     * the number row gives a different second value, accountNumberAccessibility, while every other
     * row repeats its value.
     */
    override fun CurrentAccountDetailsViewModel.CurrentAccountDetailsData.mapToViews(): List<ProductDetailsData> {
        return mutableListOf<ProductDetailsData>().apply {
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailNameLabel),
                    accountName,
                    getString(R.string.accountDetails_detailNameLabel),
                    accountName
                )
            )
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailNumberLabel),
                    accountNumber,
                    getString(R.string.accountDetails_detailNumberLabel),
                    accountNumberAccessibility
                )
            )
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailIbanLabel),
                    iban,
                    getString(R.string.accountDetails_detailIbanLabel),
                    iban
                )
            )
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailSwiftLabel),
                    swift,
                    getString(R.string.accountDetails_detailSwiftLabel),
                    swift
                )
            )
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailAccountingBalanceLabel),
                    accountingBalance,
                    getString(R.string.accountDetails_detailAccountingBalanceLabel),
                    accountingBalance
                )
            )
            add(
                ProductDetailsData(
                    getString(R.string.accountDetails_detailAvailableBalanceLabel),
                    availableBalance,
                    getString(R.string.accountDetails_detailAvailableBalanceLabel),
                    availableBalance
                )
            )
        }
    }

    override fun getProductDetails(internalId: String?) {

    }

    companion object {

        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"
        /**
         * The return value is always a plain CurrentAccountDetailsFragment, even though the class
         * is open, so a subclass is not built through this factory.
         */
        fun newInstance(
            internalId: String?,
            accountDetail: CurrentAccountDetailsViewModel.CurrentAccountDetailsData?,
            productSelectedData: ProductSelectedData?
        ) = CurrentAccountDetailsFragment().apply {
            // Each value must be a type bundleOf can store, or it throws IllegalArgumentException.
            // The detail data goes in as Serializable, and null arguments are stored as null.
            arguments = bundleOf(
                INTERNAL_ID_DATA to internalId,
                PRODUCT_DETAIL_DATA to accountDetail,
                PRODUCT_SELECTED_DATA to productSelectedData
            )
        }
    }
}
