/*
 * Pairs a nullable id with a nullable description, filled by Gson and Java-serializable.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdDescription(
    @SerializedName("description")
    var description: String?,
    @SerializedName("id")
    var id: String?
) : Serializable
