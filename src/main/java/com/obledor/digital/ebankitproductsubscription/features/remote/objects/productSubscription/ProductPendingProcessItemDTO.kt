/*
 * Holds one pending product process as read by Gson. The ids and state fields are non-null Ints,
 * so a key missing from the JSON leaves them at zero. The names and createdDate may be null, and
 * createdDate stays a raw string with no parsing.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductPendingProcessItemDTO(
        @SerializedName("processId")
        var processId: Int,
        @SerializedName("productName")
        var productName: String?,
        @SerializedName("productId")
        var productId: Int,
        @SerializedName("createdDate")
        var createdDate: String?,
        @SerializedName("taskDefinitionId")
        var taskDefinitionId: Int,
        @SerializedName("processStateId")
        var processStateId: Int,
        @SerializedName("name")
        var name: String?
) : Serializable
