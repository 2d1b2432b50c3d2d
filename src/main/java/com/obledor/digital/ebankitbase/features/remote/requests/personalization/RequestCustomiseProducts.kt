/*
 * Bundles CustomiseProduct entries with the contract-user relation UUID they apply to, as one
 * Gson-serialised body.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class RequestCustomiseProducts(
    @SerializedName("contractUserRelationId")
    var contractUserRelationId: UUID,
    @SerializedName("products")
    var products: List<CustomiseProduct>,
)
