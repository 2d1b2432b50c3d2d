/*
 * Declares the Retrofit PUT that changes a user's relation status on a contract. The contract and
 * user ids go in the path, the new status in the body, and the headers come from the caller.
 */
package com.obledor.digital.ebankitbase.features.remote.api.contracts

import com.obledor.digital.ebankitbase.features.remote.requests.contracts.RequestUpdateUserRelationStatus
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface ContractsApi {

    /**
     * Retrofit substitutes contractId (an Int) and userId (a String) into the path placeholders
     * and URL-encodes them by default. For example, 42 and "u1" give
     * /v1/contract-management/contracts/42/trustees/u1/relation-status.
     */
    @PUT(ContractsApiServiceEndpoints.UpdateUserRelationStatus)
    fun updateUserRelationStatus(
        @Path("contractId") contractId: Int,
        @Path("userId") userId: String,
        @Body body: RequestUpdateUserRelationStatus,
        @HeaderMap headerMap: Map<String, String>,
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
