/*
 * Declares the contract for fetching transfer options: one suspend call that takes a
 * TransferOptionsInput and returns a DataResponse with a TransferOptionsResponse or a
 * ServiceError.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.TransferOptionsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.TransferOptionsInput

interface ApiTransferOptionsService {
    suspend fun transferOptions(input: TransferOptionsInput): DataResponse<TransferOptionsResponse, ServiceError>
}
