/*
 * Declares suspending operations that fetch culture settings and currency settings. Each takes its
 * own service-input object and returns a DataResponse holding either the typed list response or a
 * ServiceError. They must be called from a coroutine.
 */
package com.obledor.digital.ebankitcore.globalization.remote.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.globalization.remote.responses.CultureSettingsListResponse
import com.obledor.digital.ebankitcore.globalization.remote.responses.CurrencySettingsListResponse
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput

interface GlobalizationService {
    suspend fun getCultureSettingsList(
        cultureSettingsListServiceInput: CultureSettingsListServiceInput
    ): DataResponse<CultureSettingsListResponse, ServiceError>

    suspend fun getCurrencySettingsList(
        currencySettingsListServiceInput: CurrencySettingsListServiceInput
    ): DataResponse<CurrencySettingsListResponse, ServiceError>
}
