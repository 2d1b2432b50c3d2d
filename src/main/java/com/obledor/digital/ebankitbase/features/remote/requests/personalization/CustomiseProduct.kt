/*
 * Carries one product's display settings (id, order, visibility, main flag and name), sent inside
 * RequestCustomiseProducts.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties default to null, so an empty instance can be filled in later.
 */
data class CustomiseProduct(
    @SerializedName("internalId")
    var internalId: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("isVisible")
    var isVisible: Boolean? = null,
    @SerializedName("isMain")
    var isMain: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
) : Serializable
