/*
 * Reads deep-link configuration from the JSON file named by the input, handing file access and
 * parsing to readJsonAndParseResponse with the held Context.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.service

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkInfo
import com.google.gson.reflect.TypeToken

internal class CoreUIReadJsonServiceImpl(private val context: Context) : CoreUIReadJsonService{
    override suspend fun readDeepLinkInformation(
        input: ReadJsonInput
    ): DataResponse<DeepLinkInfo, ServiceError>{
        // An anonymous TypeToken subclass keeps DeepLinkInfo's full type for Gson, including its
        // nested DeepLink list.
        val type = object : TypeToken<DeepLinkInfo>() {}.type
        return readJsonAndParseResponse(input.filename, type, context)
    }
}
