/*
 * Describes one related operation as Gson reads it from JSON, with keys bound by @SerializedName.
 * The first four fields belong to this class alone, and the other ten override IOperationDTO
 * properties, so an item can go wherever that base type is expected. Serializable lets it be
 * written through Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.IOperationDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

/**
 * Gson can build this class without calling its constructor, so a missing key leaves an Int field
 * at 0 and may leave accountId, operationId or creationDate null despite their non-null types.
 */
data class RelatedOperationsItemDTO(
        @SerializedName("operationStatusDescription") var operationStatusDescription: String?,
        @SerializedName("operationStatusId") var operationStatusId: Int,
        @SerializedName("relationTypeId") var relationTypeId: Int,
        @SerializedName("accountId") var accountId: UUID,

        @SerializedName("operationId") override var operationId: UUID,
        @SerializedName("channelId") override var channelId: Int,
        @SerializedName("productInternalId") override var productInternalId: String?,
        @SerializedName("productTypeId") override var productTypeId: String?,
        @SerializedName("productDisplayNumber") override var productDisplayNumber: String?,
        @SerializedName("transactionId") override var transactionId: Int,
        @SerializedName("transactionValue") override var transactionValue: Double?,
        @SerializedName("transactionCurrency") override var transactionCurrency: String?,
        @SerializedName("transactionDescription") override var transactionDescription: String?,
        @SerializedName("creationDate") override var creationDate: String
) : IOperationDTO(), Serializable
