/*
 * Declares the contract for reading product card widget settings from a JSON source named by a
 * ReadJsonInput, yielding the parsed wrapper list or a ServiceError.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.services

import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSettingsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

interface ReadProductCardsWidgetSettingsJsonService {
    /**
     * Suspends, so callers must invoke it from a coroutine.
     */
    suspend fun readProductCardsWidgetSettingsJson(
        input: ReadJsonInput
    ): DataResponse<ProductCardsWidgetSettingsList, ServiceError>
}
