/*
 * Contract for loading deep-link configuration: a suspend call takes a ReadJsonInput and returns a
 * DataResponse typed with DeepLinkInfo and ServiceError.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.service

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkInfo

interface CoreUIReadJsonService {
    suspend fun readDeepLinkInformation(input: ReadJsonInput) : DataResponse<DeepLinkInfo, ServiceError>
}
