/*
 * Implements the disclaimers reader by passing the requested file name, the target type and the
 * Android Context to the shared readJsonAndParseResponse helper. The helper's success or error
 * response is returned as is.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import android.content.Context

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse

import com.google.gson.reflect.TypeToken

internal class ReadDisclaimersConfigurationImpl(
    private val context : Context
): ReadDisclaimersConfigurationJson {
    override suspend fun readDisclaimersConfigurationJson(input: ReadJsonInput): DataResponse<DisclaimersDTO, out ServiceError> {
        val fileName = input.filename
        // An anonymous TypeToken subclass captures DisclaimersDTO as a reflected Type that Gson
        // can parse into.
        val type = object : TypeToken<DisclaimersDTO>() {}.type
        return readJsonAndParseResponse(fileName, type, context)
    }

}
