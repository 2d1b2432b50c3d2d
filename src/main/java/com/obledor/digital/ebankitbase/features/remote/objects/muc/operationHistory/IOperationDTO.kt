/*
 * Declares the shared fields of an operation-history entry, covering product, transaction and
 * amount data plus a UUID operationId, which concrete subclasses implement as mutable properties.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import java.util.UUID

abstract class IOperationDTO {
    abstract var channelId: Int

    abstract var productDisplayNumber: String?

    abstract var productTypeId: String?

    abstract var productInternalId: String?

    abstract var creationDate: String

    abstract var transactionId: Int

    abstract var transactionDescription: String?

    abstract var transactionCurrency: String?

    abstract var transactionValue: Double?

    abstract var operationId: UUID
}
