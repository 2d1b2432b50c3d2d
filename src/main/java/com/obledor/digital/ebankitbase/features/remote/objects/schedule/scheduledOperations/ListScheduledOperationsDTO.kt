/*
 * Gson-mapped page of a paged scheduled-operations response, holding the paging counters and that
 * page's items; it is Serializable, so the whole page can be passed on at once.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.schedule.scheduledOperations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The contents field is nullable, so readers must handle a page that arrives without a list.
 */
data class ListScheduledOperationsDTO(
        @SerializedName("pageIndex")
        var pageIndex: Int,
        @SerializedName("pageSize")
        var pageSize: Int,
        @SerializedName("totalResults")
        var totalResults: Int,
        @SerializedName("totalPages")
        var totalPages: Int,
        @SerializedName("contents")
        var contents: List<ScheduledOperationDTO>?
) : Serializable
