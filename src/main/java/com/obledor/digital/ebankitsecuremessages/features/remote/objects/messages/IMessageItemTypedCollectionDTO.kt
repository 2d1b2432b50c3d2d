/*
 * Wraps one page of message entries together with its paging numbers, as named by the JSON keys.
 * The contents items are IMessageItemDTO, which is Serializable too, so the whole page can be
 * serialized at once.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IMessageItemTypedCollectionDTO(
    @SerializedName("pageIndex")
    var pageIndex: Int,
    @SerializedName("pageSize")
    var pageSize: Int,
    @SerializedName("totalResults")
    var totalResults: Int,
    @SerializedName("totalPages")
    var totalPages: Int,
    @SerializedName("contents")
    var contents: List<IMessageItemDTO>
) : Serializable
