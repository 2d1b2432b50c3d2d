/*
 * Holds the JSON fields for creating a favourite; Gson writes each property under its annotated
 * key.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * isShared alone is mutable and can be set after construction; name and image may be null.
 */
class CreateFavouriteCommand(
    @SerializedName("functionalityId")
    val functionalityId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("visibility")
    val visibility: Boolean,
    @SerializedName("image")
    val image: String?,
    @SerializedName("operationId")
    val operationId: UUID,
    @SerializedName("isShared")
    var isShared: Boolean?
): Serializable
