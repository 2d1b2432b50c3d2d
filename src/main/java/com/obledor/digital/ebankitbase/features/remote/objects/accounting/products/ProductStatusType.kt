/*
 * Models a product's status as fixed singleton states keyed by a numeric id, plus an open subtype
 * for any other id. valueOf maps a possibly null id from remote data to one of these states.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import java.io.Serializable

sealed class ProductStatusType(val id: Int): Serializable {

    object Inactive : ProductStatusType(0)

    object Active : ProductStatusType(1)

    object New : ProductStatusType(2)

    object Suspended : ProductStatusType(3)

    object Disabled : ProductStatusType(4)

    object Canceled: ProductStatusType(5)

    object Unknown: ProductStatusType(-1)

    /**
     * Holds any id that has no named state, so unexpected codes are kept rather than dropped.
     */
    open class Other(id: Int): ProductStatusType(id)

    companion object {
        /**
         * Null gives Unknown. Otherwise the first listed state with a matching id is returned,
         * else Other. For example, 3 gives Suspended and 9 gives Other(9). Unknown is not in the
         * list, so -1 gives Other(-1).
         */
        fun valueOf(id: Int?): ProductStatusType = id?.let {
            listOf<ProductStatusType>(
                Inactive,
                Active,
                New,
                Suspended,
                Disabled,
                Canceled
            ).firstOrNull {type -> type.id == id } ?: Other(id)
        }?: Unknown
    }
}
