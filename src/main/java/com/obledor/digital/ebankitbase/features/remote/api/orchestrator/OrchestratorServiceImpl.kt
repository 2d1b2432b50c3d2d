/*
 * Implements OrchestratorService on top of ObledorService, bound to OrchestratorApi. Every method
 * hands its input's useCache, extraHeaders and authenticationType to executeRequest. It then gives
 * executeRequest a block that calls the matching OrchestratorApi method, passing the header map
 * the block receives as it. Only execute and query build a request body, once per call, before
 * executeRequest runs. Start, resume and cancel pass their input fields straight into path and
 * query slots.
 */
package com.obledor.digital.ebankitbase.features.remote.api.orchestrator

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.ActionVariationDTO
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestExecute
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestQuery
import com.obledor.digital.ebankitbase.features.remote.responses.orchestrator.ResponseOrchestrator
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.CancelServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.QueryServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ResumeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * All constructor arguments go unchanged to ObledorService, together with
 * OrchestratorApi::class.java, which matches the OrchestratorApi type argument.
 */
class OrchestratorServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<OrchestratorApi>
    (retrofit, coreModuleDataStore, httpClient, appContext, authManagerService, OrchestratorApi::class.java, coreConfig), OrchestratorService {
    override suspend fun start(startServiceInput: StartServiceInput): DataResponse<ResponseOrchestrator, ServiceError> {
        return executeRequest(
            startServiceInput.useCache,
            startServiceInput.extraHeaders,
            startServiceInput.authenticationType
        ) {
            // Inside the block, these unqualified calls resolve by their argument lists to the
            // OrchestratorApi methods, not to this class's one-argument overrides. Changing a
            // parameter list could make a call bind to the override instead.
            start(
                startServiceInput.functionalityId,
                it,
                startServiceInput.operationId,
                startServiceInput.favouriteId,
                startServiceInput.queryParameters
            )
        }
    }

    override suspend fun execute(executeServiceInput: ExecuteServiceInput): DataResponse<ResponseOrchestrator, ServiceError> {
        // Copies actionId and variation into a new ActionVariationDTO so the body holds that DTO.
        // The arguments are positional, so their order must follow RequestExecute's constructor.
        val execute = RequestExecute(
            executeServiceInput.instanceId,
            ActionVariationDTO(executeServiceInput.actionVariation.actionId, executeServiceInput.actionVariation.variation),
            executeServiceInput.inputData,
            executeServiceInput.syncToken
        )
        return executeRequest(
            executeServiceInput.useCache,
            executeServiceInput.extraHeaders,
            executeServiceInput.authenticationType
        ) {
            // Here execute names both the API method and the local body. The two-argument call
            // picks the API method and sends the body with the headers.
            execute(it, execute)
        }
    }

    override suspend fun resume(resumeServiceInput: ResumeServiceInput): DataResponse<ResponseOrchestrator, ServiceError> {
        return executeRequest(
            resumeServiceInput.useCache,
            resumeServiceInput.extraHeaders,
            resumeServiceInput.authenticationType
        ) {
            // Resume sends no body, only the instance id in the path.
            resume(resumeServiceInput.instanceId, it)

        }
    }

    override suspend fun cancel(cancelServiceInput: CancelServiceInput): DataResponse<ResponseOrchestrator, ServiceError> {
        return executeRequest(
            cancelServiceInput.useCache,
            cancelServiceInput.extraHeaders,
            cancelServiceInput.authenticationType
        ) {
            // Cancel likewise sends only the instance id in the path, with no body.
            cancel(cancelServiceInput.instanceId, it)

        }
    }

    override suspend fun query(queryServiceInput: QueryServiceInput): DataResponse<ResponseOrchestrator, ServiceError> {
        // The query body carries just the instance id and sync token. Any other entries travel in
        // the URL from queryParameters.
        val query = RequestQuery(queryServiceInput.instanceId, queryServiceInput.syncToken)
        return executeRequest(
            queryServiceInput.useCache,
            queryServiceInput.extraHeaders,
            queryServiceInput.authenticationType
        ) {
            query(it, query, queryServiceInput.queryParameters)
        }
    }

}
