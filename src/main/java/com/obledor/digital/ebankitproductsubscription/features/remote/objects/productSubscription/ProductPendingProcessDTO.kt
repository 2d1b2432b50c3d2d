/*
 * Holds one page of pending processes together with the server's total count. Because it is
 * Serializable, its item type must be Serializable too.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductPendingProcessDTO(
        @SerializedName("contents")
        var contents: List<ProductPendingProcessItemDTO>,
        @SerializedName("totalResults")
        var totalResults: Int
) : Serializable
