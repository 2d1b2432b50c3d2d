/*
 * Reads widget settings by passing the input's filename, a Gson target type and the Android
 * Context to readJsonAndParseResponse, returning its DataResponse directly.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.services

import android.content.Context
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSettingsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

class ReadMyProductsWidgetSettingsJsonServiceImpl(
    private val context: Context
) : ReadMyProductsWidgetSettingsJsonService {

    override suspend fun readMyProductsWidgetSettingsJson(input: ReadJsonInput): DataResponse<MyProductsWidgetSettingsList, ServiceError> {
        // The anonymous TypeToken subclass keeps the generic type past erasure, so Gson can build
        // the nested settings list.
        val dataType = object : TypeToken<MyProductsWidgetSettingsList>() {}.type

        // with lets the call use filename without repeating input.
        return with(input) {
            readJsonAndParseResponse(filename, dataType, context)
        }
    }
}
