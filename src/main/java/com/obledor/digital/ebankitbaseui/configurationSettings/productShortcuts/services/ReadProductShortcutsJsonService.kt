/*
 * Declares the contract for reading a JSON file named by a ReadJsonInput into a
 * ProductShortcutsListDTO, reporting failure as a ServiceError inside a DataResponse.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcutsListDTO
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

interface ReadProductShortcutsJsonService {

    suspend fun readProductShortcutsListJson(input: ReadJsonInput): DataResponse<ProductShortcutsListDTO, ServiceError>
}
