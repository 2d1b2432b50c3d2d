/*
 * Binds ResponseObject to CreditCardDetailsDTO in a named subclass that declares nothing beyond
 * that type argument.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards.CreditCardDetailsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseCreditCardDetails: ResponseObject<CreditCardDetailsDTO>() {

}
