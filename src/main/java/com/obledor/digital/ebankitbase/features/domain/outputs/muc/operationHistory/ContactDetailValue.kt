/*
 * Holds one contact detail's label value with the ids of its transaction label, that label's
 * version and its parent entry, in a mutable Serializable form.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import java.io.Serializable
import java.util.UUID

/**
 * Only labelValue and the two label descriptions may be null; every id, the contactId UUID and
 * creationDate, which is kept as a raw String, must be supplied.
 */
class ContactDetailValue(var contactDetailId: Int,
                         var contactId: UUID,
                         var creationDate: String,
                         var customerVisible: Boolean,
                         var isEditable: Boolean,
                         var labelTypeId: Int,
                         var labelValue: String?,
                         var parentContactDetailValueId: Int,
                         var parentTransactionLabelDescription: String?,
                         var parentTransactionLabelId: Int,
                         var parentTransactionLabelVersionId: Int,
                         var transactionId: Int,
                         var transactionLabelDescription: String?,
                         var transactionLabelId: Int,
                         var transactionLabelVersionId: Int) : Serializable {

}
