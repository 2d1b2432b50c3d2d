/*
 * Declares the contract for fetching provinces: one suspend call that takes a ProvincesInput and
 * returns a DataResponse holding either a ProvincesResponse or a ServiceError.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ProvincesResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ProvincesInput

interface ApiAddressDetailsService {
  suspend fun getProvinces(input: ProvincesInput): DataResponse<ProvincesResponse, ServiceError>
}
