/*
 * Declares the suspendable contracts service that updates a user's relation status and returns a
 * generic response or a ServiceError.
 */
package com.obledor.digital.ebankitbase.features.remote.api.contracts

import com.obledor.digital.ebankitbase.features.remote.serviceInputs.contracts.UpdateUserRelationStatusServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface ContractsService {
    /**
     * One input object carries the ids, the new status id and the request options.
     */
    suspend fun updateUserRelationStatus(updateUserRelationStatusServiceInput: UpdateUserRelationStatusServiceInput): DataResponse<ResponseGeneric, ServiceError>
}
