/*
 * Typed reply whose result is a list of PayeesDTO, which PayeesUseCase maps to its output.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceBillPaymentsCore.remote.objects.PayeesDTO

class PayeesResponse : ResponseObject<List<PayeesDTO>>()
