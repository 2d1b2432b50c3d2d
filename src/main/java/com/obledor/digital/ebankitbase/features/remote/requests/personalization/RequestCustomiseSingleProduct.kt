/*
 * Requests a change to one product's settings for a contract-user relation, with an image field
 * that CustomiseProduct lacks.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Only contractUserRelationId is required; the other fields default to null, which Gson omits from
 * the JSON under its default settings.
 */
data class RequestCustomiseSingleProduct(
    @SerializedName("contractUserRelationId")
    var contractUserRelationId: UUID,
    @SerializedName("internalId")
    var internalId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("visibility")
    var visibility: Boolean? = null,
    @SerializedName("isMain")
    var isMain: Boolean? = null,
)
