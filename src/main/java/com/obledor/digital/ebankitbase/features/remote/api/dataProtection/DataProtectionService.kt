/*
 * Declares the suspendable data protection service that updates one consent and returns a generic
 * response or a ServiceError.
 */
package com.obledor.digital.ebankitbase.features.remote.api.dataProtection

import com.obledor.digital.ebankitbase.features.remote.serviceInputs.dataProtection.consents.UpdateUserConsentServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface DataProtectionService {
    suspend fun updateUserConsent(input: UpdateUserConsentServiceInput): DataResponse<ResponseGeneric, ServiceError>
}
