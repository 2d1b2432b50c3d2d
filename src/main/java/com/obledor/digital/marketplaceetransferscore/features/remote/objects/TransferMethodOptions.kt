/*
 * Gson model for one transfer method option: an id paired with a description, both nullable.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransferMethodOptions(
    @SerializedName("id")
    var id: String?,

    @SerializedName("description")
    var description: String?
) : Serializable
