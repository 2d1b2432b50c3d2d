/*
 * Shows the details screen of a prepaid card as a fixed list of labelled rows, built from a
 * PrepaidCardDetailsData value. newInstance packs the internal id, the card data and the selected
 * product into the fragment arguments. getProductDetails requests nothing, so the rows depend only
 * on data passed in at creation. mapToViews turns that data into rows for ProductDetailsFragment
 * to display.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details.PrepaidCardDetailsViewModel.PrepaidCardDetailsData
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class PrepaidCardDetailsFragment: ProductDetailsFragment<PrepaidCardDetailsData, PrepaidCardDetailsViewModel>(PrepaidCardDetailsViewModel::class) {

    /**
     * Builds seven rows in display order: name, number, holder, associated account, status, expiry
     * and balance. Each row passes its label string twice and its field value twice. The card
     * number row is the one exception: its fourth argument is cardNumberAccessibility rather than
     * cardNumber. When cardStatus is null, the status row gets a null value and a null
     * messageTextColor.
     */
    override fun PrepaidCardDetailsData.mapToViews(): List<ProductDetailsData> {
        return listOf(
            ProductDetailsData(
                getString(R.string.productsCards_cardName),
                cardName,
                getString(R.string.productsCards_cardName),
                cardName,
            ),
            ProductDetailsData(
                getString(R.string.productsCards_cardNumber),
                cardNumber,
                getString(R.string.productsCards_cardNumber),
                cardNumberAccessibility,
            ),
            ProductDetailsData(
                getString(R.string.productsCards_cardHolder),
                holderName,
                getString(R.string.productsCards_cardHolder),
                holderName,
            ),
            ProductDetailsData(
                getString(R.string.productsCards_associatedAccount),
                associatedAccount,
                getString(R.string.productsCards_associatedAccount),
                associatedAccount,
            ),
            ProductDetailsData(
                getString(R.string.general_status),
                cardStatus?.label,
                getString(R.string.general_status),
                cardStatus?.label,
                messageTextColor = cardStatus?.statusColor
            ),
            ProductDetailsData(
                getString(R.string.productsCards_expiryDate),
                expiryDate,
                getString(R.string.productsCards_expiryDate),
                expiryDate,
            ),
            ProductDetailsData(
                getString(R.string.products_prepaidCardsDetailsBalance),
                availableBalance,
                getString(R.string.products_prepaidCardsDetailsBalance),
                availableBalance,
            )
        )
    }

    /**
     * Intentionally empty: nothing is requested for internalId. newInstance supplies the details
     * as a fragment argument instead.
     */
    override fun getProductDetails(internalId: String?) {
    }


    companion object {
        /**
         * Key for the selected product entry, which is the only one of the three argument keys
         * kept as a constant.
         */
        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"

        /**
         * Every parameter is nullable, and bundleOf stores a null under its key instead of leaving
         * the key out. The card data can go into the Bundle because PrepaidCardDetailsData is
         * Serializable.
         */
        fun newInstance(
            internalId: String?,
            prepaidCardDetail: PrepaidCardDetailsData?,
            productSelectedData: ProductSelectedData?,
        ): PrepaidCardDetailsFragment {
            return PrepaidCardDetailsFragment()
                .apply {
                    // The literal keys "INTERNAL_ID_DATA" and "PRODUCT_DETAIL_DATA" must match the
                    // keys used wherever these arguments are read back.
                    arguments = bundleOf(
                        Pair("INTERNAL_ID_DATA", internalId),
                        Pair("PRODUCT_DETAIL_DATA", prepaidCardDetail),
                        Pair(PRODUCT_SELECTED_DATA, productSelectedData),
                    )
                }
        }
    }
}
