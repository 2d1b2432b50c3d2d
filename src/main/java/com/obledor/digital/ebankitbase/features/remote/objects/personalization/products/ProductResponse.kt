/*
 * Carries a product with the same JSON keys as PersonalizationProductDTO but without id and
 * extendedProperties; only internalId can be reassigned.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.products

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductResponse(

    @SerializedName("internalId") var internalId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("order") val order: Int,
    @SerializedName("image") val image: String?,
    @SerializedName("isVisible") val isVisible: Boolean,
    @SerializedName("isMain") val isMain: Boolean,
) : Serializable
