/*
 * Implements the settings reader by handing the input filename, an Android Context and a reflected
 * type for the wrapper list to the shared readJsonAndParseResponse helper. The Context given at
 * construction is held and reused for every read, and the method keeps no other state, returning
 * whatever DataResponse the helper produces.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.services

import android.content.Context
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSettingsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ReadProductCardsWidgetSettingsJsonServiceImpl(
    private val context: Context
) : ReadProductCardsWidgetSettingsJsonService {

    override suspend fun readProductCardsWidgetSettingsJson(
        input: ReadJsonInput
    ): DataResponse<ProductCardsWidgetSettingsList, ServiceError> {

        // An anonymous TypeToken subclass keeps the full generic type available at runtime, which
        // Gson reflection needs.
        val returnType: Type = object : TypeToken<ProductCardsWidgetSettingsList>() {}.type

        // The filename is passed on as given; nothing here adds or strips an extension.
        val filenameWithoutExtension = input.filename

        return readJsonAndParseResponse<ProductCardsWidgetSettingsList>(
            filename = filenameWithoutExtension,
            type = returnType,
            context = context
        )
    }
}
