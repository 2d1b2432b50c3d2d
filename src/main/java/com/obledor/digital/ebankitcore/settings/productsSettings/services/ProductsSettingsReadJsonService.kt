/*
 * Declares how a products settings JSON file, named by a ReadJsonInput, is read into a
 * ProductsSettingsDto.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.dto.ProductsSettingsDto

interface ProductsSettingsReadJsonService {
    /**
     * Suspends while reading; the response holds either the parsed DTO, which may be null, or a
     * ServiceError.
     */
    suspend fun readProductsSettingsJson(jsonInput: ReadJsonInput): DataResponse<ProductsSettingsDto?, ServiceError>
}
