/*
 * Binds ResponseObject to PrepaidCardDetailsDTO in a named subclass that declares nothing beyond
 * that type argument.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards.PrepaidCardDetailsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponsePrepaidCardDetails: ResponseObject<PrepaidCardDetailsDTO>() {

}
