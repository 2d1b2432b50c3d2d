/*
 * Defines the suspending payees call that PayeesUseCase depends on, so the use case never sees
 * Retrofit or the Deferred type.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceBillPaymentsCore.remote.responses.PayeesResponse
import com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs.PayeesInput

interface ApiPayeesService {

    suspend fun getPayees(input: PayeesInput): DataResponse<PayeesResponse, ServiceError>

}
