/*
 * Abstracts fetching the cheque images of one account transaction behind a suspend call.
 * GetTransactionImagesServiceImpl supplies the HTTP implementation.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetTransactionImagesResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetTransactionImagesInput

interface ApiGetTransactionImagesService {
    suspend fun getTransactionImages(input: GetTransactionImagesInput): DataResponse<GetTransactionImagesResponse, out ServiceError>
}
