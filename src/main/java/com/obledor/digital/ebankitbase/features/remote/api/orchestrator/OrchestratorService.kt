/*
 * Defines the suspend-based contract for orchestrator calls. Each method takes one input object
 * and returns the DataResponse directly, so callers never handle the Deferred that OrchestratorApi
 * yields. OrchestratorServiceImpl fulfils this contract by unpacking each input into an
 * OrchestratorApi call.
 */
package com.obledor.digital.ebankitbase.features.remote.api.orchestrator

import com.obledor.digital.ebankitbase.features.remote.responses.orchestrator.ResponseOrchestrator
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.CancelServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.QueryServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ResumeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

interface OrchestratorService {
    suspend fun start(startServiceInput: StartServiceInput): DataResponse<ResponseOrchestrator, ServiceError>

    /**
     * The implementation turns the input's instance id, action variation, input data and sync
     * token into the request body.
     */
    suspend fun execute(executeServiceInput: ExecuteServiceInput): DataResponse<ResponseOrchestrator, ServiceError>

    suspend fun resume(resumeServiceInput: ResumeServiceInput): DataResponse<ResponseOrchestrator, ServiceError>

    suspend fun cancel(cancelServiceInput: CancelServiceInput): DataResponse<ResponseOrchestrator, ServiceError>

    suspend fun query(queryServiceInput: QueryServiceInput): DataResponse<ResponseOrchestrator, ServiceError>
}
