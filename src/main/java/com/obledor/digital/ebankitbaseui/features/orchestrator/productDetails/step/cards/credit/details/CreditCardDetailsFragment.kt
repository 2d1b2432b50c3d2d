/*
 * Shows a credit card's details as a fixed list of labelled rows built from a
 * CreditCardDetailsData. The base ProductDetailsFragment is given the view model class, and
 * mapToViews turns the data into the rows it displays. newInstance packs the internal id, the
 * details and the selected product into the fragment arguments, which survive re-creation of the
 * fragment.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details

import androidx.core.os.bundleOf

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class CreditCardDetailsFragment : ProductDetailsFragment<CreditCardDetailsViewModel.CreditCardDetailsData, CreditCardDetailsViewModel>(
    CreditCardDetailsViewModel::class) {

    override fun getProductDetails(internalId: String?) {
    }

    /**
     * Builds nine rows in this order: name, number, holder, associated account, type, status,
     * expiry, available balance and used balance. Each row repeats its label and value as a second
     * pair. The card number row is the one exception, because its second value is
     * cardNumberAccessibility. The status row also passes the status color as the message text
     * color, and it is null when there is no status.
     */
    override fun CreditCardDetailsViewModel.CreditCardDetailsData.mapToViews(): List<ProductDetailsData> {
        val cardStatus = this.cardStatus
        return listOf(
            ProductDetailsData(
                getString(R.string.productsCards_cardName), this.cardName,
                getString(R.string.productsCards_cardName), this.cardName
            ),
            ProductDetailsData(
                getString(R.string.productsCards_cardNumber), this.cardNumber,
                getString(R.string.productsCards_cardNumber), this.cardNumberAccessibility
            ),
            ProductDetailsData(
                getString(R.string.productsCards_cardHolder), this.holderName,
                getString(R.string.productsCards_cardHolder), this.holderName
            ),
            ProductDetailsData(
                getString(R.string.productsCards_associatedAccount), this.associatedAccount,
                getString(R.string.productsCards_associatedAccount), this.associatedAccount
            ),
            ProductDetailsData(
                getString(R.string.products_creditCardsDetailsType), this.cardType,
                getString(R.string.products_creditCardsDetailsType), this.cardType
            ),
            ProductDetailsData(
                getString(R.string.general_status), cardStatus?.label.toDisplay(""),
                getString(R.string.general_status), cardStatus?.label.toDisplay(""), messageTextColor = cardStatus?.statusColor
            ),
            ProductDetailsData(
                getString(R.string.productsCards_expiryDate), this.expiryDate,
                getString(R.string.productsCards_expiryDate), this.expiryDate
            ),
            ProductDetailsData(
                getString(R.string.products_creditCardsDetailsAvailableBalance),
                this.availableBalance,
                getString(R.string.products_creditCardsDetailsAvailableBalance),
                this.availableBalance
            ),
            ProductDetailsData(
                getString(R.string.products_creditCardsDetailsBalance), this.usedBalance,
                getString(R.string.products_creditCardsDetailsBalance), this.usedBalance
            )
        )
    }

    companion object {
        /**
         * Key for the selected product. The other two keys are written as plain literals, so any
         * code reading these arguments must use exactly the same strings.
         */
        private const val PRODUCT_SELECTED_DATA = "PRODUCT_SELECTED_DATA"
        /**
         * Null inputs are stored as null entries in the bundle. The details object is stored as a
         * Serializable, and a value of a type the bundle does not support makes bundleOf throw
         * IllegalArgumentException.
         */
        fun newInstance(
            internalId: String?,
            creditCardDetail: CreditCardDetailsViewModel.CreditCardDetailsData?,
            productSelectedData: ProductSelectedData?
        ): CreditCardDetailsFragment {
            // Always builds a plain CreditCardDetailsFragment, so a subclass that needs its own
            // type returned must provide its own factory.
            return CreditCardDetailsFragment().apply {
                arguments = bundleOf("INTERNAL_ID_DATA" to internalId,
                    "PRODUCT_DETAIL_DATA" to creditCardDetail,
                    PRODUCT_SELECTED_DATA to productSelectedData)
            }
        }
    }
}
