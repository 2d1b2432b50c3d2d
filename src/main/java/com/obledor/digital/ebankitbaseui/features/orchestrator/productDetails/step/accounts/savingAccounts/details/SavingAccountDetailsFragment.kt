/*
 * Turns saving-account detail data into six label/value rows shown by the shared product-details
 * screen. The detail data is not fetched here: newInstance places it in the fragment arguments,
 * and getProductDetails is left empty. mapToViews reads the data as a receiver, so each field is
 * read directly. It emits the rows in a fixed order: current balance, start date, end date,
 * interest rate, interest type and capitalised interest.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class SavingAccountDetailsFragment :
    ProductDetailsFragment<SavingAccountDetailsViewModel.SavingAccountDetailsData, SavingAccountDetailsViewModel>(
        SavingAccountDetailsViewModel::class
    ) {

    /**
     * Each row passes the same label and the same value twice, in the first and second pairs of
     * ProductDetailsData arguments. The list order here is the order the six rows are built, and
     * no field is skipped or filtered. Every field is a non-null String, so an empty value still
     * produces a row.
     */
    override fun SavingAccountDetailsViewModel.SavingAccountDetailsData.mapToViews(): List<ProductDetailsData> {
        val listDetails = arrayListOf<ProductDetailsData>()

        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsCurrentBalanceLabel),
                currentBalance,
                getString(R.string.products_termDepositsDetailsCurrentBalanceLabel),
                currentBalance
            )
        )

        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsStartDateLabel),
                startDate,
                getString(R.string.products_termDepositsDetailsStartDateLabel),
                startDate
            )
        )

        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsEndDateLabel),
                endDate,
                getString(R.string.products_termDepositsDetailsEndDateLabel),
                endDate
            )
        )

        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsInterestRateLabel),
                interestRate,
                getString(R.string.products_termDepositsDetailsInterestRateLabel),
                interestRate
            )
        )

        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsTypeInterestLabel),
                interestType,
                getString(R.string.products_termDepositsDetailsTypeInterestLabel),
                interestType
            )
        )

        // capitalizeInterest is already a String, so it is shown exactly as it was stored in
        // SavingAccountDetailsData, with no yes/no formatting.
        listDetails.add(
            ProductDetailsData(
                getString(R.string.products_termDepositsDetailsCapitalisedInterestLabel),
                capitalizeInterest,
                getString(R.string.products_termDepositsDetailsCapitalisedInterestLabel),
                capitalizeInterest
            )
        )

        return listDetails
    }

    /**
     * This is empty because the details arrive already built through the arguments bundle, so no
     * request is made.
     */
    override fun getProductDetails(internalId: String?) {
        /*nothing to do here*/
    }

    companion object {
        /**
         * Only this key is a constant. The internal id and detail keys below are written as
         * literals and must match whatever reads them.
         */
        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"

        /**
         * Any of the three inputs may be null; bundleOf stores a null value under its key rather
         * than leaving the key out.
         */
        fun newInstance(
            internalId: String?,
            savingAccountDetail: SavingAccountDetailsViewModel.SavingAccountDetailsData?,
            productSelectedData: ProductSelectedData?
        ): SavingAccountDetailsFragment {
            return SavingAccountDetailsFragment().apply {
                // SavingAccountDetailsData implements Serializable, which is what lets bundleOf
                // put it into the Bundle.
                arguments = bundleOf(
                    "INTERNAL_ID_DATA" to internalId,
                    "PRODUCT_DETAIL_DATA" to savingAccountDetail,
                    PRODUCT_SELECTED_DATA to productSelectedData,
                )
            }
        }
    }
}
