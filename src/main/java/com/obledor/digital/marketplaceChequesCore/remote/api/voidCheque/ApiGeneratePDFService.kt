/*
 * Declares the suspending call that requests PDF generation from a GeneratePDFInput and yields
 * either a GeneratePDFResponse or a ServiceError.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.GeneratePDFResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.GeneratePDFInput

interface ApiGeneratePDFService {
    suspend fun generatePDF(input:GeneratePDFInput): DataResponse<GeneratePDFResponse,ServiceError>
}
