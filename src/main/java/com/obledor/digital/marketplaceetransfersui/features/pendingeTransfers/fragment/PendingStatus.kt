/*
 * Pairs a status id with its description, both nullable, and is Serializable so it can be passed
 * whole.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PendingStatus(
    @SerializedName("id")
    var id: String?,
    @SerializedName("description")
    var description: String?
) : Serializable
