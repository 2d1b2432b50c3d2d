/*
 * Binds ResponseObject to SavingAccountDetailsDTO in a named subclass, so the payload type is
 * fixed in its generic superclass signature.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.savingAccounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.savingAccounts.SavingAccountDetailsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseSavingAccountDetails: ResponseObject<SavingAccountDetailsDTO>() {

}
