/*
 * Implements ReadJsonService by handing each file name and a target type to
 * readJsonAndParseResponse together with the Android Context. That call does the reading and
 * parsing. Four methods build a Gson TypeToken type for their own DTO. readApplicationPagesJson
 * and readTransactionReuseJson reuse other methods of this class. readJsonFile passes a Class
 * instead and maps the result onto ReadJsonResponseType. The class keeps no state beyond the
 * context.
 */
package com.obledor.digital.ebankitcore.navigation.services

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.TransactionItemDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.TransactionItemsListDTO
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto.ApplicationPageListDTO
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPageGroup
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

class ReadJsonServiceImpl(
    private val context: Context
) : ReadJsonService {

    override suspend fun readApplicationPageListJson(input: ReadJsonInput): DataResponse<ApplicationPageListDTO, ServiceError> {
        val fileName = input.filename
        // An anonymous TypeToken subclass keeps the full type at runtime so Gson can build the
        // DTO; each read method does the same for its own type.
        val type = object : TypeToken<ApplicationPageListDTO>() {}.type

        return readJsonAndParseResponse(
            fileName,
            type,
            context
        )
    }

    override suspend fun readMenuJson(input: ReadJsonInput): DataResponse<MenuDTO, ServiceError> {
        val fileName = input.filename
        val type = object : TypeToken<MenuDTO>() {}.type

        return readJsonAndParseResponse(
            fileName,
            type,
            context
        )
    }

    override suspend fun readOrchestratorPageListJson(input: ReadJsonInput): DataResponse<OrchestratorPageGroup, ServiceError> {
        val fileName = input.filename
        val type = object : TypeToken<OrchestratorPageGroup>() {}.type

        return readJsonAndParseResponse(
            fileName,
            type,
            context
        )
    }

    override suspend fun readTransactionItemsListJson(input: ReadJsonInput): DataResponse<TransactionItemsListDTO, ServiceError> {
        val fileName = input.filename
        val type = object : TypeToken<TransactionItemsListDTO>() {}.type

        return readJsonAndParseResponse(
            fileName,
            type,
            context
        )
    }

    override suspend fun readApplicationPagesJson(input: ReadJsonInput): DataResponse<ApplicationPageListDTO, ServiceError> =
        readApplicationPageListJson(input)

    /**
     * On success only the items list of the parsed wrapper is returned; an Error is returned as it
     * is.
     */
    override suspend fun readTransactionReuseJson(input: ReadJsonInput): DataResponse<List<TransactionItemDTO>, ServiceError> =
        when (val response = readTransactionItemsListJson(input)) {
            is DataResponse.Success -> DataResponse.Success(response.data.items)
            is DataResponse.Error -> response
        }

    /**
     * A DataResponse.Error becomes a bare ReadJsonResponseType.Error, so the ServiceError detail
     * is dropped here.
     */
    override suspend fun <T> readJsonFile(fileName: String, clazz: Class<T>): ReadJsonResponseType<T> =
        try {
            when (val response = readJsonAndParseResponse<T>(fileName, clazz, context)) {
                is DataResponse.Success -> ReadJsonResponseType.Success(response.data)
                is DataResponse.Error -> ReadJsonResponseType.Error
            }
        } catch (e: Exception) {
            // Any exception thrown while reading or parsing is swallowed and gives the same Error
            // as a failed parse, so callers cannot tell the two apart.
            ReadJsonResponseType.Error
        }
}
