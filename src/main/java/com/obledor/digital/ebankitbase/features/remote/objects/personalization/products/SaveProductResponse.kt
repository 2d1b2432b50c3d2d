/*
 * Pairs the isSuccess flag of a save with the returned product, both bound by Gson to their
 * @SerializedName keys.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.products

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SaveProductResponse(@SerializedName("isSuccess") var isSuccess: Boolean,
                               @SerializedName("product") var product: ProductResponse) : Serializable
