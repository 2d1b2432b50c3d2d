/*
 * Abstracts the deletion of one captured cheque image behind a suspend call, so callers depend on
 * this interface while DeleteImageImpl does the HTTP work.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.DeleteImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.DeleteImageInput

interface ApiDeleteImageService {
    suspend fun deleteImage(input: DeleteImageInput): DataResponse<DeleteImageResponse, out ServiceError>
}
