/*
 * Wraps the related operation items in contents with totalResults, a count sent apart from the
 * list's own size.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RelatedOperationsListDTO(
        @SerializedName("contents") var contents: List<RelatedOperationsItemDTO>,
        @SerializedName("totalResults") var totalResults: Int
) : Serializable
