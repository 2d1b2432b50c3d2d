package com.obledor.digital.ebankitcore.navigation.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.TransactionItemsListDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto.ApplicationPageListDTO
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPageGroup
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

/**
 * Each reader parses the file named by input.filename and returns either the parsed object or a
 * ServiceError inside DataResponse.
 */
interface ReadJsonService {
    suspend fun readApplicationPageListJson(input: ReadJsonInput): DataResponse<ApplicationPageListDTO, ServiceError>
    suspend fun readMenuJson(input: ReadJsonInput): DataResponse<MenuDTO, ServiceError>
    /**
     * Unlike the other readers, this one parses into OrchestratorPageGroup rather than a DTO type.
     */
    suspend fun readOrchestratorPageListJson(input: ReadJsonInput): DataResponse<OrchestratorPageGroup, ServiceError>
    suspend fun readTransactionItemsListJson(input: ReadJsonInput): DataResponse<TransactionItemsListDTO, ServiceError>
}
