/*
 * Declares suspend reads that load a named JSON file and parse it into navigation objects:
 * application page lists, the menu, orchestrator page groups and transaction items. Every read
 * except readJsonFile takes a ReadJsonInput for the file name and returns a DataResponse holding
 * either the parsed object or a ServiceError. readJsonFile takes a file name and a Class directly
 * and reports failure through ReadJsonResponseType.
 */
package com.obledor.digital.ebankitcore.navigation.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.TransactionItemDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.TransactionItemsListDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto.ApplicationPageListDTO
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPageGroup
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType

interface ReadJsonService {
    /**
     * Reads the file named by the input as an ApplicationPageListDTO.
     */
    suspend fun readApplicationPageListJson(input: ReadJsonInput): DataResponse<ApplicationPageListDTO, ServiceError>
    /**
     * Reads the menu file into a MenuDTO, or a ServiceError on failure.
     */
    suspend fun readMenuJson(input: ReadJsonInput): DataResponse<MenuDTO, ServiceError>
    /**
     * Orchestrator pages come back as one OrchestratorPageGroup, not as a list.
     */
    suspend fun readOrchestratorPageListJson(input: ReadJsonInput): DataResponse<OrchestratorPageGroup, ServiceError>
    /**
     * Gives the whole transaction list wrapper, which readTransactionReuseJson unwraps.
     */
    suspend fun readTransactionItemsListJson(input: ReadJsonInput): DataResponse<TransactionItemsListDTO, ServiceError>

    /**
     * Same as readApplicationPageListJson.
     */
    suspend fun readApplicationPagesJson(input: ReadJsonInput): DataResponse<ApplicationPageListDTO, ServiceError>

    /**
     * The reuse setting of each transaction, from a file read as readTransactionItemsListJson does.
     */
    suspend fun readTransactionReuseJson(input: ReadJsonInput): DataResponse<List<TransactionItemDTO>, ServiceError>

    /**
     * Parses the file [fileName] into [clazz]; an unreadable file gives Error.
     */
    suspend fun <T> readJsonFile(fileName: String, clazz: Class<T>): ReadJsonResponseType<T>
}
