/*
 * Gives a suspending contract for the settings calls. Each method takes one service input object
 * and returns the DataResponse directly rather than a Deferred. The implementation builds the
 * headers and applies the caching and authentication options from that input.
 */
package com.obledor.digital.ebankitbase.features.remote.api.settings

import com.obledor.digital.ebankitbase.features.remote.responses.settings.configuration.ResponseCountries
import com.obledor.digital.ebankitbase.features.remote.responses.settings.resources.ResponseGetGenericItems
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources.GetGenericItemsInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

interface SettingsService {
    suspend fun countries(countriesServiceInput: GetCountriesServiceInput): DataResponse<ResponseCountries, ServiceError>
    suspend fun getGenericItems(getGenericItemsInput: GetGenericItemsInput): DataResponse<ResponseGetGenericItems, ServiceError>
}
