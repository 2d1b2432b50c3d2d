/*
 * Declares the suspending contract for reading widget settings from a JSON file, so callers depend
 * on this interface instead of the Context-backed implementation.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.services

import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSettingsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

interface ReadMyProductsWidgetSettingsJsonService {

    /**
     * Must be called from a coroutine or another suspend function.
     */
    suspend fun readMyProductsWidgetSettingsJson(input: ReadJsonInput) : DataResponse<MyProductsWidgetSettingsList, ServiceError>

}
