/*
 * Declares the suspending call that sends an email described by a SendEmailInput and yields either
 * a SendEmailResponse or a ServiceError.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.SendEmailResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.SendEmailInput

interface ApiSendEmailService {
    suspend fun sendEmail(input:SendEmailInput): DataResponse<SendEmailResponse,ServiceError>
}
