/*
 * Declares the single suspending call that uploads one image and returns a DataResponse holding
 * either an UploadImageResponse or a ServiceError.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.UploadImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.UploadImageInput

interface ApiUploadImageService {
    suspend fun uploadImage(input: UploadImageInput): DataResponse<UploadImageResponse, ServiceError>
}
