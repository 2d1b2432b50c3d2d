/*
 * Turns a loan's already-loaded detail values into the rows that a product details screen shows,
 * and builds the fragment with those values packed into its arguments. The factory stores the
 * internal id, the LoanAccountDetailsData and the selected product data in one bundle.
 * getProductDetails does nothing, so the rows come only from the data handed in.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details

import androidx.core.os.bundleOf
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

/**
 * Implementation of [ProductDetailsFragment] for [LoanAccountDetailsViewModel.LoanAccountDetailsData].
 * This Fragment implements the mapping method between the [LoanAccountDetailsViewModel.LoanAccountDetailsData] and
 * the [ProductDetailsData] structure. It also provides a [newInstance] method.
 */
open class LoanAccountDetailsFragment :
    ProductDetailsFragment<LoanAccountDetailsViewModel.LoanAccountDetailsData, LoanAccountDetailsViewModel>(
        LoanAccountDetailsViewModel::class
    ) {

    /**
     * Builds seven rows in a fixed order: initial value, balance, interest rate, start date, end
     * date, next payment date and next payment amount. Each row passes the same label and the same
     * value twice to the four-argument ProductDetailsData, so both label/value pairs of a row are
     * equal. For example, a currentBalance of "1.200,00" gives the balance label twice and that
     * string twice. The values are shown exactly as given, with no formatting here.
     */
    override fun LoanAccountDetailsViewModel.LoanAccountDetailsData.mapToViews(): List<ProductDetailsData> {
        val productDetailsData = mutableListOf<ProductDetailsData>()
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsInitialValue),
                startingBalance,
                getString(R.string.products_loansDetailsInitialValue),
                startingBalance
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsBalance),
                currentBalance,
                getString(R.string.products_loansDetailsBalance),
                currentBalance
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsInterestRate),
                interestRate,
                getString(R.string.products_loansDetailsInterestRate),
                interestRate
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsStartDate),
                startDate,
                getString(R.string.products_loansDetailsStartDate),
                startDate
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsEndDate),
                endDate,
                getString(R.string.products_loansDetailsEndDate),
                endDate
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsNextPaymentDate),
                nextPaymentDate,
                getString(R.string.products_loansDetailsNextPaymentDate),
                nextPaymentDate
            )
        )
        productDetailsData.add(
            ProductDetailsData(
                getString(R.string.products_loansDetailsNextPaymentAmount),
                nextPaymentValue,
                getString(R.string.products_loansDetailsNextPaymentAmount),
                nextPaymentValue
            )
        )
        // A new list is built on every call, and its order follows the add calls above.
        return productDetailsData
    }

    // Details are passed in through the arguments, so nothing is requested here.
    override fun getProductDetails(internalId: String?) {}

    companion object {
        /**
         * Bundle key for the selected product data. Because it is private, only this class can
         * name it, while the other two keys used in newInstance are not defined in this file.
         */
        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"

        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @param internalId Internal id of the account
         * @param loanAccountDetail Loan account details information
         * @param productSelectedData Selected product data
         * @return A new instance of [LoanAccountDetailsFragment].
         */
        fun newInstance(
            internalId: String?,
            loanAccountDetail: LoanAccountDetailsViewModel.LoanAccountDetailsData?,
            productSelectedData: ProductSelectedData?
        ): LoanAccountDetailsFragment {
            return LoanAccountDetailsFragment().apply {
                // Any of the three values may be null, in which case bundleOf stores a null entry
                // under that key; the LoanAccountDetailsData goes into the bundle as a
                // Serializable.
                arguments = bundleOf(
                    INTERNAL_ID_DATA to internalId,
                    PRODUCT_DETAIL_DATA to loanAccountDetail,
                    PRODUCT_SELECTED_DATA to productSelectedData
                )
            }
        }
    }

}
