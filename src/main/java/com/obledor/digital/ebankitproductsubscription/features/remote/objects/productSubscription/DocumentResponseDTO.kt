/*
 * Holds one document as read by Gson. The JSON key "id" maps to documentId, and the other fields
 * keep their JSON names and may be null.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription

import com.google.gson.annotations.SerializedName

data class DocumentResponseDTO(
        @SerializedName("id")
        var documentId: Int,
        @SerializedName("filename")
        var filename: String?,
        @SerializedName("contentType")
        var contentType: String?,
        @SerializedName("documentData")
        var documentData: String?,
        @SerializedName("externalId")
        var externalId: String?
)
