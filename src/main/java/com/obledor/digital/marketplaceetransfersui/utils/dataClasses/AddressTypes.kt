/*
 * Gson fills these two nullable fields from the JSON keys "id" and "description", and leaves them
 * null when a key is absent.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressTypes(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("description")
    var description: String? = null
) : Serializable
