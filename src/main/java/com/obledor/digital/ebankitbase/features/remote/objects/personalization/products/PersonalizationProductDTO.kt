/*
 * Holds one personalization product as Gson reads it from JSON, with each field bound to the key
 * in its @SerializedName, and can be passed around through Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.products

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PersonalizationProductDTO(
    @SerializedName("id") var id: Int,
    @SerializedName("internalId") var internalId: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("order") var order: Int,
    @SerializedName("image") var image: String?,
    @SerializedName("isVisible") var isVisible: Boolean,
    @SerializedName("isMain") var isMain: Boolean,
    @SerializedName("extendedProperties") var extendedProperties: List<ExtendedProperty>?,
) : Serializable
{

}
