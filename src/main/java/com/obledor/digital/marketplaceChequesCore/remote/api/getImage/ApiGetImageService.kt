/*
 * Abstracts fetching the image captured for one capture instance behind a suspend call.
 * GetImageServiceImpl supplies the HTTP implementation.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.getImage

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetImageInput

interface ApiGetImageService {
    suspend fun getImage(input: GetImageInput): DataResponse<GetImageResponse, out ServiceError>
}
