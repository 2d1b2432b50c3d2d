package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import java.io.Serializable
import java.util.UUID

/**
 * Serializable like ContactDetailValue, so each property type, including the OperationStatusType
 * in statusId, must stay serializable. The three dates are kept as non-null Strings and are not
 * parsed here. TransactionValue is a nullable Double, so amounts carry floating-point rounding.
 */
class Operation(var operationId: UUID, // Operation Id
               var channelId: Int, // Channel Id
               var productInternalId: String?, // Product Internal Id
               var productTypeId: String?, // Product Type Id
               var productDisplayNumber: String?, // Product Display Number
               var transactionId: Int, // Transaction Id
               var transactionValue: Double?, // Transaction Value
               var transactionCurrency: String?, // Transaction Currency
               var transactionDescription: String?, // Transaction Description
               var creationDate: String, // Creation date
               var operationType: Int, // Operation Type
               var statusId: OperationStatusType?, // Status Id
               var updateDate: String, // Update date
               var expirationDate: String, // Expiration date
               var canAuthorize: Boolean, // Allows authorize
               var canCancel: Boolean) : Serializable {

}
