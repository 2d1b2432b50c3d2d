/*
 * Maps a numeric product identifier to a product type that carries a display order and a localized
 * name, and supplies a comparator that sorts types by that order. valueOf looks the identifier up
 * in the stored product settings. When it finds an entry, it reuses the matching singleton object
 * or builds a new ProductType, then overwrites order and name with the stored values.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import android.content.Context

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.getResIdFromIdentifierName

sealed class IProductType(val id: Int, var order: Int, var name: String?) {
    companion object {
        fun valueOf(context: Context,
                    coreModuleDataStore: CoreModuleDataStore,
                    productId: Int?
        ): IProductType {
            val productType = if (productId != null) {
                coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(
                    productId.toString()
                )?.run {
                    val productOrder: Int = displayOrder
                    val productName: String? = nameResource?.let {
                        context.getString(context.getResIdFromIdentifierName(it))
                    }

                    // These singletons are shared, so assigning order and name here changes them
                    // for every caller that holds the same object.
                    listOf<IProductType>(CurrentAccount, SavingAccount, CreditCard, DebitCard, PrepaidCard, Chequebook, Loan)
                        .firstOrNull {
                            it.id == productId
                        }?.apply {
                            order = productOrder
                            name = productName
                        } ?: ProductType(productId, productOrder, productName)
                }
            } else {
                null
            }
            // A null identifier, or one with no stored settings, yields a ProductType with id and
            // order of -1 and no name, which the comparator sorts ahead of any type whose order is
            // zero or more.
            return productType ?: ProductType(-1, -1, null)
        }

        // A null element always sorts before a non-null one
        val productTypeOrderComparator = Comparator<IProductType?>{ o1, o2 ->
            when {
                o1 == null && o2 == null -> 0
                o1 == null -> -1
                o2 == null -> 1
                else -> o1.order.compareTo(o2.order)
            }
        }
    }
    object SavingAccount : IProductType(1, 1, null)
    object CreditCard : IProductType(2, 2, null)
    object DebitCard : IProductType(3, 3, null)
    object Chequebook : IProductType(8, 8, null)
    /**
     * The default order does not follow the id: Loan has id 12 but order 5, so CurrentAccount at 0
     * sorts first.
     */
    object Loan : IProductType(12, 5, null)
    object PrepaidCard : IProductType(19, 4, null)
    object CurrentAccount : IProductType(18, 0, null)
    class ProductType(id: Int, order: Int, name: String?) : IProductType(id, order, name)

}
