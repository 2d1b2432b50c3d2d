/*
 * Shows a debit card's details as a fixed list of label and value rows, built from
 * DebitCardDetailsViewModel.DebitCardDetailsData. The data reaches the fragment through the
 * arguments bundle that newInstance fills. The shared ProductDetailsFragment base is given the
 * data and view model types, and mapToViews turns one data object into the rows.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

/**
 * The ViewModel class is passed as a KClass so that the base fragment can get its view model by
 * type.
 */
open class DebitCardDetailsFragment :
    ProductDetailsFragment<DebitCardDetailsViewModel.DebitCardDetailsData, DebitCardDetailsViewModel>(
        DebitCardDetailsViewModel::class
    ) {

    companion object {
        /**
         * Only this key has a constant. The internal ID and detail keys are written as literal
         * strings in newInstance, so any reader of those keys must use the same literal strings.
         */
        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"

        /**
         * Any of the three values may be null, and bundleOf stores a null entry for it.
         * DebitCardDetailsData is Serializable, so it is stored as a Serializable in the bundle.
         */
        fun newInstance(
            internalId: String?,
            debitCardDetail: DebitCardDetailsViewModel.DebitCardDetailsData?,
            productSelectedData: ProductSelectedData?
        ) =
            DebitCardDetailsFragment().apply {
                arguments = bundleOf(
                    "INTERNAL_ID_DATA" to internalId,
                    "PRODUCT_DETAIL_DATA" to debitCardDetail,
                    PRODUCT_SELECTED_DATA to productSelectedData
                )
            }
    }

    /**
     * The body is empty, so calling this with any internalId, null included, does nothing.
     */
    override fun getProductDetails(internalId: String?) {
    }

    /**
     * Returns seven rows in this order: name, number, holder, associated account, status, expiry
     * and available balance. In each row the label and value are passed again as the third and
     * fourth arguments. The card number row is the exception: cardNumberAccessibility is used
     * there in place of the displayed number. When cardStatus is null, the status row gets a null
     * value and no text colour. associatedAccount may also be null.
     */
    override fun DebitCardDetailsViewModel.DebitCardDetailsData.mapToViews(): List<ProductDetailsData> {
        return listOf(
            ProductDetailsData(
                getString(R.string.productsCards_cardName),
                cardName,
                getString(R.string.productsCards_cardName),
                cardName
            ), ProductDetailsData(
                getString(R.string.productsCards_cardNumber),
                cardNumber,
                getString(R.string.productsCards_cardNumber),
                cardNumberAccessibility
            ), ProductDetailsData(
                getString(R.string.productsCards_cardHolder),
                holderName,
                getString(R.string.productsCards_cardHolder),
                holderName
            ),
            ProductDetailsData(
                getString(R.string.productsCards_associatedAccount),
                associatedAccount,
                getString(R.string.productsCards_associatedAccount),
                associatedAccount
            ), ProductDetailsData(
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
                expiryDate
            ),
            ProductDetailsData(
                getString(R.string.products_debitCardsDetailsAvailableBalance),
                availableBalance,
                getString(R.string.products_debitCardsDetailsAvailableBalance),
                availableBalance
            )
        )
    }
}
