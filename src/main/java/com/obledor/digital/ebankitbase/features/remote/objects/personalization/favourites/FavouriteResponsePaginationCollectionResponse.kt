/*
 * Wraps one page of favourites returned by the server, together with the overall count and the
 * page position.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only total is non-nullable; page size, page number and the contents list are nullable.
 */
data class FavouriteResponsePaginationCollectionResponse(@SerializedName("total") var total: Int, @SerializedName("pageSize") var pageSize: Int?,
                                                         @SerializedName("pageNumber") var pageNumber: Int?,
                                                         @SerializedName("contents") var contents: List<FavouriteResponse>?) : Serializable
