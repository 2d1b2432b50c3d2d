/*
 * Holds the full detail of one operation, including its authorizer entries, contact detail values
 * and related operations. It implements only Serializable, not Parcelable. Java serialization of a
 * whole instance succeeds only if every element type in its non-null lists is Serializable too.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty

import java.io.Serializable
import java.util.UUID

class OperationDetail(
    var aliasName: String?,
    var aliasTypeId: Int,
    var aliasValue: String?,
    var channelId: Int,
    var combinationGroup: String?,
    var contactDetailId: Int,
    var contactDetailValues: List<ContactDetailValue>?,
    var contactId: UUID,
    var creationDate: String,
    var customerId: String?,
    var extendedProperties: List<ExtendedProperty>?,
    var externalId: String?,
    var fileInternalPath: String?,
    var isAccessRestricted: Boolean,
    var isUserAdherent: Boolean,
    var operationAuthorizationsDetail: List<OperationAuthorizer>?,
    var operationStatusId: Int,
    var operationStatusDescription: String?,
    var originalOperationUserId: UUID,
    var hasRelatedOperations: Boolean,
    var profileValue: String,
    var relatedOperations: List<Operation>?,
    var transactionCurrency: String?,
    var transactionDescription: String?,
    var transactionEffectiveDate: String,
    var transactionId: Int,
    var transactionValue: Double,
    var productInternalId: String?,
    var productTypeId: String?,

) : Serializable {
}
