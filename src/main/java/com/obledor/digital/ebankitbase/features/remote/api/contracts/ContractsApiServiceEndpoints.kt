/*
 * Holds the relative path template for updating a contract user's relation status.
 */
package com.obledor.digital.ebankitbase.features.remote.api.contracts

object ContractsApiServiceEndpoints {
    private const val API_VERSION: String = "v1"
    const val UpdateUserRelationStatus = "/$API_VERSION/contract-management/contracts/{contractId}/trustees/{userId}/relation-status"
}
