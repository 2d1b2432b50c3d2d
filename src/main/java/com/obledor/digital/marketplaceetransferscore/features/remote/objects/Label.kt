/*
 * Holds one label entry parsed by Gson from JSON; being Serializable, a whole instance can go
 * through Java serialization.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * order is a non-null Int, so Gson leaves it at zero when the key is missing.
 */
data class Label (
    @SerializedName("label") var label: String?,
    @SerializedName("value") var value: String?,
    @SerializedName("isVisible") var isVisible: Boolean?,
    @SerializedName("order") var order: Int,
    @SerializedName("type") var type: String?,
    @SerializedName("tooltip") var tooltip: String?
): Serializable
