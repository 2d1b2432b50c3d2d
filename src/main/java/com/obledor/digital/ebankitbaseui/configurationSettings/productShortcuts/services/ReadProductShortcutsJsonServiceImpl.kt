/*
 * Reads the product shortcuts JSON file by handing its name, a Gson runtime type for
 * ProductShortcutsListDTO and the held Context to readJsonAndParseResponse, and returns that
 * DataResponse unchanged.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services

import android.content.Context
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcutsListDTO
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

class ReadProductShortcutsJsonServiceImpl(private val context: Context) :
    ReadProductShortcutsJsonService {

    override suspend fun readProductShortcutsListJson(input: ReadJsonInput): DataResponse<ProductShortcutsListDTO, ServiceError> {
        val filename = input.filename
        // The anonymous TypeToken subclass keeps the generic type at runtime, which a plain class
        // literal would not give Gson.
        var type = object :
            TypeToken<ProductShortcutsListDTO?>() {}.type
        return readJsonAndParseResponse(filename, type, context)
    }
}
