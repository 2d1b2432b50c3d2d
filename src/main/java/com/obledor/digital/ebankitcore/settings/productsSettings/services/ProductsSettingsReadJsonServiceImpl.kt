/*
 * Reads a products settings JSON file by handing its name, the Android Context given at
 * construction, and a Gson type for ProductsSettingsDto to the shared readJsonAndParseResponse
 * helper, returning that helper's response unchanged.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.services

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.dto.ProductsSettingsDto
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

internal class ProductsSettingsReadJsonServiceImpl(private val context: Context) :
    ProductsSettingsReadJsonService {

    override suspend fun readProductsSettingsJson(jsonInput: ReadJsonInput): DataResponse<ProductsSettingsDto?, ServiceError> {
        val filename = jsonInput.filename
        // The anonymous TypeToken subclass keeps the full ProductsSettingsDto type at runtime, so
        // Gson knows what class to build from the file.
        val type = object : TypeToken<ProductsSettingsDto>() {}.type
        return readJsonAndParseResponse<ProductsSettingsDto>(filename, type, context)
    }
}
