/*
 * Gson fills a country's id and description from the JSON keys "id" and "description", and both
 * default to null when absent.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Countries(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("description")
    var description: String? = null
) : Serializable
