/*
 * Binds ResponseObject to LoanAccountDetailsDTO in a named subclass, so the payload type is fixed
 * in its generic superclass signature.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.loanAccounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.loanAccounts.LoanAccountDetailsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseLoanAccountDetails: ResponseObject<LoanAccountDetailsDTO>() {

}
