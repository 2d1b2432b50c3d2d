/*
 * Declares Retrofit GET endpoints for the culture settings list and the currency list, each
 * returning a Deferred DataResponse of the typed response or a ServiceError. Headers are supplied
 * as a map on every call, and only the culture call adds the applicationClient query parameter.
 */
package com.obledor.digital.ebankitcore.globalization.remote.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.globalization.remote.responses.CultureSettingsListResponse
import com.obledor.digital.ebankitcore.globalization.remote.responses.CurrencySettingsListResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface GlobalizationApi {

    @GET("/v1/settings/globalization/list")
    fun getCultureSettingsList(
        @HeaderMap headerMap: Map<String, String?>,
        @Query("applicationClient") applicationClient: String?
    ): Deferred<DataResponse<CultureSettingsListResponse, ServiceError>>

    @GET("/v1/settings/globalization/currencies")
    fun getCurrenciesSettingsList(
        @HeaderMap headerMap: Map<String, String?>
    ): Deferred<DataResponse<CurrencySettingsListResponse, ServiceError>>
}
